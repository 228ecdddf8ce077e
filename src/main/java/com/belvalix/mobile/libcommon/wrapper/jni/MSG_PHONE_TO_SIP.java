package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Messages the app sends to the SIP stack (MSG_P2S_*); the account id goes above
 * sipConstants.MSG_ACCOUNT_ID_BITOFFSET.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class MSG_PHONE_TO_SIP {
	public final static int MSG_P2S_INVITE = sipJNI.MSG_P2S_INVITE_get();
	public final static int MSG_P2S_ANSWER = sipJNI.MSG_P2S_ANSWER_get();
	public final static int MSG_P2S_HANGUP = sipJNI.MSG_P2S_HANGUP_get();
	public final static int MSG_P2S_HOLD = sipJNI.MSG_P2S_HOLD_get();
	public final static int MSG_P2S_READ_CALL = sipJNI.MSG_P2S_READ_CALL_get();
	public final static int MSG_P2S_RINGING = sipJNI.MSG_P2S_RINGING_get();
	public final static int MSG_P2S_AUDIO_VIDEO_SWITCH = sipJNI.MSG_P2S_AUDIO_VIDEO_SWITCH_get();
	public final static int MSG_P2S_SEND_TXT_MSG = sipJNI.MSG_P2S_SEND_TXT_MSG_get();
	public final static int MSG_P2S_CONFIG_CHANGED = sipJNI.MSG_P2S_CONFIG_CHANGED_get();
	public final static int MSG_P2S_NETWORK_CHANGED = sipJNI.MSG_P2S_NETWORK_CHANGED_get();
	public final static int MSG_P2S_REACTIVE = sipJNI.MSG_P2S_REACTIVE_get();
	
}
