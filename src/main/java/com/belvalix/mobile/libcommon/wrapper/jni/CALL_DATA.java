/*
 * Java face of one native call record, reached through sipJNI by the address held in swigCPtr.
 * Each int, long or String accessor reads or writes one field of the native struct directly, so
 * there is no Java-side copy to fall out of sync. The nested voice struct comes back as a
 * non-owning VOICE_PARAMS view. Whether delete frees the native record depends on the ownership
 * flag set at construction.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * One SIP call as the stack reports it: ids, parties, state, flags, and the media that the two
 * sides agreed on (voice).
 */
public class CALL_DATA {
	/**
	 * Address of the native record. It stays non-zero until delete and is handed to every sipJNI
	 * accessor.
	 */
	private transient long swigCPtr;
	/**
	 * True only when this proxy must free the native record. The no-argument constructor sets it,
	 * and delete clears it before freeing.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Wraps a record the stack already holds. Passing false leaves freeing to the native side, so
	 * this proxy's delete only drops the address.
	 */
	protected CALL_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Used when another wrapper passes a CALL_DATA into a native call, for example a reportMessage
	 * overload. null maps to address 0.
	 */
	protected static long getCPtr(CALL_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * A fallback for proxies that were never deleted explicitly; it runs the same once-only
	 * release.
	 */
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that two threads, or a thread and finalize, cannot both see a non-zero owned
	 * address and free it twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Clearing ownership before the native call means a re-entrant delete during the
				// free will not try again.
				swigCMemOwn = false;
				sipJNI.delete_CALL_DATA(swigCPtr);
			}
	
