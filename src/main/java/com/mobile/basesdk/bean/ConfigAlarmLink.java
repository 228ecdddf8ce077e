/*
 * Carries five alarm-link values as public fields, which callers can set directly or through the
 * matching accessors. toString renders all five in one line for logging.
 */
package com.mobile.basesdk.bean;

public class ConfigAlarmLink {
    /**
     * Public access means direct writes skip the setters. Both routes reach the same field, so
     * neither one can enforce a rule the other bypasses.
     */
    public int alarm_link_type;
    public int alarm_type;
    public int edev_id;
    public int link_enable;
    public String recording_name;

    public int getAlarm_link_type() {
        return this.alarm_link_type;
    }

    public int getAlarm_type() {
        return this.alarm_type;
    }

    public int getEdev_id() {
        return this.edev_id;
    }

    public int getLink_enable() {
        return this.link_enable;
    }

    public String getRecording_name() {
        return this.recording_name;
    }

    public void setAlarm_link_type(int alarm_link_type) {
        this.alarm_link_type = alarm_link_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public void setEdev_id(int edev_id) {
        this.edev_id = edev_id;
    }

    public void setLink_enable(int link_enable) {
        this.link_enable = link_enable;
    }

    public void setRecording_name(String recording_name) {
        this.recording_name = recording_name;
    }

    @Override
    public String toString() {
        // Fields are printed in a different order than they are declared, with alarm_type first. A
        // null recording_name prints as the text null, because StringBuilder.append(String) does
        // that.
        return new StringBuilder("ConfigAlarmLink [alarm_type=").append(this.alarm_type)
                .append(", alarm_link_type=").append(this.alarm_link_type).append(", link_enable=")
                .append(this.link_enable).append(", edev_id=").append(this.edev_id).append(", recording_name=")
                .append(this.recording_name).append("]").toString();
    }
}
