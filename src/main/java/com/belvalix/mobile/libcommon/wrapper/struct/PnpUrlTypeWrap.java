/*
 * Extends PNP_URL_TYPE with a final class whose only constructor calls super().
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.PNP_URL_TYPE;

public final class PnpUrlTypeWrap extends PNP_URL_TYPE {
    public PnpUrlTypeWrap(){
        super();
    }
}
