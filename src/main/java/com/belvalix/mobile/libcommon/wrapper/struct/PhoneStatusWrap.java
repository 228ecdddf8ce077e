/*
 * Extends PHONE_STATE with a final class whose only constructor calls super().
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.PHONE_STATE;

public final class PhoneStatusWrap extends PHONE_STATE {
    public PhoneStatusWrap(){
        super();
    }
}
