/*
 * Snapshots the platform's build properties from android.os.Build into public final fields and
 * formats them as one line; DeviceInfo creates one instance per scan and includes its text in its
 * own toString.
 */
package com.solridor.devreg.sysinfo;

public class BuildInfo {
	
	/**
	 * Each field is an instance field initialised from the matching android.os.Build constant when
	 * the object is constructed, so every instance carries the same values for a given running
	 * system.
	 */
	final public String OS_VERSION = android.os.Build.VERSION.RELEASE;
	final public String BOARD = android.os.Build.BOARD;
	final public String BRAND = android.os.Build.BRAND;
	final public String CPU_ABI = android.os.Build.CPU_ABI;
	final public String DEVICE = android.os.Build.DEVICE;
	final public String BUILD_ID_FOR_DISPLAY = android.os.Build.DISPLAY;
	final public String FINGERPRINT = android.os.Build.FINGERPRINT;
	final public String BUILD_ID = android.os.Build.ID;
	final public String MANUFACTURER = android.os.Build.MANUFACTURER;
	final public String MODEL = android.os.Build.MODEL;
	final public String PRODUCT = android.os.Build.PRODUCT;
	final public String TAGS = android.os.Build.TAGS;
	final public String TYPE = android.os.Build.TYPE;
	final public String USER = android.os.Build.USER;
		
	@Override
	public String toString() {
		return "BuildInfo ["
				+ "OS_VERSION=" + OS_VERSION 
				+ ", BOARD=" + BOARD 
				+ ", BRAND=" + BRAND 
				+ ", CPU_ABI=" + CPU_ABI 
				+ ", DEVICE=" + DEVICE
				+ ", BUILD_ID_FOR_DISPLAY=" + BUILD_ID_FOR_DISPLAY
				+ ", FINGERPRINT=" + FINGERPRINT
				+ ", BUILD_ID=" + BUILD_ID
				+ ", MANUFACTURER=" + MANUFACTURER
				+ ", MODEL=" + MODEL
				+ ", PRODUCT=" + PRODUCT
				+ ", TAGS=" + TAGS
				+ ", TYPE=" + TYPE
				+ ", USER=" + USER
				+ "]";
	}
	
	
}
