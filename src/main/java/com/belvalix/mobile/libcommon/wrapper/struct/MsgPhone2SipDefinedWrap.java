/*
 * Extends MSG_PHONE_TO_SIP with a final class that adds no members beyond a super() constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.MSG_PHONE_TO_SIP;

public final class MsgPhone2SipDefinedWrap extends MSG_PHONE_TO_SIP {
    public MsgPhone2SipDefinedWrap(){
        super();
    }
}
