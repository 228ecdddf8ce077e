/*
 * Final subclass of LINE_STATE that adds nothing beyond an implicit no-argument constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.LINE_STATE;

public final class LineStatusWrap extends LINE_STATE {
}
