/*
 * Holds a timed recording setting as public fields with matching accessors: a type, a storage
 * time, a task enable flag and an array of TaskSchedule entries.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class ServerTimeRecordEnable implements Serializable {
    public int type;
    public int storage_time;
    public int task_enable;
    /**
     * Java serialization of this object succeeds only if the TaskSchedule elements are themselves
     * serializable.
     */
    public TaskSchedule[] time_record;

    public int getStorage_time() {
        return storage_time;
    }

    public int getTask_enable() {
        return task_enable;
    }

    public TaskSchedule[] getTime_record() {
        return time_record;
    }

    public int getType() {
        return type;
    }

    public void setStorage_time(int storage_time) {
        this.storage_time = storage_time;
    }

    public void setTask_enable(int task_enable) {
        this.task_enable = task_enable;
    }

    public void setTime_record(TaskSchedule[] time_record) {
        this.time_record = time_record;
    }

    public void setType(int type) {
        this.type = type;
    }
}
