/*
 * Holds a recording-days query reply: a result code, an entry count, the channel,
 * channel/record/file type filters and an array of RecordDaysInfo entries. The fields are public
 * and also have getters and setters, so code can reach the same values either way.
 */
package com.mobile.common.po;

import com.mobile.basesdk.bean.RecordDaysInfo;

import java.util.Arrays;

/**
 * 录像查询
 */
public class RecordDaysConfig {
    public int result;
    public int count;
    public int channel;
    public int chan_type;
    public int record_type;
    public int file_type;
    public RecordDaysInfo[] recordDaysInfos;

    @Override
    public String toString() {
        // Arrays.toString calls each RecordDaysInfo's own toString, so what each element prints
        // depends on that class; a null array prints as "null".
        return "RecordDaysConfig{" +
                "result=" + result +
                ", count=" + count +
                ", channel=" + channel +
                ", chan_type=" + chan_type +
                ", record_type=" + record_type +
                ", file_type=" + file_type +
                ", recordDaysInfos=" + Arrays.toString(recordDaysInfos) +
                '}';
    }

    public int getChan_type() {
        return chan_type;
    }

    public int getChannel() {
        return channel;
    }

    public int getCount() {
        return count;
    }

    public int getFile_type() {
        return file_type;
    }

    /**
     * Returns the stored array itself, not a copy. count is set separately, and this class does
     * not keep it equal to the array length.
     */
    public RecordDaysInfo[] getRecordDaysInfos() {
        return recordDaysInfos;
    }

    public int getRecord_type() {
        return record_type;
    }

    public int getResult() {
        return result;
    }

    public void setChan_type(int chan_type) {
        this.chan_type = chan_type;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setRecordDaysInfos(RecordDaysInfo[] recordDaysInfos) {
        this.recordDaysInfos = recordDaysInfos;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
