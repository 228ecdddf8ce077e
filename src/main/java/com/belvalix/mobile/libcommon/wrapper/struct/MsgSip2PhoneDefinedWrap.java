/*
 * Extends MSG_S2P_TO_PHONE with a final class that adds no members beyond a super() constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.MSG_S2P_TO_PHONE;

public final class MsgSip2PhoneDefinedWrap extends MSG_S2P_TO_PHONE {
    public MsgSip2PhoneDefinedWrap(){
        super();
    }
}
