package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Static functions of the SIP library's runtime; each forwards to sipJNI.
 */
public class sip implements sipConstants {
	/**
	 * Releases the runtime's UDP log.
	 */
	public static int rl_udp_log_deinit() {
		return sipJNI.rl_udp_log_deinit();
	}
}
