/*
 * Final subclass of H264_PROFILE that adds nothing beyond an implicit no-argument constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.H264_PROFILE;

public final class H264ProfileWrap extends H264_PROFILE {
}
