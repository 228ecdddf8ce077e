/*
 * Final subclass of CALLER_ID_SRC that adds nothing beyond an implicit no-argument constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.CALLER_ID_SRC;

public final class CallerIdSrcWrap extends CALLER_ID_SRC {
}
