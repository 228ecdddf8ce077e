/*
 * Log tag strings, one for each area such as dclient, the service, FCM, unlock, H5, SIP handling
 * and permissions, so that logcat output can be filtered by tag. Each tag is at most 12 characters
 * long.
 */
package com.belvalix.mobile.libcommon.defined;

public final class LogTagDefined {
    public static final String TAG_DCLIENT = "DclientInfo";
    public static final String TAG_SERVICE = "ServiceInfo";
    public static final String TAG_FCM = "FcmInfo";
    public static final String TAG_SHARE = "ShareInfo";
    public static final String TAG_UNLOCK = "UnlockInfo";
    public static final String TAG_H5 = "H5";
    public static final String TAG_PUSH_LOG = "PushLog";
    public static final String TAG_UPLOAD_LOG = "UploadLog";
    public static final String TAG_SIP_HANDLE = "SipHandle";
    public static final String TAG_SCREEN_STATUS = "ScreenStatus";
    public static final String TAG_PERMISSION_LOG = "Permission";
}
