/*
 * Serializable holder for the fields of one push message, so it can be written with Java
 * serialization.
 */
package com.belvalix.mobile.libcommon.datastruct;

import java.io.Serializable;

/**********************************************************
 <p>类描述 ：push  消息   实体类
 *******************************************************/
public class PushParams implements Serializable {
    public String pushType;
    public String motionMac;
    public String alarmMac;
    public String alarmId;
    public boolean isUnlockAlarm;
    public String msgId;
    public String accountSip;
    public String detectionType;

    @Override
    public String toString() {
        // Only the first five fields are printed; msgId, accountSip and detectionType are left out
        // of the text.
        return "PushParams{" +
                "pushType='" + pushType + '\'' +
                ", motionMac='" + motionMac + '\'' +
                ", alarmMac='" + alarmMac + '\'' +
                ", alarmId='" + alarmId + '\'' +
                ", isUnlockAlarm=" + isUnlockAlarm +
                '}';
    }

}
