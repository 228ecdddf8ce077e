/*
 * Mutable record of what a call screen works with: call identity and status, local and remote
 * names, feature flags, video rate figures, a volume range, an optional RTSP source for preview or
 * talk, and nested unlock settings.
 */
package com.belvalix.mobile.libcommon.params;

public class CallActivityParams {

    public int    callId;
    public int    callType;
    public int    lineId;
    public int    callStatus;
    public int    callVideoMode;
    public String localDisplayname;
    public String remoteDisplayname;
    public String localUsername;
    public String remoteUsername;
    public String unlockDtmf;
    public boolean isAuthorizeCall;
    public boolean isUnlockEnable;   //开锁功能
    public boolean isShowRateEnable; //是否显示码率
    public boolean isVideo;
    public boolean isPreview;
    public boolean isConference;
    public int     framerate;
    public int     bitrate;
    
    /**
     * The volume limit and current level are plain ints, and nothing here keeps the current value
     * within the maximum.
     */
    public int     volumeMaxValue;
    public int     volumeCurrentValue;

    public String devideType;
    public int    channel;
    
    public boolean      isTransferring;
    /**
     * The nested unlock settings have their own callId and isPreview fields, and nothing here
     * keeps them in step with this object's fields.
     */
    public UnlockParams unlockParams;
    public boolean isRtspUsageInPreview;
    public String  rtspAddress;
    public int     rtspCaching;
    public String  isPublic;
    public boolean isRtspUsageInAudioTalk;
    
    public int     encryptType;

}
