/*
 * Final class implementing sipConstants with no members of its own, so whatever it inherits is
 * reachable under this name.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.sipConstants;

public final class ConstantsWrap implements sipConstants {
}
