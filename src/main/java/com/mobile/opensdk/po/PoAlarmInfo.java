/*
 * Wraps a list of alarm events, each PoAlarmInfoItem being a plain bean whose accessors read and
 * write one field with no checks. Nothing here converts these items into PoAlarm; values pass
 * through unchanged.
 */
package com.mobile.opensdk.po;

import java.util.List;

public class PoAlarmInfo {

    /**
     * Stays null until set, so code iterating it needs a null check.
     */
    private List<PoAlarmInfoItem> eventList;

    public List<PoAlarmInfoItem> getEventList() {
        return eventList;
    }

    public void setEventList(List<PoAlarmInfoItem> eventList) {
        this.eventList = eventList;
    }

    public static class PoAlarmInfoItem {

        /**
         * eventData is held as raw text and never parsed here.
         */
        private String eventData;//具体数据
        private String eventDesc;//告警描述
        private String eventId;//事件唯一值
        private String eventPicId;
        private String eventPicUrl;//图片url
        private String eventTime;
        /**
         * eventTime and eventTimeUTC are both strings held side by side. No code here converts
         * between them or checks that they agree, whereas ExtParamBean keeps its UTC time as a
         * long.
         */
        private String eventTimeUTC;
        /**
         * An int, so an absent value reads 0.
         */
        private int eventType;//告警类型

        public String getEventData() {
            return eventData;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventPicId() {
            return eventPicId;
        }

        public String getEventPicUrl() {
            return eventPicUrl;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getEventTimeUTC() {
            return eventTimeUTC;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventData(String eventData) {
            this.eventData = eventData;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventPicId(String eventPicId) {
            this.eventPicId = eventPicId;
        }

        public void setEventPicUrl(String eventPicUrl) {
            this.eventPicUrl = eventPicUrl;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public void setEventTimeUTC(String eventTimeUTC) {
            this.eventTimeUTC = eventTimeUTC;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

    }
}
