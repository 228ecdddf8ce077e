/*
 * Holds a bandwidth test result. The constructor gives the base type code 4. setSpeed stores the
 * upload and download lists together and sets state to 1, so the result reads as in progress (0)
 * until both lists arrive.
 */
package com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result;

import java.util.List;

public class DevNetBandWidthTaskResult extends DevNetBaseResult {

    private List<String> uploadSpeed;
    private List<String> downloadSpeed;

    public DevNetBandWidthTaskResult() {
        super(4);
    }

    @Override
    public String toString() {
        return "DevNetBandWidthTaskResult{" +
                "uploadSpeed=" + uploadSpeed +
                ", downloadSpeed=" + downloadSpeed +
                ", networkDetectType=" + networkDetectType +
                ", networkDetectTaskId='" + networkDetectTaskId + '\'' +
                ", state=" + state +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * The lists are kept by reference, and a null argument still marks the result finished.
     */
    public void setSpeed(List<String> upload, List<String> downLoad) {
        this.uploadSpeed = upload;
        this.downloadSpeed = downLoad;
        setState(1);
    }

    public List<String> getDownloadSpeed() {
        return downloadSpeed;
    }

    public List<String> getUploadSpeed() {
        return uploadSpeed;
    }
}
