/*
 * Subclass of the JNI relay status item struct describing one relay; its copying constructor
 * carries over relay index, status, action and relay type from the source.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM;

public class DclientRequestChangeRelayExternItemWrap extends DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM {

    public DclientRequestChangeRelayExternItemWrap() {
    }

    public DclientRequestChangeRelayExternItemWrap(DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM src) {
        setNRelayIndex(src.getNRelayIndex());
        setNStatus(src.getNStatus());
        setNAction(src.getNAction());
        setSzRelayType(src.getSzRelayType());
    }
}
