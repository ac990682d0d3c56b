package com.solridor.devreg.protocol;

/**
 * The keys used in the protocol of the remote server.
 * Those are the keys of data sent as "post" with this server.
 *
 */
public enum ServerProtocol {
	/**
	 * The constant names go on the wire through name(), so renaming or retyping a constant changes
	 * the key the server receives. The GLOBAL keys do not come from any DeviceInfo section.
	 */
	GLOBAL_PROTOCOL_VERSION,
	GLOBAL_KERNEL_VERSION,
	
	//BuildInfo
	BUILD_OS_VERSION,
	BUILD_BOARD,
	BUILD_BRAND,
	BUILD_CPU_ABI,
	BUILD_DEVICE,
	BUILD_BUILD_ID,
	BUILD_BUILD_ID_FOR_DISPLAY,
	BUILD_FINGERPRINT,
	BUILD_MANUFACTURER,
	BUILD_MODEL,
	BUILD_PRODUCT,
	BUILD_TAGS,
	BUILD_TYPE,
	BUILD_USER,
	
	//CpuInfo
	CPU_PROCESSOR_NAME,
	CPU_NUM_PROCESSORS,
	CPU_BOGO_MIPS,
	CPU_MIN_FREQ_MHZ,
	CPU_MAX_FREQ_MHZ,
	CPU_FEATURES,
	CPU_HARDWARE,
	CPU_ARCH,
	
	//MemInfo
	MEM_TOTAL_MEM_KB,
	
	//ScreenInfo
	SCREEN_WIDTH,
	SCREEN_HEIGHT,
	SCREEN_REFRESH_RATE,
	SCREEN_X_DPI,
	SCREEN_Y_DPI,
	
	//GlInfo
	GL_SUPPORTED_VERSION,
	GL_VERSION_STRING,
	GL_RENDERER,
	GL_VENDOR,
	GL_MAX_TEXTURE_SIZE,
	GL_ALIASED_POINT_SIZE_RANGE_MIN,
	GL_ALIASED_POINT_SIZE_RANGE_MAX,
	GL_AVAILABLE_EXTENSIONS,
	
	//Custom data
	CUSTOM_DATA1
}
