/*
 * Holds one channel's permission flags, audio parameters and identity (parent id, channel id,
 * level, number) as a serializable bean. The permission ints hold
 * TDEnumeration.TDChannelAuthStatus values and start as not set, or as no permission for two of
 * them, until a caller fills them in. The intelligent-alarm switch is the exception: it is cached
 * here, but its stored copy lives in TDDeviceManage, keyed by channelId and the name enableIntel.
 * That copy is read lazily on first use and written back when the value changes. So channelId has
 * to be set before that switch is read or written.
 */
package com.mobile.basesdk.bean;

import com.mobile.basesdk.businness.TDDeviceManage;

import java.io.Serializable;

/**=================================================================.
 * @Description：  通道的一些参数: Auth权限；  Caption 主Id子Id ；level等级;PlaybackOneHoleAuth通道回放一体模式权限
 ===================================================================*/
public class TDChannelAuth implements Serializable
{
    /**权限部分 以下都是可以取到TDChannelAuthStatus的值*/
    private int rmtRealplayAuth;
    private int rmtHardplayAuth;
    private int rmtPtzcontrolAuth;
    private int rmtTalkAuth;
    private int rmtFrontTalkAuth;
    private int rmtVCAuth;
    /*播控一体机权限*/
    private int playbackOneHoleAuth;
    /*设置布防参数权限*/
    private int alertPlanEnable;
    /*语音上传开关权限*/
    private int voiceUploadEnable;
    /*声道类型*/
    private int voiceType;
    private int boxPackage;
    /*设置布防/智能配置权限*/
    private int alertPlanStatus;

    /*智能开关值，-1表示尚未从本地设备能力中读取*/
    private int enableIntelAlarm = -1;

    /**声道类型*/
    private int channelAudioSample;
    /**
     * Sampling rate and bit depth are stored as given; no unit or range is enforced.
     */
    private int samples_per_sec;//采样
    private int bit_per_sample;

    private String parentId;
    /**
     * Key used for the TDDeviceManage ability lookup and update of the intelligent-alarm switch.
     */
    private String channelId;
    private boolean isClickEnable;
    private int level;
    private int iNum;
    /**
     * Only the permission fields are given values here; the audio fields, level and iNum stay 0,
     * the ids stay null, and isClickEnable stays false.
     */
    public TDChannelAuth()
    {
        rmtRealplayAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        rmtHardplayAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        rmtPtzcontrolAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        rmtTalkAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        rmtFrontTalkAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        rmtVCAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        // Playback-in-one starts at no permission rather than not set, as does voiceType below.
        playbackOneHoleAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue();
        alertPlanEnable = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        voiceUploadEnable = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        voiceType = TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue();
        boxPackage = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
        alertPlanStatus = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
    }

    public int getAlertPlanEnable() {
        return alertPlanEnable;
    }

    public int getAlertPlanStatus() {
        return alertPlanStatus;
    }

    public int getBit_per_sample() {
        return bit_per_sample;
    }

    public int getBoxPackage() {
        return boxPackage;
    }

