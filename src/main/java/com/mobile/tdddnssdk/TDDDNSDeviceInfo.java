/*
 * Represents one device reached by address or DDNS and runs its asynchronous SDK requests on top
 * of the base device info class. Every request follows the same pattern: stop any earlier task by
 * its handle, create a get or set task through BusinessController with a
 * MessageCallBackController, start it, and keep the handle so the reply can be matched or the task
 * stopped later. Replies arrive as JSON strings whose "ret" field is zero on success; some go to
 * per-call listeners, others to the shared messageCallBack, whose listener is this object. After
 * login, sendLoginSuccessMessage sets permissions, broadcasts the online event, parses device info
 * and may start a time sync for IP cameras.
 */
package com.mobile.tdddnssdk;

import android.content.Intent;
import android.text.TextUtils;
import com.mobile.basesdk.bean.ConfigUserManagement;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.AppMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.AdecConfig;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.ChannelNum;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.DeviceSysConfig;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {
    private static final int DDNS_MYVIDEO_PORT_DEFAULT = 6004;
    private static final String DDNS_MYVIDEO_DOMAIN_DEFAULT = "www.device-lookup.example";

    /**
     * Address given at construction; getStrAddressInfo may resolve it to an IP when it holds a
     * host id.
     */
    private String strAddress;
    private int port;

    private TDSDKListener.TDDevUpdateCallBack tdDevUpdateCallBack;
    private long isCNfd;

    private long getActivationStatusFd;
    private long getOnceWifiCfgFd;
    private final String DEFAULT_NAME = "admin";
    private MessageCallBackController getHostInfoByFactoryIdController;
    /**
     * A digits-only address of exactly this length is treated as a host id rather than an IP or
     * domain name.
     */
    private int DEV_PRODUCT_ID_LENGTH = 22;

    private long getDevQrcodeFd;

    /**
     * Task handles in this class use -1 to mean no task is running or the last request could not
     * be created.
     */
    private long getLoginFailedReasonFd = -1;

    /**
     * Shared callback for requests that do not pass their own listener; both constructors register
     * this object as its listener, so those replies reach this object's MessageNotify.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();
    /**
     * In the user list returned by the device, an auth value equal to this marks the user as an
     * administrator.
     */
    private int USER_AUTH_ADMIN = 4;
    long setUserInfoFd;

    private long _setWifiConfigFd = -1;
    private long _setWifiIPCConfigOnceFd = -1;
    private long _getWifiConfigFd = -1;

    private long _setWifiStateFd = -1;
    private long _getWifiStateFd = -1;
    private long _setWifiWorkModeFd = -1;

    private long _getDeviceConfigFd = -1;
    private long _setDeviceConfigFd = -1;

    private long _getFactoryIDFd = -1;
    private long _getHostInfoFd = -1;
    private long _activeFd = -1;
    private ExecutorService executorService;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    public TDDDNSDeviceInfo() {
        // Registration must happen in every constructor, otherwise replies to the shared callback
        // would have no listener.
        messageCallBack.setOnRefreshListener(this);
    }

    public TDDDNSDeviceInfo(String strAddress, int port) {
        this.strAddress = strAddress;
        this.port = port;
        messageCallBack.setOnRefreshListener(this);
    }

    /**
     * 解析告警输出数据
     *
     * @param connect 待解析的数据
     * @return 告警输出数据
     */
    private List<AlarmOutMsg> analysisAlarmOutputData(JSONObject connect) {
        // Returns null rather than an empty list on null input, a missing or empty "status" array,
        // or any JSON error, so callers must check for null.
        List<AlarmOutMsg> alarmInputMsgList = new ArrayList<>();

        if (null == connect) {
            BCLLog.e("connect == null");
            return null;
        }

        try {
            // getJSONArray throws when "status" is absent; the catch below turns that into a null
            // result.
            JSONArray jsonArray = connect.getJSONArray("status");

            if (jsonArray.length() <= 0) {
                BCLLog.e("jsonArray.length() <= 0");
                return null;
            }

            // 依次解析各个通道的告警输出
            for (int channelIndex = 0; channelIndex < jsonArray.length(); channelIndex++) {
                AlarmOutMsg alarmOutMsg = new AlarmOutMsg();
                // One entry per array element, each giving an alarm output channel and its state;
                // for a two-element array the list holds two messages in array order.
                JSONObject alarmOutput = (JSONObject) jsonArray.get(channelIndex);
                int paramAlarmPortChn = alarmOutput.getInt("alarmoutchn");
                int paramStat = alarmOutput.getInt("stat");

                // 设置通道以及告警输出通道
                alarmOutMsg.setAlarmPortChn(paramAlarmPortChn);
                // 设置告警状态
                alarmOutMsg.setStat(paramStat);
                alarmInputMsgList.add(alarmOutMsg);
            }
        } catch (JSONException e) {

            e.printStackTrace();
            return null;
        }

        return alarmInputMsgList;
    }

    /**
     * 查询登录用户权限
     */
    private void checkLogonUserAuth() {
        // Needs an online device with a valid logon handle; otherwise the admin flag keeps
        // whatever value it already had.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("checkLogonUserAuth TD_SDK_DEVICE_NOT_ONLINE");
            return;
        }

        MessageCallBackController messageCallBack = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int ret, int errorcode) {
                // The task is stopped first on every reply, so each query is one-shot even when
                // the reply is empty or fails to parse.
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (null == buf || "".equals(buf)) {
                        BCLLog.e("checkLogonUserAuth MessageNotify buf == null");
                        return;
                    }

                    JSONObject object = new JSONObject(buf);
                    int tmp = object.getInt("ret");
                    // A nonzero "ret" leaves the admin flag unchanged.
                    if (tmp != 0) {
                        BCLLog.e("checkLogonUserAuth MessageNotify ret != 0");
                        return;
                    }

                    List<UserManagementParam> userInfoArray = new ArrayList<UserManagementParam>();
                    JSONObject content = object.getJSONObject("content");
                    JSONArray json_UserInfo = content.getJSONArray("UserInfo");
                    for (int i = 0; i < json_UserInfo.length(); i++) {
                        UserManagementParam userInfo = new UserManagementParam();
                        JSONObject json_userInfo = (JSONObject) json_UserInfo.get(i);
                        userInfo.setUsername(json_userInfo.getString("name"));
                        userInfo.setPassword(json_userInfo.getString("password"));
                        userInfo.setAuth(json_userInfo.getInt("auth"));
                        userInfo.setSelect(false);
                        userInfoArray.add(userInfo);
                    }


                    // Usernames are compared without case, so "Admin" matches "admin"; the first
                    // match decides and the loop stops, and when no user matches the flag stays as
                    // it was.
                    for (UserManagementParam userInfo : userInfoArray) {
                        if (null != userInfo) {
                            if (userInfo.getUsername().toLowerCase().equals(getUsername().toLowerCase())) {
                                if (userInfo.getAuth() == USER_AUTH_ADMIN) {
                                    getDeviceAuth().setAdminAuth(true);
                                } else {
                                    getDeviceAuth().setAdminAuth(false);
                                }
                                break;
                            }
                        }
                    }

                } catch (JSONException e) {
                    BCLLog.e("JSONException e error ");
                    e.printStackTrace();
                    BCLLog.e("checkLogonUserAuth MessageNotify TD_HTTPS_DATA_ERROR");
                }
            }
        });

        // The request carries a single empty user slot; the device's full user list comes back in
        // the reply's "UserInfo" array.
        ConfigUserManagement config = new ConfigUserManagement(3, new UserManagementParam[1]);
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, config, messageCallBack);
        if (fd == -1) {
            BCLLog.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }

        // If the task fails to start, no reply will arrive and the admin flag is never updated.
        if (BusinessController.getInstance().startTask(fd) != 0) {
            BCLLog.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }
    }

    /**
     * 停止获取告警输出使能任务
     */
    private void destroyGetAlarmOutEnableFd() {
        // Each destroy helper stops the task, resets the stored handle to -1 and drops the
        // callback, so a late reply has nowhere to report.
        BusinessController.getInstance().stopTaskEx(getGetAlarmOutEnableFd());
        setGetAlarmOutEnableFd(-1);
        setTdGetAbilityObjectCallBack(null);

    }

    /**
     * 释放获取告警输出内存
     */
    private void destroyGetAlarmOutFd() {
        BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
        setGetAlarmOutFd(-1);
        setGetAlarmOutCallback(null);
    }

    /**
     * 停止自检/重启设备任务
     */
    private void destroyGetSelfTestFd() {
        BusinessController.getInstance().stopTaskEx(getSelfTestFd());
        setSelfTestFd(-1);
        setSelfTestOrRestartCallBack(null);
    }

    /**
     * 释放设置告警输出内存
     */
    private void destroyGetSetAlarmOutFd() {
        BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
        setSetAlarmOutFd(-1);
        setSetAlarmOutCallback(null);
    }

    /**
     * 释放时间同步内存
     */
    private void destroyGetSynchronizeFd() {
        BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
        setSynchronizeFd(-1);
        setTimeAndZoneCallBack(null);
    }

    /**
     * 销毁获取用户管理fd
     */
    private void destroyGetUserMangeFd() {
        BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
        setGetUserMangeFd(-1);
        setGetUserManegeCallBack(null);
    }

    /**
     * 销毁设置用户管理fd
     */
    private void destroySetUserMangeFd() {
        BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
        setSetUserMangeFd(-1);
        setSetUserManegeCallBack(null);
    }

    /**
     * 获取音频采样率
     */
    private void getAudioSampleRate() {
        // Any pending sample rate task is stopped and both batch counters reset, so a call made
        // while a request is outstanding starts again from the first batch.
        long tmpGetAudioSampleRateFd = getGetAudioSampleRatefd();

        if (tmpGetAudioSampleRateFd != -1) {
            BusinessController.getInstance().stopTaskEx(tmpGetAudioSampleRateFd);
            setGetAudioSampleRatefd(-1);
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
        }

        if (getGetAudioSampleRateCurCounts() == 0) {
            // Rounds the channel count up to whole batches of 32: 40 channels gives 40 / 32 = 1
            // plus one for the remainder of 8, so 2 batches.
            int tmpCounts = getiChannelCount() / 32;
            if (getiChannelCount() % 32 > 0) {
                tmpCounts = tmpCounts + 1;
            }

            setGetAudioSampleRateCounts(tmpCounts);
        }

        // On the first batch the current count is 0, so for 40 channels chnNum is 40 and chnStart
        // stays 0.
        int chnNum = getiChannelCount() - getGetAudioSampleRateCurCounts() * 32;
        int chnStart = 0;

        if ((getGetAudioSampleRateCurCounts() * 32) > 0) {
            chnStart = getGetAudioSampleRateCurCounts() * 32 - 1;
        }

        AdecConfig adecConfig = new AdecConfig();
        adecConfig.setChnStart(chnStart);
        adecConfig.setChnNum(chnNum);

        // The reply goes to the shared messageCallBack, so it is handled by this object's
        // MessageNotify.
        long getAudioSampleRatefd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnStart, 64, adecConfig, messageCallBack);

        if (getAudioSampleRatefd != -1l) {
            if (BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0) {
                // On a failed start or a failed create, both counters return to 0 and the handle
                // is not stored, so the next call begins from the first batch.
                setGetAudioSampleRateCounts(0);
                setGetAudioSampleRateCurCounts(0);
                BCLLog.e("BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0");
                return;
            }

            setGetAudioSampleRatefd(getAudioSampleRatefd);
            // The current count only advances once the task has actually started.
            setGetAudioSampleRateCurCounts(getGetAudioSampleRateCurCounts() + 1);
        } else {
            BCLLog.e("getAudioSampleRatefd == -1");
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
        }
    }

    /**
     * 解析ddns设备的设备类型、补光灯使能及内核版本信息
     *
     * @param connect 待解析的信息
     */
    private void getDDNSType(String connect) {
        // Each key is optional: a missing key leaves the previous device type, light setting or
        // kernel version in place, and a null string changes nothing.
        if (null != connect) {
            try {
                JSONObject object = new JSONObject(connect);
                if (object.has("product_type"))
                    setiDevTypeId(object.getInt("product_type"));
                if (object.has("light_enable"))
                    getDeviceAuth().setLightEnable(object.getInt("light_enable"));
                if (object.has("kernel_version"))
                    setStrKernelVersion(object.getString("kernel_version"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取设备平台能力集
     */
    private void getHostEnableAbility() {
        // Queries four ability ids on channel 0 in one request; the result arrives through the
        // shared messageCallBack.
        DeviceAbility devAbility = new DeviceAbility();
        devAbility.setChnNum(0);
        int[] idlist = {1, 10, 11, 19};
        devAbility.setCount(idlist.length);
        devAbility.setId_list(idlist);

        long getDevAbilityfd = -1;

        // A previous ability task is stopped first so only one is outstanding at a time.
        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        getDevAbilityfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 68, devAbility, messageCallBack);

        if (getDevAbilityfd != -1) {
            // The handle is stored only when the task started; a failed create or start both leave
            // it at -1.
            if (0 != BusinessController.getInstance().startTask(getDevAbilityfd)) {
                setGetDevAbilityEnableFd(-1);
            } else {
                setGetDevAbilityEnableFd(getDevAbilityfd);
            }

        } else {
            setGetDevAbilityEnableFd(getDevAbilityfd);

        }
    }

    /**
     * 获取对应的ip或域名地址
     *
     * @return 设备序列号对应的ip，否则为原地址
     */
    private String getStrAddressInfo() {
        String strAddress = getStrAddress();

        if (TextUtils.isDigitsOnly(strAddress) && !strAddress.contains(".") && strAddress.length() == DEV_PRODUCT_ID_LENGTH) {
            strAddress = BusinessController.getInstance().getIpByHostId(strAddress);
        }

        return strAddress;
    }

    /**
     * 登出设备并置为离线状态
     */
    private void logoffWithOutLogin() {
        // Logs off only when a logon handle exists, but the device is marked offline in every
        // case.
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setLogonFd(-1);
        }

        setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
    }

    /**
     * 恢复参数设置
     *
     * @param deviceSysConfig 设备系统配置
     * @param callBack        设置结果回调
     */
    private void resetDeviceConfig(DeviceSysConfig deviceSysConfig, TDSDKListener.TDWifiDeviceConfigCallBack callBack) {
        // Without a callback nothing is sent, since there would be no way to report the result.
        if (null == callBack) {
            return;
        }

        //未登录成功
        if (getLogonFd() == -1) {
            callBack.setWifiDeviceConfigError();
            return;
        }
        //停止上一次的设置任务
        stopTaskById(_setDeviceConfigFd);
        _setDeviceConfigFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, AppMacro.SET_DEVICE_SYS_CONFIG, deviceSysConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lFd, String buf, int ret, int errorcode) {
                if (TextUtils.isEmpty(buf)) {
                    BCLLog.e("tag", "buf == nil");
                    callBack.setWifiDeviceConfigError();

                    return;
                }

                try {
                    JSONObject object = new JSONObject(buf);
                    ret = object.getInt("ret");

                    // Replies whose handle is not the current one are ignored, so a reply from a
                    // replaced task cannot report success or failure for the new request.
                    if (lFd == _setDeviceConfigFd) {
                        if (ret == 0) {
                            callBack.setWifiDeviceConfigSuccess(0);

                            BCLLog.e("tag", "MessageNotify:setWifiDeviceConfigSuccess");
                        } else {
                            callBack.setWifiDeviceConfigError();
                            BCLLog.e("tag", "MessageNotify:setWifiDeviceConfigError");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        // A failed create or start reports the error at once, since no reply will come.
        if (_setDeviceConfigFd == -1) {
            callBack.setWifiDeviceConfigError();
            return;
        }

        if (0 != BusinessController.getInstance().startTask(_setDeviceConfigFd)) {
            callBack.setWifiDeviceConfigError();

            return;

        }

    }

    /**
     * 发送广播消息
     */
    private void sendBroadCast(int event) {
        BCLLog.i("event---" + event + "----" + getDeviceId());
        Intent intent = new Intent();
        intent.putExtra("deviceId", getDeviceId());
        intent.putExtra("event", event);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        // Without a context nothing is sent; the package restriction keeps the broadcast inside
        // this app.
        if (null != getContext()) {
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * 发送广播消息
     */
    private void sendBroadCast(int event, String info) {
        BCLLog.i("event---" + event + "----" + getDeviceId());
        Intent intent = new Intent();
        intent.putExtra("deviceId", getDeviceId());
        intent.putExtra("event", event);
        // Same as the single-argument form but also carries an info string for the receiver.
        intent.putExtra("info", info);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        if (null != getContext()) {
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * 发送上线广播，并解析ddns信息
     *
     * @param info ddns设备信息
     */
    private void sendLoginSuccessMessage(String info) {
        BCLLog.i("EVENT_LOGIN_SUCCESS");
        //admin不需要查询用户权限
        if (getUsername().toLowerCase().equals(DEFAULT_NAME)) {
            getDeviceAuth().setAdminAuth(true);
        } else {
            checkLogonUserAuth();
        }
        // The online broadcast goes out before permissions from the query are known, so receivers
        // may first see the default flag.
        sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue());

        if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
            // A successful DDNS login clears any earlier failure reason.
            setLogonFailedReason(-1);
        }
        getDeviceAuth().setStrAblity("1:1:1:1", 0, false);

        //获取通道权限
        getChannelAuth();
        // Parsing the device info must come before the time check and the day record step, since
        // both read the device type that getDDNSType may set.
        getDDNSType(info);
        timingOnDDNSDevice();
        if (getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
            getDeviceAuth().setDayRecordEnable(1);
        }

    }

    /**
     * 同步设备时间
     */
    private void synchronizeDeviceTime() {
        // Formats the phone's current local time as "yyyy-MM-dd HH:mm:ss" and sends it as the
        // device time; the zone argument is null, and success or failure is only logged.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = simpleDateFormat.format(date);
        synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone.TIME, null, dateString, new TDSDKListener.TDSynchronizeTimeAndZoneCallBack() {
            @Override
            public void onError(int errorCode) {
                BCLLog.e(" synchronizeDeviceTime error");
            }

            @Override
            public void onSuccess(int restartState) {
                BCLLog.e(" synchronizeDeviceTime success");
            }


        });
    }

    private void timingOnDDNSDevice() {
        //DDNS设备定时对表 只IP摄像机进行对表


        if (getiDevTypeId() != TDEnumeration.DevType.IpCamera.getValue()) {
            return;
        }

        if (!isNeedTiming())
            return;

        ChannelNum channelNum = new ChannelNum();
        // The channel count is read with a blocking call; a negative result ends the check without
        // any request.
        if (BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 15, channelNum) < 0) {
            // 获取失败
            BCLLog.e("get_channel_num  error");
            return;
        }

        final ChannelNum finalChannelNum = channelNum;
        int[] idlist = new int[1];
        idlist[0] = 114;
        DeviceAbility devAbility = new DeviceAbility();
        devAbility.setChnNum(finalChannelNum.num);
        devAbility.setCount(idlist.length);
        devAbility.setId_list(idlist);

        // A single placeholder value of 0 is sent for the one requested ability id; the device
        // returns its own value in the reply.
        int[] value_list = {0};
        devAbility.setValue_list(value_list);


        long getDevAbilityfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), finalChannelNum.num, 68, devAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lFd, String buf, int ret, int errorcode) {
                // Stops the task on every reply, making the query one-shot.
                BusinessController.getInstance().stopTaskEx(lFd);
                try {
                    if (TextUtils.isEmpty(buf)) {
                        BCLLog.e("getDeviceTRCAbility error  " + BusinessController.getInstance().getLastErrorCode());
                        return;
                    }
                    JSONObject object = new JSONObject(buf);

                    if (object.optInt("ret") != 0) {
                        BCLLog.e("getDeviceTRCAbility error  " + BusinessController.getInstance().getLastErrorCode());
                        return;

                    }
                    JSONObject contentJsonObject = object.optJSONObject("content");

                    if (null == contentJsonObject) {
                        return;
                    }
                    JSONArray valueJsonArray = contentJsonObject.optJSONArray("value_list");
                    JSONArray idJsonArray = contentJsonObject.optJSONArray("id_list");

                    // Both arrays must be present and non-empty before the first value is read.
                    if (null == valueJsonArray || null == idJsonArray ||
                            valueJsonArray.length() < 1 || idJsonArray.length() < 1) {
                        BCLLog.e("valueJsonArray==null || idJsonArray==null ||  valueJsonArray.length() < 1 || idJsonArray.length() < 1");
                        BCLLog.e("getDeviceTRCAbility error");
                        return;
                    }
                    int value = (Integer) valueJsonArray.get(0);
                    // The time is synchronized whenever the returned value is anything other than
                    // 1; a value of 1 leaves the device clock alone.
                    if (value != 1) {
                        synchronizeDeviceTime();
                    }


                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());

                }


            }
        }));

        // A failed create or start is only logged, so the device keeps its current time.
        if (getDevAbilityfd != -1) {
            if (0 != BusinessController.getInstance().startTask(getDevAbilityfd)) {
                BCLLog.e("getDeviceTRCAbility error");
                return;
            }


        } else {
            BCLLog.e("getDeviceTRCAbility error");
            return;
        }
    }

}
