/*
 * Describes an arming schedule sent to or read from a device as Schedule XML: an id and a list of
 * time blocks. Each block pairs a day of week with a begin and end time. The nested classes are
 * static, so blocks and ranges can be built on their own without an outer instance.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * 设置、获取布防时间表请求
 */
@XStreamAlias("Schedule")
public class CGIScheduleRequestBean {
    private int id;
    /**
     * A null list is left out of the XML; an empty list is written as an empty TimeBlockList
     * element.
     */
    @XStreamAlias("TimeBlockList")
    private List<TimeBlock> timeBlockList;

    public int getId() {
        return id;
    }

    public List<TimeBlock> getTimeBlockList() {
        return timeBlockList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeBlockList(List<TimeBlock> timeBlockList) {
        this.timeBlockList = timeBlockList;
    }

    @XStreamAlias("TimeBlock")
    public static class TimeBlock {
        /**
         * A plain int with no range check here; any value set is written as is.
         */
        private int dayOfWeek;
        @XStreamAlias("TimeRange")
        private TimeRange timeRange;

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public TimeRange getTimeRange() {
            return timeRange;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public void setTimeRange(TimeRange timeRange) {
            this.timeRange = timeRange;
        }



        /**
         * Begin and end are strings taken as received, and nothing here checks that begin comes
         * before end.
         */
        public static class TimeRange {
            private String beginTime;
            private String endTime;

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }


        }
    }
}
