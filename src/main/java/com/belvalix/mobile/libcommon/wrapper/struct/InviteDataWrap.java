/*
 * Final subclass of INVITE_DATA that adds nothing beyond an implicit no-argument constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.INVITE_DATA;

public final class InviteDataWrap extends INVITE_DATA {
}