    public int getChannelAudioSample() {
        return channelAudioSample;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns the raw switch value, loading it on the first call; a caller that needs a yes/no
     * answer can use isEnableIntelAlarm, which treats only 1 as on.
     */
    public int getEnableIntelAlarm() {

        // -1 marks the value as not yet loaded; if the lookup itself returns -1, the cache stays
        // unloaded and every later call asks TDDeviceManage again.
        if(enableIntelAlarm==-1)
        {
            enableIntelAlarm = TDDeviceManage.getInstance().getLocalDevieAbility(channelId,"enableIntel");
        }
        return enableIntelAlarm;
    }

    public int getLevel() {
        return level;
    }

    public String getParentId() {
        return parentId;
    }

    public int getPlaybackOneHoleAuth() {
        return playbackOneHoleAuth;
    }

    public int getRmtFrontTalkAuth() {
        return rmtFrontTalkAuth;
    }

    public int getRmtHardplayAuth() {
        return rmtHardplayAuth;
    }

    public int getRmtPtzcontrolAuth() {
        return rmtPtzcontrolAuth;
    }

    public int getRmtRealplayAuth() {
        return rmtRealplayAuth;
    }

    public int getRmtTalkAuth() {
        return rmtTalkAuth;
    }

    public int getRmtVCAuth() {
        return rmtVCAuth;
    }

    public int getSamples_per_sec() {
        return samples_per_sec;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public int getVoiceUploadEnable() {
        return voiceUploadEnable;
    }

    public int getiNum() {
        return iNum;
    }

    public boolean isClickEnable() {
        return isClickEnable;
    }

    /**
     * 是否可用智能配置
     * @return true : 可用
     */
    public boolean isEnableIntelAlarm()
    {
        // Same lazy load as getEnableIntelAlarm; both branches then apply the same test, so 1
        // gives true and 0, -1 or any other value gives false.
        if(enableIntelAlarm==-1 )
        {
            enableIntelAlarm = TDDeviceManage.getInstance().getLocalDevieAbility(channelId,"enableIntel");

            return enableIntelAlarm == 1;
        }
        return enableIntelAlarm == 1;
    }

    public void setAlertPlanEnable(int alertPlanEnable) {
        this.alertPlanEnable = alertPlanEnable;
    }

    public void setAlertPlanStatus(int alertPlanStatus) {
        this.alertPlanStatus = alertPlanStatus;
    }

    public void setBit_per_sample(int bit_per_sample) {
        this.bit_per_sample = bit_per_sample;
    }

    public void setBoxPackage(int boxPackage) {
        this.boxPackage = boxPackage;
    }

    public void setChannelAudioSample(int channelAudioSample) {
        this.channelAudioSample = channelAudioSample;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
    }

    /**
     * Writes through to the stored device ability only when the new value differs from the cached
     * one, then caches it.
     */
    public void setEnableIntelAlarm(int enableIntelAlarm)
    {
        // Because the comparison is against the -1 sentinel, a set before any read always writes
        // through: with -1 cached, setting 1 triggers an update even if storage already holds 1,
        // while setting 1 again afterwards does not.
        if(this.enableIntelAlarm != enableIntelAlarm)
        {
            TDDeviceManage.getInstance().updateDeviceAbility(channelId,"enableIntel",enableIntelAlarm);
        }
        // Cached even when unchanged, so the next get returns it without a lookup, unless the
        // value set was -1.
        this.enableIntelAlarm = enableIntelAlarm;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPlaybackOneHoleAuth(int playbackOneHoleAuth) {
        this.playbackOneHoleAuth = playbackOneHoleAuth;
    }

    public void setRmtFrontTalkAuth(int rmtFrontTalkAuth) {
        this.rmtFrontTalkAuth = rmtFrontTalkAuth;
    }

    public void setRmtHardplayAuth(int rmtHardplayAuth) {
        this.rmtHardplayAuth = rmtHardplayAuth;
    }

    public void setRmtPtzcontrolAuth(int rmtPtzcontrolAuth) {
        this.rmtPtzcontrolAuth = rmtPtzcontrolAuth;
    }

    public void setRmtRealplayAuth(int rmtRealplayAuth) {
        this.rmtRealplayAuth = rmtRealplayAuth;
    }

    public void setRmtTalkAuth(int rmtTalkAuth) {
        this.rmtTalkAuth = rmtTalkAuth;
    }

    public void setRmtVCAuth(int rmtVCAuth) {
        this.rmtVCAuth = rmtVCAuth;
    }

    public void setSamples_per_sec(int samples_per_sec) {
        this.samples_per_sec = samples_per_sec;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public void setVoiceUploadEnable(int voiceUploadEnable) {
        this.voiceUploadEnable = voiceUploadEnable;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }
}
