/*
 * Extends SAL_MEDIA_PROTO with a final class that adds nothing beyond calling super().
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.SAL_MEDIA_PROTO;

public final class SalMediaProtoWrap extends SAL_MEDIA_PROTO {
    public SalMediaProtoWrap(){
        super();
    }
}
