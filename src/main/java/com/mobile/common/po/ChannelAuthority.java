/*
 * Holds one user's per-channel device permissions: a user name, a channel count, and three int
 * arrays for remote live view, playback and PTZ control, each bit-encoded as the field comments
 * say. It has only plain accessors and a toString, and callers fill and read every field. The
 * class keeps no rule linking the array lengths to channelNum.
 */
package com.mobile.common.po;

import java.util.Arrays;

public class ChannelAuthority {

    /* SDV_USERAUTHORITYSET 设备权限信息 */
    private String userName; //用户名
    private int channelNum; //通道数量
    /**
     * The class never reads these bits; callers test each bit themselves.
     */
    private int[] rmtRealplayAuth;  //远程实时预览权限，按位表示，参考 SDV_AUTHORITY_CHN 值定义
    private int[] rmtHardplayAuth;  //远程回放权限，按位表示，参考 SDV_AUTHORITY_CHN 值定义
    private int[] rmtPtzcontrolAuth;    //远程云台控制权限，按位表示，参考 SDV_AUTHORITY_CHN 值定义

    @Override
    public String toString() {
        // Arrays.toString prints element values, or "null" for an unset array, instead of the
        // array's identity hash.
        return "ChannelAuthority [userName=" + userName + ", channelNum="
                + channelNum + ", rmtRealplayAuth="
                + Arrays.toString(rmtRealplayAuth) + ", rmtHardplayAuth="
                + Arrays.toString(rmtHardplayAuth) + ", rmtPtzcontrolAuth="
                + Arrays.toString(rmtPtzcontrolAuth) + "]";
    }

    public int getChannelNum() {
        return channelNum;
    }

    /**
     * The array getters return the stored arrays themselves and the setters keep the passed
     * reference, so a caller's later writes to that array show through this object.
     */
    public int[] getRmtHardplayAuth() {
        return rmtHardplayAuth;
    }

    public int[] getRmtPtzcontrolAuth() {
        return rmtPtzcontrolAuth;
    }

    public int[] getRmtRealplayAuth() {
        return rmtRealplayAuth;
    }

    public String getUserName() {
        return userName;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setRmtHardplayAuth(int[] rmtHardplayAuth) {
        this.rmtHardplayAuth = rmtHardplayAuth;
    }

    public void setRmtPtzcontrolAuth(int[] rmtPtzcontrolAuth) {
        this.rmtPtzcontrolAuth = rmtPtzcontrolAuth;
    }

    public void setRmtRealplayAuth(int[] rmtRealplayAuth) {
        this.rmtRealplayAuth = rmtRealplayAuth;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
