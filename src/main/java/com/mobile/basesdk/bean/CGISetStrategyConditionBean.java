/*
 * Sends several strategy conditions at once in one StrategyCondition XML body, as a ConditionList
 * of Condition entries. Each entry holds a list of region coordinates, a type, a color, an event,
 * a time, an index, a selection flag and a sensitivity. Both classes implement Serializable. Java
 * serialization of a filled object therefore also needs its RegionCoordinates entries to be
 * serializable. Ints never set are sent as 0 and null lists or strings are omitted.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * 同时设置一个策略条件
 */
@XStreamAlias("StrategyCondition")
public class CGISetStrategyConditionBean implements Serializable {
    @XStreamAlias("ConditionList")
    private List<SetCondition> conditionList;

    public List<SetCondition> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<SetCondition> conditionList) {
        this.conditionList = conditionList;
    }

    @XStreamAlias("Condition")
    public static class SetCondition implements Serializable {
        /**
         * Aliased to RegionCoordinatesList; a null list is left out of the written XML.
         */
        @XStreamAlias("RegionCoordinatesList")
        private List<RegionCoordinates> regionCoordinatesList;
        private String type;
        private String color;
        private int event;
        private int time;
        private int index;
        /**
         * XStream maps fields, not bean properties, so this element is named isSelect after the
         * field, although the accessors are isSelect() and setSelect().
         */
        private boolean isSelect;
        private int sensitivity;

        public String getColor() {
            return color;
        }

        public int getEvent() {
            return event;
        }

        public int getIndex() {
            return index;
        }

        public List<RegionCoordinates> getRegionCoordinatesList() {
            return regionCoordinatesList;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public int getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setRegionCoordinatesList(List<RegionCoordinates> regionCoordinatesList) {
            this.regionCoordinatesList = regionCoordinatesList;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
