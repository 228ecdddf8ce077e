/*
 * Subclass of the JNI relay status change struct; its copying constructor takes the MAC and status
 * fields from a source instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_CHANGE_RELAY_STATUS;

public class DclientReportRelayStatusWrap extends DCLIENT_WRAP_CHANGE_RELAY_STATUS {
    public DclientReportRelayStatusWrap() {
    }

    public DclientReportRelayStatusWrap(DCLIENT_WRAP_CHANGE_RELAY_STATUS src) {
        setSzMAC(src.getSzMAC());
        setNStatus(src.getNStatus());
    }
}
