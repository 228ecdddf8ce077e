/*
 * Exposes the cscomm error codes as int constants. Each one is read once from the native library
 * through a cscommJNI getter when this class is initialized.
 */
package com.belvalix.mobile.libcommon.wrapper.url.jni;

public class CSCOMM_ERR_CODE {
    /**
     * These values are fixed only at class initialization and are not compile-time constants, so
     * they cannot serve as switch case labels; compare with if/else instead, for example result ==
     * CSCOMM_ERR_SUCCEES. The native library must already be loaded, or initialization throws
     * UnsatisfiedLinkError.
     */
    public final static int CSCOMM_ERR_SUCCEES = cscommJNI.CSCOMM_ERR_SUCCEES_get();
    public final static int CSCOMM_ERR_PARAM_NULL = cscommJNI.CSCOMM_ERR_PARAM_NULL_get();
    public final static int CSCOMM_ERR_ALLOC_MEMORY_FAILED = cscommJNI.CSCOMM_ERR_ALLOC_MEMORY_FAILED_get();
    public final static int CSCOMM_ERR_DBRECORD_NOT_EXIST = cscommJNI.CSCOMM_ERR_DBRECORD_NOT_EXIST_get();
    public final static int CSCOMM_ERR_TIME_OUT = cscommJNI.CSCOMM_ERR_TIME_OUT_get();
    public final static int CSCOMM_ERR_CONFFILE_NOT_EXIST = cscommJNI.CSCOMM_ERR_CONFFILE_NOT_EXIST_get();
    public final static int CSCOMM_ERR_CONFITEM_NOT_EXIST = cscommJNI.CSCOMM_ERR_CONFITEM_NOT_EXIST_get();
    public final static int CSCOMM_ERR_SOCKET_CREATE_FAILED = cscommJNI.CSCOMM_ERR_SOCKET_CREATE_FAILED_get();
    public final static int CSCOMM_ERR_SOCKET_SENDTO_FAILED = cscommJNI.CSCOMM_ERR_SOCKET_SENDTO_FAILED_get();
    public final static int CSCOMM_ERR_SOCKET_RECVFROM_FAILED = cscommJNI.CSCOMM_ERR_SOCKET_RECVFROM_FAILED_get();
}
