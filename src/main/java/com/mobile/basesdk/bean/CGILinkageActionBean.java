/*
 * Models an alarm linkage, an EventTrigger, that is both read from and written to a device as XML.
 * It holds an enable flag, an event type and an id, plus a list of notification entries. Each
 * entry names a notification method, an output port id, a video input id, a sound id and its own
 * enable flag. XStream maps the list under EventTriggerNotificationList, with each entry as an
 * EventTriggerNotification element. Both classes implement Serializable, so a whole trigger can be
 * handled with Java serialization when its list is serializable.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * 设置/获取告警联动
 */
@XStreamAlias("EventTrigger")
public class CGILinkageActionBean implements Serializable {
    private boolean enabled;
    private String eventType;
    private String id;

    /**
     * A null list is omitted when serialized, while an empty list is written as an empty
     * EventTriggerNotificationList element.
     */
    @XStreamAlias("EventTriggerNotificationList")
    private List<EventTriggerNotification> eventTriggerNotifications;

    public List<EventTriggerNotification> getEventTriggerNotifications() {
        return eventTriggerNotifications;
    }

    public String getEventType() {
        return eventType;
    }

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEventTriggerNotifications(List<EventTriggerNotification> eventTriggerNotifications) {
        this.eventTriggerNotifications = eventTriggerNotifications;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Static nested class, so entries are created directly without an outer EventTrigger and carry
     * no reference to one.
     */
    @XStreamAlias("EventTriggerNotification")
    public static class EventTriggerNotification implements Serializable {
        private String id;
        private String notificationMethod;
        private int outputIOPortID;
        private int videoInputID;
        /**
         * This per-entry flag is separate from the trigger's enabled field. The field names
         * differ, enable here and enabled there, and these names are also the XML element names.
         */
        private boolean enable;
        /**
         * Aliased so the element name is SoundID instead of the field name soundID.
         */
        @XStreamAlias("SoundID")
        private int soundID;

        public String getId() {
            return id;
        }

        public String getNotificationMethod() {
            return notificationMethod;
        }

        public int getOutputIOPortID() {
            return outputIOPortID;
        }

        public int getSoundID() {
            return soundID;
        }

        public int getVideoInputID() {
            return videoInputID;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotificationMethod(String notificationMethod) {
            this.notificationMethod = notificationMethod;
        }

        public void setOutputIOPortID(int outputIOPortID) {
            this.outputIOPortID = outputIOPortID;
        }

        public void setSoundID(int soundID) {
            this.soundID = soundID;
        }

        public void setVideoInputID(int videoInputID) {
            this.videoInputID = videoInputID;
        }
    }
}