			// Zeroed even for non-owning proxies, so later getCPtr calls return 0 for this object.
			swigCPtr = 0;
		}
	}
	
	/**
	 * Every accessor passes both the address and this. The extra reference keeps the proxy alive
	 * during the native call, so finalize cannot release the record mid-access.
	 */
	public void setAid(int value) {
		sipJNI.CALL_DATA_aid_set(swigCPtr, this, value);
	}
	
	public int getAid() {
		return sipJNI.CALL_DATA_aid_get(swigCPtr, this);
	}
	
	public void setAnswerafter(int value) {
		sipJNI.CALL_DATA_answerafter_set(swigCPtr, this, value);
	}
	
	public int getAnswerafter() {
		return sipJNI.CALL_DATA_answerafter_get(swigCPtr, this);
	}
	
	public void setAoc(int value) {
		sipJNI.CALL_DATA_aoc_set(swigCPtr, this, value);
	}
	
	public int getAoc() {
		return sipJNI.CALL_DATA_aoc_get(swigCPtr, this);
	}
	
	public void setBIsWaitingCall(int value) {
		sipJNI.CALL_DATA_bIsWaitingCall_set(swigCPtr, this, value);
	}
	
	public int getBIsWaitingCall() {
		return sipJNI.CALL_DATA_bIsWaitingCall_get(swigCPtr, this);
	}
	
	public void setCall_priority(int value) {
		sipJNI.CALL_DATA_call_priority_set(swigCPtr, this, value);
	}
	
	public int getCall_priority() {
		return sipJNI.CALL_DATA_call_priority_get(swigCPtr, this);
	}
	
	public void setCall_protocol(int value) {
		sipJNI.CALL_DATA_call_protocol_set(swigCPtr, this, value);
	}
	
	public int getCall_protocol() {
		return sipJNI.CALL_DATA_call_protocol_get(swigCPtr, this);
	}
	
	public void setCall_recording_state(int value) {
		sipJNI.CALL_DATA_call_recording_state_set(swigCPtr, this, value);
	}
	
	public int getCall_recording_state() {
		return sipJNI.CALL_DATA_call_recording_state_get(swigCPtr, this);
	}
	
	/**
	 * Only a getter exists for callee_site, so Java code can read this field but cannot write it.
	 */
	public String getCallee_site() {
		return sipJNI.CALL_DATA_callee_site_get(swigCPtr, this);
	}
	
	public void setChannel(int value) {
		sipJNI.CALL_DATA_channel_set(swigCPtr, this, value);
	}
	
	public int getChannel() {
		return sipJNI.CALL_DATA_channel_get(swigCPtr, this);
	}
	
	public void setCid(int value) {
		sipJNI.CALL_DATA_cid_set(swigCPtr, this, value);
	}
	
	public int getCid() {
		return sipJNI.CALL_DATA_cid_get(swigCPtr, this);
	}
	
	public void setConf_id(int value) {
		sipJNI.CALL_DATA_conf_id_set(swigCPtr, this, value);
	}
	
	public int getConf_id() {
		return sipJNI.CALL_DATA_conf_id_get(swigCPtr, this);
	}
	
	public void setConf_initiator(int value) {
		sipJNI.CALL_DATA_conf_initiator_set(swigCPtr, this, value);
	}
	
	public int getConf_initiator() {
		return sipJNI.CALL_DATA_conf_initiator_get(swigCPtr, this);
	}
	
	/**
	 * String fields are converted at the JNI boundary on each get and set, so repeated getters
	 * build a new Java String each time.
	 */
	public void setData(String value) {
		sipJNI.CALL_DATA_data_set(swigCPtr, this, value);
	}
	
	public String getData() {
		return sipJNI.CALL_DATA_data_get(swigCPtr, this);
	}
	
	public void setDial_username(String value) {
		sipJNI.CALL_DATA_dial_username_set(swigCPtr, this, value);
	}
	
	public String getDial_username() {
		return sipJNI.CALL_DATA_dial_username_get(swigCPtr, this);
	}
	
	public void setDid(int value) {
		sipJNI.CALL_DATA_did_set(swigCPtr, this, value);
	}
	
	public int getDid() {
		return sipJNI.CALL_DATA_did_get(swigCPtr, this);
	}
	
	public void setDivsion_info(String value) {
		sipJNI.CALL_DATA_divsion_info_set(swigCPtr, this, value);
	}
	
	public String getDivsion_info() {
		return sipJNI.CALL_DATA_divsion_info_get(swigCPtr, this);
	}
	
	public void setDtmf_type(int value) {
		sipJNI.CALL_DATA_dtmf_type_set(swigCPtr, this, value);
	}
	
	public int getDtmf_type() {
		return sipJNI.CALL_DATA_dtmf_type_get(swigCPtr, this);
	}
	
	public void setFlag(int value) {
		sipJNI.CALL_DATA_flag_set(swigCPtr, this, value);
	}
	
	public int getFlag() {
		return sipJNI.CALL_DATA_flag_get(swigCPtr, this);
	}
	
	public void setIndex(int value) {
		sipJNI.CALL_DATA_index_set(swigCPtr, this, value);
	}
	
	public int getIndex() {
		return sipJNI.CALL_DATA_index_get(swigCPtr, this);
	}
	
	public void setIpcameraUrl(String value) {
		sipJNI.CALL_DATA_ipcameraUrl_set(swigCPtr, this, value);
	}
	
	public String getIpcameraUrl() {
		return sipJNI.CALL_DATA_ipcameraUrl_get(swigCPtr, this);
	}
	
	public void setLocal_displayname(String value) {
		sipJNI.CALL_DATA_local_displayname_set(swigCPtr, this, value);
	}
	
	public String getLocal_displayname() {
		return sipJNI.CALL_DATA_local_displayname_get(swigCPtr, this);
	}
	
	public void setLocal_username(String value) {
		sipJNI.CALL_DATA_local_username_set(swigCPtr, this, value);
	}
	
	public String getLocal_username() {
		return sipJNI.CALL_DATA_local_username_get(swigCPtr, this);
	}
	
	public void setMusic_cid(int value) {
		sipJNI.CALL_DATA_music_cid_set(swigCPtr, this, value);
	}
	
	public int getMusic_cid() {
		return sipJNI.CALL_DATA_music_cid_get(swigCPtr, this);
	}
	
	public void setMute(int value) {
		sipJNI.CALL_DATA_mute_set(swigCPtr, this, value);
	}
	
	public int getMute() {
		return sipJNI.CALL_DATA_mute_get(swigCPtr, this);
	}
	
	public void setNAccountKey(int value) {
		sipJNI.CALL_DATA_nAccountKey_set(swigCPtr, this, value);
	}
	
	public int getNAccountKey() {
		return sipJNI.CALL_DATA_nAccountKey_get(swigCPtr, this);
	}
	
	public void setNode(int value) {
		sipJNI.CALL_DATA_node_set(swigCPtr, this, value);
	}
	
	public int getNode() {
		return sipJNI.CALL_DATA_node_get(swigCPtr, this);
	}
	
	public void setRemote_displayname(String value) {
		sipJNI.CALL_DATA_remote_displayname_set(swigCPtr, this, value);
	}
	
	public String getRemote_displayname() {
		return sipJNI.CALL_DATA_remote_displayname_get(swigCPtr, this);
	}
	
	public void setRemote_type(int value) {
		sipJNI.CALL_DATA_remote_type_set(swigCPtr, this, value);
	}
	
	public int getRemote_type() {
		return sipJNI.CALL_DATA_remote_type_get(swigCPtr, this);
	}
	
	public void setRemote_username(String value) {
		sipJNI.CALL_DATA_remote_username_set(swigCPtr, this, value);
	}
	
	public String getRemote_username() {
		return sipJNI.CALL_DATA_remote_username_get(swigCPtr, this);
	}
	
	public void setRingtone(String value) {
		sipJNI.CALL_DATA_ringtone_set(swigCPtr, this, value);
	}
	
	public String getRingtone() {
		return sipJNI.CALL_DATA_ringtone_get(swigCPtr, this);
	}
	
	public void setSrtp(int value) {
		sipJNI.CALL_DATA_srtp_set(swigCPtr, this, value);
	}
	
	public int getSrtp() {
		return sipJNI.CALL_DATA_srtp_get(swigCPtr, this);
	}
	
	public void setStatus(int value) {
		sipJNI.CALL_DATA_status_set(swigCPtr, this, value);
	}
	
	public int getStatus() {
		return sipJNI.CALL_DATA_status_get(swigCPtr, this);
	}
	
	public void setTid(int value) {
		sipJNI.CALL_DATA_tid_set(swigCPtr, this, value);
	}
	
	public int getTid() {
		return sipJNI.CALL_DATA_tid_get(swigCPtr, this);
	}
	
	/**
	 * time is the only numeric field carried as a Java long; the others are Java int.
	 */
	public void setTime(long value) {
		sipJNI.CALL_DATA_time_set(swigCPtr, this, value);
	}
	
	public long getTime() {
		return sipJNI.CALL_DATA_time_get(swigCPtr, this);
	}
	
	public void setTone_callwaiting(int value) {
		sipJNI.CALL_DATA_tone_callwaiting_set(swigCPtr, this, value);
	}
	
	public int getTone_callwaiting() {
		return sipJNI.CALL_DATA_tone_callwaiting_get(swigCPtr, this);
	}
	
	public void setTrans_cid(int value) {
		sipJNI.CALL_DATA_trans_cid_set(swigCPtr, this, value);
	}
	
	public int getTrans_cid() {
		return sipJNI.CALL_DATA_trans_cid_get(swigCPtr, this);
	}
	
	public void setType(int value) {
		sipJNI.CALL_DATA_type_set(swigCPtr, this, value);
	}
	
	public int getType() {
		return sipJNI.CALL_DATA_type_get(swigCPtr, this);
	}
	
	public void setUserpicture(String value) {
		sipJNI.CALL_DATA_userpicture_set(swigCPtr, this, value);
	}
	
	public String getUserpicture() {
		return sipJNI.CALL_DATA_userpicture_get(swigCPtr, this);
	}
	
	public void setVideo_mode(int value) {
		sipJNI.CALL_DATA_video_mode_set(swigCPtr, this, value);
	}
	
	public int getVideo_mode() {
		return sipJNI.CALL_DATA_video_mode_get(swigCPtr, this);
	}
	
	/**
	 * Passes the address from VOICE_PARAMS.getCPtr. A null value therefore arrives as address 0,
	 * and the Java object is passed as well so it stays reachable during the call.
	 */
	public void setVoice(VOICE_PARAMS value) {
		sipJNI.CALL_DATA_voice_set(swigCPtr, this, VOICE_PARAMS.getCPtr(value), value);
	}
	
	/**
	 * Returns a view of the voice struct held inside this record rather than a separate
	 * allocation.
	 */
	public VOICE_PARAMS getVoice() {
		long cPtr = sipJNI.CALL_DATA_voice_get(swigCPtr, this);
		// The view is built with ownership false, so its delete never frees memory that belongs to
		// this record. Each call makes a new wrapper, and an address of 0 yields null.
		return (cPtr == 0) ? null : new VOICE_PARAMS(cPtr, false);
	}
	
	/**
	 * Allocates an empty native record and owns it, so delete or finalize releases it.
	 */
	public CALL_DATA() {
		this(sipJNI.new_CALL_DATA(), true);
	}
	
}
