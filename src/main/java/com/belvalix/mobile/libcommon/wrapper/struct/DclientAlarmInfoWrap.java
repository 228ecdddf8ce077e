/*
 * Subclass of DCLIENT_WRAP_ALARM_INFO whose second constructor fills a new instance from an
 * existing alarm record, field by field.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ALARM_INFO;

public class DclientAlarmInfoWrap extends DCLIENT_WRAP_ALARM_INFO {

    public DclientAlarmInfoWrap() {}
    
    /**
     * Copies each field through the source's getter into this object's setter. A null alarmInfo
     * throws NullPointerException at getAddress.
     */
    public DclientAlarmInfoWrap(DCLIENT_WRAP_ALARM_INFO alarmInfo) {
        this.setAddress(alarmInfo.getAddress());
        this.setAlarm_id(alarmInfo.getAlarm_id());
        this.setAlarm_time(alarmInfo.getAlarm_time());
        this.setAlarm_type(alarmInfo.getAlarm_type());
        this.setDevice_type(alarmInfo.getDevice_type());
        this.setExt(alarmInfo.getExt());
        this.setMsg_seq(alarmInfo.getMsg_seq());
        this.setAlarm_code(alarmInfo.getAlarm_code());
        this.setMac(alarmInfo.getMac());
        this.setUnAlarmCustomize(alarmInfo.getUnAlarmCustomize());
        this.setUnAlarmLocation(alarmInfo.getUnAlarmLocation());
        this.setUnAlarmZone(alarmInfo.getUnAlarmZone());
    }
    
}
