/*
 * Sends device details and crash reports to a remote registry as HTTP form posts. Both public
 * entry points build a string map keyed by protocol enum names and hand it to a fresh
 * HttpPostHelper aimed at the URL from destinationUrl. They log every failure and do not rethrow
 * it. publishDeviceInfo flattens a DeviceInfo through populateDataToSend and returns the server's
 * decoded reply, while reportCrashDump posts to a sub-path and ignores the reply.
 */
package com.solridor.devreg.remote;

import android.util.Log;

import com.solridor.devreg.protocol.CrashDumpRequestProtocol;
import com.solridor.devreg.protocol.ServerProtocol;
import com.solridor.devreg.sysinfo.DeviceInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolridorOnlineFacade {
	/**
	 * Used only when the devreg.url system property is unset; the crash path appends
	 * URL_CRASHDUMP_POSTFIX to whichever base is chosen.
	 */
	private static final String DEFAULT_DESTINATION_URL = "https://device-registry.example/deviceregistry/service";
	private static final String URL_CRASHDUMP_POSTFIX = "/crashdump";
	/**
	 * Passed as both the connect and the read timeout, so each connect attempt and each read may
	 * wait up to 10 seconds.
	 */
	private static final int CONNECTION_TIMEOUT_MS = 10000;
	private static final String PROTOCOL_VERSION = "1.0";
	
	/**
	 * Returns the server's reply as a key/value map, or an empty immutable map if building or
	 * sending the request throws; callers cannot tell a failed post from a reply with no parsable
	 * pairs.
	 */
	public static Map<String, String> publishDeviceInfo(DeviceInfo deviceInfo, String customData) {
		try {
			HttpPostHelper httpHelper = new HttpPostHelper(destinationUrl(), CONNECTION_TIMEOUT_MS);
			Map<String, String> dataToSend = new HashMap<String, String>();
			dataToSend.put(ServerProtocol.GLOBAL_PROTOCOL_VERSION.name(), PROTOCOL_VERSION);
			dataToSend.put(ServerProtocol.GLOBAL_KERNEL_VERSION.name(), deviceInfo.getKernelVersion());
			
			// A null custom value leaves the key out entirely rather than sending it empty.
			if(customData != null){
				dataToSend.put(ServerProtocol.CUSTOM_DATA1.name(), customData);
			}
			
			// Runs after the global and custom keys are set; it writes only BUILD_, CPU_, MEM_,
			// SCREEN_ and GL_ keys, so nothing set above is overwritten.
			populateDataToSend(deviceInfo, dataToSend);
			
			return httpHelper.send(dataToSend);
		}catch (Exception e) {
			Log.e("SolridorOnlineFacade", "Unable to publish data to the server!", e);
			return Collections.emptyMap();
		}
	}

	/**
	 * The reply is discarded and any failure is only logged, so the caller gets neither a result
	 * nor an exception.
	 */
	public static void reportCrashDump(String deviceFingerprint, String gameVersion, String crashData) {
		try {
			// The sub-path is appended to whichever base destinationUrl returns, an overridden one
			// included.
			HttpPostHelper httpHelper = new HttpPostHelper(destinationUrl() + URL_CRASHDUMP_POSTFIX, CONNECTION_TIMEOUT_MS);
			Map<String, String> dataToSend = new HashMap<String, String>();
			dataToSend.put(CrashDumpRequestProtocol.DEVICE_FINGERPRINT.name(), deviceFingerprint);
			dataToSend.put(CrashDumpRequestProtocol.GAME_VERSION.name(), gameVersion);
			dataToSend.put(CrashDumpRequestProtocol.CRASH_DATA.name(), crashData);

			httpHelper.send(dataToSend);
		}catch (Exception e) {
			Log.e("SolridorOnlineFacade", "Unable to report crash dump data to the server!", e);
		}
	}

	/**
	 * The system property devreg.url, read at each call, points the client at another server, e.g.
	 * one on this machine.
	 */
	private static String destinationUrl() {
		return System.getProperty("devreg.url", DEFAULT_DESTINATION_URL);
	}

	/**
	 * Flattens each DeviceInfo section into string values under its own key; numbers become text
	 * through "" + concatenation, so a float 60 is sent as "60.0".
	 */
	private static void populateDataToSend(DeviceInfo deviceInfo, Map<String, String> dataToSend) {
		dataToSend.put(ServerProtocol.BUILD_BOARD.name(), deviceInfo.getBuildInfo().BOARD);
		dataToSend.put(ServerProtocol.BUILD_BRAND.name(), deviceInfo.getBuildInfo().BRAND);
		dataToSend.put(ServerProtocol.BUILD_BUILD_ID.name(), deviceInfo.getBuildInfo().BUILD_ID);
		dataToSend.put(ServerProtocol.BUILD_BUILD_ID_FOR_DISPLAY.name(), deviceInfo.getBuildInfo().BUILD_ID_FOR_DISPLAY);
		dataToSend.put(ServerProtocol.BUILD_CPU_ABI.name(), deviceInfo.getBuildInfo().CPU_ABI);
		dataToSend.put(ServerProtocol.BUILD_DEVICE.name(), deviceInfo.getBuildInfo().DEVICE);
		dataToSend.put(ServerProtocol.BUILD_FINGERPRINT.name(), deviceInfo.getBuildInfo().FINGERPRINT);
		dataToSend.put(ServerProtocol.BUILD_MANUFACTURER.name(), deviceInfo.getBuildInfo().MANUFACTURER);
		dataToSend.put(ServerProtocol.BUILD_MODEL.name(), deviceInfo.getBuildInfo().MODEL);
		dataToSend.put(ServerProtocol.BUILD_OS_VERSION.name(), deviceInfo.getBuildInfo().OS_VERSION);
		dataToSend.put(ServerProtocol.BUILD_PRODUCT.name(), deviceInfo.getBuildInfo().PRODUCT);
		dataToSend.put(ServerProtocol.BUILD_TAGS.name(), deviceInfo.getBuildInfo().TAGS);
		dataToSend.put(ServerProtocol.BUILD_TYPE.name(), deviceInfo.getBuildInfo().TYPE);
		dataToSend.put(ServerProtocol.BUILD_USER.name(), deviceInfo.getBuildInfo().USER);
		dataToSend.put(ServerProtocol.CPU_ARCH.name(), deviceInfo.getCpuInfo().getCpuArch());
		dataToSend.put(ServerProtocol.CPU_BOGO_MIPS.name(), "" + deviceInfo.getCpuInfo().getBogoMips());
		
		// Features are joined with single spaces, e.g. [neon, vfp] gives "neon vfp"; an empty list
		// gives an empty string, since the separator is added only after the first entry.
		List<String> features = deviceInfo.getCpuInfo().getFeatures();
		String featuresString = "";
		for(String feature : features){
			if(featuresString.length() > 0){
				featuresString += " ";
			}
			featuresString += feature;
		}
		dataToSend.put(ServerProtocol.CPU_FEATURES.name(), featuresString);
		
		dataToSend.put(ServerProtocol.CPU_HARDWARE.name(), deviceInfo.getCpuInfo().getHardware());
		dataToSend.put(ServerProtocol.CPU_MIN_FREQ_MHZ.name(), "" + deviceInfo.getCpuInfo().getCpuMinFreqMHZ());
		dataToSend.put(ServerProtocol.CPU_MAX_FREQ_MHZ.name(), "" + deviceInfo.getCpuInfo().getCpuMaxFreqMHZ());
		dataToSend.put(ServerProtocol.CPU_NUM_PROCESSORS.name(), "" + deviceInfo.getCpuInfo().getNumProcessors());
		dataToSend.put(ServerProtocol.CPU_PROCESSOR_NAME.name(), deviceInfo.getCpuInfo().getProcessorName());
		dataToSend.put(ServerProtocol.MEM_TOTAL_MEM_KB.name(), "" + deviceInfo.getMemInfo().getTotalMemoryInKB());
		dataToSend.put(ServerProtocol.SCREEN_WIDTH.name(), "" + deviceInfo.getScreenInfo().getWidth());
		dataToSend.put(ServerProtocol.SCREEN_HEIGHT.name(), "" + deviceInfo.getScreenInfo().getHeight());
		dataToSend.put(ServerProtocol.SCREEN_REFRESH_RATE.name(), "" + deviceInfo.getScreenInfo().getRefreshRate());
		dataToSend.put(ServerProtocol.SCREEN_X_DPI.name(), "" + deviceInfo.getScreenInfo().getxDpi());
		dataToSend.put(ServerProtocol.SCREEN_Y_DPI.name(), "" + deviceInfo.getScreenInfo().getyDpi());
		
		//GlInfo
		dataToSend.put(ServerProtocol.GL_ALIASED_POINT_SIZE_RANGE_MIN.name(), "" + deviceInfo.getGlInfo().getGlAliasedPointSizeRangeMin());
		dataToSend.put(ServerProtocol.GL_ALIASED_POINT_SIZE_RANGE_MAX.name(), "" + deviceInfo.getGlInfo().getGlAliasedPointSizeRangeMax());
		dataToSend.put(ServerProtocol.GL_MAX_TEXTURE_SIZE.name(), "" + deviceInfo.getGlInfo().getGlMaxTextureSize());
		dataToSend.put(ServerProtocol.GL_RENDERER.name(), deviceInfo.getGlInfo().getGlRenderer());
		
		List<String> glAvailableExtensions = deviceInfo.getGlInfo().getGlAvailableExtensions();
		String glExtensionsString = "";
		// Extensions are space-joined exactly as the CPU features are above.
		for(String extension : glAvailableExtensions){
			if(glExtensionsString.length() > 0){
				glExtensionsString += " ";
			}
			glExtensionsString += extension;
		}
		
		dataToSend.put(ServerProtocol.GL_AVAILABLE_EXTENSIONS.name(), glExtensionsString);
		// The supported version is turned into text with "" + like the numeric fields, while
		// renderer, vendor and version string are put in as returned.
		dataToSend.put(ServerProtocol.GL_SUPPORTED_VERSION.name(), "" + deviceInfo.getGlInfo().getGlSupportedVersion());
		dataToSend.put(ServerProtocol.GL_VENDOR.name(), deviceInfo.getGlInfo().getGlVendor());
		dataToSend.put(ServerProtocol.GL_VERSION_STRING.name(), deviceInfo.getGlInfo().getGlVersionString());
		
	}
}
