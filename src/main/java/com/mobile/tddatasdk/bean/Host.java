/*
 * Holds one device record: identity, type, channel list, counts, version and capability data,
 * login credentials and port, plus many UI and connection flags that screens set and read. Device
 * credentials and port start as copies of the mutable static defaults when an instance is built,
 * and the username and password getters fall back to the current static values whenever the stored
 * value is null or empty. setStrAblity is the only method that derives state: it parses a
 * capability string into the video preview and talk flags. equals and hashCode cover most fields,
 * reading them through the getters.
 */
package com.mobile.tddatasdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * desc:  设备信息模型
 */
public class Host implements Serializable {
    /**
     * Value that the activation field holds for an activated device; no method in this class
     * compares against it, so callers check getActivation() themselves.
     */
    public static final int ACTIVATION_STATUS_ACTIVATED = 1;//表示设备已經激活
    // 默认登录信息
    public static String Password = "1111";
    /**
     * Mutable static default. Every new Host copies it into iPort through the field initializer,
     * so setPort only affects instances built afterwards, while existing hosts keep the port they
     * started with.
     */
    public static int Port = 3000;
    /**
     * Server credential defaults are copied into strServerUsername and strServerPassword at
     * construction; unlike the device credentials, their getters have no fallback, so a later null
     * set stays null.
     */
    public static String ServerPassword = "QQQQ";
    public static String ServerUsername = "QQ";
    /**
     * Username and Password play two roles: they are the starting instance values, and
     * getStrUsername, getUsername, getStrPassword and getPassword return them whenever the stored
     * value is null or empty.
     */
    public static String Username = "Admin";
    /**
     * Static fields such as the default credentials are not written by Java serialization; only
     * the instance copies travel with a serialized Host.
     */
    private static final long serialVersionUID = 1L;
    // 设备连接类型
    private int iConnType;
    // 设备id
    private String strId;
    // 设备名称
    private String strCaption;

    /**
     * Plain value: set through setStrQrcode or the full constructor, and compared in equals and
     * hashCode.
     */
    private String strQrcode;
    // 设备类型id
    private int iDevTypeId;
    // 设备类型名称
    private String strDevTypeCaption;

    private String strOwnerId;
    // 设备二维码名称
    private String strProductId;
    // 子设备个数
    private int iChannelCount;
    // 报警输入个数
    private int iAlarmInCount;
    // 外接设备个数
    private int iExtDevCount;
    // 设备能力级
    private String strFuncList;
    // 点击数
    private int iClickNum;
    // 是否有密码(1:0)
    private int isPublic;
    // app类型id
    private int iAppTypeId;
    // 设备在线状态（1:0）
    private int isOnline;
    // app类型名称
    private String strAppType;
    // 是否支持视频预览
    private boolean vcEnable = true;
    // 是否支持语音对讲
    private boolean talkEnable = true;
    // 子设备信息（id、名称、协议号）
    private List<Channel> channels = new ArrayList<>();
    // 设备是否能升级
    private boolean isNeedUpdate;
    // wg版本号
    private String wgVersion;
    // 是否选择，用于删除、享页面多列列表选择
    private boolean isChoose = false;
    // 是否是选中的收藏设备
    private boolean isFavouriteChoose = false;
    // 是否是新wg版本
    private boolean isNewWgProtocol = false;
    // 是否支持UDP取流
    private int iIsSupportUdpActive;
    // 设备能力值
    private String strAblity;

    /**
     * Defaults to 0. The full constructor sets it next to iConnType, and it takes part in equals.
     */
    private int iSubConnType;
    // 设备地址
    private String strAddress;
    // server端的用户名
    private String strServerUsername = ServerUsername;
    // server端的密码
    private String strServerPassword = ServerPassword;
    // 设备的用户名
    private String strUsername =Username;
    // 设备的密码
    private String strPassword = Password;
    // 设备端口
    private int iPort= Port;
    // UDP通信结构体添加的字段
    // 设备警号输出个数
    private int iAlarmOutCount;
    // 内核号版本号
    private String strKernelVersion;
    // 是否有微光灯功能
    private int lightEnable;
    // ieType权限集合
    private List<Integer> authority;
    /**
     * These version and type fields are only stored and read back here; all of them take part in
     * equals, hashCode and toString.
     */
    private int devPMValue;
    private String strIeVersion;
    private int ieType;
    private String strUIVersion;
    private int uiType;
    private String strWGVersion;
    private int wgType;
    // 标记当前版本是否是后台最新版本
    private boolean isLatestVersion = true;
    // 大华子设备用,便于统计值传递
    private int iCurConntype = -1;
    /**
     * Defaults to false. It is compared in equals, so toggling it changes whether two hosts are
     * equal.
     */
    private boolean isFind = false;
    // 用于判断是否切换连接，断线升级后免密登录使用
    private boolean iConnectionChange = false;
    // 加密设备密码协议类型(1-替换随机码, 2-替换登录用户)
    private int secretType = -1;
    // 音频参数
    private int channelAudioSample;
    /**
     * Audio parameters are stored as given, with no range checks, and default to 0 until set.
     */
    private int bit_per_sample;
    private int samples_per_sec;
    // smart Ipc设备类型，-1其它
    private int smartIpcType = -1;

