/*
 * Wraps a native media-parameters structure that is reached only through its address in swigCPtr;
 * every accessor hands that address and this object to rtspcJNI, which performs the read or write
 * natively. An instance either comes from the public constructor, owning a new native struct, or
 * wraps an existing address through the protected constructor, and the ownership flag decides
 * whether delete releases the struct. IRtspc.reportMessage passes such an object's address, taken
 * with getCPtr, to the native side together with the object.
 */
package com.belvalix.mobile.libcommon.wrapper.rtspc.jni;

/**
 * The media that an established monitor session agreed on: addresses, ports, payloads and codecs.
 */
public class RTSPC_WRAP_MEDIA_PARAMS {
	/**
	 * Address of the native struct; it is 0 when nothing was wrapped or after delete has run.
	 */
	private transient long swigCPtr;
	/**
	 * With false, delete only forgets the address and never releases the struct.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Stores the given address and ownership flag and allocates nothing, so the caller decides who
	 * releases the struct.
	 */
	protected RTSPC_WRAP_MEDIA_PARAMS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for a null argument, so a null params object reaches the native side as a zero
	 * address instead of throwing.
	 */
	protected static long getCPtr(RTSPC_WRAP_MEDIA_PARAMS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized and guarded by the zero check, so an explicit call followed by finalize
	 * releases the struct at most once; the flag is cleared before the native call for the same
	 * reason.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				rtspcJNI.delete_RTSPC_WRAP_MEDIA_PARAMS(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setCodec_rate(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_codec_rate_set(swigCPtr, this, value);
	}
	
	public int getCodec_rate() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_codec_rate_get(swigCPtr, this);
	}
	
	public void setAudio_payload(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_audio_payload_set(swigCPtr, this, value);
	}
	
	public int getAudio_payload() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_audio_payload_get(swigCPtr, this);
	}
	
	public void setAudio_dec_name(String value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_audio_dec_name_set(swigCPtr, this, value);
	}
	
	public String getAudio_dec_name() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_audio_dec_name_get(swigCPtr, this);
	}
	
	public void setRemote_ipaddr(String value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_remote_ipaddr_set(swigCPtr, this, value);
	}
	
	public String getRemote_ipaddr() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_remote_ipaddr_get(swigCPtr, this);
	}
	
	/**
	 * Ports and the other int fields are not range-checked on the Java side, so any int value is
	 * passed through to rtspcJNI.
	 */
	public void setRemote_rtp_audioport(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_remote_rtp_audioport_set(swigCPtr, this, value);
	}
	
	public int getRemote_rtp_audioport() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_remote_rtp_audioport_get(swigCPtr, this);
	}
	
	public void setLocal_ipaddr(String value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_local_ipaddr_set(swigCPtr, this, value);
	}
	
	public String getLocal_ipaddr() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_local_ipaddr_get(swigCPtr, this);
	}
	
	public void setLocal_rtp_audioport(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_local_rtp_audioport_set(swigCPtr, this, value);
	}
	
	public int getLocal_rtp_audioport() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_local_rtp_audioport_get(swigCPtr, this);
	}
	
	public void setVideo_max_br(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_max_br_set(swigCPtr, this, value);
	}
	
	public int getVideo_max_br() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_max_br_get(swigCPtr, this);
	}
	
	public void setVideo_max_mbps(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_max_mbps_set(swigCPtr, this, value);
	}
	
	public int getVideo_max_mbps() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_max_mbps_get(swigCPtr, this);
	}
	
	public void setVideo_payload(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_payload_set(swigCPtr, this, value);
	}
	
	public int getVideo_payload() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_payload_get(swigCPtr, this);
	}
	
	public void setProfile_level(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_profile_level_set(swigCPtr, this, value);
	}
	
	public int getProfile_level() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_profile_level_get(swigCPtr, this);
	}
	
	public void setPacketization_mode(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_packetization_mode_set(swigCPtr, this, value);
	}
	
	public int getPacketization_mode() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_packetization_mode_get(swigCPtr, this);
	}
	
	public void setVideo_dec_name(String value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_dec_name_set(swigCPtr, this, value);
	}
	
	public String getVideo_dec_name() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_dec_name_get(swigCPtr, this);
	}
	
	public void setVideo_h264_sps_pps(String value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_h264_sps_pps_set(swigCPtr, this, value);
	}
	
	public String getVideo_h264_sps_pps() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_video_h264_sps_pps_get(swigCPtr, this);
	}
	
	public void setRemote_rtp_videoport(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_remote_rtp_videoport_set(swigCPtr, this, value);
	}
	
	public int getRemote_rtp_videoport() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_remote_rtp_videoport_get(swigCPtr, this);
	}
	
	public void setLocal_rtp_videoport(int value) {
		rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_local_rtp_videoport_set(swigCPtr, this, value);
	}
	
	public int getLocal_rtp_videoport() {
		return rtspcJNI.RTSPC_WRAP_MEDIA_PARAMS_local_rtp_videoport_get(swigCPtr, this);
	}
	
	/**
	 * Creates a new native struct and owns it, so a later delete or finalize releases it.
	 */
	public RTSPC_WRAP_MEDIA_PARAMS() {
		this(rtspcJNI.new_RTSPC_WRAP_MEDIA_PARAMS(), true);
	}
	
}
