/*
 * Holds the outcome of one network detection run as a mutable bean that other code fills in
 * through setters and reads back through getters. It records the error and failed flag for
 * fetching net info and dev info, ping and telnet success for the living, cloud VOD and VOD
 * targets, the MTU, OMP and TMP timings with their errors, a living error, and frame statistics.
 * Every field is a boxed type, so null means the value was never set. toString prints the flags,
 * timings and frame statistics, but of the errors only lvErrorGetNetInfo, and of the two failed
 * flags only getDevInfoFailed.
 */
package com.aliyun.aiot.lv.netdetect.beans;

public class TaskResult {

    /**
     * Each step keeps an LvError alongside a Boolean failed flag, and the two are set
     * independently: setting one never changes the other.
     */
    private LvError lvErrorGetNetInfo;
    private Boolean getNetInfoFailed;
    /**
     * Ping and telnet results come in matching pairs for the same three targets; null means that
     * check has not reported yet.
     */
    private Boolean pingLivingSuc;
    private Boolean pingCloudVodSuc;
    private Boolean pingVodSuc;
    private Boolean telnetLivingSuc;
    private Boolean telnetCloudVodSuc;
    private Boolean telnetVodSuc;
    private Long mtu;
    private LvError lvErrorGetDevInfo;
    private Boolean getDevInfoFailed;
    private Long ompCostTime;
    private Long tmpCostTime;
    private LvError lvErrorOmp;
    private LvError lvErrorTmp;
    private LvError lvErrorLiving;

    /**
     * The frame statistics stay null until a caller sets them; this class never derives one from
     * another, so avg is not checked against min and max.
     */
    private Long firstIframeCost;
    private Integer framesNum;
    private Long framesSum;
    private Long minFrameDelayInMs;
    private Long maxFrameDelayInMs;
    private Long avgFrameDelayInMs;
    /**
     * frameLoss is the only floating point statistic; framesNum is an Integer while framesSum and
     * the delays are Long.
     */
    private Double frameLoss;

    @Override
    public String toString() {
        // Assembles a multi-line, indented block for logging; null fields print as the text null
        // rather than being skipped.
        return "{\n" +
                "  lvErrorGetNetInfo=" + lvErrorGetNetInfo + "\n"+
                "  getDevInfoFailed=" + getDevInfoFailed + "\n" +
                "  pingLivingSuc=" + pingLivingSuc + "\n" +
                "  pingCloudVodSuc=" + pingCloudVodSuc + "\n" +
                "  pingVodSuc=" + pingVodSuc + "\n" +
                "  telnetLivingSuc=" + telnetLivingSuc + "\n" +
                "  telnetCloudVodSuc=" + telnetCloudVodSuc + "\n" +
                "  telnetVodSuc=" + telnetVodSuc + "\n" +
                "  mtu=" + mtu + "\n" +
                "  ompCostTime=" + ompCostTime + "\n" +
                "  tmpCostTime=" + tmpCostTime + "\n" +
                "      firstIframeCost=" + firstIframeCost + "\n" +
                "      framesNum=" + framesNum + "\n" +
                "      framesSum=" + framesSum + "\n" +
                "      minFrameDelayInMs=" + minFrameDelayInMs + "\n" +
                "      maxFrameDelayInMs=" + maxFrameDelayInMs + "\n" +
                "      avgFrameDelayInMs=" + avgFrameDelayInMs + "\n" +
                "      frameLoss=" + frameLoss + "\n" +
                '}';
    }

    /**
     * Has the same effect as setErrorGetDevInfo(null); the failed flag for that step is left as it
     * was.
     */
    public void clearErrorGetDevInfo() {
        this.lvErrorGetDevInfo = null;
    }

    /**
     * Drops only the error object, so getGetNetInfoFailed still returns whatever was set before.
     */
    public void clearErrorGetNetInfo() {
        this.lvErrorGetNetInfo = null;
    }

    public Long getAvgFrameDelayInMs() {
        return avgFrameDelayInMs;
    }

    /**
     * The error accessors drop the lv prefix of their fields, so getErrorGetDevInfo returns
     * lvErrorGetDevInfo.
     */
    public LvError getErrorGetDevInfo() {
        return lvErrorGetDevInfo;
    }

    public LvError getErrorGetNetInfo() {
        return lvErrorGetNetInfo;
    }

    public LvError getErrorLiving() {
        return lvErrorLiving;
    }

    public LvError getErrorOmp() {
        return lvErrorOmp;
    }

    public LvError getErrorTmp() {
        return lvErrorTmp;
    }