    // 添加设备页面是否已经选择该设备
    private boolean isDeleteSelect;
    // 标记是否开启了录像功能
    private boolean recordEnable = true;
    // 通道报警输入/输出是否可查询
    private boolean channelAlarmTypeEnable; // true:不可查询通道报警输入/输出，false:可查询
    // 配网用,是否使用tcp登录
    private int isUseTcp; // 0:配网成功初次添加使用UDP登录，如果tcp登录则为1
    /**
     * Starts at 0 and changes only through setTryUdpTimes; nothing in this class increments or
     * resets it.
     */
    private int tryUdpTimes;//重试udp登录或udp搜索的次数
    // 标记设备是否第一次tcp登录成功
    private boolean isFirstTcpLogonSuccess;
    /**
     * Separate from isChoose and isDeleteSelect, and left out of equals and hashCode, so setting
     * it never affects identity or hashing.
     */
    private boolean isSelect;
    // true:人脸门前灯
    private boolean isOneHoleEnable;
    // 分享列表绑定现列表
    private int bindStatus;
    // 分享设备的主人名称
    private String ownerCaption = "";
    // 是否为共享设备
    private boolean isShare = false;
    /**
     * Left out of equals, so two hosts that differ only in this flag still compare equal.
     */
    private boolean isSynchronized = false;
    // 服务器id
    private String serverId;
    // true:人脸设备的智能告警 false:人脸设备的非智能告警
    private boolean intelAlarmEnable;
    // 连接状态(配网使用)
    private int connectStatus;
    /**
     * These two start as empty strings, so their getters return non-null until a setter passes
     * null.
     */
    private String devOffLineReason="";
    private String deviceId ="";
    /**
     * A plain counter stored here and changed only through its setter. It is compared in equals,
     * so two otherwise identical hosts with different counts are unequal.
     */
    private int getChannelNameCount = 0;
    // 用户数量
    private int iUserCount=0;
    //设备创建时间：只有android端用到的变量
    private long createTime;
    //人脸远程设备恢复出厂后用户升级需要重连
    private boolean isNeedReset=false;
    // 香橙派设备的唯一标识
    private String productKey;
    // 香橙派设备的名称
    private String deviceName;
    // 香橙派设备的mac,区分是否同一台香橙派设备,重置密码时需要传给平台核对
    private String strMac;
    // 设备激活状态: 1:激活 0：未激活
    private int activation;
    //地灵模组用
    private boolean supportVideoBlock;
    /**
     * Neither video block flag is compared in equals or hashed; isGunballProduct relies on
     * productType alone, not on these.
     */
    private boolean openVideoBlock;
    //0:普通设备, 6：地灵设备
    private int productType;
    //普通设备的小窗口全屏后，记录全屏值。 全屏关闭后，取此值，用来切换当前画面
    private int smallWindowFullIndex;

    /**
     * Leaves every field at its initializer. Credentials and port come from the current statics,
     * channels is an empty list so iChannelCount 0 matches it, vcEnable, talkEnable, recordEnable
     * and isLatestVersion are true, and iCurConntype, secretType and smartIpcType are -1.
     */
    public Host() {
    }

    /**
     * Assigns the arguments directly, bypassing the setter guards. Null or empty credentials are
     * stored as given (the getters still fall back), and iChannelCount comes from its own
     * argument, not from channels.size(), so the two can disagree. strAblity is not an argument,
     * so vcEnable and talkEnable stay true.
     */
    public Host(String strId, String strCaption, String strQrcode, int iDevTypeId, String strDevTypeCaption, String strOwnerId, String strProductId, int iChannelCount, int iAlarmInCount, String strFuncList, int iClickNum, int iAppTypeId, String strAppType, int isPublic, int isOnline, List<Channel> channels, int iConnType, int iSubConnType, String strAddress, String strServerUsername, String strServerPassword, String strUsername, String strPassword, int iPort, int iExtDevCount, String wgVersion) {
        this.strId = strId;
        this.strCaption = strCaption;
        this.strQrcode = strQrcode;
        this.iDevTypeId = iDevTypeId;
        this.strDevTypeCaption = strDevTypeCaption;
        this.strOwnerId = strOwnerId;
        this.strProductId = strProductId;
        this.iChannelCount = iChannelCount;
        this.iAlarmInCount = iAlarmInCount;
        this.strFuncList = strFuncList;
        this.iClickNum = iClickNum;
        this.iAppTypeId = iAppTypeId;
        this.strAppType = strAppType;
        this.channels = channels;
        this.isPublic = isPublic;
        this.isOnline = isOnline;
        this.iConnType = iConnType;
        this.iSubConnType = iSubConnType;
        this.strAddress = strAddress;
        this.strServerUsername = strServerUsername;
        this.strServerPassword = strServerPassword;
        this.strUsername = strUsername;
        this.strPassword = strPassword;
        this.iPort = iPort;
        this.iExtDevCount = iExtDevCount;
        this.wgVersion = wgVersion;
    }

