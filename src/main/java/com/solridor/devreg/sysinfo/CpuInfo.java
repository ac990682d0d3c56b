/*
 * Carries the CPU values that DeviceScanner parses from /proc/cpuinfo and the cpufreq files, set
 * once through the constructor and read back through getters and toString.
 */
package com.solridor.devreg.sysinfo;

import java.util.List;

public class CpuInfo {

	private final String _processorName;
	/**
	 * Count of "processor" lines seen, so 0 when the text had none.
	 */
	private final int _numProcessors;
	/**
	 * Boxed so it can be null when no BogoMIPS line was parsed.
	 */
	private final Float _bogoMips;
	/**
	 * Whole MHz, or -1 when the frequency file could not be parsed.
	 */
	private final int _cpuMinFreqMHZ;
	private final int _cpuMaxFreqMHZ;
	/**
	 * Stored and returned as the same list object that was passed in, with no copy.
	 */
	private final List<String> _features;
	private final String _hardware;
	private final String _cpuArch;
	
	public CpuInfo(String processorName, int numProcessors, Float bogoMips,
			int cpuMinFreqMHZ, int cpuMaxFreqMHZ, List<String> features,
			String hardware, String cpuArch) {
		super();
		_processorName = processorName;
		_numProcessors = numProcessors;
		_bogoMips = bogoMips;
		_cpuMinFreqMHZ = cpuMinFreqMHZ;
		_cpuMaxFreqMHZ = cpuMaxFreqMHZ;
		_features = features;
		_hardware = hardware;
		_cpuArch = cpuArch;
	}

	public String getProcessorName() {
		return _processorName;
	}

	public int getNumProcessors() {
		return _numProcessors;
	}

	public Float getBogoMips() {
		return _bogoMips;
	}

	public int getCpuMinFreqMHZ() {
		return _cpuMinFreqMHZ;
	}

	public int getCpuMaxFreqMHZ() {
		return _cpuMaxFreqMHZ;
	}

	public List<String> getFeatures() {
		return _features;
	}

	public String getHardware() {
		return _hardware;
	}

	public String getCpuArch() {
		return _cpuArch;
	}

	@Override
	public String toString() {
		return "CpuInfo [_processorName=" + _processorName
				+ ", _numProcessors=" + _numProcessors + ", _bogoMips="
				+ _bogoMips + ", _cpuMinFreqMHZ=" + _cpuMinFreqMHZ
				+ ", _cpuMaxFreqMHZ=" + _cpuMaxFreqMHZ + ", _features="
				+ _features + ", _hardware=" + _hardware + ", _cpuArch="
				+ _cpuArch + "]";
	}	

	
}
