/*
 * Gathers a description of the running device into a DeviceInfo. scanDevice reads /proc and
 * cpufreq files through executeCommand, parses the text with the private parse helpers, then
 * queries the activity's default display and the passed GL10. parseCPUInfo leaves its results in
 * static fields instead of returning them, and scanDevice reads those fields right after the call
 * to build the CpuInfo. Frequencies and total memory that can't be parsed become -1.
 */
package com.solridor.devreg.sysinfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class DeviceScanner {
	
	private static final String LOG_TAG = DeviceScanner.class.getSimpleName();
	
	private static String _processorName = null;
	private static int _numProcessors = 0;
	private static Float _bogoMips = null;
	private static List<String> _features = null;
	private static String _hardware = null;
	private static String _cpuArch = null;
	
	public static DeviceInfo scanDevice(Activity activity, GL10 gl) {
		
		// cpu
		Log.d(LOG_TAG, "Reading CPU related information...");
		String cpuInfoString = executeCommand("/system/bin/cat", "/proc/cpuinfo");
		parseCPUInfo(cpuInfoString);		
		String cpuMinFreq = executeCommand("/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
		String cpuMaxFreq = executeCommand("/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		int cpuMinFreqMHZ = parseFreqMHZ(cpuMinFreq);
		int cpuMaxFreqMHZ = parseFreqMHZ(cpuMaxFreq);
		// These static fields were just filled by parseCPUInfo above; moving this line before that
		// call would build a CpuInfo from the previous scan's values or the initial nulls.
		CpuInfo cpuInfo = new CpuInfo(_processorName, _numProcessors, _bogoMips, cpuMinFreqMHZ, cpuMaxFreqMHZ, _features, _hardware, _cpuArch);
		Log.d(LOG_TAG, "Got the following CPU Info: " + cpuInfo);
		
		// memory
		Log.d(LOG_TAG, "Reading Memory related information...");
		String memInfoString = executeCommand("/system/bin/cat", "/proc/meminfo");
		// -1 when no MemTotal line is found, e.g. when both reads of the file failed and the text
		// is empty.
		int totalMemoryInKB = parseTotalMemoryKBfromMemInfo(memInfoString);
		MemInfo memInfo = new MemInfo(totalMemoryInKB);
		Log.d(LOG_TAG, "Got the following MEM Info: " + memInfo);
		
		// kernel version		
		Log.d(LOG_TAG, "Reading Kernel related information...");
		String kernelVersion = executeCommand("/system/bin/cat", "/proc/version");
		Log.d(LOG_TAG, "Got the following Kernel Info: " + kernelVersion);
		
		// screen
		Log.d(LOG_TAG, "Reading Display related information...");
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		float refreshRate = activity.getWindowManager().getDefaultDisplay().getRefreshRate();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float xDpi = dm.xdpi;
		float yDpi = dm.ydpi;
		ScreenInfo screenInfo = new ScreenInfo(width, height, refreshRate, xDpi, yDpi);
		Log.d(LOG_TAG, "Got the following Display Info: " + screenInfo);
		
		// opengl
		String[] extensionsArray = gl.glGetString(GL10.GL_EXTENSIONS).split(" ");
		List<String> glAvailableExtensions = new LinkedList<String>();
		for (String extension: extensionsArray) {
			glAvailableExtensions.add(extension);
		}
		String glVersionString = gl.glGetString(GL10.GL_VERSION);
		String glRenderer = gl.glGetString(GL10.GL_RENDERER);
		String glVendor = gl.glGetString(GL10.GL_VENDOR);
		IntBuffer maxTextureSizeBuffer = IntBuffer.allocate(1);
		gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxTextureSizeBuffer);
		// Each relative get() reads one slot from position 0 and advances.
		int glMaxTextureSize = maxTextureSizeBuffer.get();
		IntBuffer pointSizeRangeBuffer = IntBuffer.allocate(2);
		gl.glGetIntegerv(android.opengl.GLES10.GL_ALIASED_POINT_SIZE_RANGE, pointSizeRangeBuffer);		
		// The range query writes two ints, minimum then maximum, so the two relative gets read
		// them in that order.
		int glAliasedPointSizeRangeMin = pointSizeRangeBuffer.get();
		int glAliasedPointSizeRangeMax = pointSizeRangeBuffer.get();
		// This is the version the device configuration reports, e.g. "2.0" parsed to 2.0, separate
		// from the GL_VERSION string of the passed context.
		Float glSupportedVersion = Float.parseFloat(((ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().getGlEsVersion());
		OpenGLInfo glInfo = new OpenGLInfo(glSupportedVersion, glVersionString, glRenderer, glVendor, glMaxTextureSize, glAliasedPointSizeRangeMin, glAliasedPointSizeRangeMax, glAvailableExtensions);
		Log.d(LOG_TAG, "Got the following OpenGL Info: " + glInfo);
		
		return new DeviceInfo(kernelVersion, cpuInfo, memInfo, screenInfo, glInfo);
	}
	
	private static void parseCPUInfo(String cpuInfo) {
		// Each scan starts from empty values, and a line that this kernel lacks leaves its field so.
		_processorName = "";
		_numProcessors = 0;
		_bogoMips = null;
		_features = new LinkedList<String>();
		_hardware = "";
		_cpuArch = "";
		String[] lines = cpuInfo.split("\n");
		for (String line: lines) {
			String trimmedLine = line.trim();
			String[] tuple = trimmedLine.split(":");
			// Only lines with exactly one colon are used: blank lines give one part, and a value
			// holding a colon gives three, so both are skipped.
			if(tuple.length == 2) {
				String left = tuple[0].trim();
				String right = tuple[1].trim();
				handleCPUInfoTuple(left,right);
			}
		}
	}

	private static void handleCPUInfoTuple(String left, String right) {
		// startsWith is case-sensitive, so the "Processor" name line and the per-core "processor"
		// lines take different branches; with four "processor : N" lines the count ends at 4.
		if(left.startsWith("Processor")) {
			// e.g. Processor	: ARMv7 Processor rev 1 (v7l)
			_processorName = right;
		} else if(left.startsWith("processor")) {
			// e.g. processor	: 0
			_numProcessors++;
		} else if(left.startsWith("BogoMIPS")) {
			// e.g. BogoMIPS	: 1291.57
			_bogoMips = Float.parseFloat(right);
		} else if(left.startsWith("Features")) {
			// e.g. Features	: swp half thumb fastmult vfp edsp iwmmxt CPUID 
			_features = new LinkedList<String>();			
			// _features was replaced just above, so when several Features lines appear only the
			// last is kept; split drops a trailing empty entry.
			String[] featureStrings = right.split(" ");
			for(String feature: featureStrings) {
				_features.add(feature);
			}
		} else if(left.startsWith("Hardware")) {
			// e.g. Hardware	: Hummingbird SMDKV310
			_hardware = right;
		} else if(left.startsWith("CPU architecture")) {
			// e.g. CPU architecture: 7
			_cpuArch = right;
		}
	}
	
	/**
	 * sysfs reports kHz, and integer division truncates to MHz, e.g. 1512000 gives 1512. A
	 * frequency that can't be read (no cpufreq on this device) is -1.
	 */
	private static int parseFreqMHZ(String freqKHZ) {
		try {
			// trim removes the line separator executeCommand appends, e.g. "1512000\n" becomes
			// 1512; empty text from failed reads throws NumberFormatException and gives -1.
			return Integer.parseInt(freqKHZ.trim())/1000;
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	private static int parseTotalMemoryKBfromMemInfo(String memInfo) {
		String[] lines = memInfo.split("\n");
		for (String line: lines) {
			String trimmedLine = line.trim();
			String[] tuple = trimmedLine.split(":");
			if(tuple.length == 2) {
				String left = tuple[0].trim();
				String right = tuple[1].trim();
				if(left.startsWith("MemTotal")) {
					// e.g. MemTotal:           393152 kB
					String[] totalMem = right.split(" ");
					return Integer.parseInt(totalMem[0].trim());					
				}
			}
		}
		return -1;
	}
	
	/**
	 * For the cat executable the file is read directly, with the platform line separator after
	 * each line; if that throws, or for any other executable, it runs as a process and its
	 * standard output is collected. Both failing returns an empty string.
	 */
	private static String executeCommand(String executable, String arg) {
		String result = "";
		if(executable == "/system/bin/cat") {
			try {
		        String line;
		        BufferedReader reader = new BufferedReader(new FileReader(arg));
		        while((line = reader.readLine()) != null) {
		        	result += line + String.format("%n");
		        }			        
		        reader.close();
		        Log.d(LOG_TAG, "Read the following information from file : " + result);
		        return result;
			} catch (Exception e) {
				// Errors are only printed here; the process path below then runs from an empty
				// result, so a partial read isn't kept.
				e.printStackTrace();
				result = "";
			}
			
		}
		try {
			String[] args = {executable, arg};
			ProcessBuilder cmd = new ProcessBuilder(args);
			
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] buffer = new byte[1024];
			int len;
			while((len = in.read(buffer)) != -1) {
				result += new String(buffer, 0, len);
			}
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		Log.d(LOG_TAG, "Read the following information from command line call: " + result);
		return result;
    }
}
