/*
 * Mutable record of per-channel call statistics covering incoming video frame rate, bitrate, RTCP
 * round-trip time and lost packets, plus outgoing frame rate and bitrate. Fields are public and
 * also reachable through getters and setters, and toString renders all seven for logging.
 */
package com.belvalix.mobile.libcommon.bean;

public class CallStatsData {

    /**
     * Tells which channel these numbers describe; nothing here checks its range.
     */
    public int channel;
    public int framerate; // video frame rate
    public int bitrate;  // video stream rate
    public int rttTime; // RTCP RTT time
    public int lost;  // video network packets lost
    public int outFramerate;  // video frame rate of sending picture
    public int outBitrate;  // video code rate of sending picture

    /**
     * Leaves every field at zero, so a never-filled object reads as all-zero counts.
     */
    public CallStatsData(){

    }

    /**
     * Copies the seven values in order without validation, so negative numbers are stored as
     * given.
     */
    public CallStatsData(int channel, int framerate, int bitrate, int rttTime, int lost, int outFramerate, int outBitrate) {
        this.channel = channel;
        this.framerate = framerate;
        this.bitrate = bitrate;
        this.rttTime = rttTime;
        this.lost = lost;
        this.outFramerate = outFramerate;
        this.outBitrate = outBitrate;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getRttTime() {
        return rttTime;
    }

    public void setRttTime(int rttTime) {
        this.rttTime = rttTime;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getOutFramerate() {
        return outFramerate;
    }

    public void setOutFramerate(int outFramerate) {
        this.outFramerate = outFramerate;
    }

    public int getOutBitrate() {
        return outBitrate;
    }

    public void setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, giving for example CallStatsData{channel=1,
        // framerate=25, ...}.
        return "CallStatsData{" +
                "channel=" + channel +
                ", framerate=" + framerate +
                ", bitrate=" + bitrate +
                ", rttTime=" + rttTime +
                ", lost=" + lost +
                ", outFramerate=" + outFramerate +
                ", outBitrate=" + outBitrate +
                '}';
    }
}
