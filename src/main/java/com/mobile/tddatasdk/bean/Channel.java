/*
 * Models one camera channel of a host as the app sees it: identity (strId, iNum, hostId), display
 * and selection state, per-channel permission codes, audio parameters, connection endpoints and a
 * list of AlarmEnable settings. It is a plain serializable bean filled through setters or the long
 * constructor, with the owning Host and an optional AuMShareAuth attached by reference. equals
 * matches channels by host strId, strId, clientSup id and ip, and port. clone produces an
 * independent copy by round-tripping the object through JSON with GsonUtils.
 */
package com.mobile.tddatasdk.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.mobile.basesdk.bean.Client_DVR_TIME;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Channel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String strId;// 通道id
    private String strCaption;// 通道名称
    private int iNum;// 通道序号
    private String strThumbnailPath;
    /**
     * Starts as an empty ArrayList so the default constructor never leaves it null; the list
     * constructors and setLists replace it with whatever is passed, null included, and keep that
     * same list rather than a copy.
     */
    private List<AlarmEnable> lists = new ArrayList<>();
    /**
     * Favourite flag starts false and is changed only by the long constructor or setFavourite.
     */
    private boolean isFavourite = false;
    /**
     * The three remote permission codes here start at -1, while rmtFrontTalkAuth, rmtTalkAuth and
     * rmtVCAuth default to 0 like other int fields; the default and list constructors keep these
     * starting values.
     */
    private int rmtRealplayAuth = -1;//远程实时预览权限
    private int rmtHardplayAuth = -1;//远程回放权限
    private int rmtPtzcontrolAuth = -1;//云台控制权限
    private int rmtFrontTalkAuth;//前端声音对讲权限
    private int rmtTalkAuth;//手机声音对讲权限
    private int rmtVCAuth;
    private int boxPackage;
    private String nvrId;
    /**
     * The audio format values (voice type, samples per second, bits per sample, channel sample)
     * are plain ints set only through setters; no constructor fills them.
     */
    private int voiceType;
    private int samples_per_sec;
    private int bit_per_sample;
    private int channelAudioSample;
    private int playbackOneHoleAuth;
    private String hostSubType;
    /**
     * status and subStatus both start at 1 rather than 0; the long constructor overwrites status
     * but leaves subStatus at 1.
     */
    private int status = 1;
    private int subStatus = 1;
    private int index;
    /**
     * Selection flag set by the long constructor and setSelect; equals and toString ignore it.
     */
    private boolean isSelect;
    /**
     * Reference to the owning host; equals reads its strId, and clone serializes it along with the
     * channel.
     */
    private Host host;
    private String clientSupId;//通道id
    private String devSupId;//设备id
    /**
     * clientSupIp and clientSupPort, together with clientSupId, form part of the key that equals
     * compares.
     */
    private String clientSupIp;
    private int clientSupPort;
    /**
     * The smart-prefixed endpoint fields are separate from the clientSup ones; equals never looks
     * at them and no constructor fills them.
     */
    private String smartClientSupId;
    private String smartClientSupIp;
    private String smartOutClientSupIp;
    private int smartClientSupPort;
    private int smartPlatformPort;
    private int level;
    private String HostCaption;//主机名
    /**
     * Permission values, kept by reference exactly as handed to the constructor or setAuthority.
     */
    private List<Integer> authority;//权限
    private String imagePath;
    private String recordFileName;
    private Client_DVR_TIME recordStartTime; // 录像文件开始时间
    private int storageType;
    private int streamConnectType;
    /**
     * isPlay, isNeedUpGrade and isGettingShareAuth default to false and change only through their
     * setters.
     */
    private boolean isPlay;
    private boolean isNeedUpGrade;
    private boolean isClickEnable;
    private boolean enableIntelAlarm;//是否支持智能预警功能 true:支持 false:不支持
    private boolean isSupportFishEye;//是否支持鱼眼
    private boolean isGettingShareAuth;//是否正在获取共享权限
    private String hostId;//设备id
    private int voiceUploadEnable;//是否支持语音上传功能
    private int alertPlanStatus;//是否支持计划布防
    private int alertPlanEnable;//布防计划开关状态
    /**
     * Share permissions for this channel; stays null until setAuMShareAuth is called, since no
     * constructor sets it.
     */
    private AuMShareAuth auMShareAuth;


    /**
     * Leaves every field at its declared starting value: an empty alarm list, -1 for the three
     * remote permission codes, and 1 for status and subStatus.
     */
    public Channel() {
        super();
    }


    @Override
    public String toString() {
        // Prints only identity, index, status and recording fields; host, permissions and
        // endpoints are left out of the log output.
        return "Channel [strId=" + strId + ", strCaption=" + strCaption + ", iNum=" + iNum + ", strThumbnailPath=" + strThumbnailPath
                + ", index=" + index + ", status=" + status
                + ", imagePath=" + imagePath + ", recordFileName=" + recordFileName + ", recordStartTime=" + recordStartTime + "]";
    }

    /**
     * Builds a channel around an existing alarm list, keeping that same list instance; all other
     * fields keep their declared defaults.
     */
    public Channel(List<AlarmEnable> lists) {
        super();
        this.lists = lists;
    }

    /**
     * Assigns the arguments directly to fields of the same name, without checks or copies; fields
     * outside the parameter list, such as hostId, nvrId, subStatus and the audio values, keep
     * their defaults.
     */
    public Channel(String strId, String strCaption, int iNum, String strThumbnailPath, int index, int status,
                   boolean isSelect, List<AlarmEnable> lists, Host host, String clientSupId, String devSupId, String clientSupIp, int clientSupPort, int level,
                   boolean isFavourite, String HostCaption, List<Integer> authority, int rmtRealplayAuth, int rmtHardplayAuth, int rmtPtzcontrolAuth,
                   int rmtTalkAuth, int rmtFrontTalkAuth, int rmtVCAuth, String imagePath, String recordFileName,
                   Client_DVR_TIME recordStartTime, int storageType, boolean isClickEnable, boolean enableIntelAlarm) {
        super();
        this.strId = strId;
        this.strCaption = strCaption;
        this.iNum = iNum;
        this.strThumbnailPath = strThumbnailPath;
        this.index = index;
        this.status = status;
        this.isSelect = isSelect;
        this.lists = lists;
        this.host = host;
        this.clientSupId = clientSupId;
        this.devSupId = devSupId;
        this.clientSupIp = clientSupIp;
        this.clientSupPort = clientSupPort;
        this.level = level;
        this.isFavourite = isFavourite;
        this.HostCaption = HostCaption;
        this.authority = authority;
        this.rmtRealplayAuth = rmtRealplayAuth;
        this.rmtHardplayAuth = rmtHardplayAuth;
        this.rmtPtzcontrolAuth = rmtPtzcontrolAuth;
        this.rmtTalkAuth = rmtTalkAuth;
        this.rmtFrontTalkAuth = rmtFrontTalkAuth;
        this.rmtVCAuth = rmtVCAuth;
        this.imagePath = imagePath;
        this.recordFileName = recordFileName;
        this.recordStartTime = recordStartTime;
        this.storageType = storageType;
        this.isClickEnable = isClickEnable;
        this.enableIntelAlarm = enableIntelAlarm;
    }


    @Override
    public boolean equals(Object obj) {
        // Each identity field of obj is compared only when obj has a non-null value for it, so a
        // null there matches anything; when obj has a host and this channel has none, the result
        // is false.
        if (obj instanceof Channel) {
            Channel other = (Channel) obj;
            // Hosts are judged the same by their strId alone, not by Host.equals.
            if (other.getHost() != null) {
                if (host == null || !other.getHost().getStrId().equals(host.getStrId())) {
                    return false;
                }
            }
            if (other.getStrId() != null) {
                // equals is called on the other channel's non-null strId, so a null strId on this
                // side gives false rather than an exception.
                if (!other.getStrId().equals(getStrId())) {
                    return false;
                }
            }
            if (other.getClientSupId() != null) {
                if (!other.getClientSupId().equals(clientSupId)) {
                    return false;
                }
            }
            if (other.getClientSupIp() != null) {
                if (!other.getClientSupIp().equals(clientSupIp)) {
                    return false;
                }
            }
            // The port is always compared, so channels with matching ids but different ports
            // differ; e.g. ports 6001 and 6002 make the result false even when strId matches.
            return other.getClientSupPort() == clientSupPort;
        }
        return false;
    }


    @Override
    public Channel clone() {
        // Gson serializes the instance fields, including host, lists and auMShareAuth, so the copy
        // gets new nested objects instead of shared references; the static serialVersionUID is not
        // part of the JSON.
        Channel channel = null;
        try {
            String json = GsonUtils.toJson(this);
            // Using this.getClass() makes a subclass instance deserialize as that subclass rather
            // than as a plain Channel.
            channel = GsonUtils.fromJson(json, this.getClass());
        } catch (Exception e) {
            // Any serialization failure is logged and swallowed, so the method returns null and
            // callers must check for it.
            LogUtils.e(e.getMessage());
        }
        return channel;
    }

    /**
     * Exposes the static serialVersionUID constant, which is 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getAlertPlanEnable() {
        return alertPlanEnable;
    }

    public int getAlertPlanStatus() {
        return alertPlanStatus;
    }

    public AuMShareAuth getAuMShareAuth() {
        return auMShareAuth;
    }

    public List<Integer> getAuthority() {
        return authority;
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

    public String getClientSupId() {
        return clientSupId;
    }

    public String getClientSupIp() {
        return clientSupIp;
    }

    public int getClientSupPort() {
        return clientSupPort;
    }

    /**
     * No constructor sets this field; it stays 0 until setDevClientType is called.
     */
    private int devClientType;

    public int getDevClientType() {
        return devClientType;
    }

    public String getDevSupId() {
        return devSupId;
    }

    public Host getHost() {
        return host;
    }

    public String getHostCaption() {
        return HostCaption;
    }

    public String getHostId() {
        return hostId;
    }

    public String getHostSubType() {
        return hostSubType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up in this channel.
     */
    public List<AlarmEnable> getLists() {
        return lists;
    }

    public String getNvrId() {
        return nvrId;
    }

    public int getPlaybackOneHoleAuth() {
        return playbackOneHoleAuth;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public Client_DVR_TIME getRecordStartTime() {
        return recordStartTime;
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

    public String getSmartClientSupId() {
        return smartClientSupId;
    }

    public String getSmartClientSupIp() {
        return smartClientSupIp;
    }

    public int getSmartClientSupPort() {
        return smartClientSupPort;
    }

    public String getSmartOutClientSupIp() {
        return smartOutClientSupIp;
    }

    public int getSmartPlatformPort() {
        return smartPlatformPort;
    }

    public int getStatus() {
        return status;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public String getStrId() {
        return strId;
    }

    public String getStrThumbnailPath() {
        return strThumbnailPath;
    }

    public int getStreamConnectType() {
        return streamConnectType;
    }

    public int getSubStatus() {
        return subStatus;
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

    public boolean isEnableIntelAlarm() {
        return enableIntelAlarm;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isGettingShareAuth() {
        return isGettingShareAuth;
    }

    public boolean isNeedUpGrade() {
        return isNeedUpGrade;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSupportFishEye() {
        return isSupportFishEye;
    }

    public void setAlertPlanEnable(int alertPlanEnable) {
        this.alertPlanEnable = alertPlanEnable;
    }

    public void setAlertPlanStatus(int alertPlanStatus) {
        this.alertPlanStatus = alertPlanStatus;
    }

    public void setAuMShareAuth(AuMShareAuth auMShareAuth) {
        this.auMShareAuth = auMShareAuth;
    }

    public void setAuthority(List<Integer> authority) {
        this.authority = authority;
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

    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
    }

    public void setClientSupId(String clientSupId) {
        this.clientSupId = clientSupId;
    }

    public void setClientSupIp(String clientSupIp) {
        this.clientSupIp = clientSupIp;
    }

    public void setClientSupPort(int clientSupPort) {
        this.clientSupPort = clientSupPort;
    }

    public void setDevClientType(int devClientType) {
        this.devClientType = devClientType;
    }

    public void setDevSupId(String devSupId) {
        this.devSupId = devSupId;
    }

    public void setEnableIntelAlarm(boolean enableIntelAlarm) {
        this.enableIntelAlarm = enableIntelAlarm;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setGettingShareAuth(boolean gettingShareAuth) {
        isGettingShareAuth = gettingShareAuth;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public void setHostCaption(String hostCaption) {
        HostCaption = hostCaption;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setHostSubType(String hostSubType) {
        this.hostSubType = hostSubType;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLists(List<AlarmEnable> lists) {
        this.lists = lists;
    }

    public void setNeedUpGrade(boolean needUpGrade) {
        isNeedUpGrade = needUpGrade;
    }

    public void setNvrId(String nvrId) {
        this.nvrId = nvrId;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPlaybackOneHoleAuth(int playbackOneHoleAuth) {
        this.playbackOneHoleAuth = playbackOneHoleAuth;
    }

    public void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }

    public void setRecordStartTime(Client_DVR_TIME recordStartTime) {
        this.recordStartTime = recordStartTime;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSmartClientSupId(String smartClientSupId) {
        this.smartClientSupId = smartClientSupId;
    }

    public void setSmartClientSupIp(String smartClientSupIp) {
        this.smartClientSupIp = smartClientSupIp;
    }

    public void setSmartClientSupPort(int smartClientSupPort) {
        this.smartClientSupPort = smartClientSupPort;
    }

    public void setSmartOutClientSupIp(String smartOutClientSupIp) {
        this.smartOutClientSupIp = smartOutClientSupIp;
    }

    public void setSmartPlatformPort(int smartPlatformPort) {
        this.smartPlatformPort = smartPlatformPort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setStrThumbnailPath(String strThumbnailPath) {
        this.strThumbnailPath = strThumbnailPath;
    }

    public void setStreamConnectType(int streamConnectType) {
        this.streamConnectType = streamConnectType;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public void setSupportFishEye(boolean supportFishEye) {
        isSupportFishEye = supportFishEye;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public void setVoiceUploadEnable(int voiceUploadEnable) {
        this.voiceUploadEnable = voiceUploadEnable;
    }

    /**
     * Unlike the other setters, returns the value just stored so it can be used inline; e.g.
     * channel.setiNum(3) evaluates to 3.
     */
    public int setiNum(int iNum) {
        this.iNum = iNum;
        return iNum;
    }
}
