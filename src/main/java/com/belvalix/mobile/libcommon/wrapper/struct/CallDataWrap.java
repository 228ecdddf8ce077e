/*
 * Extends CALL_DATA with a start-time field and a constructor that fills a new instance from an
 * existing CALL_DATA, one getter-setter pair per field.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.CALL_DATA;

public final class CallDataWrap extends CALL_DATA {

    /**
     * Public start time, 0 until a caller assigns it. The copying constructor leaves it at 0
     * rather than reading anything from the source.
     */
    public long mStartTime = 0;
    
    public CallDataWrap() {
    }

    /**
     * Copies each field by passing the source's getter result to this object's setter, after the
     * implicit superclass constructor has run. A null callData throws NullPointerException at the
     * first getter. Fields later added to CALL_DATA are copied only if a line is added here.
     */
    public CallDataWrap(CALL_DATA callData) {
        this.setAid(callData.getAid());
        this.setAnswerafter(callData.getAnswerafter());
        this.setAoc(callData.getAoc());
        this.setAnswerafter(callData.getAnswerafter());
        this.setBIsWaitingCall(callData.getBIsWaitingCall());
        this.setCall_priority(callData.getCall_priority());
        this.setCall_protocol(callData.getCall_protocol());
        this.setCall_recording_state(callData.getCall_recording_state());
        this.setChannel(callData.getChannel());
        this.setCid(callData.getCid());
        this.setConf_id(callData.getConf_id());
        this.setConf_initiator(callData.getConf_initiator());
        this.setData(callData.getData());
        this.setDial_username(callData.getDial_username());
        this.setDid(callData.getDid());
        this.setDivsion_info(callData.getDivsion_info());
        this.setDtmf_type(callData.getDtmf_type());
        this.setFlag(callData.getFlag());
        this.setIndex(callData.getIndex());
        this.setIpcameraUrl(callData.getIpcameraUrl());
        this.setLocal_displayname(callData.getLocal_displayname());
        this.setLocal_username(callData.getLocal_username());
        this.setMusic_cid(callData.getMusic_cid());
        this.setMute(callData.getMute());
        this.setNAccountKey(callData.getNAccountKey());
        this.setNode(callData.getNode());
        this.setRemote_displayname(callData.getRemote_displayname());
        this.setRemote_type(callData.getRemote_type());
        this.setRemote_username(callData.getRemote_username());
        this.setRingtone(callData.getRingtone());
        this.setSrtp(callData.getSrtp());
        this.setStatus(callData.getStatus());
        this.setTid(callData.getTid());
        this.setTime(callData.getTime());
        this.setTone_callwaiting(callData.getTone_callwaiting());
        this.setTrans_cid(callData.getTrans_cid());
        this.setType(callData.getType());
        this.setUserpicture(callData.getUserpicture());
        this.setVideo_mode(callData.getVideo_mode());
        this.setVoice(callData.getVoice());
    }

}
