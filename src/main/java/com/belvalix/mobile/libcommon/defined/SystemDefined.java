/*
 * Permission request settings and permission groups, plus the class, method and key names that are
 * looked up by string for system settings, system properties and the ethernet service.
 */
package com.belvalix.mobile.libcommon.defined;

import android.Manifest;

public final class SystemDefined
{
    /**
     * Android passes this code back to onRequestPermissionsResult, so the result handler must
     * compare against this same value.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    public static final int PERMISSIONS_GRANTED = 0; // 授权
    public static final int PERMISSIONS_DENIED = 1; // 拒绝

    /**
     * The general set asks for camera, microphone and read storage together. The arrays after it
     * hold narrower or related groups, such as contacts or write storage.
     */
    public static final String PERMISSIONS[] = {Manifest.permission.CAMERA,
                                                Manifest.permission.RECORD_AUDIO,
                                                Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};
    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSIONS_MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    public static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS_MEDIA = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    //Settings$Secure类中的Secure.getString(ContentResolver resolver, String name)参数
    public static final String PARAMSNAME_SETTINGS_SYSTEM = "android.provider.Settings$System";
    public static final String PARAMSNAME_SETTINGS_SECURE = "android.provider.Settings$Secure";
    public static final String PARAMSNAME_METHOD_PUTSTRING = "putString";
    public static final String PARAMSNAME_METHOD_GETSTRING = "getString";
    public static final String PARAMSNAME_METHOD_PUTINT = "putInt";
    public static final String PARAMSNAME_METHOD_GETINT = "getInt";

    //SystemProperties类中的SystemProperties.get(String key, String defaultValue)参数
    public static final String PARAMSNAME_SYSTEM_PROPERTIES = "android.os.SystemProperties";
    public static final String PARAMSNAME_METHOD_GET = "get";
    public static final String PARAMSNAME_METHOD_GETBOOLEAN = "getBoolean";

    //设置Eth模块参数
    public static final String PARAMSNAME_ETHMANAGER_SERVICE = "ethernet";//取EthManager
    public static final String PARAMSNAME_METHOD_SET_ETH_ENABLE = "setEthernetEnabled";//设置是否启用以太网
    public static final String PARAMSNAME_ENVKEY_HANDSET_STATE = "sys.handset.state";//听筒手持环境变量key

    /**
     * Prefixed to a package name to form a package URI, as in "package:" + name.
     */
    public static final String PACKAGE_URL_SCHEME = "package:";
}
