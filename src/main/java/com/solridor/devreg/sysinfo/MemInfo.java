/*
 * Holds the total memory in kB that DeviceScanner reads from the MemTotal line of /proc/meminfo,
 * or -1 when none was found.
 */
package com.solridor.devreg.sysinfo;

public class MemInfo {

	private final int _totalMemoryInKB;

	public MemInfo(int totalMemoryInKB) {
		super();
		_totalMemoryInKB = totalMemoryInKB;
	}

	public int getTotalMemoryInKB() {
		return _totalMemoryInKB;
	}

	@Override
	public String toString() {
		return "MemInfo [_totalMemoryInKB=" + _totalMemoryInKB + "]";
	}
	
	
	
}
