package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.rl_time_val;

/**
 * Final subclass of rl_time_val, adding only a public no-argument constructor.
 */
public final class TimeStampWrap extends rl_time_val {
    public TimeStampWrap(){
        super();
    }
}
