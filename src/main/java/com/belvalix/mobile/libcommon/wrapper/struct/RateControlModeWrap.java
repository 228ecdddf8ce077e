/*
 * Extends H264_RATE_CTRL with a final class that adds nothing beyond calling super().
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.H264_RATE_CTRL;

public final class RateControlModeWrap extends H264_RATE_CTRL {
    public RateControlModeWrap(){
        super();
    }
}
