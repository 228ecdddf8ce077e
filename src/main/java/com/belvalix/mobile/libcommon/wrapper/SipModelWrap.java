/*
 * Subclasses SipMobileWrap without adding or overriding any member.
 */
package com.belvalix.mobile.libcommon.wrapper;

import com.belvalix.mobile.libcommon.wrapper.jni.SipMobileWrap;

public class SipModelWrap extends SipMobileWrap
{
}
