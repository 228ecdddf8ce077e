/*
 * Subclass of the JNI emergency control notification struct; its copying constructor takes control
 * type, time and site from a source instance into this one.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY;

public class DclientEmergencyControlNotifyWrap extends DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY {
    public DclientEmergencyControlNotifyWrap() {
    }

    public DclientEmergencyControlNotifyWrap(DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY src) {
        setNControlType(src.getNControlType());
        setSzTime(src.getSzTime());
        setSzSite(src.getSzSite());
    }
}
