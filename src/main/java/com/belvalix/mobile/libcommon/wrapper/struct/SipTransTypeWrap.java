/*
 * Extends SIP_TRANSPORT_TYPE with a final class that adds nothing beyond calling super().
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.SIP_TRANSPORT_TYPE;

public final class SipTransTypeWrap extends SIP_TRANSPORT_TYPE {
    public SipTransTypeWrap() {
        super();
    }
}
