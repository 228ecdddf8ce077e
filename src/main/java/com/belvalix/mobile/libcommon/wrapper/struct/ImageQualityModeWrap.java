/*
 * Final subclass of IMAGE_QUALITY_MODE that adds nothing beyond an implicit no-argument
 * constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.IMAGE_QUALITY_MODE;

public final class ImageQualityModeWrap extends IMAGE_QUALITY_MODE {
}
