/*
 * Forwards each call unchanged to the matching cscommJNI native method and returns its result,
 * adding no checks of its own.
 */
package com.belvalix.mobile.libcommon.wrapper.url.jni;

public class cscomm {
	
    /**
     * servicePort is a Java short with a range of -32768 to 32767, so a port of 40000 cast to
     * short becomes -25536.
     */
    public static int cscomm_init(String cUserPass, short servicePort) {
    	return cscommJNI.cscomm_init(cUserPass, servicePort);
    }

    public static int cscomm_release() {
    	return cscommJNI.cscomm_release();
    }

    public static int cscomm_get_app_cfg(String serverIP, int servcicePort, String cSerialNumber, int timeout)
    {
    	return cscommJNI.cscomm_get_app_cfg(serverIP, servcicePort, cSerialNumber, timeout);
    }
    public static String cscomm_get_app_cfg_url(String contentstrUrl, int dwConfigId)
    {
    	return cscommJNI.cscomm_get_app_cfg_url(contentstrUrl, dwConfigId);
    }
}
