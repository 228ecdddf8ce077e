/*
 * Subclass of DCLIENT_WRAP_ALARM_DEAL_INFO whose second constructor fills a new instance from an
 * existing one, field by field.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ALARM_DEAL_INFO;

public class DclientAlarmDealInfoWrap extends DCLIENT_WRAP_ALARM_DEAL_INFO {
    
    
    public DclientAlarmDealInfoWrap() {
    }

    /**
     * Copies each field from the source's getter into this object's setter. A null argument throws
     * NullPointerException on the first getter call.
     */
    public DclientAlarmDealInfoWrap(DCLIENT_WRAP_ALARM_DEAL_INFO alarmDealInfo){
        this.setSzID(alarmDealInfo.getSzID());
        this.setSzUser(alarmDealInfo.getSzUser());
        this.setSzDevName(alarmDealInfo.getSzDevName());
        this.setSzResult(alarmDealInfo.getSzResult());
        this.setSzType(alarmDealInfo.getSzType());
        this.setSzTime(alarmDealInfo.getSzTime());
        this.setNAlarmCode(alarmDealInfo.getNAlarmCode());
        this.setUnAlarmCustomize(alarmDealInfo.getUnAlarmCustomize());
        this.setUnAlarmLocation(alarmDealInfo.getUnAlarmLocation());
        this.setUnAlarmZone(alarmDealInfo.getUnAlarmZone());
        this.setNAlarmCode(alarmDealInfo.getNAlarmCode());
    }

}
