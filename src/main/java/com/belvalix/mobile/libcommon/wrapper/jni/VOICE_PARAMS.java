/*
 * Wraps one native VOICE_PARAMS struct. The Java object keeps only its address and an ownership
 * flag, and each getter or setter is a single sipJNI call on that address. The values therefore
 * live only in native memory, and there is no Java copy to fall out of step. An instance made with
 * the public constructor allocates and owns its struct, while the protected one wraps an existing
 * address with or without ownership. delete releases an owned struct once, and finalize calls it
 * as a fallback. sipJNI's CALL_DATA_voice_get and CALL_DATA_voice_set move these structs in and
 * out of a CALL_DATA by address.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * The media of a call or monitor session: addresses, RTP ports, codecs and payloads, the audio
 * processing switches and the H.264 and SRTP settings.
 */
public class VOICE_PARAMS {
	/**
	 * Address of the native struct. It is 0 once delete has run, or when the object was wrapped
	 * around a 0 address.
	 */
	private transient long swigCPtr;
	/**
	 * True while this object is responsible for freeing the struct. The public constructor starts
	 * it true, and delete clears it before freeing, so the free happens at most once.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Wraps an address that already exists. With cMemoryOwn false, neither delete nor finalize
	 * ever frees it, so whoever owns the struct stays in charge of it.
	 */
	protected VOICE_PARAMS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Lets sipJNI callers pass a proxy that may be null: null gives 0, and otherwise the stored
	 * address is returned, which is also 0 after delete.
	 */
	protected static long getCPtr(VOICE_PARAMS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Runs on the JVM's finalizer thread at an unpredictable time. Calling delete explicitly frees
	 * the struct sooner, and a later finalize then finds address 0 and does nothing.
	 */
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that an explicit delete and the finalizer cannot both pass the checks and
	 * free twice. Example: an owning proxy at address A clears its flag, calls
	 * delete_VOICE_PARAMS(A) and sets the address to 0. A non-owning proxy at A skips the free and
	 * only sets 0. A second call finds 0 and does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_VOICE_PARAMS(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * agc_recv, agc_send and agc_target are three separate native ints. Setting one leaves the
	 * others as they were, and no Java-side range check applies to any of them.
	 */
	public void setAgc_recv(int value) {
		sipJNI.VOICE_PARAMS_agc_recv_set(swigCPtr, this, value);
	}
	
	public int getAgc_recv() {
		return sipJNI.VOICE_PARAMS_agc_recv_get(swigCPtr, this);
	}
	
	public void setAgc_send(int value) {
		sipJNI.VOICE_PARAMS_agc_send_set(swigCPtr, this, value);
	}
	
	public int getAgc_send() {
		return sipJNI.VOICE_PARAMS_agc_send_get(swigCPtr, this);
	}
	
	public void setAgc_target(int value) {
		sipJNI.VOICE_PARAMS_agc_target_set(swigCPtr, this, value);
	}
	
	public int getAgc_target() {
		return sipJNI.VOICE_PARAMS_agc_target_get(swigCPtr, this);
	}
	
	/**
	 * Like every int setter here, any int reaches the native field. Java keeps no copy, so the
	 * next getChannel reads back whatever the native struct holds at that moment.
	 */
	public void setChannel(int value) {
		sipJNI.VOICE_PARAMS_channel_set(swigCPtr, this, value);
	}
	
	public int getChannel() {
		return sipJNI.VOICE_PARAMS_channel_get(swigCPtr, this);
	}
	
	public void setCng(int value) {
		sipJNI.VOICE_PARAMS_cng_set(swigCPtr, this, value);
	}
	
	public int getCng() {
		return sipJNI.VOICE_PARAMS_cng_get(swigCPtr, this);
	}
	
	public void setCodec_rate(int value) {
		sipJNI.VOICE_PARAMS_codec_rate_set(swigCPtr, this, value);
	}
	
	public int getCodec_rate() {
		return sipJNI.VOICE_PARAMS_codec_rate_get(swigCPtr, this);
	}
	
	public void setColor_enh(int value) {
		sipJNI.VOICE_PARAMS_color_enh_set(swigCPtr, this, value);
	}
	
	public int getColor_enh() {
		return sipJNI.VOICE_PARAMS_color_enh_get(swigCPtr, this);
	}
	
	/**
	 * Codec names and payload numbers are separate fields, so setting dec_name does not update
	 * dec_payload. The encode pair (enc_name, enc_payload) is also independent of the decode pair,
	 * so code that changes a codec sets both fields of its pair.
	 */
	public void setDec_name(String value) {
		sipJNI.VOICE_PARAMS_dec_name_set(swigCPtr, this, value);
	}
	
	public String getDec_name() {
		return sipJNI.VOICE_PARAMS_dec_name_get(swigCPtr, this);
	}
	
	public void setDec_payload(int value) {
		sipJNI.VOICE_PARAMS_dec_payload_set(swigCPtr, this, value);
	}
	
	public int getDec_payload() {
		return sipJNI.VOICE_PARAMS_dec_payload_get(swigCPtr, this);
	}
	
	/**
	 * A payload field of its own, not derived from enc_payload or dec_payload.
	 */
	public void setDtmf_payload(int value) {
		sipJNI.VOICE_PARAMS_dtmf_payload_set(swigCPtr, this, value);
	}
	
	public int getDtmf_payload() {
		return sipJNI.VOICE_PARAMS_dtmf_payload_get(swigCPtr, this);
	}
	
	public void setEcho_cancellation(int value) {
		sipJNI.VOICE_PARAMS_echo_cancellation_set(swigCPtr, this, value);
	}
	
	public int getEcho_cancellation() {
		return sipJNI.VOICE_PARAMS_echo_cancellation_get(swigCPtr, this);
	}
	
	public void setEnc_name(String value) {
		sipJNI.VOICE_PARAMS_enc_name_set(swigCPtr, this, value);
	}
	
	public String getEnc_name() {
		return sipJNI.VOICE_PARAMS_enc_name_get(swigCPtr, this);
	}
	
	public void setEnc_payload(int value) {
		sipJNI.VOICE_PARAMS_enc_payload_set(swigCPtr, this, value);
	}
	
	public int getEnc_payload() {
		return sipJNI.VOICE_PARAMS_enc_payload_get(swigCPtr, this);
	}
	
	public void setFilter_forget_factor(int value) {
		sipJNI.VOICE_PARAMS_filter_forget_factor_set(swigCPtr, this, value);
	}
	
	public int getFilter_forget_factor() {
		return sipJNI.VOICE_PARAMS_filter_forget_factor_get(swigCPtr, this);
	}
	
	public void setFir(int value) {
		sipJNI.VOICE_PARAMS_fir_set(swigCPtr, this, value);
	}
	
	public int getFir() {
		return sipJNI.VOICE_PARAMS_fir_get(swigCPtr, this);
	}
	
	public void setFramerate(int value) {
		sipJNI.VOICE_PARAMS_framerate_set(swigCPtr, this, value);
	}
	
	public int getFramerate() {
		return sipJNI.VOICE_PARAMS_framerate_get(swigCPtr, this);
	}
	
	/**
	 * h264_idr, h264_level, h264_profile and h264_ratecontrol are plain ints with no Java
	 * validation. sipJNI exposes constants such as BASE_PROFILE and RATE_CRF, but nothing in this
	 * class ties them to these fields.
	 */
	public void setH264_idr(int value) {
		sipJNI.VOICE_PARAMS_h264_idr_set(swigCPtr, this, value);
	}
	
	public int getH264_idr() {
		return sipJNI.VOICE_PARAMS_h264_idr_get(swigCPtr, this);
	}
	
	public void setH264_level(int value) {
		sipJNI.VOICE_PARAMS_h264_level_set(swigCPtr, this, value);
	}
	
	public int getH264_level() {
		return sipJNI.VOICE_PARAMS_h264_level_get(swigCPtr, this);
	}
	
	public void setH264_profile(int value) {
		sipJNI.VOICE_PARAMS_h264_profile_set(swigCPtr, this, value);
	}
	
	public int getH264_profile() {
		return sipJNI.VOICE_PARAMS_h264_profile_get(swigCPtr, this);
	}
	
	public void setH264_ratecontrol(int value) {
		sipJNI.VOICE_PARAMS_h264_ratecontrol_set(swigCPtr, this, value);
	}
	
	public int getH264_ratecontrol() {
		return sipJNI.VOICE_PARAMS_h264_ratecontrol_get(swigCPtr, this);
	}
	
	/**
	 * hw_dec_accelerate and hw_enc_accelerate are separate switches; setting one does not set the
	 * other.
	 */
	public void setHw_dec_accelerate(int value) {
		sipJNI.VOICE_PARAMS_hw_dec_accelerate_set(swigCPtr, this, value);
	}
	
	public int getHw_dec_accelerate() {
		return sipJNI.VOICE_PARAMS_hw_dec_accelerate_get(swigCPtr, this);
	}
	
	public void setHw_enc_accelerate(int value) {
		sipJNI.VOICE_PARAMS_hw_enc_accelerate_set(swigCPtr, this, value);
	}
	
	public int getHw_enc_accelerate() {
		return sipJNI.VOICE_PARAMS_hw_enc_accelerate_get(swigCPtr, this);
	}
	
	public void setIFrame_sipinfo(int value) {
		sipJNI.VOICE_PARAMS_iFrame_sipinfo_set(swigCPtr, this, value);
	}
	
	public int getIFrame_sipinfo() {
		return sipJNI.VOICE_PARAMS_iFrame_sipinfo_get(swigCPtr, this);
	}
	
	public void setImage_quality(int value) {
		sipJNI.VOICE_PARAMS_image_quality_set(swigCPtr, this, value);
	}
	
	public int getImage_quality() {
		return sipJNI.VOICE_PARAMS_image_quality_get(swigCPtr, this);
	}
	
	/**
	 * local_bandwidth and local_video_bandwidth are separate fields, and so are their remote
	 * counterparts; none is computed from another here.
	 */
	public void setLocal_bandwidth(int value) {
		sipJNI.VOICE_PARAMS_local_bandwidth_set(swigCPtr, this, value);
	}
	
	public int getLocal_bandwidth() {
		return sipJNI.VOICE_PARAMS_local_bandwidth_get(swigCPtr, this);
	}
	
	/**
	 * The address is kept as text, and Java does not parse or validate it before handing it to
	 * native code.
	 */
	public void setLocal_ipaddr(String value) {
		sipJNI.VOICE_PARAMS_local_ipaddr_set(swigCPtr, this, value);
	}
	
	public String getLocal_ipaddr() {
		return sipJNI.VOICE_PARAMS_local_ipaddr_get(swigCPtr, this);
	}
	
	/**
	 * Each port is its own field: RTCP ports are not derived from RTP ports, and video ports are
	 * not derived from audio ones. Example: setLocal_rtp_port(5000) leaves getLocal_rtcp_port() at
	 * its earlier value, so a caller that wants 5001 there must set it too.
	 */
	public void setLocal_rtcp_port(int value) {
		sipJNI.VOICE_PARAMS_local_rtcp_port_set(swigCPtr, this, value);
	}
	
	public int getLocal_rtcp_port() {
		return sipJNI.VOICE_PARAMS_local_rtcp_port_get(swigCPtr, this);
	}
	
	public void setLocal_rtcp_videoport(int value) {
		sipJNI.VOICE_PARAMS_local_rtcp_videoport_set(swigCPtr, this, value);
	}
	
	public int getLocal_rtcp_videoport() {
		return sipJNI.VOICE_PARAMS_local_rtcp_videoport_get(swigCPtr, this);
	}
	
	public void setLocal_rtp_port(int value) {
		sipJNI.VOICE_PARAMS_local_rtp_port_set(swigCPtr, this, value);
	}
	
	public int getLocal_rtp_port() {
		return sipJNI.VOICE_PARAMS_local_rtp_port_get(swigCPtr, this);
	}
	
	public void setLocal_rtp_videoport(int value) {
		sipJNI.VOICE_PARAMS_local_rtp_videoport_set(swigCPtr, this, value);
	}
	
	public int getLocal_rtp_videoport() {
		return sipJNI.VOICE_PARAMS_local_rtp_videoport_get(swigCPtr, this);
	}
	
	public void setLocal_video_bandwidth(int value) {
		sipJNI.VOICE_PARAMS_local_video_bandwidth_set(swigCPtr, this, value);
	}
	
	public int getLocal_video_bandwidth() {
		return sipJNI.VOICE_PARAMS_local_video_bandwidth_get(swigCPtr, this);
	}
	
	public void setMtu(int value) {
		sipJNI.VOICE_PARAMS_mtu_set(swigCPtr, this, value);
	}
	
	public int getMtu() {
		return sipJNI.VOICE_PARAMS_mtu_get(swigCPtr, this);
	}
	
	public void setNack(int value) {
		sipJNI.VOICE_PARAMS_nack_set(swigCPtr, this, value);
	}
	
	public int getNack() {
		return sipJNI.VOICE_PARAMS_nack_get(swigCPtr, this);
	}
	
	public void setPacketization_mode(int value) {
		sipJNI.VOICE_PARAMS_packetization_mode_set(swigCPtr, this, value);
	}
	
	public int getPacketization_mode() {
		return sipJNI.VOICE_PARAMS_packetization_mode_get(swigCPtr, this);
	}
	
	public void setPreview(int value) {
		sipJNI.VOICE_PARAMS_preview_set(swigCPtr, this, value);
	}
	
	public int getPreview() {
		return sipJNI.VOICE_PARAMS_preview_get(swigCPtr, this);
	}
	
	/**
	 * Takes any int, and nothing checks it against the PROFILE_LEVEL values. Those values are read
	 * from native code at run time, so they can only be compared with if statements, not used as
	 * switch labels.
	 */
	public void setProfile_level(int value) {
		sipJNI.VOICE_PARAMS_profile_level_set(swigCPtr, this, value);
	}
	
	public int getProfile_level() {
		return sipJNI.VOICE_PARAMS_profile_level_get(swigCPtr, this);
	}
	
	public void setProtection_FEC(int value) {
		sipJNI.VOICE_PARAMS_protection_FEC_set(swigCPtr, this, value);
	}
	
	public int getProtection_FEC() {
		return sipJNI.VOICE_PARAMS_protection_FEC_get(swigCPtr, this);
	}
	
	public void setRemote_bandwidth(int value) {
		sipJNI.VOICE_PARAMS_remote_bandwidth_set(swigCPtr, this, value);
	}
	
	public int getRemote_bandwidth() {
		return sipJNI.VOICE_PARAMS_remote_bandwidth_get(swigCPtr, this);
	}
	
	/**
	 * Mirrors local_ipaddr for the far end; the two fields are set independently.
	 */
	public void setRemote_ipaddr(String value) {
		sipJNI.VOICE_PARAMS_remote_ipaddr_set(swigCPtr, this, value);
	}
	
	public String getRemote_ipaddr() {
		return sipJNI.VOICE_PARAMS_remote_ipaddr_get(swigCPtr, this);
	}
	
	public void setRemote_rtcp_port(int value) {
		sipJNI.VOICE_PARAMS_remote_rtcp_port_set(swigCPtr, this, value);
	}
	
	public int getRemote_rtcp_port() {
		return sipJNI.VOICE_PARAMS_remote_rtcp_port_get(swigCPtr, this);
	}
	
	public void setRemote_rtcp_videoport(int value) {
		sipJNI.VOICE_PARAMS_remote_rtcp_videoport_set(swigCPtr, this, value);
	}
	
	public int getRemote_rtcp_videoport() {
		return sipJNI.VOICE_PARAMS_remote_rtcp_videoport_get(swigCPtr, this);
	}
	
	public void setRemote_rtp_port(int value) {
		sipJNI.VOICE_PARAMS_remote_rtp_port_set(swigCPtr, this, value);
	}
	
	public int getRemote_rtp_port() {
		return sipJNI.VOICE_PARAMS_remote_rtp_port_get(swigCPtr, this);
	}
	
	public void setRemote_rtp_videoport(int value) {
		sipJNI.VOICE_PARAMS_remote_rtp_videoport_set(swigCPtr, this, value);
	}
	
	public int getRemote_rtp_videoport() {
		return sipJNI.VOICE_PARAMS_remote_rtp_videoport_get(swigCPtr, this);
	}
	
	public void setRemote_video_bandwidth(int value) {
		sipJNI.VOICE_PARAMS_remote_video_bandwidth_set(swigCPtr, this, value);
	}
	
	public int getRemote_video_bandwidth() {
		return sipJNI.VOICE_PARAMS_remote_video_bandwidth_get(swigCPtr, this);
	}
	
	public void setReserved(int value) {
		sipJNI.VOICE_PARAMS_reserved_set(swigCPtr, this, value);
	}
	
	public int getReserved() {
		return sipJNI.VOICE_PARAMS_reserved_get(swigCPtr, this);
	}
	
	public void setRtp_confuse(int value) {
		sipJNI.VOICE_PARAMS_rtp_confuse_set(swigCPtr, this, value);
	}
	
	public int getRtp_confuse() {
		return sipJNI.VOICE_PARAMS_rtp_confuse_get(swigCPtr, this);
	}
	
	public void setSend_recv(int value) {
		sipJNI.VOICE_PARAMS_send_recv_set(swigCPtr, this, value);
	}
	
	public int getSend_recv() {
		return sipJNI.VOICE_PARAMS_send_recv_get(swigCPtr, this);
	}
	
	/**
	 * Both SRTP parameter strings are passed through as text. Java does not check their format,
	 * and the encode and decode strings are set independently.
	 */
	public void setSrtp_dec_param(String value) {
		sipJNI.VOICE_PARAMS_srtp_dec_param_set(swigCPtr, this, value);
	}
	
	public String getSrtp_dec_param() {
		return sipJNI.VOICE_PARAMS_srtp_dec_param_get(swigCPtr, this);
	}
	
	public void setSrtp_enc_param(String value) {
		sipJNI.VOICE_PARAMS_srtp_enc_param_set(swigCPtr, this, value);
	}
	
	public String getSrtp_enc_param() {
		return sipJNI.VOICE_PARAMS_srtp_enc_param_get(swigCPtr, this);
	}
	
	public void setTmmbr(int value) {
		sipJNI.VOICE_PARAMS_tmmbr_set(swigCPtr, this, value);
	}
	
	public int getTmmbr() {
		return sipJNI.VOICE_PARAMS_tmmbr_get(swigCPtr, this);
	}
	
	public void setVad(int value) {
		sipJNI.VOICE_PARAMS_vad_set(swigCPtr, this, value);
	}
	
	public int getVad() {
		return sipJNI.VOICE_PARAMS_vad_get(swigCPtr, this);
	}
	
	/**
	 * The video codec fields repeat the audio pattern: video_enc_name, video_enc_payload,
	 * video_dec_name and video_dec_payload are four independent fields.
	 */
	public void setVideo_dec_name(String value) {
		sipJNI.VOICE_PARAMS_video_dec_name_set(swigCPtr, this, value);
	}
	
	public String getVideo_dec_name() {
		return sipJNI.VOICE_PARAMS_video_dec_name_get(swigCPtr, this);
	}
	
	public void setVideo_dec_payload(int value) {
		sipJNI.VOICE_PARAMS_video_dec_payload_set(swigCPtr, this, value);
	}
	
	public int getVideo_dec_payload() {
		return sipJNI.VOICE_PARAMS_video_dec_payload_get(swigCPtr, this);
	}
	
	public void setVideo_enc_name(String value) {
		sipJNI.VOICE_PARAMS_video_enc_name_set(swigCPtr, this, value);
	}
	
	public String getVideo_enc_name() {
		return sipJNI.VOICE_PARAMS_video_enc_name_get(swigCPtr, this);
	}
	
	public void setVideo_enc_payload(int value) {
		sipJNI.VOICE_PARAMS_video_enc_payload_set(swigCPtr, this, value);
	}
	
	public int getVideo_enc_payload() {
		return sipJNI.VOICE_PARAMS_video_enc_payload_get(swigCPtr, this);
	}
	
	/**
	 * video_max_br and video_max_mbps are two independent limits with no Java-side relation
	 * between them.
	 */
	public void setVideo_max_br(int value) {
		sipJNI.VOICE_PARAMS_video_max_br_set(swigCPtr, this, value);
	}
	
	public int getVideo_max_br() {
		return sipJNI.VOICE_PARAMS_video_max_br_get(swigCPtr, this);
	}
	
	public void setVideo_max_mbps(int value) {
		sipJNI.VOICE_PARAMS_video_max_mbps_set(swigCPtr, this, value);
	}
	
	public int getVideo_max_mbps() {
		return sipJNI.VOICE_PARAMS_video_max_mbps_get(swigCPtr, this);
	}
	
	public void setVideo_mode(int value) {
		sipJNI.VOICE_PARAMS_video_mode_set(swigCPtr, this, value);
	}
	
	public int getVideo_mode() {
		return sipJNI.VOICE_PARAMS_video_mode_get(swigCPtr, this);
	}
	
	/**
	 * voice_encrypt has only a getter, so Java can read it, but its value comes from native code
	 * or from the struct's initial contents.
	 */
	public int getVoice_encrypt() {
		return sipJNI.VOICE_PARAMS_voice_encrypt_get(swigCPtr, this);
	}
	
	/**
	 * Allocates a new native struct first and then wraps it with ownership, so this instance must
	 * be deleted or finalized to release it. The starting field values are whatever the native
	 * allocation gives.
	 */
	public VOICE_PARAMS() {
		this(sipJNI.new_VOICE_PARAMS(), true);
	}
	
}
