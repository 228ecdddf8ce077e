/*
 * Final subclass of CALL_VIDEO_MODE that adds nothing beyond an implicit no-argument constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.CALL_VIDEO_MODE;

public final class CallVideoModeWrap extends CALL_VIDEO_MODE {
}