    /**
     * Returns the current static Username when the stored value is null or empty; equals and
     * hashCode go through this, so an empty stored name and the default name compare the same.
     */
    public String getStrUsername() {
        return TextUtils.isEmpty(strUsername) ? Username : strUsername;
    }

    /**
     * Null or empty input is ignored, so the stored name cannot be cleared through this setter;
     * only the full constructor can store an empty value.
     */
    public void setStrUsername(String strUsername) {
        if(!TextUtils.isEmpty(strUsername))this.strUsername=strUsername;
    }

    /**
     * Same fallback rule as the username getter, using the current static Password.
     */
    public String getStrPassword() {
        return TextUtils.isEmpty(strPassword) ? Password : strPassword;
    }

    public void setStrPassword(String strPassword) {
        if(!TextUtils.isEmpty(strPassword))this.strPassword = strPassword;
    }

    /**
     * Keeps iChannelCount equal to the list size at the moment of the call. A null list is
     * assigned before size() throws NullPointerException, leaving channels null. Later additions
     * to the same list object are not counted.
     */
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        iChannelCount = channels.size();
    }

    /**
     * Writes the same field as setStrUsername, with the same empty-input guard; the two are
     * interchangeable.
     */
    public void setUsername(String strUsername) {
        if(!TextUtils.isEmpty(strUsername))
            this.strUsername=strUsername;
    }

    /**
     * Same result as getStrUsername.
     */
    public String getUsername() {
        return TextUtils.isEmpty(strUsername) ? Username : strUsername;
    }

    /**
     * Writes the same field as setStrPassword and also ignores null or empty input.
     */
    public void setPassword(String strPassword) {
        if(!TextUtils.isEmpty(strPassword))
            this.strPassword = strPassword;
    }

    /**
     * Same result as getStrPassword.
     */
    public String getPassword() {
        return TextUtils.isEmpty(strPassword) ? Password : strPassword;
    }

    /**
     * Stores the raw string first, then derives vcEnable and talkEnable. The local video flag
     * starts false, so any parse failure turns preview off, while the local talk flag starts from
     * the current field, so only a parsable second part changes it. For example, "1:0" gives
     * preview on and talk off, "0" gives preview off with talk unchanged, and null, "" or "  "
     * give preview on.
     */
    public void setStrAblity(String strAblity){
        this.strAblity=strAblity;
        //专门确定是否开启视频预览
        boolean vcEnable=false;
        //确定是否有音频,语音对讲功能
        boolean talkEnable=this.talkEnable;
        // trim() is only used for the emptiness test. " 1" passes this check, then parseInt(" 1")
        // throws and preview ends up false.
        if(strAblity!=null&&!"".equals(strAblity.trim())){
            if(strAblity.contains(":")){
                // String.split drops trailing empty parts. "1:" yields ["1"], so talk is left
                // untouched. ":" yields an empty array, which takes the branch below: it turns
                // preview off and returns early, before talkEnable is written.
                String[] enables=strAblity.split(":");
                if(enables==null||enables.length==0){
                    this.vcEnable=false;
                    return;
                }
                // With ":1" the first part is "", so parsing fails and preview stays false, while
                // the second part still turns talk on.
                String vcValue=enables[0];
                if(vcValue!=null){
                    try {
                        // Only exactly 1 enables preview; 0, 2 or -1 all disable it. A parse
                        // exception is printed and swallowed, so the method never throws.
                        int vcAbility=Integer.parseInt(vcValue);
                        //若第一个值是0或者1
                        vcEnable=vcAbility==1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //专门确定是否支持语音对讲
                if(enables.length>=2){
                    // Parts after the second are ignored, so "1:1:0" enables both.
                    String taValue=enables[1];
                    if(taValue!=null){
                        try {
                            // Like the video part, any value other than 1 (for example 2) turns
                            // talk off, and an unparsable value such as "x" leaves talk as it was.
                            int talkAblity=Integer.parseInt(taValue);
                            talkEnable=talkAblity==1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else{
                //若格式不是2:3的格式
                try {
                    // A value with no colon only decides preview: "1" turns it on, and anything
                    // else, including non-numeric text, turns it off. Talk keeps its previous
                    // value.
                    int vcPower=Integer.parseInt(strAblity);
                    //若第一个值是0或者1
                    vcEnable=vcPower==1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            // 未提供能力值时默认支持视频预览
            vcEnable=true;
        }
        // Both fields are written together at the end, so the early return for ":" is the only
        // path that skips updating talkEnable.
        this.vcEnable=vcEnable;
        this.talkEnable=talkEnable;
    }

    /**
     * Prints raw field values, not the fallback getters, so a null device username shows as null
     * even though getStrUsername returns the default. Credential fields are printed too, and
     * channels are rendered through each Channel's own toString.
     */
    @Override
    public String toString() {
        return "Host{" +
                "iConnType=" + iConnType +
                ", strId='" + strId + '\'' +
                ", strCaption='" + strCaption + '\'' +
                ", strQrcode='" + strQrcode + '\'' +
                ", iDevTypeId=" + iDevTypeId +
                ", strDevTypeCaption='" + strDevTypeCaption + '\'' +
                ", strOwnerId='" + strOwnerId + '\'' +
                ", strProductId='" + strProductId + '\'' +
                ", iChannelCount=" + iChannelCount +
                ", iAlarmInCount=" + iAlarmInCount +
                ", iExtDevCount=" + iExtDevCount +
                ", strFuncList='" + strFuncList + '\'' +
                ", iClickNum=" + iClickNum +
                ", isPublic=" + isPublic +
                ", iAppTypeId=" + iAppTypeId +
                ", isOnline=" + isOnline +
                ", strAppType='" + strAppType + '\'' +
                ", vcEnable=" + vcEnable +
                ", talkEnable=" + talkEnable +
                ", channels=" + channels +
                ", isNeedUpdate=" + isNeedUpdate +
                ", wgVersion='" + wgVersion + '\'' +
                ", isChoose=" + isChoose +
                ", isFavouriteChoose=" + isFavouriteChoose +
                ", isNewWgProtocol=" + isNewWgProtocol +
                ", iIsSupportUdpActive=" + iIsSupportUdpActive +
                ", strAblity='" + strAblity + '\'' +
                ", iSubConnType=" + iSubConnType +
                ", strAddress='" + strAddress + '\'' +
                ", strServerUsername='" + strServerUsername + '\'' +
                ", strServerPassword='" + strServerPassword + '\'' +
                ", strUsername='" + strUsername + '\'' +
                ", strPassword='" + strPassword + '\'' +
                ", iPort=" + iPort +
                ", iAlarmOutCount=" + iAlarmOutCount +
                ", strKernelVersion='" + strKernelVersion + '\'' +
                ", lightEnable=" + lightEnable +
                ", authority=" + authority +
                ", devPMValue=" + devPMValue +
                ", strIeVersion='" + strIeVersion + '\'' +
                ", ieType=" + ieType +
                ", strUIVersion='" + strUIVersion + '\'' +
                ", uiType=" + uiType +
                ", strWGVersion='" + strWGVersion + '\'' +
                ", wgType=" + wgType +
                ", isLatestVersion=" + isLatestVersion +
                ", iCurConntype=" + iCurConntype +
                ", isFind=" + isFind +
                ", iConnectionChange=" + iConnectionChange +
                ", secretType=" + secretType +
                ", channelAudioSample=" + channelAudioSample +
                ", bit_per_sample=" + bit_per_sample +
                ", samples_per_sec=" + samples_per_sec +
                ", smartIpcType=" + smartIpcType +
                ", isDeleteSelect=" + isDeleteSelect +
                ", recordEnable=" + recordEnable +
                ", channelAlarmTypeEnable=" + channelAlarmTypeEnable +
                ", isUseTcp=" + isUseTcp +
                ", tryUdpTimes=" + tryUdpTimes +
                ", isFirstTcpLogonSuccess=" + isFirstTcpLogonSuccess +
                ", isSelect=" + isSelect +
                ", isOneHoleEnable=" + isOneHoleEnable +
                ", bindStatus=" + bindStatus +
                ", ownerCaption='" + ownerCaption + '\'' +
                ", isShare=" + isShare +
                ", isSynchronized=" + isSynchronized +
                ", serverId='" + serverId + '\'' +
                ", intelAlarmEnable=" + intelAlarmEnable +
                ", connectStatus=" + connectStatus +
                ", devOffLineReason='" + devOffLineReason + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", getChannelNameCount=" + getChannelNameCount +
                ", iUserCount=" + iUserCount +
                ", createTime=" + createTime +
                ", isNeedReset=" + isNeedReset +
                ", productKey='" + productKey + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", strMac='" + strMac + '\'' +
                ", activation=" + activation +
                ", supportVideoBlock=" + supportVideoBlock +
                ", openVideoBlock=" + openVideoBlock +
                ", productType=" + productType +
                ", smallWindowFullIndex=" + smallWindowFullIndex +
                '}';
    }

    /**
     * Compares through the getters, so credential fallbacks apply. Fields left out are isSelect,
     * strMac, activation, supportVideoBlock, openVideoBlock, smallWindowFullIndex,
     * iIsSupportUdpActive, bindStatus, isShare, isSynchronized, connectStatus, devOffLineReason
     * and createTime. Channels are compared with List.equals: in order, element by element, using
     * Channel's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check, so an instance of a Host subclass can compare
        // equal to a plain Host.
        if (!(o instanceof Host)) return false;
        Host host = (Host) o;
        return getiConnType() == host.getiConnType() &&
                getiDevTypeId() == host.getiDevTypeId() &&
                getiChannelCount() == host.getiChannelCount() &&
                getiAlarmInCount() == host.getiAlarmInCount() &&
                getiExtDevCount() == host.getiExtDevCount() &&
                getiClickNum() == host.getiClickNum() &&
                getIsPublic() == host.getIsPublic() &&
                getiAppTypeId() == host.getiAppTypeId() &&
                getIsOnline() == host.getIsOnline() &&
                isVcEnable() == host.isVcEnable() &&
                isTalkEnable() == host.isTalkEnable() &&
                isNeedUpdate() == host.isNeedUpdate() &&
                isChoose() == host.isChoose() &&
                isFavouriteChoose() == host.isFavouriteChoose() &&
                isNewWgProtocol() == host.isNewWgProtocol() &&
                getiSubConnType() == host.getiSubConnType() &&
                getiPort() == host.getiPort() &&
                getiAlarmOutCount() == host.getiAlarmOutCount() &&
                getLightEnable() == host.getLightEnable() &&
                getDevPMValue() == host.getDevPMValue() &&
                getIeType() == host.getIeType() &&
                getUiType() == host.getUiType() &&
                getWgType() == host.getWgType() &&
                isLatestVersion() == host.isLatestVersion() &&
                getiCurConntype() == host.getiCurConntype() &&
                isFind() == host.isFind() &&
                isiConnectionChange() == host.isiConnectionChange() &&
                getSecretType() == host.getSecretType() &&
                getChannelAudioSample() == host.getChannelAudioSample() &&
                getBit_per_sample() == host.getBit_per_sample() &&
                getSamples_per_sec() == host.getSamples_per_sec() &&
                getSmartIpcType() == host.getSmartIpcType() &&
                isDeleteSelect() == host.isDeleteSelect() &&
                isRecordEnable() == host.isRecordEnable() &&
                isChannelAlarmTypeEnable() == host.isChannelAlarmTypeEnable() &&
                getIsUseTcp() == host.getIsUseTcp() &&
                getTryUdpTimes() == host.getTryUdpTimes() &&
                isFirstTcpLogonSuccess() == host.isFirstTcpLogonSuccess() &&
                isOneHoleEnable() == host.isOneHoleEnable() &&
                isIntelAlarmEnable() == host.isIntelAlarmEnable() &&
                getGetChannelNameCount() == host.getGetChannelNameCount() &&
                getiUserCount() == host.getiUserCount() &&
                isNeedReset() == host.isNeedReset() &&
                getProductType() == host.getProductType() &&
                Objects.equals(getStrId(), host.getStrId()) &&
                Objects.equals(getStrCaption(), host.getStrCaption()) &&
                Objects.equals(getStrQrcode(), host.getStrQrcode()) &&
                Objects.equals(getStrDevTypeCaption(), host.getStrDevTypeCaption()) &&
                Objects.equals(getStrOwnerId(), host.getStrOwnerId()) &&
                Objects.equals(getStrProductId(), host.getStrProductId()) &&
                Objects.equals(getStrFuncList(), host.getStrFuncList()) &&
                Objects.equals(getStrAppType(), host.getStrAppType()) &&
                Objects.equals(getChannels(), host.getChannels()) &&
                Objects.equals(getWgVersion(), host.getWgVersion()) &&
                Objects.equals(getStrAblity(), host.getStrAblity()) &&
                Objects.equals(getStrAddress(), host.getStrAddress()) &&
                Objects.equals(getStrServerUsername(), host.getStrServerUsername()) &&
                Objects.equals(getStrServerPassword(), host.getStrServerPassword()) &&
                Objects.equals(getStrUsername(), host.getStrUsername()) &&
                Objects.equals(getStrPassword(), host.getStrPassword()) &&
                Objects.equals(getStrKernelVersion(), host.getStrKernelVersion()) &&
                Objects.equals(getAuthority(), host.getAuthority()) &&
                Objects.equals(getStrIeVersion(), host.getStrIeVersion()) &&
                Objects.equals(getStrUIVersion(), host.getStrUIVersion()) &&
                Objects.equals(getStrWGVersion(), host.getStrWGVersion()) &&
                Objects.equals(getOwnerCaption(), host.getOwnerCaption()) &&
                Objects.equals(getServerId(), host.getServerId()) &&
                Objects.equals(getDeviceId(), host.getDeviceId()) &&
                Objects.equals(getProductKey(), host.getProductKey()) &&
                Objects.equals(getDeviceName(), host.getDeviceName());
    }

    /**
     * Objects.hash boxes about 70 values on every call. The hash includes UI flags such as
     * isChoose and isDeleteSelect, so toggling them changes the hash; a Host must not be mutated
     * while it is held as a HashMap key or in a HashSet.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getiConnType(), getStrId(), getStrCaption(), getStrQrcode(), getiDevTypeId(), getStrDevTypeCaption(), getStrOwnerId(), getStrProductId(), getiChannelCount(), getiAlarmInCount(), getiExtDevCount(), getStrFuncList(), getiClickNum(), getIsPublic(), getiAppTypeId(), getIsOnline(), getStrAppType(), isVcEnable(), isTalkEnable(), getChannels(), isNeedUpdate(), getWgVersion(), isChoose(), isFavouriteChoose(), isNewWgProtocol(), getStrAblity(), getiSubConnType(), getStrAddress(), getStrServerUsername(), getStrServerPassword(), getStrUsername(), getStrPassword(), getiPort(), getiAlarmOutCount(), getStrKernelVersion(), getLightEnable(), getAuthority(), getDevPMValue(), getStrIeVersion(), getIeType(), getStrUIVersion(), getUiType(), getStrWGVersion(), getWgType(), isLatestVersion(), getiCurConntype(), isFind(), isiConnectionChange(), getSecretType(), getChannelAudioSample(), getBit_per_sample(), getSamples_per_sec(), getSmartIpcType(), isDeleteSelect(), isRecordEnable(), isChannelAlarmTypeEnable(), getIsUseTcp(), getTryUdpTimes(), isFirstTcpLogonSuccess(), isOneHoleEnable(), getOwnerCaption(), getServerId(), isIntelAlarmEnable(), getDeviceId(), getGetChannelNameCount(), getiUserCount(), isNeedReset(), getProductKey(), getDeviceName(), getProductType());
    }

    /**
     * Returns the static default, not any instance's port; use getiPort for the port a particular
     * host uses.
     */
    public static int getPort() {
        return Port;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Changes the default for hosts constructed later; existing hosts keep their copied iPort.
     */
    public static void setPort(int port) {
        Port = port;
    }

    /**
     * Holds whatever was last set, 0 by default; compare it with ACTIVATION_STATUS_ACTIVATED to
     * test for activation.
     */
    public int getActivation() {
        return activation;
    }

    /**
     * Same field as getStrAddress, and setAddress and setStrAddress both write it.
     */
    public String getAddress() {
        return strAddress;
    }

    /**
     * Null until setAuthority is called. The stored list itself is returned, so a caller that
     * edits it changes this host's equals and hashCode results.
     */
    public List<Integer> getAuthority() {
        return authority;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public int getBit_per_sample() {
        return bit_per_sample;
    }

    public int getChannelAudioSample() {
        return channelAudioSample;
    }

    /**
     * Returns the live list; adding or removing through it does not update iChannelCount.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDevOffLineReason() {
        return devOffLineReason;
    }

    public int getDevPMValue() {
        return devPMValue;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Changes only through its setter, starting at 0.
     */
    public int getGetChannelNameCount() {
        return getChannelNameCount;
    }

    public int getIeType() {
        return ieType;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getIsUseTcp() {
        return isUseTcp;
    }

    public int getLightEnable() {
        return lightEnable;
    }

    /**
     * Starts as an empty string, so it is non-null unless set to null.
     */
    public String getOwnerCaption() {
        return ownerCaption;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getProductType() {
        return productType;
    }

    public int getSamples_per_sec() {
        return samples_per_sec;
    }

    public int getSecretType() {
        return secretType;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * Alias of getStrServerPassword with no default fallback, unlike the device password getters.
     */
    public String getServerPassword() {
        return strServerPassword;
    }

    /**
     * Alias of getStrServerUsername; it also returns null if null was set.
     */
    public String getServerUsername() {
        return strServerUsername;
    }

    public int getSmallWindowFullIndex() {
        return smallWindowFullIndex;
    }

    public int getSmartIpcType() {
        return smartIpcType;
    }

    /**
     * Returns the string exactly as last passed to setStrAblity, not the flags derived from it.
     */
    public String getStrAblity() {
        return strAblity;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public String getStrAppType() {
        return strAppType;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public String getStrDevTypeCaption() {
        return strDevTypeCaption;
    }

    public String getStrFuncList() {
        return strFuncList;
    }

    public String getStrId() {
        return strId;
    }

    public String getStrIeVersion() {
        return strIeVersion;
    }

    public String getStrKernelVersion() {
        return strKernelVersion;
    }

    public String getStrMac() {
        return strMac;
    }

    public String getStrOwnerId() {
        return strOwnerId;
    }

    public String getStrProductId() {
        return strProductId;
    }

    public String getStrQrcode() {
        return strQrcode;
    }

    public String getStrServerPassword() {
        return strServerPassword;
    }

    public String getStrServerUsername() {
        return strServerUsername;
    }

    public String getStrUIVersion() {
        return strUIVersion;
    }

    public String getStrWGVersion() {
        return strWGVersion;
    }

    public int getTryUdpTimes() {
        return tryUdpTimes;
    }

    public int getUiType() {
        return uiType;
    }

    public int getWgType() {
        return wgType;
    }

    public String getWgVersion() {
        return wgVersion;
    }

    public int getiAlarmInCount() {
        return iAlarmInCount;
    }

    public int getiAlarmOutCount() {
        return iAlarmOutCount;
    }

    public int getiAppTypeId() {
        return iAppTypeId;
    }

    /**
     * Matches the channel list only right after setChannels; the full constructor and
     * setiChannelCount set it independently of the list.
     */
    public int getiChannelCount() {
        return iChannelCount;
    }

    public int getiClickNum() {
        return iClickNum;
    }

    public int getiConnType() {
        return iConnType;
    }

    /**
     * Stays -1 until set, so callers can tell "never assigned" apart from a real connection type
     * of 0.
     */
    public int getiCurConntype() {
        return iCurConntype;
    }

    public int getiDevTypeId() {
        return iDevTypeId;
    }

    public int getiExtDevCount() {
        return iExtDevCount;
    }

    public int getiIsSupportUdpActive() {
        return iIsSupportUdpActive;
    }

    /**
     * Per-instance port, copied from the static Port when the host was built or given directly to
     * the constructor.
     */
    public int getiPort() {
        return iPort;
    }

    public int getiSubConnType() {
        return iSubConnType;
    }

    public int getiUserCount() {
        return iUserCount;
    }

    public boolean isChannelAlarmTypeEnable() {
        return channelAlarmTypeEnable;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Reads the same field as isiConnectionChange.
     */
    public boolean isConnectionChange() {
        return iConnectionChange;
    }

    public boolean isDeleteSelect() {
        return isDeleteSelect;
    }

    public boolean isFavouriteChoose() {
        return isFavouriteChoose;
    }

    public boolean isFind() {
        return isFind;
    }

    public boolean isFirstTcpLogonSuccess() {
        return isFirstTcpLogonSuccess;
    }

    /**
     * True only when productType is 6; the default productType of 0 gives false.
     */
    public boolean isGunballProduct() {
        // 是否为地灵产品
        return (productType == 6);
    }

    public boolean isIntelAlarmEnable() {
        return intelAlarmEnable;
    }

    public boolean isLatestVersion() {
        return isLatestVersion;
    }

    public boolean isNeedReset() {
        return isNeedReset;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public boolean isNewWgProtocol() {
        return isNewWgProtocol;
    }

    public boolean isOneHoleEnable() {
        return isOneHoleEnable;
    }

    public boolean isOpenVideoBlock() {
        return openVideoBlock;
    }

    /**
     * Returns the int field, the same value as getIsPublic.
     */
    public int isPublic() {
        return isPublic;
    }

    public boolean isRecordEnable() {
        return recordEnable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShare() {
        return isShare;
    }

    public boolean isSupportVideoBlock() {
        return supportVideoBlock;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }

    /**
     * Reflects the last of setTalkEnable or a setStrAblity call whose second part parsed; it
     * starts true.
     */
    public boolean isTalkEnable() {
        return talkEnable;
    }

    /**
     * Reflects the last of setVcEnable or setStrAblity, since every setStrAblity call rewrites it
     * except when it throws.
     */
    public boolean isVcEnable() {
        return vcEnable;
    }

    public boolean isiConnectionChange() {
        return iConnectionChange;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    public void setAddress(String address) {
        this.strAddress = address;
    }

    /**
     * Stores the caller's list reference as is; null is allowed and equals and hashCode handle it.
     */
    public void setAuthority(List<Integer> authority) {
        this.authority = authority;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBit_per_sample(int bit_per_sample) {
        this.bit_per_sample = bit_per_sample;
    }

    public void setChannelAlarmTypeEnable(boolean channelAlarmTypeEnable) {
        this.channelAlarmTypeEnable = channelAlarmTypeEnable;
    }

    public void setChannelAudioSample(int channelAudioSample) {
        this.channelAudioSample = channelAudioSample;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    /**
     * Writes the same field as setiConnectionChange; the two are interchangeable.
     */
    public void setConnectionChange(boolean connectionChange) {
        iConnectionChange = connectionChange;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteSelect(boolean deleteSelect) {
        isDeleteSelect = deleteSelect;
    }

    public void setDevOffLineReason(String devOffLineReason) {
        this.devOffLineReason = devOffLineReason;
    }

    public void setDevPMValue(int devPMValue) {
        this.devPMValue = devPMValue;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFavouriteChoose(boolean favouriteChoose) {
        isFavouriteChoose = favouriteChoose;
    }

    public void setFind(boolean find) {
        isFind = find;
    }

    public void setFirstTcpLogonSuccess(boolean firstTcpLogonSuccess) {
        isFirstTcpLogonSuccess = firstTcpLogonSuccess;
    }

    public void setGetChannelNameCount(int getChannelNameCount) {
        this.getChannelNameCount = getChannelNameCount;
    }

    public void setIeType(int ieType) {
        this.ieType = ieType;
    }

    public void setIntelAlarmEnable(boolean intelAlarmEnable) {
        this.intelAlarmEnable = intelAlarmEnable;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setIsUseTcp(int isUseTcp) {
        this.isUseTcp = isUseTcp;
    }

    public void setLatestVersion(boolean latestVersion) {
        isLatestVersion = latestVersion;
    }

    public void setLightEnable(int lightEnable) {
        this.lightEnable = lightEnable;
    }

    public void setNeedReset(boolean needReset) {
        isNeedReset = needReset;
    }

    /**
     * Plain flag, false by default and set only here; it is compared in equals.
     */
    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public void setNewWgProtocol(boolean newWgProtocol) {
        isNewWgProtocol = newWgProtocol;
    }

    public void setOneHoleEnable(boolean oneHoleEnable) {
        isOneHoleEnable = oneHoleEnable;
    }

    public void setOpenVideoBlock(boolean openVideoBlock) {
        this.openVideoBlock = openVideoBlock;
    }

    public void setOwnerCaption(String ownerCaption) {
        this.ownerCaption = ownerCaption;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * Setting 6 makes isGunballProduct return true.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Writes the same field as setIsPublic.
     */
    public void setPublicStatus(int publicStatus) {
        isPublic = publicStatus;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public void setSamples_per_sec(int samples_per_sec) {
        this.samples_per_sec = samples_per_sec;
    }

    public void setSecretType(int secretType) {
        this.secretType = secretType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Stores the value as is, including null or empty, unlike the device credential setters;
     * setStrServerPassword does the same.
     */
    public void setServerPassword(String serverPassword) {
        strServerPassword = serverPassword;
    }

    /**
     * Same as setStrServerUsername: no empty-value guard.
     */
    public void setServerUsername(String serverUsername) {
        strServerUsername = serverUsername;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setSmallWindowFullIndex(int smallWindowFullIndex) {
        this.smallWindowFullIndex = smallWindowFullIndex;
    }

    public void setSmartIpcType(int smartIpcType) {
        this.smartIpcType = smartIpcType;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public void setStrAppType(String strAppType) {
        this.strAppType = strAppType;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrDevTypeCaption(String strDevTypeCaption) {
        this.strDevTypeCaption = strDevTypeCaption;
    }

    public void setStrFuncList(String strFuncList) {
        this.strFuncList = strFuncList;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setStrIeVersion(String strIeVersion) {
        this.strIeVersion = strIeVersion;
    }

    public void setStrKernelVersion(String strKernelVersion) {
        this.strKernelVersion = strKernelVersion;
    }

    public void setStrMac(String strMac) {
        this.strMac = strMac;
    }

    public void setStrOwnerId(String strOwnerId) {
        this.strOwnerId = strOwnerId;
    }

    public void setStrProductId(String strProductId) {
        this.strProductId = strProductId;
    }

    public void setStrQrcode(String strQrcode) {
        this.strQrcode = strQrcode;
    }

    /**
     * No guard: an empty value stays empty, because the server getters never substitute the static
     * default.
     */
    public void setStrServerPassword(String strServerPassword) {
        this.strServerPassword = strServerPassword;
    }

    public void setStrServerUsername(String strServerUsername) {
        this.strServerUsername = strServerUsername;
    }

    public void setStrUIVersion(String strUIVersion) {
        this.strUIVersion = strUIVersion;
    }

    public void setStrWGVersion(String strWGVersion) {
        this.strWGVersion = strWGVersion;
    }

    public void setSupportVideoBlock(boolean supportVideoBlock) {
        this.supportVideoBlock = supportVideoBlock;
    }

    public void setSynchronized(boolean aSynchronized) {
        isSynchronized = aSynchronized;
    }

    /**
     * Direct override. A later setStrAblity call replaces it only if that call has a parsable
     * second part.
     */
    public void setTalkEnable(boolean talkEnable) {
        this.talkEnable = talkEnable;
    }

    public void setTryUdpTimes(int tryUdpTimes) {
        this.tryUdpTimes = tryUdpTimes;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    /**
     * Any later setStrAblity call overwrites this value, except the empty-array case, which also
     * sets it to false.
     */
    public void setVcEnable(boolean vcEnable) {
        this.vcEnable = vcEnable;
    }

    public void setWgType(int wgType) {
        this.wgType = wgType;
    }

    public void setWgVersion(String wgVersion) {
        this.wgVersion = wgVersion;
    }

    public void setiAlarmInCount(int iAlarmInCount) {
        this.iAlarmInCount = iAlarmInCount;
    }

    public void setiAlarmOutCount(int iAlarmOutCount) {
        this.iAlarmOutCount = iAlarmOutCount;
    }

    public void setiAppTypeId(int iAppTypeId) {
        this.iAppTypeId = iAppTypeId;
    }

    /**
     * Does not touch the channel list, so the count and getChannels().size() can diverge after
     * this call.
     */
    public void setiChannelCount(int iChannelCount) {
        this.iChannelCount = iChannelCount;
    }

    public void setiClickNum(int iClickNum) {
        this.iClickNum = iClickNum;
    }

    public void setiConnType(int iConnType) {
        this.iConnType = iConnType;
    }

    public void setiConnectionChange(boolean iConnectionChange) {
        this.iConnectionChange = iConnectionChange;
    }

    /**
     * Setting -1 returns the field to its "unset" starting value.
     */
    public void setiCurConntype(int iCurConntype) {
        this.iCurConntype = iCurConntype;
    }

    public void setiDevTypeId(int iDevTypeId) {
        this.iDevTypeId = iDevTypeId;
    }

    public void setiExtDevCount(int iExtDevCount) {
        this.iExtDevCount = iExtDevCount;
    }

    /**
     * Shown in toString but left out of equals and hashCode.
     */
    public void setiIsSupportUdpActive(int iIsSupportUdpActive) {
        this.iIsSupportUdpActive = iIsSupportUdpActive;
    }

    /**
     * Changes only this host's port; the static default from getPort and setPort is untouched.
     */
    public void setiPort(int iPort) {
        this.iPort = iPort;
    }

    public void setiSubConnType(int iSubConnType) {
        this.iSubConnType = iSubConnType;
    }

    /**
     * Plain count that starts at 0; it is compared in equals and hashed.
     */
    public void setiUserCount(int iUserCount) {
        this.iUserCount = iUserCount;
    }
}
