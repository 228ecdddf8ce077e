/*
 * Holds one alarm setting of a channel: an alarm type string, a numeric type code, an enable value
 * and the mobile push state, serializable so it can travel inside a Channel's alarm list. Equality
 * and hashing use only alarmType, type and enable, so two entries that differ only in their push
 * fields count as equal.
 */
package com.mobile.tddatasdk.bean;

import com.mobile.basesdk.bean.TDAliDeviceNoticeInfo;

import java.io.Serializable;
import java.util.Objects;

public class AlarmEnable implements Serializable {
    private static final long serialVersionUID = 1L;

    private String alarmType;
    private long type;
    private long enable;
    private TDAliDeviceNoticeInfo mobilePushInfo;//通道推送开关是否开启
    private boolean isSupportMobilePush;//通道是否支持推送

    public AlarmEnable() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AlarmEnable)) return false;
        AlarmEnable other = (AlarmEnable) obj;
        // Returns false as soon as type, enable or alarmType differ; Objects.equals lets two null
        // alarmType values match.
        return getType() != other.getType() || getEnable() != other.getEnable() || !Objects.equals(getAlarmType(), other.getAlarmType()) ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(getAlarmType(), getType(), getEnable());
    }

    /**
     * 是否为移动侦测
     *
     * @return result
     */
    public boolean isMottonAlarm() {
        boolean result = false;
        // type + 1 == 1 holds only when type is 0; e.g. type 0 gives true, type 2 gives false.
        if (getType() + 1 == 1) {
            //移动侦测报警
            result = true;
        }
        return result;
    }

    /**
     * 是否为区域遮挡侦测
     *
     * @return result
     */
    public boolean isCoverAlarm() {
        boolean result = false;
        // Matches only type 2, since 2 + 1 == 3; any other code, including 0, gives false.
        if (getType() + 1 == 3) {
            //区域遮挡侦测报警
            result = true;
        }
        return result;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public long getEnable() {
        return enable;
    }

    public TDAliDeviceNoticeInfo getMobilePushInfo() {
        return mobilePushInfo;
    }

    public long getType() {
        return type;
    }

    public boolean isSupportMobilePush() {
        return isSupportMobilePush;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setEnable(long enable) {
        this.enable = enable;
    }

    public void setMobilePushInfo(TDAliDeviceNoticeInfo mobilePushInfo) {
        this.mobilePushInfo = mobilePushInfo;
    }

    public void setSupportMobilePush(boolean isSupportMobilePush) {
        this.isSupportMobilePush = isSupportMobilePush;
    }

    /**
     * Takes an int and widens it into the long field, so values above Integer.MAX_VALUE cannot be
     * set through this setter.
     */
    public void setType(int type) {
        this.type = type;
    }

}
