/*
 * Final subclass of CALL_STATUS that adds nothing beyond an implicit no-argument constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.CALL_STATUS;

public final class CallStatusWrap extends CALL_STATUS {
}
