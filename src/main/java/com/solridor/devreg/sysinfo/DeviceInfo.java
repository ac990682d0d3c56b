/*
 * Groups one device scan's results (kernel text, build, CPU, memory, screen and OpenGL data) into
 * a single object whose toString nests each part's own toString.
 */
package com.solridor.devreg.sysinfo;

public class DeviceInfo {

	private final String _kernelVersion;
	private final BuildInfo _buildInfo;
	private final CpuInfo _cpuInfo;
	private final MemInfo _memInfo;
	private final ScreenInfo _screenInfo;
	private final OpenGLInfo _glInfo;

	public DeviceInfo(String kernelVersion, CpuInfo cpuInfo,
			MemInfo memInfo, ScreenInfo screenInfo, OpenGLInfo glInfo) {
		super();
		_kernelVersion = kernelVersion;
		// Build data is not a constructor argument: a BuildInfo is made here, so it reflects
		// android.os.Build of the running system at construction time.
		_buildInfo = new BuildInfo();
		_cpuInfo = cpuInfo;
		_memInfo = memInfo;
		_screenInfo = screenInfo;
		_glInfo = glInfo;
	}

	public String getKernelVersion() {
		return _kernelVersion;
	}

	public BuildInfo getBuildInfo() {
		return _buildInfo;
	}

	public CpuInfo getCpuInfo() {
		return _cpuInfo;
	}

	public MemInfo getMemInfo() {
		return _memInfo;
	}

	public ScreenInfo getScreenInfo() {
		return _screenInfo;
	}

	public OpenGLInfo getGlInfo() {
		return _glInfo;
	}

	@Override
	public String toString() {
		return "DeviceInfo [_kernelVersion=" + _kernelVersion
				+ ", _buildInfo=" + _buildInfo + ", _cpuInfo=" + _cpuInfo
				+ ", _memInfo=" + _memInfo + ", _screenInfo=" + _screenInfo
				+ ", _glInfo=" + _glInfo + "]";
	}
	
	
	
	
}
