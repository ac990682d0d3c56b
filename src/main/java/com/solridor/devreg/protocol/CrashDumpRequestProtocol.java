/*
 * Form keys, by enum name, for the fields of a posted crash report.
 */
package com.solridor.devreg.protocol;

public enum CrashDumpRequestProtocol {
	DEVICE_FINGERPRINT, GAME_VERSION, CRASH_DATA
}
