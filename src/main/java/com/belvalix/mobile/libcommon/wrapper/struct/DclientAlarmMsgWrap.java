/*
 * Subclass of DCLIENT_WRAP_ALARM_MSG with a constructor that copies an existing message into a new
 * instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ALARM_MSG;

public class DclientAlarmMsgWrap extends DCLIENT_WRAP_ALARM_MSG{
    
    public DclientAlarmMsgWrap() {
    }

    /**
     * Copies each field via getter into setter. A null alarm_msg throws NullPointerException at
     * the first call.
     */
    public DclientAlarmMsgWrap(DCLIENT_WRAP_ALARM_MSG alarm_msg){
        this.setFrom_name(alarm_msg.getFrom_name());
        this.setId(alarm_msg.getId());
        this.setNSequenceNum(alarm_msg.getNSequenceNum());
        this.setTime(alarm_msg.getTime());
        this.setTo_name(alarm_msg.getTo_name());
        this.setType(alarm_msg.getType());
    }
}