    public Long getFirstIframeCost() {
        return firstIframeCost;
    }

    public Double getFrameLoss() {
        return frameLoss;
    }

    public Integer getFramesNum() {
        return framesNum;
    }

    public Long getFramesSum() {
        return framesSum;
    }

    /**
     * The doubled Get comes from the field name already starting with get; the result may be null,
     * and unboxing it into a boolean would throw.
     */
    public Boolean getGetDevInfoFailed() {
        return getDevInfoFailed;
    }

    public Boolean getGetNetInfoFailed() {
        return getNetInfoFailed;
    }

    public Long getMaxFrameDelayInMs() {
        return maxFrameDelayInMs;
    }

    public Long getMinFrameDelayInMs() {
        return minFrameDelayInMs;
    }

    public Long getMtu() {
        return mtu;
    }

    public Long getOmpCostTime() {
        return ompCostTime;
    }

    public Boolean getPingCloudVodSuc() {
        return pingCloudVodSuc;
    }

    public Boolean getPingLivingSuc() {
        return pingLivingSuc;
    }

    public Boolean getPingVodSuc() {
        return pingVodSuc;
    }

    public Boolean getTelnetCloudVodSuc() {
        return telnetCloudVodSuc;
    }

    public Boolean getTelnetLivingSuc() {
        return telnetLivingSuc;
    }

    public Boolean getTelnetVodSuc() {
        return telnetVodSuc;
    }

    public Long getTmpCostTime() {
        return tmpCostTime;
    }

    public void setAvgFrameDelayInMs(Long avgFrameDelayInMs) {
        this.avgFrameDelayInMs = avgFrameDelayInMs;
    }

    public void setErrorGetDevInfo(LvError lvErrorGetDevInfo) {
        this.lvErrorGetDevInfo = lvErrorGetDevInfo;
    }

    public void setErrorGetNetInfo(LvError lvErrorGetNetInfo) {
        this.lvErrorGetNetInfo = lvErrorGetNetInfo;
    }

    public void setErrorLiving(LvError lvErrorLiving) {
        this.lvErrorLiving = lvErrorLiving;
    }

    public void setErrorOmp(LvError lvErrorOmp) {
        this.lvErrorOmp = lvErrorOmp;
    }

    public void setErrorTmp(LvError lvErrorTmp) {
        this.lvErrorTmp = lvErrorTmp;
    }

    public void setFirstIframeCost(Long firstIframeCost) {
        this.firstIframeCost = firstIframeCost;
    }

    public void setFrameLoss(Double frameLoss) {
        this.frameLoss = frameLoss;
    }

    public void setFramesNum(Integer framesNum) {
        this.framesNum = framesNum;
    }

    public void setFramesSum(Long framesSum) {
        this.framesSum = framesSum;
    }

    public void setGetDevInfoFailed(Boolean getDevInfoFailed) {
        this.getDevInfoFailed = getDevInfoFailed;
    }

    public void setGetNetInfoFailed(Boolean getNetInfoFailed) {
        this.getNetInfoFailed = getNetInfoFailed;
    }

    public void setMaxFrameDelayInMs(Long maxFrameDelayInMs) {
        this.maxFrameDelayInMs = maxFrameDelayInMs;
    }

    public void setMinFrameDelayInMs(Long minFrameDelayInMs) {
        this.minFrameDelayInMs = minFrameDelayInMs;
    }

    public void setMtu(Long mtu) {
        this.mtu = mtu;
    }

    public void setOmpCostTime(Long ompCostTime) {
        this.ompCostTime = ompCostTime;
    }

    public void setPingCloudVodSuc(Boolean pingCloudVodSuc) {
        this.pingCloudVodSuc = pingCloudVodSuc;
    }

    public void setPingLivingSuc(Boolean pingLivingSuc) {
        this.pingLivingSuc = pingLivingSuc;
    }

    public void setPingVodSuc(Boolean pingVodSuc) {
        this.pingVodSuc = pingVodSuc;
    }

    public void setTelnetCloudVodSuc(Boolean telnetCloudVodSuc) {
        this.telnetCloudVodSuc = telnetCloudVodSuc;
    }

    public void setTelnetLivingSuc(Boolean telnetLivingSuc) {
        this.telnetLivingSuc = telnetLivingSuc;
    }

    public void setTelnetVodSuc(Boolean telnetVodSuc) {
        this.telnetVodSuc = telnetVodSuc;
    }

    public void setTmpCostTime(Long tmpCostTime) {
        this.tmpCostTime = tmpCostTime;
    }

}
