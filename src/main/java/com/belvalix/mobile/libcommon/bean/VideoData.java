/*
 * Plain holder for video display and transport switches, a preview resolution string, and caching
 * and quality numbers.
 */
package com.belvalix.mobile.libcommon.bean;

public class VideoData {
    public boolean isShowRate;
    public boolean isTmmbr;
    public boolean isNACK;
    public boolean isHwAcceleration;
    public boolean isColorEnhancement;
    public boolean isIpDirectVideoPreview;
    public String ipDirectVideoResolution;
    public int rtspCaching;
    public int imageQuality;
}
