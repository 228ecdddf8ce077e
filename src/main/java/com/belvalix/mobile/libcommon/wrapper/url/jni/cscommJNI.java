/*
 * Declares the native entry points behind cscomm and CSCOMM_ERR_CODE: four operations plus one
 * getter per error code. The jargN parameters are positional and follow the cscomm wrapper's
 * argument order.
 */
package com.belvalix.mobile.libcommon.wrapper.url.jni;

public class cscommJNI {
    /**
     * Unless registered explicitly, the JVM links these methods by the class's fully qualified
     * name. Renaming or moving this class therefore breaks linking, and the first call fails with
     * UnsatisfiedLinkError.
     */
    public final static native int cscomm_init(String jarg1, short jarg2);
    public final static native int cscomm_release();
    public final static native int cscomm_get_app_cfg(String jarg1, int jarg2, String jarg3, int jarg4);
    public final static native String cscomm_get_app_cfg_url(String jarg1, int jarg2);
    public final static native int CSCOMM_ERR_SUCCEES_get();
    public final static native int CSCOMM_ERR_PARAM_NULL_get();
    public final static native int CSCOMM_ERR_ALLOC_MEMORY_FAILED_get();
    public final static native int CSCOMM_ERR_DBRECORD_NOT_EXIST_get();
    public final static native int CSCOMM_ERR_TIME_OUT_get();
    public final static native int CSCOMM_ERR_CONFFILE_NOT_EXIST_get();
    public final static native int CSCOMM_ERR_CONFITEM_NOT_EXIST_get();
    public final static native int CSCOMM_ERR_SOCKET_CREATE_FAILED_get();
    public final static native int CSCOMM_ERR_SOCKET_SENDTO_FAILED_get();
    public final static native int CSCOMM_ERR_SOCKET_RECVFROM_FAILED_get();
}
