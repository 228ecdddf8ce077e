/*
 * Subclass of the extended JNI relay status struct; its copying constructor copies MAC, relay item
 * field and relay count exactly as the source holds them.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX;

public class DclientRequestChangeRelayExternWrap extends DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX {
    public DclientRequestChangeRelayExternWrap() {
    }

    public DclientRequestChangeRelayExternWrap(DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX src) {
        setSzMAC(src.getSzMAC());
        setSzRelayItem(src.getSzRelayItem());
        setNRelayCount(src.getNRelayCount());
    }
}
