/*
 * Shared base for device network detection results. Each subclass fixes the detection type through
 * the constructor, and the task id and error text are set afterwards. State stays 0 until a
 * subclass's list setter calls setState(1).
 */
package com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result;

public abstract class DevNetBaseResult {
    /**
     * Fields are package-private so the subclasses' toString methods can read them directly.
     */
    int networkDetectType; // 诊断项类型，1：端口诊断 2：MTU诊断 8：Ping诊断 4：带宽测试
    String networkDetectTaskId; // 诊断任务id
    int state; // 1：成功 0：进行中
    String errorMsg; // 错误信息

    /**
     * No setter exists for the type, so it cannot change after construction.
     */
    public DevNetBaseResult(int networkDetectType) {
        this.networkDetectType = networkDetectType;
        this.state = 0;
    }

    @Override
    public String toString() {
        return "DevNetBaseResult{" +
                "networkDetectType=" + networkDetectType +
                ", networkDetectTaskId='" + networkDetectTaskId + '\'' +
                ", state=" + state +
                ", errorMsg=" + errorMsg +
                '}';
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getNetworkDetectTaskId() {
        return networkDetectTaskId;
    }

    public int getNetworkDetectType() {
        return networkDetectType;
    }

    public int getState() {
        return state;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNetworkDetectTaskId(String networkDetectTaskId) {
        this.networkDetectTaskId = networkDetectTaskId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
