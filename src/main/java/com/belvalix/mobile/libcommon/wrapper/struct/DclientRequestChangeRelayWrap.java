/*
 * Subclass of the JNI change-relay request struct; its copying constructor transfers relay,
 * switch, MAC and relay type from a source request into the new object.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_CHANGE_RELAY;

public class DclientRequestChangeRelayWrap extends DCLIENT_WRAP_REQUEST_CHANGE_RELAY {
    public DclientRequestChangeRelayWrap() {
    }

    public DclientRequestChangeRelayWrap(DCLIENT_WRAP_REQUEST_CHANGE_RELAY src) {
        setNRelay(src.getNRelay());
        setNSwitch(src.getNSwitch());
        setSzMAC(src.getSzMAC());
        setSzRelayType(src.getSzRelayType());
    }
}
