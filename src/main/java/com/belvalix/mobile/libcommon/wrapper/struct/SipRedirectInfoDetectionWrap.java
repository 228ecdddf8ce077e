/*
 * Extends SIP_REDIRECT_INFO_DETECTION with a final class that adds no members and only calls the
 * parent constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.SIP_REDIRECT_INFO_DETECTION;

public final class SipRedirectInfoDetectionWrap extends SIP_REDIRECT_INFO_DETECTION {
    public SipRedirectInfoDetectionWrap(){
        super();
    }
}
