/*
 * Represents one device reached by address or DDNS and runs its asynchronous SDK requests on top
 * of the base device info class. Every request follows the same pattern: stop any earlier task by
 * its handle, create a get or set task through BusinessController with a
 * MessageCallBackController, start it, and keep the handle so the reply can be matched or the task
 * stopped later. Replies arrive as JSON strings whose "ret" field is zero on success; some go to
 * per-call listeners, others to the shared messageCallBack, whose listener is this object. After
 * login, sendLoginSuccessMessage sets permissions, broadcasts the online event, parses device info
 * and may start a time sync for IP cameras.
 *
 * Routes the results of asynchronous SDK tasks for one device to the callbacks waiting on them,
 * and starts a few Wi-Fi, P2P and activation configuration tasks. MessageNotify compares the
 * incoming task id with each stored task handle in turn. The first branch that matches parses a
 * JSON reply holding "ret" and usually "content", calls the matching callback from the base class,
 * and then releases that handle. The request methods follow a fixed order: stop any earlier task
 * on the same handle, create a task with sdkSetconfigEx or sdkGetConfigEx together with a reply
 * listener, store the returned handle, then call startTask. A handle of -1 means that no task is
 * pending, and either a failed create or a failed start is reported through the callback.
 *
 * Runs configuration requests against a device reached through a logon handle. Each request builds
 * a config bean and asks the BusinessController singleton to create a task with sdkGetConfigEx or
 * sdkSetconfigEx. It then starts that task and receives the reply as a JSON string in a
 * MessageCallBackController listener. The listener reads "ret" and "content" and reports to the
 * caller's callback. Task handles are longs where -1 means no task; those kept in fields or
 * base-class setters are stopped by destroy before the device is logged off. Most requests use a
 * one-off listener that stops its own task, while the alarm-out requests share the messageCallBack
 * field and store their callback and handle for later.
 *
 * Adapts a device reached through the native BusinessController layer to the shared SDK device
 * interface. Most queries first require the device to be online with a valid logon handle, then
 * build a config object. They either call sdkGetConfig synchronously or call sdkGetConfigEx with a
 * MessageCallBackController; its MessageNotify stops the task, parses the JSON reply and reports
 * through the caller's callback. getChannelAuth runs on an RxJava io thread and fills inherited
 * state: the channel count, the per-channel authority list and flags on the device authority
 * object. Several interface methods report "not supported" or return fixed values.
 *
 * Implements device queries for a device reached through a DDNS connection. Most queries send an
 * asynchronous config request through the BusinessController singleton and parse the JSON reply.
 * Each asynchronous query follows one pattern: stop any earlier task for that query, then create a
 * task with sdkGetConfigEx, which returns a handle or -1. It then starts the task with startTask,
 * where 0 means started, and a MessageCallBackController listener stops the task, reads the "ret"
 * and "content" fields of the reply and reports through the caller's callback. Task handles are
 * kept in fields so that a repeated query can cancel the pending one, while getDeviceInfo instead
 * runs a blocking sdkGetConfig on an RxJava io thread with retries.
 *
 * Answers a device's ability and configuration queries for the SDK layer. Many queries are left
 * empty, some answer at once with fixed values or cached base-class data, and a few send a request
 * through the BusinessController singleton. Each request follows the same order: build a request
 * object, get a task handle (-1 means it failed), attach a MessageCallBackController whose
 * listener parses the JSON reply for "ret" and "content", then start the task, where a nonzero
 * result is reported as an error. The host-info lookup keeps its controller and current task
 * handle in fields, so a new lookup stops the previous task and replies for older handles are
 * ignored. Requests to the device first check the base-class online flag (must be 1) and the logon
 * handle (must not be -1).
 *
 * Fetches configuration from a logged-in device through BusinessController and hands the parsed
 * result to a caller-supplied TDSDK callback. Most requests follow the same path: check that the
 * device is online and has a logon handle, build a request bean, create a task with sdkGetConfigEx
 * (or sdkGetAudioRecordingListEx), and start it. A one-shot MessageCallBackController listener
 * then stops the session, parses the JSON reply with its "ret" and "content" keys, and calls
 * onSuccess or onError. Failures to create or start the task are reported synchronously with
 * TD_DEFAULT_ERROR. getUsersManage instead uses the shared messageCallBack field and the
 * user-management handle and callback kept by the base class. Overrides with empty bodies never
 * invoke their callback.
 *
 * Implements device operations for a device reached through DDNS, on top of the shared base device
 * class. Most device queries follow one pattern. The method checks the callback and logon handle,
 * builds a request object, and wraps a listener in a MessageCallBackController. It passes both to
 * BusinessController.sdkGetConfigEx or sdkSetconfigEx with the logon handle, channel and a numeric
 * config id, then calls startTask on the returned task handle. The reply arrives later in
 * MessageNotify as a JSON string whose "ret" field decides success or error. logonDevice must
 * produce a logon handle before any request can run, and logoffDevice releases it; many capability
 * queries answer at once with a fixed value.
 *
 * Connects a device reached through the DDNS connection type to the SDK: app requests become
 * asynchronous SDK tasks, and SDK events become online-state changes and broadcasts. Each request
 * builds a config bean, creates a task through BusinessController with the current logon handle,
 * then starts it; a -1 handle or a nonzero start result is reported to the caller at once. Replies
 * come back in one of two ways. Some go to a per-request MessageCallBackController, whose listener
 * stops its task and reads the JSON "ret" field. Others go to the shared messageCallBack, in which
 * case the handle and the caller's callback are kept on the instance. sendMainMessage moves the
 * device between online, offline and needs-activation from login events, and reLogonDevice
 * restarts the logon.
 *
 * Sends configuration changes to a device over the logon handle that TDDeviceBaseInfo provides,
 * using the BusinessController singleton. Most setters follow one pattern. They return quietly
 * when the callback is null. They report not-online when getIsOnline is not 1 or the logon handle
 * is -1. Otherwise they build a parameter bean, create a task with sdkSetconfigEx and a
 * MessageCallBackController around an anonymous listener, and start the task with startTask. The
 * device's answer arrives later in MessageNotify as a JSON string, and its integer ret chooses
 * between onSuccess and onError; each listener stops its task before looking at the reply.
 * setManualRecord differs: it calls sdkSetConfig synchronously and maps the returned code at once.
 *
 * Sends configuration requests to a device that has logged on through the business controller, and
 * reports each outcome to a caller-supplied callback. Most setters follow the same path. They
 * check the callback and the online state and logon handle, build a task with a parameter object
 * and a per-call listener, and start it. Later, MessageNotify stops the task and turns the JSON
 * "ret" field into onSuccess or onError. Wi-Fi and time-sync requests keep their task handles on
 * the object, so a new request first stops the one before it. Many overrides have empty bodies or
 * return 0.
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
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.TDAlarmOutStatus;
import com.mobile.common.po.DeviceSetConfig;
import com.mobile.common.po.DeviceWifiWorkMode;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.AliAbilityInfoBean;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.FormatDiskConfig;
import com.mobile.common.base.BaseBean;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.BarCode;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.basesdk.bean.AlertPlanChannelsStatus;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDChannelCaption;
import com.mobile.basesdk.bean.TDChannelStatus;
import com.mobile.basesdk.config.SDKMacro;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.ChannelCaption;
import com.mobile.common.po.ChannelStatus;
import com.mobile.common.po.CommonSwitch;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.wiget.util.CommonUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.common.po.DevPuInfo;
import com.mobile.common.po.DeviceActivation;
import com.mobile.common.po.DeviceFactoryInfo;
import com.mobile.common.po.DeviceIsCN;
import com.mobile.basesdk.bean.CGICommonEnableBean;
import com.mobile.basesdk.bean.CGIWhiteLightRequestBean;
import com.mobile.basesdk.bean.CloudAccount;
import com.mobile.basesdk.bean.SetManualRecord;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.CGIIrLightRequestBean;
import com.mobile.basesdk.bean.DiskInfo;
import com.mobile.basesdk.bean.RecRule;
import com.mobile.basesdk.bean.RecordDaysInfo;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.bean.Speech;
import com.mobile.basesdk.bean.TaskSchedule;
import com.mobile.basesdk.bean.VideoAlertLineConfig;
import com.mobile.common.po.DiskConfig;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.basesdk.bean.LogonHostInfo;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.common.po.MyVideoConfigInfo;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import com.blankj.utilcode.util.RegexUtils;
import com.mobile.basesdk.bean.CGIModifyPwdBean;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.common.po.DDNSEnable;
import com.mobile.opensdk.bean.ConfigDeviceState;
import com.mobile.wiget.util.NetworkUtils;
import java.util.concurrent.Executors;
import com.mobile.basesdk.bean.AutoRebootParaBean;
import com.mobile.basesdk.bean.CGIModifyPwdActiveBean;
import com.mobile.basesdk.bean.ChannelProtectEnable;
import com.mobile.basesdk.bean.ConfigBlackwhite;
import com.mobile.basesdk.bean.ConfigCommonPara;
import com.mobile.basesdk.bean.LightStatus;
import com.mobile.basesdk.bean.SmartMute;
import com.mobile.basesdk.bean.TDCommonDataParam;
import com.mobile.basesdk.bean.WifiState;
import com.mobile.common.po.ChangeSvrIPParam;
import com.mobile.common.po.DHCPEnable;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.basesdk.bean.CGITimeRequestBean;
import com.mobile.basesdk.bean.ConfigAlarmLink;
import com.mobile.basesdk.bean.DeploymentInfo;
import com.mobile.basesdk.bean.OnceCfgWifi;
import com.mobile.basesdk.bean.SmartAlarmEnable;
import com.mobile.basesdk.bean.SmtAlarmArea;
import com.mobile.basesdk.bean.VideoBlockingParam;
import com.mobile.basesdk.bean.WLANInfo;
import com.mobile.common.po.ConfigWifiParam;

/**
 * Implementing MessageCallBackControllerListener lets an instance receive task replies in
 * MessageNotify, where the task id alone decides which pending request a reply belongs to.
 *
 * DDNS 设备
 *
 * Every request shown passes its own anonymous listener, so each reply reaches the handler of the
 * query that sent it.
 *
 * Also implements the message listener interface itself, but the shown requests each pass their
 * own anonymous listener inside a MessageCallBackController.
 *
 * The class is declared as a MessageCallBackControllerListener, yet every request below except
 * getUsersManage passes its own anonymous listener. As a result, those replies never go through
 * this object's own listener method.
 *
 * Keeps task handles for requests still waiting on a reply, with -1 meaning none is pending, so a
 * new request can stop the previous one before it starts.
 *
 * Serializable and declared as a MessageCallBackControllerListener. Each asynchronous setter below
 * still hands sdkSetconfigEx its own anonymous listener rather than this object, so every
 * request's reply is handled by code bound to that request's callback.
 */
public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {
    private static final int DDNS_MYVIDEO_PORT_DEFAULT = 6004;
    private static final String DDNS_MYVIDEO_DOMAIN_DEFAULT = "www.device-lookup.example";

    /**
     * Address given at construction; getStrAddressInfo may resolve it to an IP when it holds a
     * host id.
     *
     * Address and port are only stored by their setters in this class; nothing shown here reads
     * them.
     */
    private String strAddress;
    private int port;

    /**
     * Cleared to null in destroy so the instance no longer holds the update callback.
     *
     * Read only for messages 98 and 99 in sendMainMessage; while it is null those two messages are
     * dropped without effect.
     *
     * Kept on the object by wifiDeviceUpgrade, because devUpgrade takes no callback argument.
     */
    private TDSDKListener.TDDevUpdateCallBack tdDevUpdateCallBack;
    private long isCNfd;

    /**
     * Has no -1 initializer, so it starts at 0, as do getOnceWifiCfgFd, isCNfd, getDevQrcodeFd and
     * setUserInfoFd.
     *
     * Handle of the pending activation-status task; it is replaced on each getDevctivationStatus
     * call and reset to -1 once a reply arrives.
     */
    private long getActivationStatusFd;
    /**
     * Task handle of the pending one-time Wi-Fi config ability request; set to -1 when its reply
     * arrives.
     */
    private long getOnceWifiCfgFd;
    private final String DEFAULT_NAME = "admin";
    /**
     * Created on the first host-info lookup and reused by every later lookup. Later calls do not
     * replace it while it is non-null.
     */
    private MessageCallBackController getHostInfoByFactoryIdController;
    /**
     * Callback of the most recent host-info lookup; the reused controller reports to it.
     */
    private TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack hostInfoByFactoryIdCallBack;
    /**
     * A digits-only address of exactly this length is treated as a host id rather than an IP or
     * domain name.
     */
    private int DEV_PRODUCT_ID_LENGTH = 22;

    /**
     * Handles for the QR code and isCN tasks; like the other handle fields, each is passed to
     * stopTaskById before a new request replaces it.
     */
    private long getDevQrcodeFd;

    /**
     * Task handles in this class use -1 to mean no task is running or the last request could not
     * be created.
     *
     * Handle of the pending login-failed-reason query, or -1 when none is pending; MessageNotify
     * checks it first and resets it to -1 when its reply arrives.
     *
     * Task handle where -1 means no task is running; destroy stops it and puts it back to -1.
     *
     * Handle of the config query started after a login failure; -1 means none is pending, and a
     * pending one is stopped before a new query replaces it.
     */
    private long getLoginFailedReasonFd = -1;

    /**
     * Shared callback for requests that do not pass their own listener; both constructors register
     * this object as its listener, so those replies reach this object's MessageNotify.
     *
     * One listener controller shared by getAlarmOut and getAlarmOutEx. Every other request in this
     * class creates a fresh controller per call instead.
     *
     * Created without a listener and shared by every getUsersManage call. Within this class, that
     * method is the only user.
     *
     * Shared reply controller, created here without a listener. It is handed to the tasks whose
     * handles and callbacks are kept on the instance: user management, self test or restart, alarm
     * output and the login-failure config query.
     *
     * Shared listener controller used only by synchronizeDeviceTimeAndZone; the other requests
     * each create their own controller.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();
    /**
     * In the user list returned by the device, an auth value equal to this marks the user as an
     * administrator.
     */
    private int USER_AUTH_ADMIN = 4;
    /**
     * Handle of the activation task. As a package-private field it starts at 0 until the first
     * activation stores a handle.
     */
    long setUserInfoFd;

    /**
     * Like the other handles initialised to -1, this is stopped and reset by destroy only when it
     * is not -1.
     *
     * Handle of the pending Wi-Fi parameter task, or -1 when none is pending. setWifiIPCConfig and
     * its reply listener share it, so only the latest request's task is tracked.
     */
    private long _setWifiConfigFd = -1;
    /**
     * Same role as _setWifiConfigFd, but for the one-shot Wi-Fi configuration and mode change
     * task.
     */
    private long _setWifiIPCConfigOnceFd = -1;
    /**
     * Task handle of the pending Wi-Fi IPC config request, or -1 once its reply has been handled.
     */
    private long _getWifiConfigFd = -1;

    /**
     * Task handle of the pending Wi-Fi state request, or -1 when none is pending. The other
     * setters keep their handle in a local variable. This one is stored so that a new
     * setDeviceWifiState call can stop the previous request, and so that the reply handler can
     * stop the task and reset the field.
     */
    private long _setWifiStateFd = -1;
    /**
     * Handle of the pending Wi-Fi state task, -1 when none is running; getDeviceWifiState passes
     * it to stopTaskById before issuing a new request.
     */
    private long _getWifiStateFd = -1;
    /**
     * Handle of the pending Wi-Fi work-mode set task, or -1 when none is pending. The request
     * method and its reply listener share it.
     */
    private long _setWifiWorkModeFd = -1;

    /**
     * Handle of the pending system-config read started by activateDeviceP2PConfig, or -1 when none
     * is pending.
     */
    private long _getDeviceConfigFd = -1;
    private long _setDeviceConfigFd = -1;

    /**
     * Handle of the pending factory ID task, -1 when none is running; it is handled the same way
     * as _getWifiStateFd.
     */
    private long _getFactoryIDFd = -1;//获取设备出厂id信息
    /**
     * Handle of the most recent host-info task, with -1 before any lookup or after getHostinfo
     * fails. The reply listener compares incoming session ids against it, so only the newest
     * lookup's reply is acted on.
     */
    private long _getHostInfoFd = -1;
    /**
     * Handle of the pending activation password task; -1 when idle, and the task's own reply
     * listener resets it to -1.
     */
    private long _activeFd = -1;
    // 线程池
    private ExecutorService executorService;
    /**
     * Collects the subscription of every getChannelAuth run so they can be disposed of as one
     * group.
     *
     * Collects the Disposable of each getDeviceInfo subscription when it starts.
     *
     * Collects Rx subscriptions tied to the current session; logoffDevice disposes it and puts a
     * fresh one in its place, so the object stays usable after a later logon.
     */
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
                    int result = object.getInt("ret");
                    // A nonzero "ret" leaves the admin flag unchanged.
                    if (result != 0) {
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

    /**
     * Only the first handle equal to taskId is served; a reply whose id matches no stored handle
     * is ignored. The handle getters and destroy methods come from the base class, which holds
     * that shared state.
     */
    @Override
    public void MessageNotify(final long taskId, final String parameter, final int category, int content) {

        if (taskId == getLoginFailedReasonFd) {
            // The task is stopped and its handle cleared before parsing, so it is released even
            // when the reply is empty or malformed.
            BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
            getLoginFailedReasonFd = -1;
            if (parameter == null || "".equals(parameter)) {
                BCLLog.e("buf == null ");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                // getInt throws when "ret" is missing, which lands in the catch and is only
                // logged. A non-zero ret produces no broadcast and no change to the failure
                // reason.
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    JSONObject object = jsonObject.getJSONObject("content");
                    // optInt yields 0 when the key is absent, so a missing reason is handled like
                    // case 0 and broadcasts the offline status.
                    int num = object.optInt("login_failed_reason");
                    TDConstants.TDDeviceLogonStatus logonStatus = logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError;
                    // Reasons 0, 1 and 3 record a failure code and fall through to the single
                    // broadcast after the switch. Any other value, for example 7, returns without
                    // recording anything or broadcasting.
                    switch (num) {
                        case 0:
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_NONE.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline;
                            break;
                        case 1:
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError;
                            break;
                        // Example: content {"login_failed_reason":2} records
                        // TD_DEVICE_LOGON_FAILED_PASSWORD, broadcasts the PwdError status value
                        // and then calls logoffWithOutLogin. Case 4 follows the same
                        // broadcast-then-logoff path with the lock status, and both return early,
                        // so the broadcast at the end is not sent a second time.
                        case 2:
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_PASSWORD.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError;
                            sendBroadCast(logonStatus.getValue());
                            logoffWithOutLogin();
                            return;
                        case 3:
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_NOT_ENCRYP.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonNotEncryp;
                            break;
                        case 4://锁定
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock;
                            sendBroadCast(logonStatus.getValue());
                            logoffWithOutLogin();
                            return;
                        default:
                            return;
                    }
                    sendBroadCast(logonStatus.getValue());
                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
            }
        } else if (taskId == getSelfTestFd()) { //设备重启及自检
            try {
                // An empty reply only releases the handle here; neither onSuccess nor onError of
                // the self-test or restart callback is called.
                if (parameter == null || "".equals(parameter)) {
                    BCLLog.e("MessageNotify buf == null");
                    destroyGetSelfTestFd();
                    return;
                }
                JSONObject jsonObject = new JSONObject(parameter);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    // The device is logged off before onSuccess runs, so the callback already sees
                    // a device with no session.
                    logoffDevice();
                    getSelfTestOrRestartCallBack().onSuccess(ret);
                } else {
                    // The error reported comes from the controller's last error code, not from the
                    // value of ret.
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getSelfTestOrRestartCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
            }
            destroyGetSelfTestFd();
        } else if (taskId == getSynchronizeFd()) {
            try {
                if (parameter == null || "".equals(parameter)) {
                    BCLLog.e("MessageNotify buf == null");
                    destroyGetSynchronizeFd();
                    return;
                }
                JSONObject jsonObject = new JSONObject(parameter);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    // Only the JSON status decides the outcome. No time or zone data is read from
                    // the reply.
                    getTimeAndZoneCallBack().onSuccess(ret);
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getTimeAndZoneCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                // A malformed reply is reported as TD_HTTPS_DATA_ERROR. An empty reply, handled
                // above, releases the handle without any callback.
                getTimeAndZoneCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            destroyGetSynchronizeFd();
        } else if (taskId == getGetUserMangeFd()) {
            try {
                if (parameter == null || "".equals(parameter)) {
                    BCLLog.e("MessageNotify buf == null");
                    // Unlike the self-test and time branches, an empty user-list reply is reported
                    // to the caller as TD_HTTPS_DATA_ERROR.
                    getGetUserManegeCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    destroyGetUserMangeFd();
                    return;
                }
                JSONObject jsonObject = new JSONObject(parameter);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    List<UserManagementParam> list = new ArrayList<>();
                    JSONObject conObject = jsonObject.getJSONObject("content");
                    // Every element of "UserInfo" must have name, password and auth, because
                    // getString and getInt throw when one is missing. A single bad entry therefore
                    // discards the whole list and reports TD_HTTPS_DATA_ERROR. Example:
                    // [{"name":"a","password":"b","auth":1}] yields one entry with selection
                    // cleared.
                    JSONArray ptzScanPathArray = conObject.getJSONArray("UserInfo");
                    for (int i = 0; i < ptzScanPathArray.length(); i++) {
                        UserManagementParam userManage = new UserManagementParam();
                        JSONObject object = (JSONObject) ptzScanPathArray.get(i);
                        userManage.setUsername(object.getString("name"));
                        userManage.setPassword(object.getString("password"));
                        userManage.setAuth(object.getInt("auth"));
                        userManage.setSelect(false);
                        list.add(userManage);
                    }
                    getGetUserManegeCallBack().onSuccess(list);
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getGetUserManegeCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetUserManegeCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            destroyGetUserMangeFd();
        } else if (taskId == getSetUserMangeFd()) {
            try {
                if (parameter == null || "".equals(parameter)) {
                    BCLLog.e("MessageNotify buf == null");
                    // getUserManageCMD is read when the reply arrives, so it reports the command
                    // stored most recently. This tells the caller which user operation the result
                    // belongs to.
                    getSetUserManegeCallBack().onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    destroySetUserMangeFd();
                    return;
                }
                JSONObject jsonObject = new JSONObject(parameter);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    getSetUserManegeCallBack().onSuccess(getUserManageCMD());
                } else {
                    // A failed add is always reported as TD_DEFAULT_ERROR. Any other failed
                    // command passes on the controller's last error code.
                    if (getUserManageCMD() == TDConstants.UserManageCMD.USER_ADD) {
                        getSetUserManegeCallBack().onError(TDConstants.UserManageCMD.USER_ADD, TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    } else {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        getSetUserManegeCallBack().onError(getUserManageCMD(), errorCode);
                    }

                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getSetUserManegeCallBack().onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            destroySetUserMangeFd();
        } else if (taskId == getGetAlarmOutFd()) {
            // An empty reply counts as a request error, and the handle is released before the
            // early return.
            if (parameter == null || parameter.equals("")) {
                getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                BCLLog.e("buf == null || buf.equals('')");
                destroyGetAlarmOutFd();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                // A reply without "ret" calls no callback; the handle is still released after the
                // try block.
                if (jsonObject.has("ret")) {
                    int ret = jsonObject.getInt("ret");
                    switch (ret) {
                        case 0:
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            // The base class's analysisAlarmOutputData turns content into
                            // AlarmOutMsg entries. A null result or an empty list is a request
                            // error, and each entry becomes a TDAlarmOutStatus holding its channel
                            // and state.
                            List<AlarmOutMsg> response = analysisAlarmOutputData(contentObject);
                            if (response == null) {
                                getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                destroyGetAlarmOutFd();
                                return;
                            }
                            if (response.size() > 0) {
                                List<TDAlarmOutStatus> alarmOutStatusList = new ArrayList<>();
                                for (int i = 0; i < response.size(); i++) {
                                    TDAlarmOutStatus status = new TDAlarmOutStatus();
                                    status.setAlarmOutChannelNo(response.get(i).getAlarmPortChn());
                                    status.setStatus(response.get(i).getStat());
                                    alarmOutStatusList.add(status);
                                }

                                getGetAlarmOutCallback().onSuccess(alarmOutStatusList);
                                // This path releases the handle itself and returns, so the shared
                                // destroy after the try block does not run twice for the same
                                // reply.
                                destroyGetAlarmOutFd();
                                return;
                            } else {
                                getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                            }

                            break;
                        // Status codes -204, -205 and -206 map to TD_HTTPS_PARAM_ERROR, and every
                        // other non-zero code maps to TD_HTTPS_REQUEST_ERROR.
                        case -204:
                        case -205:
                        case -206:
                            getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                            break;
                        default:
                            getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            destroyGetAlarmOutFd();
        } else if (taskId == getGetAlarmOutEnableFd()) {
            if (parameter == null || parameter.equals("")) {
                getTdGetAbilityObjectCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                BCLLog.e("buf == null || buf.equals('')");
                destroyGetAlarmOutEnableFd();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                if (jsonObject.has("ret")) {
                    int ret = jsonObject.getInt("ret");
                    switch (ret) {
                        case 0:
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            List<AlarmOutMsg> response = analysisAlarmOutputData(contentObject);
                            if (response == null) {
                                setAlarmOutEnable(0);
                                getTdGetAbilityObjectCallBack().onSuccess(0);
                                destroyGetAlarmOutEnableFd();
                                return;
                            }
                            if (response.size() > 0) {
                                List<TDAlarmOutStatus> alarmOutStatusList = new ArrayList<>();
                                for (int i = 0; i < response.size(); i++) {
                                    TDAlarmOutStatus status = new TDAlarmOutStatus();
                                    status.setAlarmOutChannelNo(response.get(i).getAlarmPortChn());
                                    status.setStatus(response.get(i).getStat());
                                    alarmOutStatusList.add(status);
                                }
                                // The status list has one entry for each parsed output. Reaching
                                // this point with at least one output therefore stores 1.
                                int isAlarmOut = 0;
                                if (alarmOutStatusList.size() > 0) {
                                    isAlarmOut = 1;
                                }
                                setAlarmOutEnable(isAlarmOut);
                                getTdGetAbilityObjectCallBack().onSuccess(isAlarmOut);
                                destroyGetAlarmOutEnableFd();
                                return;
                            } else {
                                setAlarmOutEnable(0);
                                getTdGetAbilityObjectCallBack().onSuccess(0);
                            }
                            break;
                        case -204:
                        case -205:
                        case -206:
                            getTdGetAbilityObjectCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                            break;
                        default:
                            getTdGetAbilityObjectCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                getTdGetAbilityObjectCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            destroyGetAlarmOutEnableFd();
        } else if (taskId == getSetAlarmOutFd()) {
            // An empty reply counts as a request error. Only ret equal to 0 counts as success; a
            // reply with no "ret" key calls no callback.
            if (parameter == null || parameter.equals("")) {
                getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                BCLLog.e("buf == null || buf.equals('')");
                destroyGetSetAlarmOutFd();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                if (jsonObject.has("ret")) {
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        getSetAlarmOutCallback().onSuccess();
                    } else {
                        getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            destroyGetSetAlarmOutFd();
        } else if (taskId == getGetAudioSampleRatefd()) {
            // The sample rate reply is not read; the task is released and the next request starts
            // again from the first batch.
            BusinessController.getInstance().stopTaskEx(taskId);
            setGetAudioSampleRatefd(-1);
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
        } else if (taskId == getGetDevAbilityEnableFd()) {
            // The host ability reply is not read; the task is released.
            BusinessController.getInstance().stopTaskEx(taskId);
            setGetDevAbilityEnableFd(-1);
        }
    }

    @Override
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, TDSDKListener.TDAddAudioRecordCallBack callBack) {

    }


    @Override
    public void addFaceLib(String name, final String directoryId, TDSDKListener.TDAddFaceLibListCallBack callBack) {

    }

    @Override
    public void deleteAudioRecording(String objectList, TDSDKListener.TDDeleteAudioRecordingCallBack callBack) {

    }

    @Override
    public void checkDevNetDetectSupport(final String deviceId, final TDSDKListener.TDDevSupportCallback callback) {
        // With a callback given, this device always reports that network detection is unsupported,
        // and no task is started.
        if (callback == null) {
            return;
        }
        callback.onSuccess(false);
    }

    @Override
    public void changeLogonHostInfo(String username, String password, TDSDKListener.TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack) {
        if (changeLogonHostInfoCallBack == null) {
            BCLLog.e("changeLogonHostInfoCallBack == null");
            return;
        }
        // Only empty strings are rejected with TD_HTTPS_PARAM_ERROR. A null username or password
        // fails the equals check and is stored.
        if ("".equals(username) || "".equals(password)) {
            changeLogonHostInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
        } else {
            // The credentials are stored before logoff and logon, so the new session uses them.
            // onSuccess(0) is called right after logonDevice returns, so it does not reflect the
            // outcome of the logon.
            setUsername(username);
            setPassword(password);
            logoffDevice();
            logonDevice();
            changeLogonHostInfoCallBack.onSuccess(0);
        }
    }

    @Override
    public void changeDeviceWifiWorkMode(final TDSDKListener.TDWifiSTACallBack callback) {
        if (callback == null) {
            return;
        }
        // A logged-on session is required, because the task is created against getLogonFd. Without
        // one, the method fails at once and creates no task.
        if (getLogonFd() == -1) {
            callback.setWifiSTAError();
            return;
        }
        // Stops any earlier work-mode task before its handle is overwritten, so two requests never
        // share one handle.
        stopTaskById(_setWifiWorkModeFd);
        DeviceWifiWorkMode wifiWorkMode = new DeviceWifiWorkMode();
        wifiWorkMode.setiChannel(0);
        wifiWorkMode.setiWifiMode(1);

        // The task only starts at startTask below. Its listener stops the task and resets the
        // handle when the reply arrives.
        _setWifiWorkModeFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(),
                0, AppMacro.SET_WIFIIPC_WIFIWORKMODE, wifiWorkMode, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String s, int i, int i1) {
                stopTaskById(_setWifiWorkModeFd);
                _setWifiWorkModeFd = -1;
                // An empty reply, a non-zero ret and a parse failure all end in setWifiSTAError;
                // only ret equal to 0 reports success with 0.
                if (TextUtils.isEmpty(s)) {
                    BCLLog.e("tag", "buf == nil");
                    callback.setWifiSTAError();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("ret") == 0) {
                            callback.setWifiSTASuccess(0);
                            BCLLog.e("tag", "MessageNotify: setWifiSTASuccess");
                        } else {
                            callback.setWifiSTAError();
                            BCLLog.e("tag", "MessageNotify: setWifiSTAError");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.setWifiSTAError();
                    }
                }
            }
        }));
        // Creating the task returns -1 on failure, and startTask returns non-zero on failure. Each
        // case reports setWifiSTAError once.
        if (_setWifiWorkModeFd == -1) {
            callback.setWifiSTAError();
        } else {
            if (BusinessController.getInstance().startTask(_setWifiWorkModeFd) != 0) {
                callback.setWifiSTAError();
            }
        }
    }

    /**
     * Reads the device's service name and state lists, marks the "p2p" entry as on, and passes the
     * modified config and the same callback to resetDeviceConfig. Failures of the read itself go
     * to setWifiDeviceConfigError.
     */
    @Override
    public void activateDeviceP2PConfig(final TDSDKListener.TDWifiDeviceConfigCallBack callback) {
        if (callback == null) {
            return;
        }
        if (getLogonFd() == -1) {
            callback.setWifiDeviceConfigError();
            return;
        }
        stopTaskById(_getDeviceConfigFd);
        DeviceSysConfig config = new DeviceSysConfig();
        _getDeviceConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_DEVICE_SYS_CONFIG, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String s, int i, int i1) {
                stopTaskById(_getDeviceConfigFd);
                _getDeviceConfigFd = -1;
                if (TextUtils.isEmpty(s)) {
                    BCLLog.e("tag", "buf == nil");
                    callback.setWifiDeviceConfigError();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("ret") == 0) {
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            if (contentObject == null) {
                                return;
                            }
                            JSONArray nameArray = contentObject.optJSONArray("name_list");

                            JSONArray stateArray = contentObject.optJSONArray("state_list");

                            DeviceSysConfig lanDeviceSetConfig = new DeviceSysConfig();
                            int p2pIndex = -1;
                            // Finds the first entry named "p2p"; p2pIndex stays -1 when no entry
                            // has that name.
                            for (int j = 0; j < nameArray.length(); j++) {
                                String name = nameArray.optString(j);
                                if (name.equals("p2p")) {
                                    p2pIndex = j;
                                    break;
                                }
                            }

                            // Both arrays take the length of the name list, and optInt fills 0 for
                            // any index past the end of state_list. Example: names [web, p2p] and
                            // states [1,0] give p2pIndex 1, and the states sent are [1,1].
                            String[] names = new String[nameArray.length()];
                            int[] stateNumbers = new int[nameArray.length()];
                            for (int j = 0; j < nameArray.length(); j++) {
                                names[j] = nameArray.optString(j);
                                stateNumbers[j] = stateArray.optInt(j);
                            }
                            lanDeviceSetConfig.setCname(names);

                            // the p2p service is switched on
                            if (p2pIndex > -1) {
                                stateNumbers[p2pIndex] = 1;
                            }
                            lanDeviceSetConfig.setiState(stateNumbers);

                            // After this hand-off, the reply from this read reports nothing more
                            // to the callback; resetDeviceConfig receives the callback and handles
                            // the rest of the result.
                            resetDeviceConfig(lanDeviceSetConfig, callback);

                            BCLLog.e("tag", "MessageNotify:getetDeviceConfig success");
                        } else {
                            callback.setWifiDeviceConfigError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.setWifiDeviceConfigError();
                    }
                }
            }
        }));
        if (_getDeviceConfigFd == -1) {
            callback.setWifiDeviceConfigError();
        } else {
            if (BusinessController.getInstance().startTask(_getDeviceConfigFd) != 0) {
                callback.setWifiDeviceConfigError();
            }
        }
    }

    /**
     * Any earlier activation task is stopped first. The set request carries find mode 1, sync flag
     * 1 and cModeInfo, and is sent with command 88 on the current logon handle.
     * ActivationMessageListener receives the reply and gets this device, the callback and
     * cbosskey.
     */
    @Override
    public void activationDevice(String cModeInfo, String cbosskey, TDSDKListener.TDWifiActivationCallBack callBack) {
        stopTaskById(setUserInfoFd);
        DeviceSetConfig set_p2pEnable = new DeviceSetConfig();
        set_p2pEnable.setiFindMode(1);
        set_p2pEnable.setiSynFlag(1);
        set_p2pEnable.setcModeInfo(cModeInfo);
        setUserInfoFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 88, set_p2pEnable, new MessageCallBackController(new ActivationMessageListener(this, callBack, cbosskey)));
        if (setUserInfoFd == -1) {
            BCLLog.e("setUserInfoFd == -1");
            callBack.ActivationFaild();
            return;
        }
        // A non-zero result from startTask reports ActivationFaild. The reply listener reports the
        // result of a task that started.
        if (BusinessController.getInstance().startTask(setUserInfoFd) != 0) {
            BCLLog.e("setUserInfoFd startTask failed");
            callBack.ActivationFaild();
        }
    }


    /**
     * Reads the alert plan for one channel and reports it through callBack, either as the
     * old-style enable flag or as the raw content object.
     */
    @Override
    public void getAlertPlanList(int channel, int selectType, TDSDKListener.TDGetAlertPlanListCallBack callBack) {

        AlertConfig config = new AlertConfig();
        // The bean and the request both get channel minus one, so a caller passing channel 1 sends
        // index 0.
        config.setChanNo(channel-1);
        config.setSelectType(selectType);
        long getAlertPlanListFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
                channel-1, 52,
                config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String message, int wParam, int lParam) {
                        // The task is stopped first, so its handle is released whatever the reply
                        // contains.
                        BusinessController.getInstance().stopTaskEx(fd);

                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            // optInt yields 0 when "ret" is absent, so a reply without "ret" goes
                            // down the success path.
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                // The failure code comes from the controller's last error rather
                                // than from the "ret" value itself.
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(errorCode);
                                return;
                            }

                            // getJSONObject throws JSONException when "content" is missing; the
                            // catch below turns that into TD_HTTPS_DATA_ERROR.
                            JSONObject contentJsonObject = jsonObject.getJSONObject("content");
                            if (contentJsonObject == null) {
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            } else {

                                // For the old plan type the first callback argument is the
                                // "enable" flag; for any other type it is selectType echoed back,
                                // and the caller reads the content object.
                                if (selectType == TDConstants.AlertType.PLAN_TYPE_OLD.getValue()) {
                                    int enable = contentJsonObject.getInt("enable");
                                    callBack.onSuccess(enable,contentJsonObject);

                                }else{
                                    callBack.onSuccess(selectType,contentJsonObject);
                                }

                            }

                        } catch (JSONException e) {
                            BCLLog.e("e "+e.getMessage());
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    }
                }));
        // -1 means the task could not be created, so the listener will never fire and the error
        // must be reported here.
        if (getAlertPlanListFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }


        // A non-zero result from startTask means the task did not start; it is reported as
        // TD_DEFAULT_ERROR.
        if (BusinessController.getInstance().startTask(getAlertPlanListFd) != 0) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }



    @Override
    public void getAbilityArray(TDSDKListener.TDGetAbilityArrayCallBack callback) {


    }


    @Override
    public void getAbilityObject(AliAbilityInfoBean bean, TDSDKListener.TDGetAbilityObjectCallBack callback) {

    }


    // 联动录像实时查询
    @Override
    public void getAlarmRecordEnable(int channel, TDSDKListener.TDGetAlarmRecordEnableCallBack callback) {

        // With no callback there is nowhere to report a result, so the request is only logged and
        // not sent.
        if (callback == null) {
            BCLLog.e("getAlarmRecordEnableCallBack == null");
            return;
        }

        // Requires both the online flag equal to 1 and a valid logon handle before any task is
        // created.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigAlarmRecordEnable alarmRecordConfig = new ConfigAlarmRecordEnable();

        // Unlike getAlertPlanList, the channel is passed through unchanged.
        long getAlarmRecordEnableFd = BusinessController.getInstance().
                sdkGetConfigEx(getLogonFd(), channel, 46,
                        alarmRecordConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long fd, String message, int wParam, int lParam) {

                                BusinessController.getInstance().stopTaskEx(fd);

                                // An empty or null reply counts as bad data, not as a device
                                // error.
                                if (message == null || "".equals(message)) {
                                    BCLLog.e("MessageNotify buf == null");
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    // getInt throws when "ret" is missing, so a reply without it
                                    // ends in TD_HTTPS_DATA_ERROR rather than success.
                                    int ret = jsonObject.getInt("ret");
                                    if (ret == 0) {
                                        JSONObject contentJsonObject = jsonObject.getJSONObject("content");
                                        // A successful reply must carry content.enable; if it is
                                        // missing, the exception path reports bad data.
                                        int enable = contentJsonObject.getInt("enable");
                                        callback.onSuccess(enable);
                                    } else {
                                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                                        callback.onError(errorCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }

                            }
                        }));

        if (getAlarmRecordEnableFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getAlarmRecordEnableFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }


    @Override
    public void getAbilityAssembleForFaceAlarmConfig(TDSDKListener.TDGetFacetAbilityAssembleCallBack callBack) {

    }


    @Override
    public void formatDisk(FormatDiskConfig config, final TDSDKListener.TDFormatDiskCallBack callback) {

        if (callback == null) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The set request always targets channel 0; the disk to format is described by the config
        // bean.
        long setConfigFd = BusinessController.getInstance().
                sdkSetconfigEx(getLogonFd(), 0, 57,
                        config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long fd, String message, int wParam, int lParam) {

                                BusinessController.getInstance().stopTaskEx(fd);

                                if (message == null || "".equals(message)) {
                                    BCLLog.e("MessageNotify buf == null");
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    // Any "ret" value, including a non-zero one, is passed to
                                    // onSuccess, so the caller decides what the code means. Only a
                                    // reply without "ret" takes the last-error path.
                                    if (jsonObject.has("ret")) {
                                        callback.onSuccess(jsonObject.getInt("ret"));
                                    } else {
                                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                                        callback.onError(errorCode);
                                    }
                                } catch (JSONException e) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    e.printStackTrace();
                                }

                            }
                        }));


        if (setConfigFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(setConfigFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        // Hands the callback to the base class after the start attempt.
        setFormatDiskCallBack(callback);
    }

    @Override
    public void getAlertAlarmDetail(TDSDKListener.TDGetAlertAlarmDetailCallBack callback) {

    }

    /**
     * Asks the device for two ability values on one channel and returns them as defenceType and
     * presetValue.
     */
    @Override
    public void getAlertAndPresetAbility(int channel,TDSDKListener.TDGetAlertAndPresetAbilityCallBack callback) {
        if (callback == null) {
            BCLLog.e("setVideoParamCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        DeviceAbility ability = new DeviceAbility();
        ability.setChnNum(channel);
        // 12: alarm response mode, 16: location preset
        int[] list = { 12, 16 };

        // The count must match the id list length, here 2 for ids 12 and 16.
        ability.setCount(2);
        ability.setId_list(list);
        // value_list is sent as a single 0; the device fills the real values in its reply.
        int[] idArys = new int[1];
        idArys[0] = 0;
        ability.setValue_list(idArys);

        long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),channel,
                68, ability, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskId, String message, int wParam, int lParam) {


                        // Stops the task as soon as its reply arrives, so every path below
                        // releases it.
                        BusinessController.getInstance().stopTaskEx(taskId);
                        try {

                            // An empty reply is treated as a device failure and reported with the
                            // last error code.
                            if (TextUtils.isEmpty(message)) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                callback.onError(errorCode);
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(message);
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                callback.onError(errorCode);
                                return;
                            } else {
                                // optJSONObject returns null rather than throwing, hence the
                                // explicit null check.
                                JSONObject contentJsonObject = jsonObject.optJSONObject("content");
                                if (contentJsonObject == null) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                // Both arrays are required; getJSONArray throws if either is
                                // absent, and the catch reports bad data.
                                JSONArray jsonArray = contentJsonObject.getJSONArray("value_list");
                                JSONArray jsonArrayId = contentJsonObject.getJSONArray("id_list");
                                if (jsonArray.length() < 1 || jsonArrayId.length() < 1) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                // -1 is what the caller receives for any id that the reply does
                                // not contain.
                                int defenceType = -1;
                                int presetValue = -1;
                                int lenth = jsonArray.length();
                                // Values are paired with ids by index. For example, id_list
                                // [12,16] with value_list [3,5] gives defenceType 3 and
                                // presetValue 5. The loop bound is the value list length.
                                for (int i = 0; i < lenth; i++) {
                                    int id = jsonArrayId.getInt(i);
                                    if (id == 12) {

                                        defenceType = jsonArray.optInt(i);


                                    } else if (id == 16) {
                                        presetValue = jsonArray.optInt(i);
                                    }
                                }
                                callback.onSuccess(defenceType, presetValue);

                            }
                        } catch (JSONException e) {
                            BCLLog.e("e "+e.getMessage());
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        // -1 means the request task could not be created.
        if (taskId == -1) {
            BCLLog.e("loginFd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void getAlertSoundAbility(int alertPlanId, int alarmId, TDSDKListener.TDGetAlertSoundAbilityListener callback) {

    }


    /**
     * Tears the device down. It stops every task handle this class or its base class tracks,
     * resets each to -1, drops the update callback, and logs off last, so no task stays running on
     * the logon that is being closed.
     */
    @Override
    public void destroy() {

        // Resetting to -1 after stopping means a second destroy call skips this handle.
        if(getLoginFailedReasonFd != -1){
            BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
            getLoginFailedReasonFd = -1;
        }

        // Base-class handles are released through their own destroy helpers rather than by
        // stopping them directly here.
        if (getSelfTestFd() != -1) {
            destroyGetSelfTestFd();
        }

        if (getSynchronizeFd() != -1) {
            destroyGetSynchronizeFd();
        }

        if (getGetUserMangeFd() != -1) {
            destroyGetUserMangeFd();
        }

        if (getSetUserMangeFd() != -1) {
            destroySetUserMangeFd();
        }

        if (getGetAlarmOutFd() != -1) {
            destroyGetAlarmOutFd();
        }

        if (getGetAlarmOutEnableFd() != -1) {
            destroyGetAlarmOutEnableFd();
        }

        if (getSetAlarmOutFd() != -1) {
            destroyGetSetAlarmOutFd();
        }

        if (setUserInfoFd != -1) {
            BusinessController.getInstance().stopTaskEx(setUserInfoFd);
            setUserInfoFd = -1;
        }


        if(_setWifiConfigFd != -1){
            BusinessController.getInstance().stopTaskEx(_setWifiConfigFd);
            _setWifiConfigFd = -1;
        }



        if(_setWifiWorkModeFd != -1){
            BusinessController.getInstance().stopTaskEx(_setWifiWorkModeFd);
            _setWifiWorkModeFd = -1;
        }


        if(_getDeviceConfigFd != -1){
            BusinessController.getInstance().stopTaskEx(_getDeviceConfigFd);
            _getDeviceConfigFd = -1;
        }

        if(_setDeviceConfigFd != -1){
            BusinessController.getInstance().stopTaskEx(_setDeviceConfigFd);
            _setDeviceConfigFd = -1;
        }

        if(_getFactoryIDFd != -1){
            BusinessController.getInstance().stopTaskEx(_getFactoryIDFd);
            _getFactoryIDFd = -1;
        }


        if(_activeFd != -1){
            BusinessController.getInstance().stopTaskEx(_activeFd);
            _activeFd = -1;
        }

        if(_getHostInfoFd != -1){
            BusinessController.getInstance().stopTaskEx(_getHostInfoFd);
            _getHostInfoFd = -1;
        }


        if(getActivationStatusFd != -1){
            BusinessController.getInstance().stopTaskEx(getActivationStatusFd);
            getActivationStatusFd = -1;
        }

        if(isCNfd != -1){
            BusinessController.getInstance().stopTaskEx(isCNfd);
            isCNfd = -1;
        }


        // These handles are passed to stopTaskById without a -1 check in this method.
        stopTaskById(_setWifiIPCConfigOnceFd);
        stopTaskById(getOnceWifiCfgFd);
        stopTaskById(getDevQrcodeFd);


        tdDevUpdateCallBack = null;

        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }

        // Logoff comes after all task handles have been stopped.
        logoffDevice();

    }


    /**
     * Reads the barcode and the AliSn string from the device and passes both to onSuccess. Every
     * failure is reported as -1 rather than a TDConstants code.
     */
    @Override
    public void getAliSn(TDSDKListener.TDAliSNCallBack callback) {

        // Only the logon handle is checked here, not the online flag.
        if (getLogonFd() == -1){
            callback.onError(-1);
            return;
        }

        // Stops any earlier request first so only one of these tasks runs at a time.
        stopTaskById(getAliSNFd());
        final long getQRCodeSNFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
                0, 100, new BarCode(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String message, int wParam, int lParam) {

                        // Only a reply whose handle matches the currently stored one is used. A
                        // late reply from a request that has since been replaced is ignored and
                        // gets no callback.
                        if (fd == getAliSNFd()) {
                            // The TypeToken keeps the generic BarCode type so Gson can fill
                            // BaseBean's content.
                            BaseBean<BarCode> baseBean = GsonUtils.fromJson(message, new TypeToken<BaseBean<BarCode>>() {
                            }.getType());

                            // A null bean from unparseable JSON and a bean that is not successful
                            // both end in onError(-1).
                            if (baseBean != null && baseBean.isSuccess()) {
                                BarCode barcode = baseBean.getContent();
                                callback.onSuccess(barcode.getcBarCode(),barcode.getcAliSn());
                            } else {
                                callback.onError(-1);
                            }
                        }

                    }
                }));
        // The handle is stored before the -1 check and before the start. The listener compares
        // against this stored value when a reply arrives.
        setAliSNFd(getQRCodeSNFd);

        if (getAliSNFd() == -1) {
            BCLLog.e("getAliSNFd() == -1");
            callback.onError(-1);
            return;
        }

        if (BusinessController.getInstance().startTask(getAliSNFd()) != 0) {
            BCLLog.e("BusinessController.getInstance().startTask(getAliSNFd()) != 0");
            callback.onError(-1);
        }

    }

    @Override
    public void getAliWifiLightEnable(int chn, TDSDKListener.TDGetAbilityObjectCallBack object) {

        // Answers immediately with 0 without contacting the device; a null callback is simply
        // ignored.
        if (object == null) return;

        object.onSuccess(0);
    }



    @Override
    public void getAlertPlanState(int chn, TDSDKListener.TDGetAlertPlanStateCallBack callback){

    }

    @Override
    public void getAlertPlanChannel(int selectType, TDSDKListener.TDGetAlertPlanChannelCallBack callback){

    }


    /**
     * Requests alarm-out data for one alert id using the shared listener. The result is not parsed
     * here; it is delivered later through the callback stored in the base class.
     */
    @Override
    public void getAlarmOutEx(int alertId, TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback == null) {
            BCLLog.e("getAlarmOutCallback == null");
            return;
        }

        // A negative alertId is reported with the same not-online code as an offline device.
        if (alertId < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Any pending request of this kind is stopped and forgotten before a new one is made, so
        // only one is in flight.
        if (getGetAlarmOutEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutEnableFd());
            setGetAlarmOutEnableFd(-1);
        }

        AlarmOutPort alarmOutRequestConfig = new AlarmOutPort();

        // alertId is passed as the channel argument of the request.
        long getAlarmOutEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
                alertId, 65, alarmOutRequestConfig, messageCallBack);

        if (getAlarmOutEnableFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getAlarmOutEnableFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // The callback and handle are stored only after the task has started; on either failure
        // above, nothing is stored.
        setTdGetAbilityObjectCallBack(callback);
        setGetAlarmOutEnableFd(getAlarmOutEnableFd);

    }

    /**
     * Reads three ability values for a channel and returns them as an int array of length 3, in
     * reply order.
     */
    @Override
    public void get3DPresetCruiseEnable(int chn,TDSDKListener.TDGet3DPresetCruiseAuthorityListener callback) {

        // This check runs before the channel and online checks; when the controller's API use is
        // disabled, it is reported as an invalid access token.
        if (!BusinessController.getInstance().isUseApiEnable()){
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_ACCESS_TOKEN_INVALID.getValue());
            return;
        }

        // A negative channel, a missing logon or an offline device are all reported as
        // TD_SDK_DEVICE_NOT_ONLINE.
        if (chn < 0 || getLogonFd() == -1 || getIsOnline() != 1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int[] set3DPresetCruiseList = new int[3];
        set3DPresetCruiseList[0] = 15;
        set3DPresetCruiseList[1] = 16;
        set3DPresetCruiseList[2] = 17;
        int[] idArys = new int[1];
        idArys[0] = 0;

        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(chn);
        // The count 3 matches the three ids; value_list holds a single 0 placeholder.
        deviceAbility.setCount(3);
        deviceAbility.setValue_list(idArys);
        deviceAbility.setId_list(set3DPresetCruiseList);
        deviceAbility.setResult(0);

        long setCruisefd = BusinessController.getInstance().
                sdkGetConfigEx(getLogonFd(), chn, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String message, int wParam, int lParam) {
                        // The task is stopped before parsing, so it is released on every path
                        // below.
                        BusinessController.getInstance().stopTaskEx(fd);
                        try {
                            if (TextUtils.isEmpty(message)) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                callback.onError(errorCode);
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(message);
                            int ret = jsonObject.optInt("ret");
                            // A non-zero "ret" is passed to onSuccess with a null array, so the
                            // callback must check ret before reading the data.
                            if (ret != 0) {
                                callback.onSuccess(ret, null);
                                return;
                            } else {
                                JSONObject contentJsonObject = jsonObject.optJSONObject("content");
                                if (contentJsonObject == null) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                JSONArray jsonArray = contentJsonObject.getJSONArray("value_list");
                                JSONArray jsonArrayId = contentJsonObject.getJSONArray("id_list");
                                if (jsonArray.length() < 1 || jsonArrayId.length() < 1) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                // The array has fixed length 3 and is filled by position from
                                // value_list; id_list is only checked for being non-empty. For
                                // example, value_list [1,0,1] gives {1,0,1}.
                                int[] maxXHcrData = new int[3];

                                int lenth = jsonArray.length();
                                for (int i = 0; i < lenth; i++) {
                                    maxXHcrData[i] = jsonArray.optInt(i);
                                }
                                callback.onSuccess(ret,maxXHcrData);
                            }
                        } catch (JSONException e) {
                            BCLLog.e("e "+e.getMessage());
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        // -1 means the task could not be created, so the listener will never run.
        if (setCruisefd == -1) {
            BCLLog.e("setCruisefd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(setCruisefd) != 0) {
            BCLLog.e("startTask set3DLocationFd failed");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

    }

    @Override
    public void getAliAlarmPicNameWithChannelNo(int nChanNO, long nStartTime, long nEndTime, int type,  TDSDKListener.TDDownloadCallBack callback) {


    }


    @Override
    public void downLoadPic(boolean rec_, String picPath,String picName,int alarmType, int demandId, Client_DVR_TIME start_time,TDSDKListener.TDDownloadCallBack callback) {


    }

    /**
     * Requests alarm-out data for a channel using the shared listener. It stores the callback and
     * the handle in the base class, and destroy later stops the handle if it is still set.
     */
    @Override
    public void getAlarmOut(int channelId, TDSDKListener.TDGetAlarmOutCallback callback) {

        if (callback == null) {
            BCLLog.e("getAlarmOutCallback == null");
            return;
        }

        // A negative channel is reported with the same not-online code as an offline device.
        if (channelId < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // An earlier pending request is stopped and its handle cleared before the new one replaces
        // it.
        if (getGetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }

        AlarmOutPort alarmOutRequestConfig = new AlarmOutPort();

        long getAlarmOutFd = BusinessController.getInstance().
                 sdkGetConfigEx(getLogonFd(), channelId, 65,
                        alarmOutRequestConfig, messageCallBack);

        if (getAlarmOutFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getAlarmOutFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // Stored only after a successful start, so a failed request leaves both slots empty.
        setGetAlarmOutCallback(callback);
        setGetAlarmOutFd(getAlarmOutFd);
    }

    /**
     * 获取所有通道的名称
     */
    @Override
    public void getAllChannelsName(int num, final TDSDKListener.TDGetChannelsNamesCallback callback) {
        // Start time, used only for the elapsed-time log at the end of the method.
        long startMillis = System.currentTimeMillis();
        if (callback == null) {
            return;
        }
        final List<TDChannelCaption> channelCaptions = new ArrayList<>();
        // A cached channel count overrides the caller's num. For example, num 4 with a cached
        // count of 8 queries channels 1 to 8.
        if (getiChannelCount() != 0) {
            num = getiChannelCount();
        }
        for (int i = 1; i <= num; i++) {
            final int finalI = i;
            // getChannelName reads each caption with a blocking native call and invokes its
            // callback before returning. The list is therefore complete by the time onSuccess
            // below is called.
            getChannelName(i, new TDSDKListener.TDGetChannelsNameCallback() {
                @Override
                public void onError(int errorCode) {
                    // A channel whose name cannot be read is only logged, so the result list may
                    // hold fewer entries than num.
                    BCLLog.e("getChannelName:onError:" + errorCode);
                }

                @Override
                public void onSuccess(String channelName) {
                    TDChannelCaption captionInfo = new TDChannelCaption();
                    captionInfo.setChannelCaption(channelName);
                    captionInfo.setChannelNo(finalI);
                    // The string id combines the device id with the zero-based channel index,
                    // while channelNo stays one-based.
                    captionInfo.setStrId(TDDDNSDeviceInfo.this.getDeviceId() + (finalI - 1));
                    channelCaptions.add(captionInfo);
                }
            });
        }
        // Success is reported even when every channel failed; in that case the list is empty.
        callback.onSuccess(channelCaptions);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        BCLLog.e("getChannelName:DDNS-----NUM:----" + num + "-----" + elapsedMillis);
    }

    @Override
    public void getAllPTZAbility(int channelNo, TDSDKListener.TDGetAllPTZAbilityCallBack callback) {

    }

    /**
     * 获取使能状态
     *
     * @param channelNo
     * @param callback
     */
    @Override
    public void getAlterEnableState(int channelNo, final TDSDKListener.TDGetAlterEnableStateCallBack callback) {
        final TDSDKListener.TDGetAlterEnableStateCallBack getAlterEnableStateCallBack = callback;
        if (getAlterEnableStateCallBack == null) {
            BCLLog.e("getAlterEnableStateCallBack == null");
            return;
        }
        // Requests go out only when the device is marked online (1) and a logon handle exists (-1
        // means none). Otherwise the caller gets a not-online error.
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channelNo);
            commonSwitch.setCmd(4);
            commonSwitch.setCount(1);
            // The listener runs later, when the native layer delivers the reply for the task
            // started below.
            MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long liFd, String result, int i, int i1) {
                    int ret;
                    // The task is stopped by its handle before the reply is parsed, so every
                    // reply, good or bad, ends the task.
                    BusinessController.getInstance().stopTaskEx(liFd);
                    if (result != null && !"".equals(result)) {
                        try {
                            JSONObject json = new JSONObject(result);
                            ret = json.optInt("ret");
                            // Any nonzero ret counts as a device-side failure and is reported as a
                            // data error.
                            if (ret != 0) {
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONObject jsonContent = json.optJSONObject("content");
                            JSONArray jsonArray = jsonContent.optJSONArray("state");
                            if (jsonArray == null || jsonArray.length() <= 0) {
                                BCLLog.e("jsonArray == null || jsonArray.length() <= 0");
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            // Only the first entry of the state array is reported, because the
                            // request asked for a single channel (count 1).
                            int state = (Integer) jsonArray.get(0);
                            getAlterEnableStateCallBack.onSuccess(state);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            });
            // sdkGetConfigEx returns a task handle, or -1 if the request could not be created. The
            // handle must then be started with startTask before any reply arrives.
            long configEx = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70, commonSwitch, messageCallBackController);
            if (configEx == -1) {
                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // startTask returns 0 on success. Any other value means the listener will not be
            // called, so the error is reported here.
            long startTaskEx = BusinessController.getInstance().startTask(configEx);
            if (startTaskEx != 0) {
                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAudioChannelDetails(int offset, TDSDKListener.TDGetAudioChannelDetailsCallBack callback) {

    }

    /**
     * 获取音频采样率信息
     *
     * @param channelNo
     * @param callback
     */
    @Override
    public void getAudioSampleRateWithChannelNo(int channelNo, TDSDKListener.TDGetAudioSampleRateWithChannelNoCallBack callback) {

    }

    /**
     * 获取亮度能力信息
     *
     * @param channelNo
     * @param callback
     */
    @Override
    public void getCGICapabilitiesWithBrightnessChannelNo(int channelNo, TDSDKListener.FilllightCapabilitiesCallback callback) {

    }

    @Override
    public void getCGICapabilitiesWithFilllightChannelNo(int channelNo, TDSDKListener.FilllightCapabilitiesCallback callback) {

    }

    @Override
    public void getCGIDeviceAbility(TDSDKListener.TDGetCGIAbilityCallBack callback) {
        // Always reports success with no ability object. The callback must be non-null, since it
        // is used without a check.
        callback.onSuccess(null);
    }

    @Override
    public void getCgiEnableState(TDSDKListener.TDCgiEnableStateCallBack callback) {

    }

    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack callback) {

    }

    /**
     * 获取通道权限
     */
    @Override
    public void getChannelAuth() {
        // Runs as a cold Observable that never emits items. Completing means the authorities were
        // applied; an error triggers the retry logic below.
        final Observable observableNetwork = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                int resultJni = -1;
                // The channel count is fetched with a blocking call only when no positive count is
                // cached. A result of 0 or more stores the count the device returned.
                if (getiChannelCount() <= 0) {
                    ChannelNum channelNumJni = new ChannelNum();
                    resultJni = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 15, channelNumJni);

                    BCLLog.i("channelNumJni.num---" + channelNumJni.num);
                    if (resultJni >= 0) {
                        setiChannelCount(channelNumJni.num);
                    }
                    if (getiChannelCount() <= 0) {
                        BCLLog.e("getiChannelCount() < 0");
                        // Still having no channels is treated as a failure, so the retry logic
                        // resubscribes and the whole block runs again.
                        emitter.onError(new Throwable("getiChannelCount() < 0"));
                        return;
                    }
                }

                // The authority list is built only once, with one entry per channel numbered from
                // 1. Later runs update the existing entries in place.
                if (getChannelAuthList() == null) {
                    List<TDChannelAuth> channelAuthList = new ArrayList<>();
                    for (int i = 1; i <= getiChannelCount(); i++) {
                        TDChannelAuth channelAuth = new TDChannelAuth();
                        channelAuth.setParentId(getProductId());
                        channelAuth.setChannelId(getProductId() + i);
                        channelAuth.setiNum(i);
                        channelAuthList.add(channelAuth);
                    }
                    setChannelAuthList(channelAuthList);
                }
                List<TDChannelAuth> channelAuthList = getChannelAuthList();
                // Each position of the ability array controls one kind of permission. A position
                // beyond the array's length leaves that permission unchanged, except position 5
                // (see below).
                int ability[] = TDCommon.getAblity(getDeviceAuth().getStrAblity());
                //处理语音对讲权限
                if (ability.length > 0) {
                    // The value 1 grants the permission on every channel, and any other value
                    // revokes it on all of them.
                    if (ability[0] == 1) {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtVCAuth(1);
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtVCAuth(0);
                        }
                    }
                }
                //处理声音对讲权限
                if (ability.length > 1) {
                    if (ability[1] == 1) {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtTalkAuth(1);
                        }
                        // Besides the per-channel flags, the talk setting is mirrored onto the
                        // device authority object.
                        getDeviceAuth().setTalkEnable(true);
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtTalkAuth(0);
                        }
                        getDeviceAuth().setTalkEnable(false);
                    }
                }
                //处理实时播放、回放、PTZ
                if (ability.length > 2) {
                    if (ability[2] == 1) {
                        ChannelAuthority channelAuthority = new ChannelAuthority();
                        channelAuthority.setUserName(getUsername());
                        // When position 2 is set, the per-channel rights for this user are read
                        // from the device with a blocking call. Channel i takes entry i of each
                        // returned array.
                        resultJni = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 50, channelAuthority);

                        if (resultJni == 0) {
                            int indexA = 0;
                            for (TDChannelAuth channelAuth : channelAuthList) {

                                // The loop stops at the shorter of the channel list and the
                                // device's array. For example, 8 channels but 4 entries leaves
                                // channels 5 to 8 with their earlier values.
                                if (channelAuthority.getRmtRealplayAuth().length <= indexA) {
                                    break;
                                }
                                // An admin account is granted live view, hard-disk playback and
                                // PTZ control on every channel, whatever the device returned.
                                if (getDeviceAuth().isAdminAuth()) {
                                    channelAuth.setRmtRealplayAuth(1);
                                    channelAuth.setRmtHardplayAuth(1);
                                    channelAuth.setRmtPtzcontrolAuth(1);
                                } else {
                                    channelAuth.setRmtRealplayAuth(channelAuthority.getRmtRealplayAuth()[indexA]);
                                    channelAuth.setRmtHardplayAuth(channelAuthority.getRmtHardplayAuth()[indexA]);
                                    channelAuth.setRmtPtzcontrolAuth(channelAuthority.getRmtPtzcontrolAuth()[indexA]);
                                }
                                indexA++;
                            }
                        } else {
                            // If the authority read fails, every channel is granted all three
                            // rights instead of being denied them.
                            for (TDChannelAuth channelAuth : channelAuthList) {
                                channelAuth.setRmtRealplayAuth(1);
                                channelAuth.setRmtHardplayAuth(1);
                                channelAuth.setRmtPtzcontrolAuth(1);
                            }
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtRealplayAuth(1);
                            channelAuth.setRmtHardplayAuth(1);
                            channelAuth.setRmtPtzcontrolAuth(1);
                        }
                    }

                }
                //处理前向对讲
                if (ability.length > 3) {
                    if (ability[3] == 1) {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtFrontTalkAuth(1);
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtFrontTalkAuth(0);
                        }
                    }
                }

                //处理回放权限
                if (ability.length > 4) {
                    if (ability[4] == 1) {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setPlaybackOneHoleAuth(1);
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setPlaybackOneHoleAuth(0);
                        }
                    }
                }

                //处理码类型
                if (ability.length > 5 && ability[5] == 1) {
                    // Unlike the other flags, the secret type is reset to 0 whenever position 5 is
                    // missing or not 1.
                    getDeviceAuth().setSecretType(1);
                } else {
                    getDeviceAuth().setSecretType(0);
                }

                //处理获取音频采样率
                if (ability.length > 6 && ability[6] == 1) {
                    // Position 6 triggers a separate audio sample rate query; its result is not
                    // waited for here.
                    getAudioSampleRate();
                }

                //处理是否通信协议
                if (ability.length > 7 && ability[7] == 1) {
                    getDeviceAuth().setNewWgProtocol(true);
                    // Position 7 marks the device as using the new protocol and then queries its
                    // host enable ability.
                    getHostEnableAbility();
                }
                emitter.onComplete();
            }
        });
        // Each error is zipped with the next tick of a one-second interval, so retries are spaced
        // at least a second apart. Any emitted value only signals retryWhen to resubscribe.
        // Because the source emits no items, the three-second timeout ends the whole attempt with
        // an error if it has not completed within three seconds of subscribing.
        observableNetwork.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable.zipWith(Observable.interval(1, TimeUnit.SECONDS), new BiFunction<Throwable, Long, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Long aLong) throws Exception {
                        return Observable.timer(aLong, TimeUnit.SECONDS);
                    }
                });
            }
        }).timeout(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept in the composite so it can be disposed of from outside
                // this method.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(Object value) {
            }

            @Override
            public void onError(Throwable e) {
                // Failures, including the timeout, are only logged; no caller is notified.
                BCLLog.e(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack callback) {

    }


    /**
     * 获取通道自动维护能力
     */
    @Override
    public void getChannelAutoMaintainAbility(int channelNo, TDSDKListener.TDGetChannelMaintainCallBack callback) {
        if (callback != null) {
            // Always reports "not supported" with its code and name. A null callback is simply
            // ignored.
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue(),
                    TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getName());
        }
    }

    @Override
    public void getChannelAutoWeekMaintainAbility(int channelNo, TDSDKListener.TDGetChannelMaintainCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue(),
                    TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getName());
        }
    }

    @Override
    public Map<Integer, TDChannel> getChannelInfos() {
        return null;
    }

    @Override
    public String getChannelIotIdByNum(int channelNo) {
        return null;
    }

    /**
     * 获取设备的某个通道名
     *
     * @param channelNo
     * @param callback
     */
    @Override
    public void getChannelName(int channelNo, final TDSDKListener.TDGetChannelsNameCallback callback) {
        final TDSDKListener.TDGetChannelsNameCallback getChannelsNameCallback = callback;
        if (getChannelsNameCallback == null) {
            BCLLog.e("getChannelsNameCallback == null");
            return;
        }
        // Negative channel numbers, an offline device and a missing logon handle are all reported
        // as not-online. Channel 0 is not rejected here.
        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ChannelCaption channelCaption = new ChannelCaption();
        // Blocking read: by the time it returns, the caption object is filled and the result is
        // reported on the calling thread.
        int resultJni = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo,
                9, channelCaption);
        if (resultJni >= 0) {
            String capString = null;
            try {
                // Caption bytes are decoded as UTF-8 when they pass the UTF-8 check, and as GB2312
                // otherwise. Surrounding whitespace is then trimmed.
                if (CommonUtil.isUTF8(channelCaption.getCaptionByte())) {
                    capString = new String(channelCaption.getCaptionByte(), StandardCharsets.UTF_8);
                } else {
                    capString = new String(channelCaption.getCaptionByte(), "GB2312");
                }
                capString = capString.trim();
            } catch (UnsupportedEncodingException e) {
                // If the charset is unavailable, the caption stays null and success is still
                // reported with null.
                e.printStackTrace();
            }
            // Any result of 0 or more counts as success; the specific negative codes below map to
            // SDK error codes.
            getChannelsNameCallback.onSuccess(capString);
        } else if (resultJni == -2) {
            // -2 maps to "not supported" and -3 to "no agreement". Every other negative result
            // becomes a request error.
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (resultJni == -3) {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getChannelNum(final TDSDKListener.TDGetChannelNumCallback callback) {
        final TDSDKListener.TDGetChannelNumCallback getChannelNumCallback = callback;
        if (getChannelNumCallback == null) {
            BCLLog.e("getChannelNumCallback == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // A cached positive count is reported at once, and no task is started.
        if (getiChannelCount() > 0) {
            getChannelNumCallback.onSuccess(getiChannelCount());
            return;
        }

        ChannelNum channelNum = new ChannelNum();

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String result, int what, int arg) {
                // The task is stopped before the reply is parsed, so a reply always ends the task.
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (result == null || "".equals(result)) {
                        BCLLog.e("MessageNotify buf == null");
                        getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // Any non-negative ret is treated as success, and the channel count is read
                    // from the count field.
                    if (ret >= 0) {
                        int count = jsonObject.getInt("count");
                        getChannelNumCallback.onSuccess(count);
                    } else {
                        getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        // Same two-step native pattern as the other async queries: create the request (-1 means
        // failure), then start it, where 0 means started.
        long getChannelNumFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 15, channelNum, messageCallBackController);
        if (getChannelNumFd == -1) {
            BCLLog.e("getChannelNumFd == -1");
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTaskEx = BusinessController.getInstance().startTask(getChannelNumFd);
        if (startTaskEx != 0) {
            BCLLog.e("getChannelNumFd!startTask");
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getChannelSN(int channelNo, TDSDKListener.TDChannelSNCallback callback) {
        if (callback == null) {
            return;
        }
        // Always reports an empty serial number. A null callback is simply ignored.
        callback.onSuccess("");
    }

    @Override
    public void getChannelSystemAutoMaintain(int channelNo, TDSDKListener.TDChannelSystemAutoMaintainCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue(),
                    TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getName());
        }
    }

    @Override
    public void getChannelVersion(int channelNo, TDSDKListener.TDGetDeviceKernelVersionCallBack callback) {

    }


    /**
     * 获取设备的通道状态
     *
     * @param callback
     */
    @Override
    public void getChannelsStatus(final TDSDKListener.TDGetChannelsStatusCallback callback) {
        final TDSDKListener.TDGetChannelsStatusCallback getChannelsStatusCallback = callback;
        if (getChannelsStatusCallback == null) {
            BCLLog.e("getChannelsStatusCallback == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Shared between the request and the listener: the native call receives it, and the
        // listener overwrites its channel, stream and state values from the JSON reply.
        final ChannelStatus channelStatus = new ChannelStatus();

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String result, int what, int arg) {
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (result == null || "".equals(result)) {
                        BCLLog.e("MessageNotify buf == null");
                        getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // Only ret 0 is success here, unlike getChannelNum, which accepts any
                    // non-negative ret.
                    if (ret == 0) {
                        int streamType = jsonObject.getInt("stream");
                        int channel = jsonObject.getInt("channel");
                        channelStatus.setChannel(channel);
                        channelStatus.setStreamType(streamType);
                        JSONArray jsonArray = jsonObject.getJSONArray("statenable");
                        if (jsonArray == null) {
                            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        // The raw state codes are copied into an int array, one entry per channel
                        // in reply order.
                        int[] state = new int[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            state[i] = jsonArray.getInt(i);
                        }
                        channelStatus.setChnState(state);
                        if (channelStatus.getChnState().length <= 0) {
                            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                            return;
                        }
                        List<TDChannelStatus> list = new ArrayList<>();
                        int channelNum = channelStatus.getChnState().length;
                        // A cached positive channel count limits the number of channels reported,
                        // never beyond the length of the state array.
                        if (getiChannelCount() > 0) {
                            channelNum = Math.min(getiChannelCount(), channelNum);
                        }
                        for (int i = 0; i < channelNum; i++) {
                            TDChannelStatus info = new TDChannelStatus();
                            info.setChannelNo(i + 1);
                            SDKMacro.TDChannelStatusType status;
                            // Codes 1 and 10 both mean online, 2 means free, and anything else
                            // means offline. For example, [1, 2, 0] with no cached count gives
                            // channel 1 online, channel 2 free and channel 3 offline.
                            if (channelStatus.getChnState()[i] == 1) {
                                status = SDKMacro.TDChannelStatusType.TDChanneOnLine;
                            } else if (channelStatus.getChnState()[i] == 10) {
                                status = SDKMacro.TDChannelStatusType.TDChanneOnLine;
                            } else if (channelStatus.getChnState()[i] == 2) {
                                status = SDKMacro.TDChannelStatusType.TDChanneFree;
                            } else {
                                status = SDKMacro.TDChannelStatusType.TDChanneOffLine;
                            }
                            info.setStatus(status.getType());
                            // The raw state code is kept as the sub-status, so callers can still
                            // tell a code 1 online channel from a code 10 one.
                            info.setSubStatus(channelStatus.getChnState()[i]);
                            list.add(info);
                        }
                        getChannelsStatusCallback.onSuccess(list);
                    } else {
                        // On a nonzero ret the error comes from the native layer's last error
                        // code, not from the reply itself.
                        int codeError = BusinessController.getInstance().getLastErrorCode();
                        getChannelsStatusCallback.onError(codeError);
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        });
        // Starts the async status query through the same create-then-start pattern. Errors in
        // either step are reported directly, and the listener handles everything else.
        long getChannelStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 30, channelStatus, messageCallBackController);
        if (getChannelStatusFd == -1) {
            BCLLog.e("getChannelStatusFd == -1");
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTaskEx = BusinessController.getInstance().startTask(getChannelStatusFd);
        if (startTaskEx != 0) {
            BCLLog.e("getChannelStatusFd!startTask");
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Answers synchronously from the cached kernel version, so nothing is sent to the device; a
     * null callback is only logged.
     */
    @Override
    public void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
        if (getDeviceVersionInfoCallBack == null) {
            BCLLog.e("getDeviceVersionInfoCallBack == null");
            return;
        }
        DeviceVersion version = new DeviceVersion();
        version.setVersion(getStrKernelVersion());
        getDeviceVersionInfoCallBack.onSuccess(version);
    }

    /**
     * Requests config type 68 for ability id 4 on the given channel and stores the task handle
     * through setGetDevAbilityEnableFd, so a second call first stops the pending one. A nonzero
     * "ret" is reported through onSuccess with a null array, so callers must check the code before
     * reading values. With ret 0 the array holds only value_list[0]; for example, a reply with
     * value_list [1] gives {1}.
     */
    @Override
    public void getDeviceTalkAbility(int channelNo, final TDSDKListener.TDGetDeviceTalkAbilityListener callback) {

        DeviceAbility devAbility = new DeviceAbility();
        // chnNum in the request object is fixed at 1, while the channelNo argument is the channel
        // passed to sdkGetConfigEx.
        devAbility.setChnNum(1);
        int[] id_list = {4};//对讲
        devAbility.setCount(1);
        devAbility.setId_list(id_list);
        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        final long devAbilityEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68, devAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long taskId, String buf, int buf_len, int userdata) {
                // The task is single-shot: it is stopped as soon as its reply arrives, before the
                // body is examined.
                BusinessController.getInstance().stopTaskEx(taskId);
                try {
                    if (TextUtils.isEmpty(buf)) {
                        callback.onError(BusinessController.getInstance().getLastErrorCode());
                    } else {
                        JSONObject jsonObject = new JSONObject(buf);
                        int ret = jsonObject.optInt("ret");
                        if (ret != 0) {
                            callback.onSuccess(ret, null);
                        } else {
                            JSONObject jsonContent = jsonObject.optJSONObject("content");
                            if (jsonContent == null) {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONArray value_list = jsonContent.getJSONArray("value_list");
                            JSONArray id_list = jsonContent.getJSONArray("id_list");
                            // Both arrays must be non-empty; an empty id_list is reported as a
                            // data error even when value_list has entries.
                            if (value_list.length() >= 1 && id_list.length() >= 1) {
                                int audioTalk = value_list.optInt(0);
                                int values[] = {audioTalk};
                                callback.onSuccess(ret, values);
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                            }
                        }
                    }

                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                }
            }
        }));
        // The stored handle is -1 whenever creation or start failed, so the next call skips the
        // stopTaskEx step.
        if (devAbilityEnableFd != -1) {
            if (BusinessController.getInstance().startTask(devAbilityEnableFd) != 0) {
                setGetDevAbilityEnableFd(-1);
            } else {
                setGetDevAbilityEnableFd(devAbilityEnableFd);
            }
        } else {
            setGetDevAbilityEnableFd(devAbilityEnableFd);
        }
    }

    /**
     * Queries ability ids 13 and 14 on channelNo with config type 68 and hands the raw value_list
     * and id_list arrays to the caller. Unlike getDeviceTalkAbility, it requires the device to be
     * online and logged in. It does not keep the task handle, so a second call does not stop the
     * first.
     */
    @Override
    public void getDevAbilityEnable(int channelNo, final TDSDKListener.TDGetDevAbilityEnableCallBack callback) {
        if (callback == null) {
            return;
        }
        // getIsOnline must be exactly 1 and a logon handle must exist; otherwise the not-online
        // code is returned before any task is created.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceAbility devAbility = new DeviceAbility();
        devAbility.setChnNum(channelNo);
        int[] abilityIds = {13, 14};
        devAbility.setCount(2);
        devAbility.setId_list(abilityIds);

        long devAbilityEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68, devAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int buf_len, int userdata) {
                BusinessController.getInstance().stopTaskEx(taskId);
                // An empty reply reports a data error and returns before
                // getDevAbilityEnableFinish, so the finish notification follows only replies that
                // carry a body.
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // A missing "ret" key is treated like any nonzero value and reported as the
                    // default error.
                    if (jsonObject.has("ret") && jsonObject.getInt("ret") == 0) {
                        JSONObject jsonContent = jsonObject.getJSONObject("content");
                        JSONArray value_list = jsonContent.getJSONArray("value_list");
                        JSONArray id_list = jsonContent.getJSONArray("id_list");
                        callback.onSuccess(value_list, id_list);
                    } else {
                        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after either outcome of a non-empty reply, including when JSON parsing
                // throws.
                callback.getDevAbilityEnableFinish();
            }
        }));
        // Creation and start failures are both reported as request errors, distinct from the data
        // error used for bad replies.
        if (devAbilityEnableFd == -1) {
            BCLLog.e("setCruisefd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(devAbilityEnableFd) != 0) {
            BCLLog.e("startTask set3DLocationFd failed");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    /**
     * Fetches the device QR code with config type 117 on channel 0. Only the logon handle is
     * checked, not the online flag, and any earlier pending request is stopped first.
     */
    @Override
    public void getDevQrcode(final TDSDKListener.TDGetDevQrcodeCallback callback) {
        if (callback == null) {
            return;
        }
        if (getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        stopTaskById(getDevQrcodeFd);
        DevPuInfo devPu = new DevPuInfo();   // 实际上devPu里面没有数据，只是为了dec2json   任意构造
        getDevQrcodeFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 117, devPu, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int ret, int userdata) {
                BusinessController.getInstance().stopTaskEx(taskId);
                // The handle is cleared inside the reply, so a later call finds nothing pending to
                // stop.
                getDevQrcodeFd = -1;
                try {
                    if (TextUtils.isEmpty(buf)) {
                        // An empty reply reports the SDK's last error code instead of a fixed
                        // code.
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                        return;
                    } else {
                        JSONObject jsonContent = new JSONObject(buf);
                        int result = jsonContent.optInt("ret");
                        // Any nonzero device "ret" is collapsed to -1, so the device's own code is
                        // not passed on.
                        if (result != 0) {
                            callback.onError(-1);
                        } else {
                            JSONObject content = jsonContent.optJSONObject("content");
                            if (content == null) {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            // optString yields an empty string when devQrcode is absent, so
                            // onSuccess can receive "".
                            String devQrcode = content.optString("devQrcode");
                            callback.onSuccess(devQrcode);
                        }
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        // Both a creation failure (-1 handle) and a start failure (nonzero startTask) are reported
        // as the same data error.
        if (getDevQrcodeFd != -1) {
            if (BusinessController.getInstance().startTask(getDevQrcodeFd) != 0) {
                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
        } else {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }
    }

    /**
     * Reads the isCN flag with config type 91 on channel 1 and passes the integer to
     * GetDevisCNSuccess. An empty reply, a nonzero "ret", a missing key or bad JSON all call
     * GetDevisCNrror. When there is no logon handle, the method returns without any callback.
     */
    @Override
    public void getDevisCN(final TDSDKListener.TDWifiGetDevisCNCallBack TDWifiGetDevisCNCallBack) {
        if (getLogonFd() == -1) return;
        stopTaskById(isCNfd);
        DeviceIsCN devCN = new DeviceIsCN();
        isCNfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 91, devCN, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int buf_len, int userdata) {
                // Replies whose taskId no longer matches isCNfd are ignored, so a reply for a
                // request replaced by a newer call does not reach the callback.
                if (taskId == isCNfd) {

                    if (buf == null || "".equals(buf)) {
                        TDWifiGetDevisCNCallBack.GetDevisCNrror();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            JSONObject jsonContent = jsonObject.getJSONObject("content");
                            int isCN = jsonContent.getInt("isCN");
                            TDWifiGetDevisCNCallBack.GetDevisCNSuccess(isCN);
                        } else {
                            TDWifiGetDevisCNCallBack.GetDevisCNrror();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TDWifiGetDevisCNCallBack.GetDevisCNrror();
                    }
                }
            }
        }));
        if (isCNfd == -1) {
            BCLLog.e("isCNfd == -1");
            TDWifiGetDevisCNCallBack.GetDevisCNrror();
            return;
        }
        long isStartGetDevisCNTask = BusinessController.getInstance().startTask(isCNfd);
        if (isStartGetDevisCNTask != 0) {
            BCLLog.e("isCNfd startTask failed");
            TDWifiGetDevisCNCallBack.GetDevisCNrror();
        }
    }

    /**
     * Requests the Wi-Fi state with AppMacro.GET_WIFI_STATE, sending an empty string as the
     * request object. The raw reply text is passed to getWifiStateSuccess without parsing, so the
     * caller interprets its format. No logon handle, a task not created, a task not started and an
     * empty reply all use the same getWifiStateError.
     */
    @Override
    public void getDeviceWifiState(final TDSDKListener.TDGetDeviceWifiStateCallBack TDGetDeviceWifiStateCallBack) {
        if (TDGetDeviceWifiStateCallBack == null) return;
        if (getLogonFd() == -1) {
            TDGetDeviceWifiStateCallBack.getWifiStateError();
            return;
        }
        stopTaskById(_getWifiStateFd);

        _getWifiStateFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_WIFI_STATE, "",
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(final long taskId, String buf, int bufLen, int userdata) {
                        // The handle is stopped and cleared before the callback runs, so a query
                        // issued from inside the callback starts with no pending handle.
                        stopTaskById(_getWifiStateFd);
                        _getWifiStateFd = -1;

                        if (TextUtils.isEmpty(buf)) {//返回空表示失败
                            BCLLog.e("getDeviceWifiState", "buf == nil");
                            TDGetDeviceWifiStateCallBack.getWifiStateError();
                            return;
                        }
                        TDGetDeviceWifiStateCallBack.getWifiStateSuccess(buf);

                    }
                }));
        if (_getWifiStateFd == -1) {
            TDGetDeviceWifiStateCallBack.getWifiStateError();
            return;
        }
        long isStartGetWifiStateTask = BusinessController.getInstance().startTask(_getWifiStateFd);
        if (isStartGetWifiStateTask != 0) {//启动任务失败
            TDGetDeviceWifiStateCallBack.getWifiStateError();
            return;
        }
    }

    /**
     * Always reports the DDNS connection type, without any request to the device.
     */
    @Override
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack callback) {
        callback.onSuccess(TDEnumeration.ConnType.DDNS.getValue());
    }

    /**
     * Reads activation status with config type 90 on channel 1 and branches to NotActivation,
     * Activation or ActivationError(-1). Because optInt returns 0 for a missing key, a content
     * object without "activation" reports NotActivation. Any other value, for example 2, reports
     * Activation.
     */
    @Override
    public void getDevctivationStatus(final TDSDKListener.TDWifiActivationStatusCallBack callback) {
        if (callback == null) return;

        if (getLogonFd() == -1) {
            callback.ActivationError(-1);
            return;
        }
        stopTaskById(getActivationStatusFd);

        DeviceActivation deviceActivation = new DeviceActivation();
        getActivationStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 90, deviceActivation, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int buf_len, int userdata) {
                // The handle is stopped and cleared before any callback runs, so the next call has
                // nothing pending to stop.
                stopTaskById(getActivationStatusFd);
                getActivationStatusFd = -1;
                if (buf == null || "".equals(buf)) {
                    callback.ActivationError(-1);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject jsonContent = jsonObject.getJSONObject("content");
                        int Activation = jsonContent.optInt("activation");//1、激活；0、未激活
                        if (Activation == 0) {
                            callback.NotActivation();
                            BCLLog.e("tag", "MessageNotify: not active");
                        } else {
                            callback.Activation();
                            BCLLog.e("tag", "MessageNotify: Activated");
                        }
                    } else {
                        callback.ActivationError(-1);
                    }
                } catch (JSONException e) {
                    callback.ActivationError(-1);
                    e.printStackTrace();
                }
            }
        }));
        if (getActivationStatusFd == -1) {
            BCLLog.e("devAbilityEnableFd == -1");
            callback.ActivationError(-1);
            return;
        }
        long isStartGetDevAbilityEnableTask = BusinessController.getInstance().startTask(getActivationStatusFd);
        if (isStartGetDevAbilityEnableTask != 0) {
            BCLLog.e("getActivationStatusFd startTask failed");
            callback.ActivationError(-1);
        }
    }

    /**
     * Builds a device description JSON and delivers it as a string on an io thread. The JSON holds
     * the type id, the kernel version and the channel count, plus fixed values for alarm inputs,
     * wgVersion and ability. When a channel count is already cached (greater than 0), it calls
     * onSuccess directly inside subscribe and completes without emitting. Otherwise it queries the
     * count with a blocking sdkGetConfig of type 15, caches it through setiChannelCount and emits
     * the object, so later calls skip the device round trip.
     */
    @Override
    public void getDeviceInfo(final TDSDKListener.TDGetDeviceInfoCallBack callback) {
        Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("devTypeId", getiDevTypeId());
                jsonObject.put("alarmInCount", 0);
                jsonObject.put("kernelVersion", getStrKernelVersion());
                jsonObject.put("wgVersion", "");
                jsonObject.put("ability", "1:1:1:1");
                if (getiChannelCount() > 0) {
                    BCLLog.i("getiChannelCount---" + getiChannelCount());
                    jsonObject.put("channelCount", getiChannelCount());
                    callback.onSuccess(jsonObject.toString());
                    emitter.onComplete();
                    return;
                }
                ChannelNum devCN = new ChannelNum();
                int ret = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0,
                        15, devCN);
                BCLLog.i("getiChannelCount()---" + getiChannelCount());
                // A negative ret becomes an error whose message is the code as text; for example,
                // -2 gives "-2", which onError maps to TD_DEVICE_NOT_SUPPORT.
                if (ret >= 0) {
                    setiChannelCount(devCN.num);
                    BCLLog.i("getiChannelCount---" + getiChannelCount());
                    jsonObject.put("channelCount", getiChannelCount());
                    emitter.onNext(jsonObject);
                    emitter.onComplete();
                } else {
                    emitter.tryOnError(new Throwable(String.valueOf(ret)));
                }
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                // Each error is zipped with the next tick of a one-second interval, and each
                // zipped item makes retryWhen resubscribe. The device query is therefore repeated
                // at most once per tick; only the item's arrival matters, not its content.
                return observable.zipWith(Observable.interval(1, TimeUnit.SECONDS), new BiFunction<Throwable, Long, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Long aLong) throws Exception {
                        // "-2" and "-3" do not change on a retry, so they end the query at once.
                        if (TextUtils.equals(throwable.getMessage(), "-2") || TextUtils.equals(throwable.getMessage(), "-3")) {
                            throw new Exception(throwable.getMessage());
                        }
                        return Observable.timer(aLong, TimeUnit.SECONDS);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable lets the subscription be cancelled through
                // mCompositeDisposable.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                callback.onSuccess(jsonObject.toString());
            }

            @Override
            public void onError(Throwable e) {
                // Maps the stringified sdkGetConfig code: "-2" becomes device-not-supported, "-3"
                // becomes no-agreement, and anything else becomes the default error.
                int value;
                if (TextUtils.equals(e.getMessage(), "-2")) {
                    value = TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue();
                } else if (TextUtils.equals(e.getMessage(), "-3")) {
                    value = TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue();
                } else {
                    value = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
                }
                callback.onError(value);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCloudManualUpgradeVersionInfo(int chnNum, TDSDKListener.TDGetCloudManualUpgradeVersionInfoCallback callback) {

    }

    @Override
    public void getCloudUpdateDetect(int chnNum, TDSDKListener.TDGetCloudUpdateDetectCallback callback) {

    }

    @Override
    public void getDownLoadProgress(int chnNum, int value, final TDSDKListener.TDGetDownLoadProgressCallBack back) {

    }

    @Override
    public void getDeviceSpeechAbility(TDSDKListener.TDGetAbilityObjectCallBack Callback) {

    }

    @Override
    public void getCurrentDeviceProperties(final TDSDKListener.TDCurrentDevicePropertiesBack callback) {

    }


    @Override
    public void getDevCloudupdateGetStat(int iChnNum, int flag, final TDSDKListener.TDGetDevCloudupdateGetStatCallBack back) {

    }

    @Override
    public void getDevCloudupdateGetVersionInfo(int iChnNum, int upgradeModuleMaskId[], int flag, final TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack back) {

    }

    @Override
    public void getCloudUpdateEnable(final TDSDKListener.TDGetCloudUpdateEnableCallBack callback) {

    }

    @Override
    public void getColorModelEnableWithChannelNo(int chnNum, final TDSDKListener.TDGetRedFullSupportAbilityWithChannelNoCallBack callback) {

    }

    @Override
    public void getCustomAlertToneEnable(TDSDKListener.TDGetAbilityObjectCallBack Callback) {

    }

    @Override
    public void getDeviceNoticeList(final String content, int pageSize, final TDSDKListener.TDGetDeviceNoticeCallback callback) {

    }


    @Override
    public void getDevTimeEnable(ConfigDevTime devTime, final TDSDKListener.TDGetDevTimeEnable back) {

    }

    @Override
    public void getCustomAlertRealName(int chan_num, int nCityID, int nStateID, TDSDKListener.TDCustomAlertRealNameListener back) {

    }

    @Override
    public void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack callBack) {

    }

    @Override
    public void getDeviceWifiRssiAbility(int chan_num, final TDSDKListener.TDGetWifiRssiAbilityCallback callback) {
    }

    @Override
    public void getDeviceMaintainCallBack(final TDSDKListener.TDGetDeviceMaintainCallBack back) {
    }
    @Override
    public void getDeviceMaintainAbility(final TDSDKListener.TDGetAbilityObjectCallBack back) {
    }

    @Override
    public void getDeviceWifiRssiInfoCallBack( int chan_num, final TDSDKListener.TDGetWifiRssiInfoCallback callback) {
    }

    /**
     * Sets the cached day-record flag to 1 only for NetVideoServer device types and to 0 for all
     * others. It then reports the value read back through isDayRecordEnable, so the answer is
     * derived locally from the device type.
     */
    @Override
    public void getDayRecordEnable(TDSDKListener.TDGetAbilityObjectCallBack Callback) {
        if (Callback == null) {
            return;
        }
        if (getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
            getDeviceAuth().setDayRecordEnable(1);
        } else {
            getDeviceAuth().setDayRecordEnable(0);
        }
        Callback.onSuccess(getDeviceAuth().isDayRecordEnable());
    }
    /**
     * Reads the factory ID with AppMacro.GET_DEVICE_FACTORYID on channel 0 and passes the
     * "factory_id" string to GetDeviceFactoryIDSuccess. A nonzero "ret", missing content or bad
     * JSON calls GetDeviceFactoryIDError. Any earlier pending request is stopped first, and the
     * handle is cleared when a reply arrives.
     */
    @Override
    public void getDeviceFactoryID(final TDSDKListener.TDWifiGetDeviceFactoryIDCallBack TDWifiGetDeviceFactoryIDCallBack){
        if(TDWifiGetDeviceFactoryIDCallBack == null) return;
        if (getLogonFd() == -1) {
            TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
            return;
        }
        stopTaskById(_getFactoryIDFd);
        DeviceFactoryInfo deviceFactoryInfo = new DeviceFactoryInfo();
        _getFactoryIDFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_DEVICE_FACTORYID, deviceFactoryInfo,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String buf, int bufLen, int userdata) {
                        stopTaskById(_getFactoryIDFd);
                        _getFactoryIDFd = -1;
                        if (TextUtils.isEmpty(buf)) {//返回空表示失败
                            BCLLog.e("ConfigureDevice", "buf == nil");
                            return;
                        }
                        try {
                            JSONObject jsonRoot = new JSONObject(buf);
                            int ret = jsonRoot.optInt("ret");
                            if (0 == ret) {
                                JSONObject jsonContent = jsonRoot.optJSONObject("content");
                                if(null != jsonContent){
                                    // A reply without factory_id reaches GetDeviceFactoryIDSuccess
                                    // with an empty string, since optString returns "" for a
                                    // missing key.
                                    String strId = jsonContent.optString("factory_id");
                                    if (null != strId) {
                                        TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDSuccess(strId);
                                        return;
                                    } else {
                                        TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
                                    }
                                }else {
                                    TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
                                }
                            } else {
                                TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
                            return;
                        }
                    }
                }));
        if(_getFactoryIDFd == -1){
            TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
            return;
        }
        // A nonzero result from startTask reports GetDeviceFactoryIDError, the same code used for
        // every other failure in this query.
        long isStartGetDeviceFactoryIDTask = BusinessController.getInstance().startTask(_getFactoryIDFd);
        if (isStartGetDeviceFactoryIDTask != 0) {//启动任务失败
            TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
            return;
        }
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public void getRecordConfigEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getOrSetDayNightLightValueWithChannelNo(int channelNo, int getSet, int statusType, int lightLevel, TDSDKListener.TDGetOrSetDayNightLightValueWithChannelNoCallBack getOrSetDayNightLightValueWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetImageStyle(int channelNo, int getSet, int imageStyle, TDSDKListener.TDGetOrSetImageStyleListener getOrSetImageStyleListener) {

    }

    @Override
    public void getLightSupportAbilityWithChannelNo(int channelNo, TDSDKListener.TDGetLightSupportAbilityWithChannelNoCallBack getOrSetLightSupportAbilityWithChannelNoCallBack) {

    }

    @Override
    public void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack getInfraredLamStatusCallBack) {

    }

    @Override
    public void getOrSetRedLightWithChannelNo(int channelNo, int getSet, int statusType, TDSDKListener.TDGetOrSetRedLightWithChannelNoCallBack getOrSetRedLightWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetWhiteLightWithChannelNo(int channelNo, int getSet, int statusType, TDSDKListener.TDGetOrSetWhiteLightWithChannelNoCallBack getOrSetWhiteLightWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetWhitelightInfoChannelNo(int channelNo, int getSet, CGIWhiteLightRequestBean data, TDSDKListener.WhiteLightInfoCallback whiteLightInfoCallback) {

    }

    @Override
    public void getMuteInfo(TDSDKListener.TDGetMuteObjectCallBack getMuteObjectCallBack) {

    }

    @Override
    public void getOrSetFillLightModelWithChannelNo(int channelNo, int getSet, int value, TDSDKListener.TDGetOrSetFillLightModelWithChannelNoCallBack getOrSetFillLightModelWithChannelNoCallBack) {

    }


    @Override
    public void getP2POffLineAlarmEnable(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack) {

    }

    /**
     * Answers success with 0 without contacting the device, whatever the channel number. A null
     * callback makes the call do nothing.
     */
    @Override
    public void getFillLigthConfigEnable(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack == null) {
            return;
        }
        getAbilityObjectCallBack.onSuccess(0);

    }

    @Override
    public void getHostInfoByFactoryId(String factoryId, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack getHostInfoByFactoryIdCallBack) {
        // With no callback there is nowhere to report, so no request is sent at all.
        if (getHostInfoByFactoryIdCallBack == null) {
            return;
        }
        // A null or empty id is rejected before any task is created, so the previous task keeps
        // running in this case.
        if (TextUtils.isEmpty(factoryId)) {
            getHostInfoByFactoryIdCallBack.GetHostInfoError();
            return;
        }

        // Stops whatever lookup is still pending before its handle is overwritten below. The first
        // call passes -1.
        stopTaskById(_getHostInfoFd);
        // Drops the first two characters of the id. For example, "AB1234" is sent as "1234". An id
        // of exactly one character throws StringIndexOutOfBoundsException here.
        String deviceId = factoryId.substring(2);
        hostInfoByFactoryIdCallBack = getHostInfoByFactoryIdCallBack;
        if (getHostInfoByFactoryIdController == null) {
            getHostInfoByFactoryIdController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long nSession, String buf, int buflen, int mesType) {
                    // The reused controller reports to the callback of the newest lookup.
                    final TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack getHostInfoByFactoryIdCallBack = hostInfoByFactoryIdCallBack;
                    try {
                        // Replies whose session is not the current handle are dropped without any
                        // callback.
                        if (nSession == _getHostInfoFd) {
                            // The task is stopped as soon as its reply arrives, before parsing, so
                            // a parse failure still ends the task.
                            BusinessController.getInstance().stopTaskEx(nSession);
                            if (TextUtils.isEmpty(buf)) {
                                BCLLog.e("tag", "buf == nil");
                                getHostInfoByFactoryIdCallBack.GetHostInfoError();
                                return;
                            }
                            JSONObject root = new JSONObject(buf);
                            // optInt yields 0 when "ret" is absent, so a reply without "ret" goes
                            // on to the content check.
                            int ret = root.optInt("ret");
                            if (ret != 0) {
                                getHostInfoByFactoryIdCallBack.GetHostInfoError();
                                return;
                            }
                            // getJSONObject throws JSONException when "content" is missing. The
                            // catch below only prints it, so the caller's callback gets neither
                            // success nor error in that case.
                            JSONObject contentObj = root.getJSONObject("content");
                            if (null == contentObj) {
                                getHostInfoByFactoryIdCallBack.GetHostInfoError();
                                return;
                            }
                            // Success depends only on a non-empty "sipServerId" inside "content".
                            // Other fields are ignored.
                            String sipServerId = contentObj.optString("sipServerId");
                            if (!TextUtils.isEmpty(sipServerId)) {
                                getHostInfoByFactoryIdCallBack.GetHostInfoSuccess();
                                BCLLog.e("tag", "MessageNotify: GetHostInfoSuccess");
                            } else {
                                getHostInfoByFactoryIdCallBack.GetHostInfoError();
                                BCLLog.e("tag", "MessageNotify: GetHostInfoError");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The handle is stored in the field before the task starts, so the listener can match the
        // reply's session against it.
        _getHostInfoFd = BusinessController.getInstance().getHostinfo(deviceId, getHostInfoByFactoryIdController);
        // -1 means no task was created, so there is nothing to start or stop.
        if (_getHostInfoFd == -1) {
            BCLLog.e("tag", "get hostinfo fail");
            getHostInfoByFactoryIdCallBack.GetHostInfoError();
            return;
        }
        // A handle that exists but fails to start is reported the same way as a failed creation.
        // The handle stays in the field, and the next lookup stops it.
        if (BusinessController.getInstance().startTask(_getHostInfoFd) != 0) {
            BCLLog.e("tag", "get hostinfo fail");
            getHostInfoByFactoryIdCallBack.GetHostInfoError();
        }
    }

    @Override
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {

    }

    @Override
    public void getHostNewVigilanceEnable(TDSDKListener.TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack) {

    }

    @Override
    public CloudAccount getHostCloudInfo(String deviceId) {
        return null;
    }

    @Override
    public void getHourlyChimeEnable(int nChn, TDSDKListener.TDHourlyChimeEnableCallBack hourlyChimeEnableCallBack) {

    }

    @Override
    public void getHourlyChimeFunction(int nChn, TDSDKListener.TDHourlyChimeFunctionCallBack hourlyChimeFunctionCallBack) {
        // Reports both flags as false without asking the device.
        if (hourlyChimeFunctionCallBack != null) {
            hourlyChimeFunctionCallBack.onSuccess(false, false);
        }
    }

    @Override
    public void getFocusingEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getFrameExtractSupportAbiliityWithChannelNo(int channelNo, TDSDKListener.TDGetFrameExtractSupportCallBack getFrameExtractSupportCallBack) {

    }

    @Override
    public void getPreRecordListAbility(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getPreRecordList(int channelNo, int getset, TDSDKListener.TDGetPreRecordListCallBack getPreRecordListCallBack) {

    }

    @Override
    public void getFlashState(int channelNo, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        // Every path after this point reports through the callback, so a null callback ends the
        // call silently.
        if (getFlashOrLasterCallBack == null) {
            return;
        }
        TDConstants.TDMessageCode errcode;
        // An offline device or a missing logon handle is rejected before any request object is
        // built.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            errcode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            getFlashOrLasterCallBack.onError(errcode.getValue());
            return;
        }
        // cmd 1 asks for the state that getLasterState's note calls white light. count 1 requests
        // a single entry for the given channel.
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(channelNo);
        commonSwitch.setCmd(1);
        commonSwitch.setCount(1);
        // Uses the same config type 70 as getLasterState. The two requests differ only in the cmd
        // value set above.
        long setFlashStateFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long nSession, String buf, int buflen, int mesType) {
                // The task is stopped on every reply, including empty or unparsable ones.
                BusinessController.getInstance().stopTaskEx(nSession);
                if (buf == null || buf.equals("")) {
                    BCLLog.e("buf == null || buf.equals('')");
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject root = new JSONObject(buf);
                    // A reply without "ret" produces neither onSuccess nor onError, only the
                    // finish notification below.
                    if (root.has("ret")) {
                        int ret = root.getInt("ret");
                        if (ret == 0) {
                            JSONObject contentJson = root.getJSONObject("content");
                            JSONArray googleJson = contentJson.getJSONArray("state");
                            // An empty or missing-content "state" array gives no success or error,
                            // only the finish notification. A missing "state" key throws and is
                            // caught by the outer handler, which sends an error and no finish.
                            if (googleJson != null && googleJson.length() > 0) {
                                try {
                                    int position = 0;
                                    // Only the first array entry is reported. For example, a state
                                    // array of [1, 0] yields onSuccess(1).
                                    int flashState = googleJson.getInt(position);
                                    getFlashOrLasterCallBack.onSuccess(flashState);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        } else {
                            // The error code comes from the controller's last recorded error, not
                            // from the reply's "ret" value.
                            int failId = BusinessController.getInstance().getLastErrorCode();
                            getFlashOrLasterCallBack.onError(failId);
                        }
                    }
                    // Finish follows a success, a ret error, a bad first entry, or a reply without
                    // "ret". It does not follow an empty buffer or an outer parse failure, which
                    // both return through onError alone.
                    getFlashOrLasterCallBack.getFlashOrLasterFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // The listener will never fire for a request that was not created, so the error must be
        // reported here.
        if (setFlashStateFd == -1) {
            BCLLog.e("setCruisefd == -1");
            errcode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR;
            getFlashOrLasterCallBack.onError(errcode.getValue());
            return;
        }

        // 开始任务
        if (BusinessController.getInstance().startTask(setFlashStateFd) != 0) {
            BCLLog.e("startTask set3DLocationFd failed");
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getLasterState(int channelNo, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        // Every path reports through the callback, so a null callback ends the call before the
        // device is contacted.
        if (getFlashOrLasterCallBack == null) {
            return;
        }
        TDConstants.TDMessageCode errcode;
        // Same online and logon checks as getFlashState, with the same not-online error code.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            errcode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            getFlashOrLasterCallBack.onError(errcode.getValue());
            return;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(channelNo);
        commonSwitch.setCmd(2);// 2-激光 1-白光
        commonSwitch.setCount(1);
        // Same config type 70 and reply handling as getFlashState. Only the cmd value of 2
        // differs.
        long setLasterStateFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long nSession, String buf, int buflen, int mesType) {
                BusinessController.getInstance().stopTaskEx(nSession);
                if (buf == null || buf.equals("")) {
                    BCLLog.e("buf == null || buf.equals('')");
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject root = new JSONObject(buf);
                    // As in getFlashState, a reply lacking "ret" skips both success and error and
                    // only reaches the finish call.
                    if (root.has("ret")) {
                        int ret = root.getInt("ret");
                        if (ret == 0) {
                            JSONObject contentJson = root.getJSONObject("content");
                            JSONArray googleJson = contentJson.getJSONArray("state");
                            if (googleJson != null && googleJson.length() > 0) {
                                try {
                                    int position = 0;
                                    // The first entry of the "state" array is the value reported.
                                    // Later entries are ignored.
                                    int lasterState = googleJson.getInt(position);
                                    getFlashOrLasterCallBack.onSuccess(lasterState);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        } else {
                            int failId = BusinessController.getInstance().getLastErrorCode();
                            getFlashOrLasterCallBack.onError(failId);
                        }
                    }
                    // Sent after a success, a ret error, or an empty state array. It is not sent
                    // after a null or empty buffer, or when the outer parse fails.
                    getFlashOrLasterCallBack.getFlashOrLasterFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // A task that could not be created is reported as a request error, and no listener call
        // will follow.
        if (setLasterStateFd == -1) {
            BCLLog.e("setCruisefd == -1");
            errcode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR;
            getFlashOrLasterCallBack.onError(errcode.getValue());
            return;
        }

        // 开始任务
        if (BusinessController.getInstance().startTask(setLasterStateFd) != 0) {
            BCLLog.e("startTask set3DLocationFd failed");
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getKernelVersion(final TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack) {
        // Without a callback the call only logs and returns.
        if (getDeviceKernelVersionCallBack == null) {
            BCLLog.e("getDeviceKernelVersionCallBack == null");
            return;
        }
        // Reads the kernel version already cached on the base class and sends no request. A null
        // or empty value is reported as a request error.
        if (getStrKernelVersion() == null || "".equals(getStrKernelVersion())) {
            getDeviceKernelVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        getDeviceKernelVersionCallBack.onSuccess(getStrKernelVersion());
    }

    @Override
    public void getOwnerIdsByDeviceId(String userName, String pwd, String deviceId, String token, final TDSDKListener.TDGetOwnerIdsByDeviceIdCallBack getOwnerIdsByDeviceIdCallBack) {

    }

    @Override
    public void getIsSupportSettingTalkParam(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        // Reports support code 0 without contacting the device. The channel number is not used.
        if (getAbilityObjectCallBack == null) {
            return;
        }
        getAbilityObjectCallBack.onSuccess(0);


    }

    @Override
    public void getLightStatus(TDSDKListener.TDGetLightStatusCallBack getLightStatusCallBack) {

    }

    @Override
    public void getIsSupportVideoModel(int channelNo, TDSDKListener.TDSupportVideoModelCallback getAbilityObjectCallBack) {

    }

    @Override
    public void getOrSetFillLightMode(int channelNo, int getset, CGICommonEnableBean data, TDSDKListener.FillLightModeCallback getSetFillLightModeCallback) {

    }

    @Override
    public void getIsSupportFillLightMode(int channelNo, TDSDKListener.TDFillLightModeCallback fillLightModeCallback) {
        // Always reports that the device does not support this, whatever the channel.
        if (fillLightModeCallback != null) {
            fillLightModeCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    @Override
    public void getFishEyeModeEnable(int nChn, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getIsShowAutomaticRedFillLightBrightness(TDSDKListener.AutomaticRedFillLightBrightnessShowCallback getAbilityObjectCallBack) {

    }

    @Override
    public void getManualRecord(int channelNo, SetManualRecord getManualRecordConfig, TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
        // A null callback is only logged, and the query is not sent.
        if (getManualRecordCallBack == null) {
            BCLLog.e("getChannelsNameCallback == null");
            return;
        }
        // A negative channel is reported with the same not-online code as an offline device.
        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // A synchronous call with config type 79, using the caller's SetManualRecord object. The
        // int result is mapped straight to the callback below.
        int result = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo, 79, getManualRecordConfig);
        // Result codes map as follows: 0 gives onSuccess(0), -2 gives not-supported, -3 gives
        // no-agreement, and any other value, such as -1, gives the default error.
        if (result == 0) {
            getManualRecordCallBack.onSuccess(result);
        } else if (result == -2) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (result == -3) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getHDTemplateAbilityWithChannelNo(int nChn, TDSDKListener.TDGetHDTemplateAbilityWithChannelNo getHDTemplateAbilityWithChannelNo) {

    }

    @Override
    public void getOrSetHDTemplatesWithChannelNo(int channelNo, int getset, int value, int ssinterval, TDSDKListener.TDGetOrSetHDTemplatesWithChannelNo getOrSetHDTemplatesWithChannelNo) {

    }

    @Override
    public void getGuiVcaSmartAreaMultiLineEnable(int channelNo, TDSDKListener.TDGuiVcaSmartAreaMultiLineVisibleListener getGuiVcaSmartAreaMultiLineVisibleListener) {

    }

    @Override
    public void getFileDayMapUTCEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        // Reports 0 without asking the device. A null callback makes the call do nothing.
        if (getAbilityObjectCallBack == null) {
            return;
        }
        getAbilityObjectCallBack.onSuccess(0);

    }

    @Override
    public void getPTZPathReset(int channelNo, TDSDKListener.TDGetPTZPathResetCallback getPTZPathResetCallback) {

    }

    @Override
    public void getPTZPathResetEnable(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getNvrWifiInfoEnable(int channelNo, TDSDKListener.TDGetWifiInfoCallback getWifiInfoCallback) {

    }

    @Override
    public void getProgressNum(TDSDKListener.TDGetProgressNumCallBack getProgressNumCallBack) {

    }

    @Override
    public void getOldAlertChannels(final int channelIndex, final TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack) {
        // A null callback is only logged, and no request is sent.
        if (getOldAlertChannelsCallBack == null) {
            BCLLog.e("getOldAlertChannelsCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The request always targets channel 0. The wanted channel is chosen afterwards from the
        // reply array by channelIndex.
        int nChn = 0;
        AlertStatus mAlarmInStatus = new AlertStatus();
        mAlarmInStatus.setChannelNum(nChn);
        // Config type 51 returns one state entry per channel in "content.state".
        long getAlarmInStateFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), nChn, 51, mAlarmInStatus, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long nSession, String buf, int buflen, int mesType) {
                // The task is stopped before parsing, so it ends even when the reply is rejected.
                BusinessController.getInstance().stopTaskEx(nSession);
                try {
                    JSONObject root = new JSONObject(buf);
                    // optInt returns 0 for a missing "ret", so such a reply is treated as
                    // successful and goes on to read "content".
                    int ret = root.optInt("ret");
                    if (ret != 0) {
                        int failId = BusinessController.getInstance().getLastErrorCode();
                        getOldAlertChannelsCallBack.onError(failId);
                        return;
                    }
                    JSONObject contentJson = root.getJSONObject("content");
                    JSONArray stateArray = contentJson.getJSONArray("state");
                    if (stateArray != null && stateArray.length() > 0) {
                        // channelIndex is 1-based. For example, channelIndex 3 reads array index
                        // 2. A value of 0, or one past the array length, throws JSONException,
                        // which is reported as a data error.
                        int state = (Integer) stateArray.get(channelIndex - 1);
                        getOldAlertChannelsCallBack.onSuccess(state);
                    } else {
                        getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }

                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        }));
        // A task that could not be created is reported as a data error here, unlike the request
        // error used by the flash and laser queries.
        if (getAlarmInStateFd == -1) {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        // Any nonzero start result is reported as a data error, and the created handle is not
        // stopped here.
        long ret = BusinessController.getInstance().startTask(getAlarmInStateFd);
        if (ret != 0) {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getNetworkWhiteBlackList(TDSDKListener.TDGetNetworkWhiteBlackList getNetworkWhiteBlackList) {

    }

    @Override
    public void getInVolCtr(int getset, TDSDKListener.TDGetVolumeCtrCallBack getVolumeCtrCallBack) {

    }

    @Override
    public void getOutVolCtrSupportAbiliity(final int getset, TDSDKListener.TDGetVolumeSupportCallBack getVolumeSupportCallBack) {
        // The callback is called without a null check, so callers must pass one. Both volume
        // ability queries answer 0 and ignore getset.
        getVolumeSupportCallBack.onSuccess(0);
    }

    @Override
    public void getInVolCtrSupportAbiliity(final int getset, TDSDKListener.TDGetVolumeSupportCallBack getVolumeSupportCallBack) {
        getVolumeSupportCallBack.onSuccess(0);
    }

    @Override
    public void getOutVolCtr(int getset, TDSDKListener.TDGetVolumeCtrCallBack getVolumeCtrCallBack) {

    }

    @Override
    public void getP2PAlarmPushEnable(int channelNo, int getset, TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack) {

    }

    @Override
    public void getP2PChannelEnableConfig(int channelNo, TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack) {

    }

    @Override
    public void getP2PAlarmInCount(TDSDKListener.TDGetP2PAlarmInCountCallback getAlarmInCountCallback) {

    }

    @Override
    public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getP2PFaceAlarmEnableCallBack) {

    }

    @Override
    public void getP2PFaceAlarmEnableIsShow(int chnNnm, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getP2PFaceAlarmEnableIsShowCallBack) {

    }

    @Override
    public void getP2PPortAlarmAbility(TDSDKListener.TDGetP2PPortAlarmAbilityCallBack callBack) {
        // Builds one entry of 1 for each alarm input counted on the base class. For example, a
        // count of 3 gives [1, 1, 1], and a count of 0 or less gives an empty list.
        int alramIn = getiAlarmInCount();
        ArrayList<Integer> abilityList = new ArrayList<>();
        for (int i = 0; i < alramIn; i++) {
            abilityList.add(1);
        }
        // The list is built even when there is no callback, but it is only delivered when one is
        // present, always with code 0.
        if (callBack != null) {
            callBack.onSuccess(0, abilityList);
        }
    }

    @Override
    public void getP2PDeviceVersionInfo(TDSDKListener.TDGetP2PDeviceVersionInfoCallBack tdVersionInfoCallBack) {
        // Always reports no authority, without any request, and the callback must not be null. The
        // two version and update queries below behave the same way.
        tdVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack callBack) {
        callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void getP2PUpdateStatus(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PUpdateStatusCallBack callBack) {
        callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }


    /**
     * The request always asks for file type 1, the given record type and a count of 1, so a single
     * RecordDaysInfo holding the requested year and month is sent. The answer arrives later on the
     * listener's thread, not as a return value.
     */
    @Override
    public void getRecordDaysWithChannelNo(int channel, int nChanType, int year, int month, int record_type, final TDSDKListener.TDGetRecordDaysCallBack recordDaysCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
            recordDaysConfig.setChan_type(nChanType);
            recordDaysConfig.setChannel(channel);
            recordDaysConfig.setFile_type(1);
            recordDaysConfig.setRecord_type(record_type);
            recordDaysConfig.setCount(1);
            // The array length must match the count of 1 set above, because the request carries
            // exactly one year/month entry.
            recordDaysConfig.recordDaysInfos = new RecordDaysInfo[1];
            recordDaysConfig.recordDaysInfos[0] = new RecordDaysInfo();
            recordDaysConfig.recordDaysInfos[0].setYear(year);
            recordDaysConfig.recordDaysInfos[0].setMonth(month);
            long task;
            // The handle returned here is checked below before the task starts. The inline
            // listener owns all handling of the reply, so this call needs no other state from the
            // object.
            task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 75, recordDaysConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    // Stopping the session first releases it whatever happens next, including the
                    // parse failing in the catch block.
                    BusinessController.getInstance().stopTaskEx(sessionID);
                    try {
                        JSONObject retObj = new JSONObject(msgContent);
                        // getInt throws JSONException when "ret" is missing. That case lands in
                        // the catch block and produces the same default error as a non-zero ret.
                        if (retObj.getInt("ret") == 0) {
                            JSONObject contentJson = retObj.getJSONObject("content");
                            RecordDaysConfig recordDaysConfig1 = new RecordDaysConfig();
                            recordDaysConfig1.setCount(contentJson.optInt("count"));
                            recordDaysConfig1.setChan_type(contentJson.optInt("chan_type"));
                            recordDaysConfig1.setChannel(contentJson.optInt("channel"));
                            recordDaysConfig1.setFile_type(contentJson.optInt("file_type"));
                            recordDaysConfig1.setRecord_type(contentJson.optInt("record_type"));
                            // Each object in record_days_info becomes one RecordDaysInfo, kept in
                            // reply order. For example, {"month":3,"day_list":[1,5,20]} yields
                            // month 3 with day list {1,5,20}.
                            JSONArray daysInfoJsonArray = contentJson.optJSONArray("record_days_info");
                            ArrayList<RecordDaysInfo> recordInfoList = new ArrayList<>();
                            for (int i = 0; i < daysInfoJsonArray.length(); i++) {
                                RecordDaysInfo recordDaysInfo = new RecordDaysInfo();
                                recordDaysInfo.setMonth(daysInfoJsonArray.optJSONObject(i).optInt("month"));
                                recordDaysInfo.setYear(daysInfoJsonArray.optJSONObject(i).optInt("year"));
                                JSONArray dayListArray = daysInfoJsonArray.optJSONObject(i).optJSONArray("day_list");
                                // The day array is sized from the reply. optInt turns any
                                // non-numeric entry into 0 instead of throwing.
                                int[] dayInts = new int[dayListArray.length()];
                                for (int j = 0; j < dayListArray.length(); j++) {
                                    dayInts[j] = dayListArray.optInt(j);
                                }
                                recordDaysInfo.setDayList(dayInts);
                                recordInfoList.add(recordDaysInfo);
                            }
                            // The caller receives only the per-month list. The other content
                            // fields copied above are not passed on.
                            recordDaysCallBack.onSuccess(recordInfoList);
                        } else {
                            recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        e.printStackTrace();
                    }
                }
            }));
            // A handle of -1 means no task was created. The error is reported right away, and the
            // method returns before startTask can be called on an invalid handle.
            if (task == -1) {
                recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // Any non-zero result from startTask counts as failure. In that case onError runs on
            // the calling thread instead of the listener's thread.
            if (BusinessController.getInstance().startTask(task) != 0) {
                recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            // The device is offline or has no logon handle (-1), so the method reports
            // TD_SDK_DEVICE_NOT_ONLINE without contacting BusinessController.
            recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }


    /**
     * This overload fills in the RecordAll value from TDEnumeration as the record type and
     * delegates to the full version.
     */
    @Override
    public void getRecordDaysWithChannelNo(int channel, int nChanType, int year, int month, TDSDKListener.TDGetRecordDaysCallBack recordDaysCallBack) {
        getRecordDaysWithChannelNo(channel, nChanType, year, month, TDEnumeration.RecordType.RecordAll.getValue(), recordDaysCallBack);
    }

    /**
     * The int parameter is passed as the channel argument of sdkGetConfigEx, and the request bean
     * carries type 1.
     */
    @Override
    public void getRecordModeInfo(int i, final TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
        // Every outcome is reported through this callback. With a null callback there is nothing
        // to report to, so the method only logs and returns.
        if (null == getRecordModeInfoCallBack){
            BCLLog.e("getRecordModeInfoCallBack == null");
            return;
        }
        if (getIsOnline()==1 && getLogonFd()!=-1){
            ServerTimeRecordEnable getServerTimeRecordReq = new ServerTimeRecordEnable();
            getServerTimeRecordReq.setType(1);
            long task= BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),i,33, getServerTimeRecordReq,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);

                    // A null or empty reply cannot be parsed, so it is reported as
                    // TD_HTTPS_DATA_ERROR before the parse is attempted.
                    if (null == msgContent||"".equals(msgContent)){
                        BCLLog.e("MessageNotify buf == null");
                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msgContent);
                        int iRet = jsonObject.getInt("ret");
                        if (iRet==0){
                            JSONObject ContentJson = jsonObject.getJSONObject("content");
                            if (null==ContentJson||"".equals(ContentJson)){
                                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            ServerTimeRecordEnable serverTimeRecordRsp = new ServerTimeRecordEnable();
                            // storage_time is required: getInt throws if it is missing, and the
                            // whole reply is then reported as a data error.
                            serverTimeRecordRsp.setStorage_time(ContentJson.getInt("storage_time"));
                            JSONArray TimeRecordJsonArray = ContentJson.getJSONArray("time_record");
                            // The schedule array always has seven slots. Slots beyond the number
                            // of time_record entries received stay null, so two entries fill
                            // indexes 0 and 1 and leave 2 through 6 null.
                            TaskSchedule[] taskSchedules = new TaskSchedule[7];

                            for (int security_dev_index = 0;security_dev_index<TimeRecordJsonArray.length();security_dev_index++){
                                JSONArray RecordRuleJsonArray = ((JSONObject)(TimeRecordJsonArray.get(security_dev_index))).getJSONArray("rec_rule");
                                TaskSchedule taskSchedule = new TaskSchedule();
                                // Each schedule gets four rule slots. Rules fill them in reply
                                // order, and any slot not supplied stays null.
                                RecRule[] recRules = new RecRule[4];

                                for (int index=0;index<RecordRuleJsonArray.length();index++){
                                    RecRule recRule = new RecRule();
                                    JSONObject rec_rule_json = (JSONObject)(RecordRuleJsonArray.get(index));
                                    // All four keys (enable, mode, start_time, end_time) must be
                                    // present. Any missing key throws and fails the whole reply.
                                    recRule.setEnable(rec_rule_json.getInt("enable"));
                                    recRule.setMode(rec_rule_json.getInt("mode"));
                                    recRule.setStart_time(rec_rule_json.getInt("start_time"));
                                    recRule.setEnd_time(rec_rule_json.getInt("end_time"));

                                    recRules[index] = recRule;
                                    // The same array is set on every pass. Because the array is
                                    // shared, the schedule ends up with all rules parsed so far.
                                    taskSchedule.setRec_rule(recRules);
                                }
                                taskSchedules[security_dev_index] = taskSchedule;
                                // This is likewise set again on every outer pass. If time_record
                                // is empty, it is never set and the bean keeps its default.
                                serverTimeRecordRsp.setTime_record(taskSchedules);
                            }
                            getRecordModeInfoCallBack.onSuccess(serverTimeRecordRsp);
                        }else{
                            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // No task was created, so the method reports the default error and skips startTask.
            if (task==-1){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }

            // If the start fails, the listener has no reply to process, and this error is the only
            // answer the caller gets.
            if (BusinessController.getInstance().startTask(task)!=0){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }else{
            // Offline or without a logon handle, the method fails fast with
            // TD_SDK_DEVICE_NOT_ONLINE.
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * The body is empty: the callback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override
    public void getRecordTotalTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    /**
     * The body is empty; none of the arguments are used and no callback is made.
     */
    @Override
    public void getRedLightInfoWithChannelNo(int channelNo, int redLightChannelNo, CGIIrLightRequestBean cgiIrLightRequestBean, TDSDKListener.RedLightInfoCallback redLightInfoCallback) {

    }

    @Override
    public void getRedLightIsSupportAutomatic(int recordLightChannelNo, TDSDKListener.TDRedLightIsSupportAutomaticCallback tdRedLightIsSupportAutomaticCallback) {

    }

    @Override
    public void getRedLightManualOrAutomatic(int cannelNo, TDSDKListener.TDGetRedLightManualOrAutomaticCallback tdGetRedLightManualOrAutomaticCallback) {

    }

    @Override
    public void getSDDiskEnable(TDSDKListener.TDSDDiskEnableCallBack tdsdDiskEnableCallBack) {

    }

    @Override
    public void getSDDiskInfo(boolean isChecked, TDSDKListener.TDGetSDDiskCallBack tdGetSDDiskCallBack) {

    }

    /**
     * The method answers 0 synchronously without querying the device, and it tolerates a null
     * callback.
     */
    @Override
    public void getSPlusAbility(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

        if (tdGetAbilityObjectCallBack!=null){
            tdGetAbilityObjectCallBack.onSuccess(0);
        }
    }

    /**
     * The body is empty; the supplied callback is never called.
     */
    @Override
    public void getSPlusState(int channel, TDSDKListener.TDGetSPlusBlockCallBack tdGetSPlusBlockCallBack) {

    }

    /**
     * Only preEnable, delayTime and preTime are read from the reply. The channel in the result is
     * taken from the argument rather than from the device.
     */
    @Override
    public void getSettingAlarmParam(final int channel, final TDSDKListener.TDGetSettingAlarmParamCallBack getSettingAlarmParamCallBack) {
        if (null == getSettingAlarmParamCallBack){
            return;
        }
        // This code is used only by the offline branch. The int of the same name inside the
        // listener is a separate local variable.
        TDConstants.TDMessageCode tdMessageCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
        if (getIsOnline()==1 && getLogonFd()!=-1) {
            AlarmRule alarmRule = new AlarmRule();
            long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 31, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);
                    // A null or empty reply is reported as TD_HTTPS_DATA_ERROR, the same code used
                    // for unparsable JSON.
                    if (null == msgContent || "".equals(msgContent)) {
                        BCLLog.e("MessageNotify buf == null");
                        getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject retObj = new JSONObject(msgContent);
                        if (retObj.getInt("ret") == 0) {
                            JSONObject jsonObject = retObj.getJSONObject("content");

                            AlarmRule alarmRule1 = new AlarmRule();
                            // The channel comes from the captured final parameter and is wrapped
                            // as a one-element array, so channel 2 becomes {2}.
                            alarmRule1.setChannal(new int[]{channel});
                            alarmRule1.setPre_enable(jsonObject.getInt("preEnable"));
                            alarmRule1.setDelay_time(jsonObject.getInt("delayTime"));
                            alarmRule1.setPre_time(jsonObject.getInt("preTime"));
                            getSettingAlarmParamCallBack.onSuccess(alarmRule1);
                        } else {
                            // When ret is non-zero, the caller receives BusinessController's last
                            // error code rather than a fixed code.
                            int tdMessageCode = BusinessController.getInstance().getLastErrorCode();
                            getSettingAlarmParamCallBack.onError(tdMessageCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // A creation failure (-1) is reported with the default error before any start attempt.
            if (task == -1) {
                getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(task) != 0) {
                getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }else{
            // This reuses the code prepared at the top, TD_SDK_DEVICE_NOT_ONLINE.
            getSettingAlarmParamCallBack.onError(tdMessageCode.getValue());
        }
    }

    /**
     * The method always returns 0 and never queries the device.
     */
    @Override
    public int getSipLoginState() {
        return 0;
    }

    /**
     * The body is empty, so the smart-alarm callback never fires.
     */
    @Override
    public void getSmartAlarmEnable(int channel, int smartAlarmType, TDSDKListener.TDGetSmartAlarmEnableCallBack smartAlarmEnableCallBack) {

    }

    @Override
    public void getSmartAudios(TDSDKListener.TDGetSmartAudiosCallBack smartAudiosCallBack) {

    }

    @Override
    public void getSmartMuteEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    @Override
    public void getSmtAlarmArea(int i, TDSDKListener.TDGetSmtAlarmAreaCallBack tdGetSmtAlarmAreaCallBack) {

    }

    /**
     * The listener rebuilds a list of Speech names from the reply's audio_name array.
     */
    @Override
    public void getSpeechList(final int channel, final TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if (null == getSpeechListCallBack){
            BCLLog.e("getSpeechListCallBack == null");
            return;
        }
        if (getIsOnline()==1 && getLogonFd() !=-1) {
            // The channel is shifted down by one before it is sent, so a caller passing 1 requests
            // channel 0.
            long task = BusinessController.getInstance().sdkGetAudioRecordingListEx(getLogonFd(), channel - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);

                    // A null or empty reply is reported as TD_HTTPS_DATA_ERROR without an attempt
                    // to parse it.
                    if (null == msgContent || "".equals(msgContent)) {
                        BCLLog.e("MessageNotify buf == null");
                        getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msgContent);
                        // A reply without "ret" gets TD_DEFAULT_ERROR. When ret is present but
                        // non-zero, the caller gets the last error code from BusinessController
                        // instead.
                        if (jsonObject.has("ret")) {
                            if (jsonObject.optInt("ret") == 0) {
                                Speech speech = new Speech();
                                JSONObject contentJson = jsonObject.getJSONObject("content");
                                JSONArray audio_name = contentJson.getJSONArray("audio_name");
                                speech.setChannelNum(contentJson.optInt("channel"));
                                ArrayList<Speech> speechArrayList = new ArrayList<>();
                                for (int i = 0; i < audio_name.length(); i++) {
                                    Speech speech1 = new Speech();
                                    // Each array element is cast to String, so a non-string entry
                                    // throws ClassCastException, which the JSONException catch
                                    // does not handle. Each name becomes its own Speech entry.
                                    speech1.setName((String) audio_name.opt(i));
                                    speechArrayList.add(speech1);
                                }
                                // The second argument of onSuccess is always null.
                                getSpeechListCallBack.onSuccess(speechArrayList, null);
                            } else {
                                int tdMessageCode = BusinessController.getInstance().getLastErrorCode();
                                getSpeechListCallBack.onError(tdMessageCode);
                            }
                        } else {
                            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // If creation fails, the error is reported at once and startTask is skipped.
            if (task == -1) {
                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(task) != 0) {
                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else{
            // When the device is offline, the caller gets TD_SDK_DEVICE_NOT_ONLINE.
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }


    @Override
    public String getStrAddress() {
        return strAddress;
    }

    /**
     * The method never queries the device. A non-null callback always receives
     * TD_HTTPS_REQUEST_ERROR synchronously.
     */
    @Override
    public void getSummerTimeInfo(TDSDKListener.TDGetSummerTimeInfoCallBack tdGetSummerTimeInfoCallBack) {


        if (tdGetSummerTimeInfoCallBack!=null){
            tdGetSummerTimeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getSupportTimeZoneAndSummerTime(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    @Override
    public void getTFCardInfo(int channel, TDSDKListener.TDGetTFCardInfoCallBack tdGetTFCardInfoCallBack) {

    }

    /**
     * The request always goes to channel 0. The result is a list with one DiskInfo per entry in
     * disk_info.
     */
    @Override
    public void getTFCardInformation(final TDSDKListener.TDGetTFCardInformationCallBack getTFCardInformationCallBack) {
        if (null == getTFCardInformationCallBack) {
            return;
        }
        TDConstants.TDMessageCode tdMessageCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            DiskConfig diskConfig = new DiskConfig();
            long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, diskConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);

                    if (null == msgContent || "".equals(msgContent)) {
                        BCLLog.e("MessageNotify buf == null");
                        getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject retObj = new JSONObject(msgContent);
                        // Success requires "ret" to be present and equal to 0. Anything else falls
                        // to the data-error branch below.
                        if (retObj.has("ret") && retObj.getInt("ret") == 0) {
                            JSONObject ContentJson = retObj.getJSONObject("content");

                            if (null == ContentJson) {
                                getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            ArrayList<DiskInfo> diskInfoArray = new ArrayList<>();
                            DiskConfig diskConfig = new DiskConfig();
                            diskConfig.setDiskcnt(ContentJson.getInt("diskcnt"));
                            // When diskcnt is 0 or negative, disk_info is not read, and the caller
                            // receives onSuccess with an empty list.
                            if (ContentJson.getInt("diskcnt") > 0) {
                                JSONArray DIskParamJsonArray = ContentJson.optJSONArray("disk_info");
                                diskInfoArray.clear();
                                for (int j = 0; j < DIskParamJsonArray.length(); j++) {
                                    DiskInfo diskInfo = new DiskInfo();
                                    // Every disk entry must carry all nine keys. One missing key
                                    // throws and fails the whole reply, so a partial list is never
                                    // delivered.
                                    diskInfo.setDisk_id(DIskParamJsonArray.getJSONObject(j).getInt("disk_id"));
                                    diskInfo.setDiskfree(DIskParamJsonArray.getJSONObject(j).getInt("disk_free"));
                                    diskInfo.setDiskname(DIskParamJsonArray.getJSONObject(j).getString("diskname"));
                                    diskInfo.setDiskused(DIskParamJsonArray.getJSONObject(j).getInt("disk_used"));
                                    diskInfo.setDisksize(DIskParamJsonArray.getJSONObject(j).getInt("disk_size"));
                                    diskInfo.setSubareacnt(DIskParamJsonArray.getJSONObject(j).getInt("subareacnt"));
                                    diskInfo.setUseforbackup(DIskParamJsonArray.getJSONObject(j).getInt("useforbackup"));
                                    diskInfo.setFormatstate(DIskParamJsonArray.getJSONObject(j).getInt("formatstate"));
                                    diskInfo.setSleepstate(DIskParamJsonArray.getJSONObject(j).getInt("sleepstate"));
                                    diskInfoArray.add(diskInfo);
                                }
                            }
                            // Only the list reaches the caller. For a reply with diskcnt 2 and two
                            // disk_info objects, the list holds two DiskInfo entries in reply
                            // order.
                            getTFCardInformationCallBack.onSuccess(diskInfoArray);
                        } else {
                            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        e.printStackTrace();
                    }
                }
            }));
            if (task == -1) {
                getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // If the start fails, the caller gets the default error on this thread.
            if (BusinessController.getInstance().startTask(task) != 0) {
                getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else{
            // Offline or lacking a logon handle, the method reports the prepared
            // TD_SDK_DEVICE_NOT_ONLINE code.
            getTFCardInformationCallBack.onError(tdMessageCode.getValue());
        }

    }

    @Override
    public void getTakeFrameState(int channel, TDSDKListener.TDGetTakeFrameCallBack tdGetTakeFrameCallBack) {

    }

    /**
     * This method does not check online state, and the reply goes to the shared messageCallBack
     * rather than an inline listener.
     */
    @Override
    public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack) {
        // A request still pending from an earlier call is stopped and its handle reset to -1. This
        // leaves at most one user-management task open at a time.
        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);
        }
        // 请求
        UserManagementParam[] userManage = new UserManagementParam[1];
        // The request uses type 3 with a one-element parameter array whose slot is left null.
        ConfigUserManagement configUserManagement = new ConfigUserManagement(3, userManage);
        // The new handle is stored immediately, so the stop logic above can cancel this task if
        // the method is called again.
        setGetUserMangeFd(BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                36, configUserManagement, messageCallBack));

        if (getGetUserMangeFd() != -1) {
            // 开始通信
            if (BusinessController.getInstance().startTask(getGetUserMangeFd()) != 0) {
                getUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // The callback is stored only after startTask returns 0. A failed start therefore
            // reports its error without replacing the stored callback.
            setGetUserManegeCallBack(getUserManegeCallBack);
        } else {
            // Creation failed and the stored handle is -1, so the next call has nothing to stop.
            getUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getVideoAlertLinePoint(final int channel, final int alertType, final TDSDKListener.TDGetVideoAlertLinePointCallBack getVideoAlertLinePointCallBack) {
        if (null == getVideoAlertLinePointCallBack) {
            BCLLog.e("getVideoAlertLinePointCallBack == null");
            return;
        }

        if (getIsOnline()==1 && getLogonFd()!=-1){
            VideoAlertLineConfig videoAlertLinePointReq = new VideoAlertLineConfig();
            videoAlertLinePointReq.setAlertType(alertType);
            videoAlertLinePointReq.setChannel(channel);
            // The request bean carries both the alert type and the channel, and the channel is
            // also passed as the channel argument to sdkGetConfigEx.
            long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 73, videoAlertLinePointReq, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);

                    if (null == msgContent || "".equals(msgContent)) {
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msgContent);
                        // optInt returns 0 when "ret" is absent. A reply without ret is therefore
                        // treated as success here, unlike in getSpeechList.
                        int ret = jsonObject.optInt("ret");
                        if (ret != 0) {
                            BCLLog.e("ret != 0");
                            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        // optJSONObject returns null instead of throwing when content is missing
                        // or is not an object. That case is turned into the default error.
                        JSONObject contentJson = jsonObject.optJSONObject("content");
                        if (contentJson == null) {
                            BCLLog.e("contentJson == null");
                            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        contentJson.optInt("alert_type");
                        JSONArray pointsJsonArray = contentJson.optJSONArray("point_info");

                        // A missing or empty point_info is treated as failure, so onSuccess always
                        // receives at least one point.
                        if (pointsJsonArray == null || pointsJsonArray.length() <= 0) {
                            BCLLog.e("pointsJsonArray == null || pointsJsonArray.length() <= 0");
                            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        // The raw JSONArray is passed through unparsed, and the caller must
                        // interpret the point objects.
                        getVideoAlertLinePointCallBack.onSuccess(pointsJsonArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));

            // If creation fails, the method reports the default error and returns before
            // startTask.
            if (task == -1) {
                getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }

            if (BusinessController.getInstance().startTask(task) != 0) {
                getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else{
            // A device that is offline or lacks a logon handle gets TD_SDK_DEVICE_NOT_ONLINE
            // without any request being made.
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * Asks the device for the video alert type of one channel. The device must be online (state 1)
     * and hold a logon handle; otherwise the callback gets TD_SDK_DEVICE_NOT_ONLINE and no request
     * is sent. The result reaches the callback later, through MessageNotify.
     */
    @Override
    public void getVideoAlertType(final int channel, final TDSDKListener.TDGetVideoAlertTypeCallBack callback) {
        if (callback == null) {
            BCLLog.e("getVideoAlertTypeCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        VideoAlertTypeList param = new VideoAlertTypeList();
        param.setChannel(channel);
        final MessageCallBackController callBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq) {
                // The task is stopped before the reply is examined, so its handle is released on
                // every outcome below.
                BusinessController.getInstance().stopTaskEx(who);

                if (msg == null || "".equals(msg)) {
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject mJson = new JSONObject(msg);
                    // optInt yields 0 when "ret" is absent, so a reply without "ret" is handled as
                    // a success.
                    int result = mJson.optInt("ret");
                    if (result == 0) {
                        JSONObject contentJson = mJson.optJSONObject("content");
                        if (contentJson != null) {
                            JSONArray alertList = contentJson.optJSONArray("select_type_list");
                            int count = contentJson.optInt("select_type_count");
                            int videoType = 0;
                            // An empty or missing list is a data error even when select_type_count
                            // is non-zero.
                            if (alertList == null || alertList.length() <= 0) {
                                BCLLog.e("alertList == null");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            // The first listed type is reported only when exactly one type is
                            // selected; for count 2 with list [1,3] the callback receives 0.
                            if (count == 1 && alertList.length() > 0) {
                                videoType = alertList.getInt(0);
                            }
                            callback.onSuccess(videoType);
                        } else {
                            BCLLog.e("contentJson == null");
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        // On a non-zero ret the reported code is the SDK's last error, not a value
                        // from the reply.
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        });
        // A result of -1 means the request could not be created; otherwise nothing is sent until
        // startTask runs it.
        long videoTypeFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 72, param, callBackController);
        if (videoTypeFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        //启动任务
        if (BusinessController.getInstance().startTask(videoTypeFd) != 0) {
            // startTask returns non-zero when the task cannot start, in which case no reply will
            // come, so the error is reported here.
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void getVideoBlockingTimeInfoWithChannelNo(int channelNo, TDSDKListener.TDGetVideoBlockingTimeCallback callback) {

    }

    @Override
    public void getVideoBlockState(TDSDKListener.TDGetVideoBlockCallBack callback) {

    }

    @Override
    public void getVideoDelayTime(int channel, TDSDKListener.TDGetDelayTimeCallBack callback) {

    }

    @Override
    public void getVideoBlockEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        return;
    }

    /**
     * Reports 0 at once without contacting the device; a null callback is only logged.
     */
    @Override
    public void getVideoBlockByTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack tdVideoBlockingAbilityCallback) {
        if (tdVideoBlockingAbilityCallback == null) {
            BCLLog.e("tdVideoBlockingAbilityCallback == null");
            return;
        }
        tdVideoBlockingAbilityCallback.onSuccess(0);
    }

    @Override
    public void getVideoModel(int channel, TDSDKListener.TDVideoModelCallback callback) {

    }

    @Override
    public void getVideoEncodeStateWithChannelNo(int channel, TDSDKListener.TDGetVideoEncodeStateCallBack tdGetVideoEncodeStateCallBack) {

    }

    /**
     * Always reports false without contacting the device; a null callback is ignored.
     */
    @Override
    public void getVoiceAutoEnable(int channel, TDSDKListener.TDGetVoiceAutoEnableCallBack tdGetVoiceAutoEnableCallBack) {
        if (tdGetVoiceAutoEnableCallBack != null) {
            tdGetVoiceAutoEnableCallBack.onSuccess(false);
        }
    }

    @Override
    public void getWifiInfo(int channel, TDSDKListener.TDGetWifiInfoCallback callback) {

    }

    @Override
    public void getWifiInfoAbility(int channel, TDSDKListener.TDGetAbilityObjectCallBack callback) {

    }

    /**
     * Reads ability 116 from the device and caches it. Only the logon handle is checked here, not
     * the online state. Once getWifiOnceCfgEnable holds a value other than -1, that value is
     * returned at once and no request is sent.
     */
    @Override
    public void getWifiOnceCfgAbility(final TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback == null) {
            return;
        }
        if (this.getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getWifiOnceCfgEnable() != -1) {
            callback.onSuccess(getWifiOnceCfgEnable());
            return;
        }

        // The request names one ability id, the same 116 used as config id below, on one channel,
        // with a single value slot set to -1.
        DeviceAbility deviceAbility = new DeviceAbility();

        deviceAbility.setChnNum(1);
        deviceAbility.setCount(1);
        int[] value_list = new int[]{-1};
        deviceAbility.setValue_list(value_list);
        int[] id_list = new int[]{116};
        deviceAbility.setCount(1);
        deviceAbility.setId_list(id_list);

        // Any earlier ability request still pending is stopped before the new one is created.
        stopTaskById(this.getOnceWifiCfgFd);
        MessageCallBackController controller = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                BusinessController.getInstance().stopTaskEx(who);
                BCLLog.e("tag--get ability--end:" + msg);
                // The handle is cleared as soon as the reply arrives, so the next call has no
                // finished task to stop.
                getOnceWifiCfgFd = -1;
                try {
                    // An empty reply is reported with the SDK's last error code.
                    if (TextUtils.isEmpty(msg)) {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                        return;
                    }
                    JSONObject result = new JSONObject(msg);
                    // A missing ret again counts as 0; a non-zero ret is reported as -1 rather
                    // than the SDK's last error.
                    if (result.optInt("ret") != 0) {
                        callback.onError(-1);
                    } else {
                        JSONObject contentObj = result.optJSONObject("content");
                        if (contentObj == null) {
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        int ability = contentObj.optInt("ability");
                        // Caching lets later calls skip the request; an ability of -1 would not be
                        // seen as cached, because the early return tests for -1.
                        setWifiOnceCfgEnable(ability);
                        callback.onSuccess(ability);
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });

        BCLLog.e("tag--start_get ability");
        // The request goes out on channel 0 with config id 116; a handle of -1 means it could not
        // be created.
        this.getOnceWifiCfgFd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 116, deviceAbility, controller);
        if (this.getOnceWifiCfgFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        // If the task cannot start, no reply will arrive, so the error is reported now.
        if (BusinessController.getInstance().startTask(getOnceWifiCfgFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }
    }

    /**
     * Fetches the Wi-Fi IPC parameters and passes the raw reply string to the callback without
     * parsing it. Failures carry no code: a missing logon handle, a failed request or an empty
     * reply all call getWifiConfigError.
     */
    @Override
    public void getWifiIPCConfig(final TDSDKListener.TDGetWifiIPConfigCallBack callback) {
        if (callback == null) {
            return;
        }
        if (this.getLogonFd() == -1) {
            callback.getWifiConfigError();
            return;
        }

        // Stops any request still pending from an earlier call so only one is in flight.
        stopTaskById(this._getWifiConfigFd);
        MessageCallBackController controller = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                // The task is stopped through the stored handle and the handle is cleared, so the
                // next call starts with nothing to stop.
                stopTaskById(_getWifiConfigFd);
                _getWifiConfigFd = -1;
                if (TextUtils.isEmpty(msg)) {
                    BCLLog.e("getWifiIPCConfig", "buf == nil");
                    callback.getWifiConfigError();
                    return;
                }
                callback.getWifiConfigSuccess(msg);
            }
        });
        // Unlike the other queries, the request body is an empty string rather than a request
        // object.
        _getWifiConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_WIFIIPC_WIFI_PARAM, "", controller);
        if (_getWifiConfigFd == -1) {
            callback.getWifiConfigError();
            return;
        }
        if (BusinessController.getInstance().startTask(_getWifiConfigFd) != 0) {
            callback.getWifiConfigError();
        }

    }

    /**
     * Always fails with TD_DEFAULT_ERROR without contacting the device.
     */
    @Override
    public void getWgVersion(final TDSDKListener.TDGetDeviceWgVersionCallBack callback) {
        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public void getWifiLightStatus(int channel, TDSDKListener.TDWifiLightEnableCallBack tdWifiLightEnableCallBack) {

    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx param, TDSDKListener.TDModifyAudioRecordingCallBack callback) {

    }

    /**
     * Always refused with TD_DEVICE_NOT_HAVE_AUTH; no request is sent.
     */
    @Override
    public void modifyDeviceVersion(DeviceVersion deviceVersion, TDSDKListener.TDModifyDeviceVersionCallBack callback) {
        callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());

    }

    /**
     * Reads brightness, chroma, contrast and saturability for a channel into a VideoParam. Unlike
     * the opt-based parsers elsewhere, getInt and getJSONObject throw when a key is missing. Any
     * absent field therefore ends in TD_HTTPS_DATA_ERROR through the catch block.
     */
    @Override
    public void getVideoParam(final int channelNo, final TDSDKListener.TDGetVideoParamCallBack callback) {
        if (callback == null) {
            BCLLog.e("setVideoParamCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // An empty VideoParam goes out as the request; the callback gets a new VideoParam filled
        // from the reply.
        VideoParam param = new VideoParam();
        final MessageCallBackController callBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                //结束任务
                BusinessController.getInstance().stopTaskEx(who);
                try {
                    if (msg == null || "".equals(msg)) {
                        BCLLog.e("MessageNotify buf == null");
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    JSONObject mJson = new JSONObject(msg);
                    // A reply without "ret" throws here and is reported as a data error.
                    int result = mJson.getInt("ret");
                    if (result == 0) {
                        VideoParam video = new VideoParam();
                        JSONObject contentJson = mJson.getJSONObject("content");
                        if (contentJson == null) {
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        video.setiVideoBrightness(contentJson.getInt("brightness"));
                        video.setiVideoChroma(contentJson.getInt("chroma"));
                        video.setiVideoConrtas(contentJson.getInt("contrast"));
                        video.setiVideoSaturability(contentJson.getInt("saturability"));

                        callback.onSuccess(video);
                    } else {
                        // On a non-zero ret the SDK's last error code is reported.
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
            }
        });
        // Config id 48 is requested for the given channel; -1 means the request could not be
        // created.
        long videoParamSettingFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 48, param, callBackController);
        if (videoParamSettingFd == -1) {
            BCLLog.e("videoParamSettingFd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        //启动任务
        if (BusinessController.getInstance().startTask(videoParamSettingFd) != 0) {
            // When startTask fails no reply will come, so the error is reported here.
            BCLLog.e("!startTask");
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    /**
     * Always reports false without contacting the device.
     */
    @Override
    public void isSupportGetAllPTZAbility(int channelNo, final TDSDKListener.TDGetSupportGetAllPTZAbilityCallBack callback) {
        //默认为假。
        if (callback != null) {
            callback.onSuccess(false);
        }

    }

    /**
     * Asks the device for ability 102 and reports its value through isSupport. The request has the
     * same single-ability shape as in getWifiOnceCfgAbility, but the value is not cached. The
     * pending task handle is kept through the base class's getter and setter.
     */
    @Override
    public void getWifiDeviceResetAbility(final TDSDKListener.TDMsgDataCallback callback) {
        if (callback == null) {
            return;
        }
        if (this.getLogonFd() == -1) {
            callback.onError(-1);
            return;
        }
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(1);
        deviceAbility.setCount(1);
        int[] value_list = new int[]{-1};
        deviceAbility.setValue_list(value_list);
        int[] id_list = new int[]{102};
        deviceAbility.setCount(1);
        deviceAbility.setId_list(id_list);
        // A task still pending from an earlier call is stopped and its handle cleared before the
        // new request.
        if (getGetWifiDeviceResetAbilityFd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getGetWifiDeviceResetAbilityFd());
            setGetWifiDeviceResetAbilityFd(-1);
        }
        MessageCallBackController controller = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                BusinessController.getInstance().stopTaskEx(who);
                try {
                    if (callback == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(msg)) {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                        return;
                    }
                    JSONObject result = new JSONObject(msg);
                    // A non-zero ret is reported as -1; a missing ret counts as 0.
                    if (result.optInt("ret") != 0) {
                        callback.onError(-1);
                    } else {
                        JSONObject contentObj = result.optJSONObject("content");
                        if (contentObj == null) {
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        // optInt gives 0 when the reply has no "ability" key, and that 0 reaches
                        // isSupport.
                        int ability = contentObj.optInt("ability");
                        callback.isSupport(ability);
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        });

        // Config id 102 on channel 0, with the same id named in the request.
        long sdkGetConfigEx = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 102, deviceAbility, controller);
        if (sdkGetConfigEx == -1) {
            // Here the value being stored is -1, so the handle stays cleared when the request
            // cannot be created.
            this.setGetWifiDeviceResetAbilityFd(sdkGetConfigEx);
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        // The handle is stored only after startTask succeeds; if the task cannot start it is left
        // at -1.
        if (BusinessController.getInstance().startTask(sdkGetConfigEx) != 0) {
            this.setGetWifiDeviceResetAbilityFd(-1);
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        } else {
            this.setGetWifiDeviceResetAbilityFd(sdkGetConfigEx);
        }
    }

    /**
     * Always reports TD_DEVICE_NOT_SUPPORT, passing both its code and its name.
     */
    @Override
    public void isNvrSupportIpcMaintainAbility(int channelIndex, TDSDKListener.TDGetChannelMaintainCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue(), TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getName());
        }
    }

    //实时定位
    @Override
    public void isSupportRealTimePosAbility(int channelNo, final TDSDKListener.TDGetSupportRealTimePosCallBack callback) {
        // Always reports false without contacting the device.
        if (callback != null) {
            callback.onSuccess(false);
        }
    }

    /**
     * Admin rights are read from the object returned by getDeviceAuth.
     */
    @Override
    public boolean isAdminAuth() {
        return this.getDeviceAuth().isAdminAuth();
    }

    /**
     * Constant false for every channel and smart type.
     */
    @Override
    public boolean isSupportIntellectLink(int channelNo, int smartType) {
        return false;
    }

    /**
     * Constant false; this class never reports a change in admin rights.
     */
    @Override
    public boolean isAdminAuthChange() {
        return false;
    }

    /**
     * Starts a DDNS logon and stores the returned handle; no caller is told whether it worked, and
     * the online state is not changed here. It does nothing while getLogonFailedReason is not -1,
     * so a recorded failure blocks retries until the reason is reset. It also does nothing when
     * the address is empty.
     */
    @Override
    public void logonDevice() {
        if (getLogonFailedReason() != -1) {
            BCLLog.e("getLogonFailedReason != -1");
            return;
        }
        if (getStrAddress() == null || getStrAddress().equals("")) {
            BCLLog.e("ip == null");
            return;
        }

        // Both connection types get the account and device credentials plus the port.
        LogonHostInfo info = new LogonHostInfo();
        info.type = getiSubConnType();
        info.account_name = getAccountUsername();
        info.account_passwd = getAccountPassword();
        info.port = getPort();
        info.username = getUsername();
        info.password = getPassword();
        // For the MY_VIDEO sub-connection the device is reached through a server whose address and
        // port come from sdkGetMyVideoInfo. A fixed default address replaces an empty one, and a
        // fixed default port replaces a port that is not positive. The device's own address info
        // then serves as the DNS name.
        if (info.type == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()) {
            MyVideoConfigInfo mVideoConfigInfo = new MyVideoConfigInfo();
            BusinessController.getInstance().sdkGetMyVideoInfo(mVideoConfigInfo);
            info.nvs_ip = (mVideoConfigInfo.getAddress() != null && mVideoConfigInfo.getAddress().length() > 0) ? mVideoConfigInfo.getAddress() : "www.relay-server.example";
            info.dns_server_port = mVideoConfigInfo.getPort() > 0 ? mVideoConfigInfo.getPort() : DDNS_MYVIDEO_PORT_DEFAULT;
            info.dns_name = getStrAddressInfo();
        } else {
            // For other sub-connections the device's address info and port are used directly.
            info.nvs_ip = getStrAddressInfo();
            info.dns_server_port = getPort();
        }

        // An existing logon handle prevents a second logon.
        if (getLogonFd() == -1) {
            // A logonID of -1 means failure and leaves all state unchanged; success stores the
            // handle and clears the failure reason.
            int logonID = BusinessController.getInstance().sdkLogonHostByType(-1, getStrAddress(), TDEnumeration.ConnType.DDNS.getValue(), 0, info);
            if (logonID != -1) {
                this.setLogonFd(logonID);
                this.setLogonFailedReason(-1);
            }
        }
    }

    /**
     * Releases the logon handle, sets the online state to 2 and clears the failure reason, so
     * logonDevice can run again. Without a logon handle, only the subscription reset below
     * happens.
     */
    @Override
    public void logoffDevice() {
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setIsOnline(2);
            setLogonFd(-1);
            setLogonFailedReason(-1);
        }
        // Disposing ends the current subscriptions; the new container lets later work add
        // subscriptions again.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Writes a new channel name as the OSD caption bytes through sdkSetconfigEx with config id 8.
     * The device must be online and logged on. On success the callback receives ret, which is
     * always 0 there.
     */
    @Override
    public void modifyChannelName(int channel, String mName, final TDSDKListener.TDModifyChannelNameCallBack callback) {
        if (callback == null) {
            BCLLog.e("modifyChannelNameCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigOsdInfo info = new ConfigOsdInfo();
        try {
            // Devices added through DDNS get the name in GB2312, others in UTF-8; a two-character
            // Chinese name is 4 bytes in GB2312 and 6 in UTF-8.
            if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                info.caption_byte = mName.getBytes("gb2312");
            } else {
                info.caption_byte = mName.getBytes(StandardCharsets.UTF_8);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }
        MessageCallBackController callBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                //结束任务
                BusinessController.getInstance().stopTaskEx(who);
                if (msg == null || "".equals(msg)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject contentJson = new JSONObject(msg);
                    // getInt throws when "ret" is missing, so such a reply is a data error here
                    // rather than a success.
                    int ret = contentJson.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        // A handle of -1 means the set request could not be created.
        long channelNameFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 8, info, callBackController);
        if (channelNameFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        //启动任务
        if (BusinessController.getInstance().startTask(channelNameFd) != 0) {
            // If the task cannot start, no reply will arrive, so the error is reported now.
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Reports 0 at once without contacting the device; a null callback is ignored.
     */
    @Override
    public void getWiperEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        if (tdGetAbilityObjectCallBack == null) {
            return;
        }
        tdGetAbilityObjectCallBack.onSuccess(0);
        return;
    }


    /**
     * Sets the password of the fixed "admin" account through a user-management config (command
     * value 2, auth 4). When the device answers with ret 0, the need-activation flag is cleared
     * and ModifyPwdSuccess is called.
     */
    @Override
    public void modifyPwdToActiveDevice(final String password, final TDSDKListener.TDWifiModifyPwdCallBack callBack) {
        UserManagementParam config = new UserManagementParam();
        config.setUsername("admin");
        config.setPassword(password);
        config.setAuth(4);
        UserManagementParam[] list = new UserManagementParam[1];
        list[0] = config;
        final ConfigUserManagement configUserManagement = new ConfigUserManagement(2, list);
        // The previous handle is passed to stopTaskById before _activeFd is overwritten, so a
        // second call does not leave the first task pending with no reference to it.
        stopTaskById(_activeFd);
        _activeFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 0x23, configUserManagement, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                // The task is stopped and _activeFd reset before the reply is examined, so the
                // next call always starts from the idle value whatever the reply holds.
                stopTaskById(_activeFd);
                _activeFd = -1L;
                // An empty reply only logs. The caller gets neither success nor error here, and
                // the same is true when the JSON cannot be parsed or has no ret, since getInt
                // throws and the catch only prints.
                if (TextUtils.isEmpty(buf)) {
                    BCLLog.e("tag", "buf == nil");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        BCLLog.e("tag", "MessageNotify: ModifyPwdSuccess");
                        // The flag is cleared before notifying, so code run from ModifyPwdSuccess
                        // already sees the device as activated.
                        setNeedActive(false);
                        callBack.ModifyPwdSuccess();
                    } else {
                        BCLLog.e("tag", "MessageNotify: ModifyPwdError");
                        callBack.ModifyPwdError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
        // -1 means the task was not created: startTask is skipped, and the error reaches the
        // caller synchronously, before any reply could arrive.
        if (_activeFd == -1L) {
            callBack.ModifyPwdError();
            return;
        }
        long ret = BusinessController.getInstance().startTask(_activeFd);
        if (ret != 0) {
            callBack.ModifyPwdError();
        }
    }

    @Override
    public void modifyWifiPwd(boolean fromWifiList, final CGIModifyPwdBean bean, final TDSDKListener.TDModifyWfiPwdCallBack callback) {
        if (callback != null) {
            callback.onError(-1);
        }
    }

    @Override
    public void notifyCameraUpdateAudio(RecordingAudioEx param, final TDSDKListener.TDNotifyCameraUpdateAudioCallBack callBack) {
    }

    /**
     * 处理APP传回的消息处理设备上下线问题
     */
    @Override
    public void notifyDeviceLogonStatus(int msgType) {
        // The status code is rebroadcast unchanged; isOnline and the logon handle are not touched
        // here.
        sendBroadCast(msgType);
    }

    @Override
    public int packageSpeech(int msgId, int chn, String buffer, String inBuf, String curDate) {
        return 0;
    }

    @Override
    public void playSmartAudio(String audioId, final TDSDKListener.TDPlaySmartAudioCallBack callBack) {
    }

    @Override
    public void playSpeech(int chn, String param, final TDSDKListener.TDPlaySpeechCallBack callback) {
        // Preconditions: a non-null callback, isOnline equal to 1 and a logon handle other than
        // -1. Otherwise the method logs or reports not-online without creating a task.
        if (callback == null) {
            BCLLog.e("playSpeechCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The channel is shifted down by one before it reaches the SDK, so a caller passing chn 1
        // sends channel 0.
        long playSpeechFd = BusinessController.getInstance().sdkPlayAudioRecordingEx(this.getLogonFd(), chn - 1, param, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                // Each reply stops its own task using the fd it arrives with, so this handle never
                // needs to be kept in a field.
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // Only ret 0 succeeds. A nonzero ret, or a reply with no ret at all, reports
                    // the SDK's last error code rather than the ret value itself.
                    if (jsonObject.has("ret")) {
                        ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            callback.onSuccess(ret);
                        } else {
                            ret = BusinessController.getInstance().getLastErrorCode();
                            callback.onError(ret);
                        }
                    } else {
                        ret = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(ret);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (playSpeechFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(playSpeechFd);
        if (ret != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void reLogonDevice() {
        // Logging off and resetting the failure reason to -1 first means the new attempt does not
        // inherit the previous session's handle or failure reason.
        logoffDevice();
        setLogonFailedReason(-1);
        // The login runs on a background thread for DDNS connections whose sub type is MY_VIDEO or
        // ACTIVE, or IP_DOMAIN with an address that RegexUtils does not match as an IP (a host
        // name, say). An IP_DOMAIN entry holding a plain IPv4 literal, or any non-DDNS connection,
        // logs on directly on the calling thread.
        if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
            //P2P\域名\myVideo
            if (getiSubConnType() == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()
                    || getiSubConnType() == TDEnumeration.SubConnTypeEnum.ACTIVE.getValue()
                    || (getiSubConnType() == TDEnumeration.SubConnTypeEnum.IP_DOMAIN.getValue() && !RegexUtils.isIP(getStrAddress()))) {
                // The pool is created on first use with one thread, so repeated relogons queue and
                // run one after another instead of overlapping.
                if (executorService == null) {
                    executorService = Executors.newFixedThreadPool(1);
                }
                executorService.execute(new Runnable() {
                    public void run() {
                        logonDevice();
                    }
                });
            } else {
                //IP
                logonDevice();
            }
        } else {
            logonDevice();
        }

    }

    @Override
    public void refreshDeviceLogonStatus() {

    }

    @Override
    public int rejectCall(int channel) {
        return 0;
    }

    @Override
    public void savUusersManage(final UserManagementParam param, final TDConstants.UserManageCMD cmd, final List<UserManagementParam> deleteList, final String needAuth, final TDSDKListener.TDSetUserManegeCallBack callback) {
        // The callback must be non-null, since even the null-cmd path calls it. A null cmd is
        // reported with a null command argument; later errors pass cmd.
        if (cmd == null) {
            callback.onError(null, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        UserManagementParam[] list;
        // USER_ADD and USER_MODIFY send only param. USER_DELETE sends copies of deleteList's
        // entries. A missing input, or any other command, is a param error before any task is
        // created.
        if (cmd == TDConstants.UserManageCMD.USER_ADD) {
            if (param == null) {
                callback.onError(cmd, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            list = new UserManagementParam[1];
            list[0] = param;
        } else if (cmd == TDConstants.UserManageCMD.USER_DELETE) {
            if (deleteList == null || deleteList.size() == 0) {
                BCLLog.e("deleteList == null || deleteList.size() == 0");
                callback.onError(cmd, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            // Each entry is copied with only username, password and auth. For example, a
            // deleteList of two users gives a two-element array of fresh beans; an empty list
            // fails like a null one.
            list = new UserManagementParam[deleteList.size()];
            for (int k = 0; k < deleteList.size(); k++) {
                UserManagementParam config = new UserManagementParam();
                String username = deleteList.get(k).getUsername();
                String password = deleteList.get(k).getPassword();
                int auth = deleteList.get(k).getAuth();
                config.setUsername(username);
                config.setPassword(password);
                config.setAuth(auth);
                list[k] = config;
            }
        } else if (cmd == TDConstants.UserManageCMD.USER_MODIFY) {
            if (param == null) {
                callback.onError(cmd, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            list = new UserManagementParam[1];
            list[0] = param;
        } else {
            callback.onError(cmd, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        // The command is stored first because both error reports below read it back through
        // getUserManageCMD.
        setUserManageCMD(cmd);
        ConfigUserManagement configUserManagement = new ConfigUserManagement(cmd.getValue(), list);
        // Only one user-management task is kept: one still holding a handle is stopped and its
        // handle cleared before the new request replaces it.
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }
        setSetUserMangeFd(BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 0x23, configUserManagement, messageCallBack));
        if (getSetUserMangeFd() == -1) {
            callback.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long strartTask = BusinessController.getInstance().startTask(getSetUserMangeFd());
        if (strartTask != 0) {
            callback.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // The reply comes through the shared messageCallBack, so the callback is stored only here,
        // after a successful start; creation or start failures go straight to the caller without
        // storing it.
        setSetUserManegeCallBack(callback);
    }


    @Override
    public void saveAlertPointList(int channel, final VideoAlertLineConfig config, final TDSDKListener.TDSaveAlertPointListCallBack callback) {
        // Same online preconditions as playSpeech. Here, though, an empty reply or one without ret
        // gives the default error code instead of the data error.
        if (callback == null) {
            BCLLog.e("setOldAlertPlanStateCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long setAlertPlanStateFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), channel, 0x4a, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                // The reply stops its own task by fd, so the handle is used only locally for
                // startTask.
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // With ret present, 0 succeeds and anything else reports the SDK's last error
                    // code; without ret the default error is sent.
                    if (jsonObject.has("ret")) {
                        ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            callback.onSuccess(ret);
                        } else {
                            ret = BusinessController.getInstance().getLastErrorCode();
                            callback.onError(ret);
                        }
                    } else {
                        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        if (setAlertPlanStateFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startAlertPlan = BusinessController.getInstance().startTask(setAlertPlanStateFd);
        if (startAlertPlan != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void saveRecordMode(int chn, ServerTimeRecordEnable param, final TDSDKListener.TDSaveRecordModeCallBack callback) {
        // Same preconditions as playSpeech. The record mode bean is sent as given, on channel chn
        // without the one-off shift.
        if (callback == null) {
            BCLLog.e("saveRecordModeCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long saveRecordModeFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), chn, 0x22, param, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // getInt throws when ret is missing, so such a reply ends in the catch and
                    // reports a data error.
                    ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        ret = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(ret);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (saveRecordModeFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startSaveRecordModeFd = BusinessController.getInstance().startTask(saveRecordModeFd);
        if (startSaveRecordModeFd != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public int sdkSendComData(byte[] buf, int form) {
        // buf must be non-null because its length is read here. The whole array is sent on the
        // current logon handle, and the SDK's result is returned unchanged.
        return BusinessController.getInstance().sdkSendComData(getLogonFd(), buf, buf.length, form);
    }

    @Override
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart testOrRestart, final TDSDKListener.TDSelfTestOrRestartCallBack callback) {
        // There is no online check; the current logon handle is used as is. A previous self-test
        // task is stopped and cleared first, and testOrRestart must be non-null because its value
        // is read.
        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }
        ConfigDeviceState configDeviceState = new ConfigDeviceState();
        configDeviceState.setDeal(testOrRestart.getValue());
        setSelfTestFd(BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 0x25, configDeviceState, messageCallBack));
        if (getSelfTestFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long selfTestFdRet = BusinessController.getInstance().startTask(getSelfTestFd());
        if (selfTestFdRet != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // As with user management, the callback is stored only after startTask returns 0, since
        // the reply arrives on the shared messageCallBack.
        setSelfTestOrRestartCallBack(callback);
    }

    /**
     * 处理SDK上报的主消息：登录成功、登录失败、断线、设备消息及升级回调结果
     */
    @Override
    public void sendMainMessage(int msgType, final String buf, int flag) {
        // As the log tags and comments show, 3 is login success, 4 login failure and 5 disconnect.
        // 80 is rebroadcast with its buffer; 98 and 99 report 1 and 0 to the update callback;
        // other types are ignored.
        switch (msgType) {
            case 3:
                // 登录成功，先查询激活状态
                this.getDevctivationStatus(new TDSDKListener.TDWifiActivationStatusCallBack() {
                    @Override
                    public void Activation() {
                        setIsOnline(1);
                        setNeedActive(false);
                        sendLoginSuccessMessage(buf);
                    }

                    @Override
                    public void NotActivation() {
                        setIsOnline(1);
                        setNeedActive(true);
                        TDDDNSDeviceInfo.this.getDDNSType(buf);
                        sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceNotActivation.getValue());
                    }

                    @Override
                    public void ActivationError(int errorCode) {
                        setIsOnline(1);
                        setNeedActive(false);
                        sendLoginSuccessMessage(buf);
                    }
                });
                break;
            case 4:
                BCLLog.i("SDKMacro.EVENT_LOGIN_FAILED");
                // isOnline 2 marks the device offline and the failure reason goes back to -1. A
                // config query is then started on the shared messageCallBack, replacing any query
                // still pending.
                setIsOnline(2);
                setLogonFailedReason(-1);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                if (getLoginFailedReasonFd != -1) {
                    BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
                    getLoginFailedReasonFd = -1;
                }
                DDNSEnable config = new DDNSEnable();
                getLoginFailedReasonFd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 0x3b, config, messageCallBack);
                // Creation or start failures of this query are only logged; the offline broadcast
                // has already gone out.
                if (getLoginFailedReasonFd == -1) {
                    BCLLog.e("getLoginFailedReasonFd == -1");
                    return;
                }
                long ret = BusinessController.getInstance().startTask(getLoginFailedReasonFd);
                if (ret != 0) {
                    BCLLog.e("getLoginFailedReasonfd) != 0");
                    return;
                }
                break;
            case 5:
                BCLLog.i("EVENT_LOGIN_DISCONNECT");
                // A disconnect while the phone itself has no network is ignored: isOnline stays as
                // it was and nothing is broadcast.
                if (!NetworkUtils.isConnected(getContext())) {
                    return;
                }
                setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect.getValue());
                break;
            case 80:
                sendBroadCast(80, buf);
                break;
            case 98:
                if (tdDevUpdateCallBack == null) {
                    return;
                }
                tdDevUpdateCallBack.onSuccess(1);
                break;
            case 99:
                if (tdDevUpdateCallBack == null) {
                    return;
                }
                tdDevUpdateCallBack.onSuccess(0);
                break;
            default:
        }
    }

    @Override
    public void set3DPoint(int chn, int model, LocationPoint[] param, final TDSDKListener.TDSet3DPointCallBack callback) {
    }

    @Override
    public void setAdminAuthChange(boolean isAdmin) {

    }

    @Override
    public void setAlarmOut(int chn, int alarmOutPort, int isOpen, final TDSDKListener.TDSetAlarmOutCallback callback) {
        // Requires a non-null callback. A negative chn is reported with the same not-online code
        // as an offline device.
        if (callback == null) {
            BCLLog.e("setAlarmOutCallback == null");
            return;
        }
        if (chn < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // A previous alarm-output task is stopped and its handle set to -1, so until the new task
        // starts the stored handle is -1.
        if (getSetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }

        // The request carries exactly one AlarmOutMsg, whose port channel is chn and whose state
        // is isOpen, wrapped with a count of 1.
        AlarmOutMsg param = new AlarmOutMsg();
        param.setAlarmPortChn(chn);
        param.setStat(isOpen);
        AlarmOutMsg[] list = new AlarmOutMsg[1];
        list[0] = param;
        AlarmOutPort port = new AlarmOutPort();
        port.setCount(1);
        port.setList(list);
        long setAlarmOutFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), chn, 0x42, port, messageCallBack);
        if (setAlarmOutFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        long alarmOutFlag = BusinessController.getInstance().startTask(setAlarmOutFd);
        if (alarmOutFlag != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // Callback and handle are stored only after startTask returns 0. After a failure the
        // stored handle remains -1 from the step above, so there is nothing left to stop.
        setSetAlarmOutCallback(callback);
        setSetAlarmOutFd(setAlarmOutFd);
    }

    @Override
    public void setAlarmRecordEnable(int alarmRecordEnable, final int isOpen, final TDSDKListener.TDSetAlarmRecordEnableCallBack callback) {
        // Same online preconditions as the other setters. alarmRecordEnable serves as the channel,
        // both inside the bean and as the SDK channel argument, and isOpen is the enable value.
        if (callback == null) {
            BCLLog.e("setAlarmRecordEnableCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigAlarmRecordEnable param = new ConfigAlarmRecordEnable();
        param.setEnable(isOpen);
        param.setChannel(alarmRecordEnable);
        long setAlarmRecordEnableFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), alarmRecordEnable, 0x2d, param, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // As in saveRecordMode, a reply without ret throws in getInt and is reported
                    // as a data error.
                    ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        ret = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(ret);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // A -1 handle or a failed start is reported as the default error, and the listener above
        // then never runs.
        if (setAlarmRecordEnableFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long alarmConfigEnable = BusinessController.getInstance().startTask(setAlarmRecordEnableFd);
        if (alarmConfigEnable != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setAlertPlanState(int mCurDevChn, final AlertConfig param, final TDSDKListener.TDSetAlertPlanStateCallBack callback) {
    }


    /**
     * 设置设备wifi状态
     *
     * @param wifiState
     * @param callBack
     */
    @Override
    public void setDeviceWifiState(WifiState wifiState, final TDSDKListener.TDDeviceWifiStateCallBack callBack) {
        // Every outcome is reported only through the callback, so with no callback the method ends
        // before any device work is done.
        if (callBack == null)
            return;
        // Only the logon handle is checked here. The getIsOnline test used by the other setters is
        // not applied, so an offline device with a handle still gets a request.
        if (getLogonFd() == -1) {
            callBack.setWifiStateError();
            return;
        }
        // Stops any task left from an earlier call before the field is overwritten with the new
        // handle, which would otherwise drop the only reference to it. On the first call the field
        // still holds its initial -1.
        stopTaskById(_setWifiStateFd);
        // Channel is fixed at 0 and the command is AppMacro.SET_WIFI_STATE. The handle goes
        // straight into the field, so the reply handler below reads the same value.
        _setWifiStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, AppMacro.SET_WIFI_STATE, wifiState,
                new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        // Stops the task through the shared field rather than the taskFd argument,
                        // then clears the field to -1. A later call then stops only -1 instead of
                        // this finished task.
                        stopTaskById(_setWifiStateFd);
                        _setWifiStateFd = -1;
                        // TextUtils.isEmpty treats both null and an empty string as a failed
                        // reply.
                        if (TextUtils.isEmpty(buf)) {
                            BCLLog.e("ConfigureDevice", "buf == nil");
                            callBack.setWifiStateError();
                            return;
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(buf);
                            // getInt throws JSONException when ret is missing or not a number, and
                            // the catch then reports an error. For example, {"ret":0} calls
                            // setWifiStateSuccess(0), while {"ret":5} calls setWifiStateError.
                            int ret = jsonObj.getInt("ret");
                            if (ret == 0) {
                                callBack.setWifiStateSuccess(0);
                                BCLLog.e("tag", "MessageNotify: setWifiStateSuccess");
                            } else {
                                callBack.setWifiStateError();
                                BCLLog.e("tag", "MessageNotify: setWifiStateError");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.setWifiStateError();
                        }
                    }
                }));
        // A handle of -1 means sdkSetconfigEx created no task, and a non-zero startTask result
        // means the task did not start; both report an error at once. The short-circuit keeps
        // startTask from ever being called with -1.
        if (_setWifiStateFd == -1 || 0 != BusinessController.getInstance().startTask(_setWifiStateFd))
            callBack.setWifiStateError();
    }

    @Override
    public void setLightStatus(LightStatus status, final TDSDKListener.TDSetLightStatusCallBack back) {

    }

    /**
     * 设置手动录像状态
     *
     * @param channelNo
     * @param status
     */
    @Override
    public void setManualRecord(final int channelNo, SetManualRecord status, final TDSDKListener.TDSetManualRecordCallBack back) {
        if (back == null) {
            BCLLog.e("setManualRecordCallBack == null");
            return;
        }
        // A negative channel number is rejected with the same not-online code as an offline device
        // or a missing logon handle; getIsOnline must equal exactly 1.
        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            back.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Unlike the other setters this call is synchronous. sdkSetConfig with command 78 returns
        // its result code directly, so the callback fires before this method returns and no task
        // has to be started or stopped.
        int setRet = BusinessController.getInstance().sdkSetConfig(getLogonFd(), channelNo, 78, status);
        // Maps the return code: 0 gives onSuccess(0), -2 gives TD_DEVICE_NOT_SUPPORT, -3 gives
        // TD_DEVICE_NOT_HAVE_AGREEMENT, and any other value, for example -1, gives
        // TD_DEFAULT_ERROR.
        if (setRet == 0) {
            back.onSuccess(setRet);
        } else if (setRet == -2) {
            back.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (setRet == -3) {
            back.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            back.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setCustomAlertRealName(int alertId, int alertMode, int name, String realName, final TDSDKListener.TDSetCustomAlertRealNameListener back) {
    }

    @Override
    public void setHourlyChimeEnable(int enable, boolean openFlg, final TDSDKListener.TDHourlyChimeEnableCallBack back) {
    }

    @Override
    public void setMuteInfo(SmartMute smartMute, final TDSDKListener.TDSetMuteObjectCallBack back) {
    }

    @Override
    public void setInVolCtr(int type, int volume, int channelNo, final TDSDKListener.TDSetVolumeCtrCallBack callBack) {

    }

    /**
     * Never contacts the device. When a callback is present it always answers onError(-1); when
     * there is none the method does nothing.
     */
    @Override
    public void setDevicePasswordToActive(CGIModifyPwdActiveBean pwdActiveBean, final TDSDKListener.TDModifyWfiPwdCallBack callBack) {
        if (callBack != null) {
            callBack.onError(-1);
        }

    }

    @Override
    public void setDeviceNoticeEnabled(String cgi, String key, boolean enabled, int value, int channel, TDSDKListener.TDSetDeviceNoticeCallback callback) {
    }

    /**
     * Sends command 105 to the channel given by type. The reply is judged by ret: 0 calls
     * onSuccess(0), and any other value calls onError with BusinessController's last error code.
     * An empty reply, unparsable JSON or JSON without ret gives TD_DEFAULT_ERROR.
     */
    @Override
    public void setChannelFilpUp(int type, final TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("setChannelFilpCallBack == null");
            return;
        }
        // Both conditions are needed: the device must report online as exactly 1 and hold a logon
        // handle other than -1.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigVideoFlip configVideoFlip = new ConfigVideoFlip();
        // The flip value is the same 3 in setChannelFilpUp, setChannelFilpDown and setChannelFilp.
        // Only the command number passed to sdkSetconfigEx differs: 105, 106 and 4.
        configVideoFlip.setFlip(3L);

        // type is passed in the channel position of sdkSetconfigEx.
        long setChannelFilpFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), type, 105,
                configVideoFlip, new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        // The handler stops its own task by the taskFd it receives, so no field is
                        // needed to track the handle between the request and the reply.
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            JSONObject jsonObj = new JSONObject(buf);
                            ret = jsonObj.getInt("ret");
                            if (ret != 0) {
                                // A non-zero ret is not passed on itself. The error code is
                                // whatever getLastErrorCode returns when the reply is handled.
                                callBack.onError(BusinessController.getInstance().getLastErrorCode());
                            } else {
                                callBack.onSuccess(ret);
                            }
                        } catch (JSONException e) {
                            BCLLog.d("JSONException e error ");
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        // -1 means sdkSetconfigEx could not create the task, so startTask is skipped and the
        // default error is reported at once.
        if (setChannelFilpFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // A non-zero startTask result means the request never went out; the caller gets the
        // default error synchronously.
        if (0 != BusinessController.getInstance().startTask(setChannelFilpFd)) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * Same flow as setChannelFilpUp except for command 106. Each method keeps its own copy of the
     * reply handler, so a change to the reply handling has to be made in each copy.
     */
    @Override
    public void setChannelFilpDown(int type, final TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("setChannelFilpCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigVideoFlip configVideoFlip = new ConfigVideoFlip();
        configVideoFlip.setFlip(3L);

        // Command 106 is the only difference in the request from setChannelFilpUp; the channel
        // again comes from type.
        long setChannelFilpFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), type, 106,
                configVideoFlip, new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            JSONObject jsonObj = new JSONObject(buf);
                            ret = jsonObj.getInt("ret");
                            if (ret != 0) {
                                callBack.onError(BusinessController.getInstance().getLastErrorCode());
                            } else {
                                callBack.onSuccess(ret);
                            }
                        } catch (JSONException e) {
                            BCLLog.d("JSONException e error ");
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (setChannelFilpFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // No return follows here, unlike setChannelFilpUp, but this is the last statement, so the
        // outcome is the same.
        if (0 != BusinessController.getInstance().startTask(setChannelFilpFd))
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    /**
     * Same flow as setChannelFilpUp and setChannelFilpDown, using command 4; the flip value, the
     * checks and the reply mapping are identical.
     */
    @Override
    public void setChannelFilp(int type, final TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("setChannelFilpCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigVideoFlip configVideoFlip = new ConfigVideoFlip();
        configVideoFlip.setFlip(3L);

        // Command 4 with the channel taken from type.
        long setChannelFilpFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), type, 4,
                configVideoFlip, new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            JSONObject jsonObj = new JSONObject(buf);
                            ret = jsonObj.getInt("ret");
                            if (ret != 0) {
                                callBack.onError(BusinessController.getInstance().getLastErrorCode());
                            } else {
                                callBack.onSuccess(ret);
                            }
                        } catch (JSONException e) {
                            BCLLog.d("JSONException e error ");
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (setChannelFilpFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (0 != BusinessController.getInstance().startTask(setChannelFilpFd))
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    /**
     * Takes no settings from the caller. It sends a ChangeSvrIPParam whose address, mask, gateway
     * and both DNS fields are fixed strings, under command 99 on channel 0.
     */
    @Override
    public void setChangeSvrIP(final TDSDKListener.TDSetChangeSvrIPCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("callBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Every field of the parameter is set from a literal, so each call sends the same request.
        ChangeSvrIPParam _changeSvrIPPara = new ChangeSvrIPParam();
        _changeSvrIPPara.setM_SvrIP("0.0.0.0");
        _changeSvrIPPara.setM_Mask("255.255.255.0");
        _changeSvrIPPara.setM_Gateway("0.0.0.0");
        _changeSvrIPPara.setM_DNS("192.168.1.1");
        _changeSvrIPPara.setM_backDNS("8.8.8.8");

        long setChangeSvrIPFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 99, _changeSvrIPPara,
                new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            // An empty reply here is reported as TD_HTTPS_DATA_ERROR rather than
                            // the default error used by the flip setters.
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            JSONObject jsonObj = new JSONObject(buf);
                            // optInt returns 0 when ret is absent or not numeric, so such a reply
                            // counts as success, whereas the getInt used elsewhere would throw and
                            // report an error. A non-zero ret gives TD_DEFAULT_ERROR, not
                            // getLastErrorCode.
                            ret = jsonObj.optInt("ret");
                            if (ret == 0) {
                                callBack.onSuccess(ret);
                            } else {
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        // Creation and start failures are logged separately, but both report TD_DEFAULT_ERROR.
        if (setChangeSvrIPFd == -1) {
            BCLLog.e("setChangeSvrIPFd == -1");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (0 != BusinessController.getInstance().startTask(setChangeSvrIPFd)) {
            BCLLog.e("setChangeSvrIPFd!startTask");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void setInfraredLamStatus(ConfigCommonPara param, TDSDKListener.TDSetInfraredLamStatusCallBack callBack) {
    }

    @Override
    public void setChannelSystemAutoMaintain(AutoRebootParaBean bean, int channelType, TDSDKListener.TDGetChannelMaintainCallBack callBack) {
    }

    @Override
    public void setDeviceMaintainSetting(int channelType, TDCommonDataParam bean, TDSDKListener.TDSetDeviceMaintainCallBack callBack) {
    }

    @Override
    public void setNetworkWhiteBlackList(ConfigBlackwhite configBlackwhite, TDSDKListener.TDSetNetworkWhiteBlackList callback) {
    }

    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable bean, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack callBack) {

    }

    /**
     * Sends a DHCPEnable under command 98 on channel 0. The caller cannot choose the value, and
     * the reply handling matches setChangeSvrIP.
     */
    @Override
    public void setDeviceDHCP(final TDSDKListener.TDSetDHCPCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("callBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        DHCPEnable dHCPEnable = new DHCPEnable();
        // Enable is always 1.
        dHCPEnable.setEnable(1);
        long setDHCPFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 98,
                dHCPEnable, new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            JSONObject jsonObj = new JSONObject(buf);
                            // As in setChangeSvrIP, optInt makes a reply without a numeric ret
                            // count as success with ret 0.
                            ret = jsonObj.optInt("ret");
                            if (ret == 0) {
                                callBack.onSuccess(ret);
                            } else {
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (setDHCPFd == -1) {
            BCLLog.e("setDHCPFd == -1");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // A failed start reports the default error synchronously, after logging.
        if (0 != BusinessController.getInstance().startTask(setDHCPFd)) {
            BCLLog.e("setDHCPFd!startTask");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void setDevTimeEnable(ConfigDevTime config, TDSDKListener.TDGetDevTimeEnable callback) {
    }

    /**
     * framerate becomes the single status entry (true gives 1, false gives 0), and status becomes
     * the CommonSwitch command, sent under command 69 on channelNo. For example, framerate true
     * with status 2 sends cmd 2, count 1 and status {1} to that channel.
     */
    @Override
    public void setFlashOrLasterState(final int channelNo, boolean framerate, int status, TDSDKListener.TDSetFlashOrLasterCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        int[] tempstatus = {0};
        if (framerate) {
            tempstatus[0] = 1;
        } else {
            tempstatus[0] = 0;
        }
        CommonSwitch control_flashstatus = new CommonSwitch();
        control_flashstatus.setChnNum(channelNo);
        control_flashstatus.setCmd(status);
        // Count is 1 to match the one-element status array set next.
        control_flashstatus.setCount(1);
        control_flashstatus.setStatus(tempstatus);

        // A final copy of the parameter, because the anonymous listener captures it and the
        // parameter itself is not declared final.
        final TDSDKListener.TDSetFlashOrLasterCallBack _callBack = callBack;
        long setStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69, control_flashstatus,
                new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        // An empty reply gives TD_HTTPS_DATA_ERROR, while a JSON parse failure
                        // gives TD_HTTPS_REQUEST_ERROR.
                        if (buf == null || buf.equals("")) {
                            BCLLog.e("buf == null || buf.equals('')");
                            _callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObj = new JSONObject(buf);
                            // getInt is reached only when the ret key exists, so a missing key
                            // cannot throw here.
                            if (jsonObj.has("ret")) {
                                ret = jsonObj.getInt("ret");
                                if (ret == 0)
                                    _callBack.onSuccess(ret);
                                else {
                                    // A non-zero ret reports getLastErrorCode rather than the ret
                                    // value.
                                    _callBack.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            _callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        }
                    }
                }));
        // Creation and start failures both report TD_HTTPS_REQUEST_ERROR, the same code a parse
        // failure gives.
        if (setStateFd != -1) {
            if (0 != BusinessController.getInstance().startTask(setStateFd)) {
                BCLLog.e("startTask setFlashOrLasterState failed");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        } else {
            BCLLog.e("setStateFd == -1");
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    /**
     * Uses the same CommonSwitch structure and command 69 as setFlashOrLasterState, but cmd is
     * fixed at 4 and status true sends {1} while false sends {0}. Empty replies and parse failures
     * give TD_DEFAULT_ERROR, and a non-zero ret gives getLastErrorCode.
     */
    @Override
    public void setAlterEnableState(int channelNo, boolean status, final TDSDKListener.TDSetAlterEnableStateCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("setAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int[] tempstatus = {0};
        if (status) {
            tempstatus[0] = 1;
        } else {
            tempstatus[0] = 0;
        }

        // One switch entry for channelNo is sent, with the count matching the array length of 1.
        CommonSwitch control_flashstatus = new CommonSwitch();
        control_flashstatus.setChnNum(channelNo);
        control_flashstatus.setCmd(4);
        control_flashstatus.setCount(1);
        control_flashstatus.setStatus(tempstatus);

        long setStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69, control_flashstatus,
                new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            JSONObject jsonObj = new JSONObject(buf);
                            // As in setFlashOrLasterState, ret is read only when present, so
                            // getInt never fails on a missing key.
                            if (jsonObj.has("ret")) {
                                ret = jsonObj.getInt("ret");
                                if (ret == 0) {
                                    callBack.onSuccess(ret);
                                } else {
                                    callBack.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));

        // A handle of -1 skips startTask. Otherwise a non-zero start result reports the default
        // error synchronously.
        if (setStateFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (0 != BusinessController.getInstance().startTask(setStateFd)) {
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

    }

    @Override
    public void setOldAlertPlanState(AlertConfig alertConfig, TDSDKListener.TDSetOldAlertPlanStateCallBack callBack) {
        // A null callback means no result could be delivered, so the request is dropped after
        // logging.
        if(callBack == null) {
            BCLLog.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        // Both conditions must hold: the device is marked online (1) and a logon handle exists.
        // Otherwise the final line reports TD_SDK_DEVICE_NOT_ONLINE.
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            // A new listener is built for each call, so this reply is tied to this call's callBack
            // and not to the shared messageCallBack field.
            final long fd = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), alertConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                    // The task is stopped before the reply is parsed, so it is released on every
                    // path, whether the reply is empty, malformed, a success or a failure.
                    BusinessController.getInstance().stopTaskEx(TaskFd);
                    if(MsgContent == null || "".equals(MsgContent)) {
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    JSONObject object;
                    try {
                        object = new JSONObject(MsgContent);
                        // A reply that parses but lacks "ret" is reported as TD_HTTPS_DATA_ERROR.
                        // A reply with a nonzero "ret" instead reports the controller's last error
                        // code, not the ret value.
                        if(object.has("ret")) {
                            int ret = object.getInt("ret");
                            if(ret == 0) {
                                callBack.onSuccess(ret);
                                return;
                            }
                            int errorCode = BusinessController.getInstance().getLastErrorCode();
                            callBack.onError(errorCode);
                            return;
                        }
                        else {
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // -1 means the controller built no task, so the error is reported at once instead of
            // waiting for a reply.
            if(fd == -1) {
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // startTask returns 0 when the task is running; the result then arrives only through
            // MessageNotify above. Any other status is reported as TD_DEFAULT_ERROR.
            long status = BusinessController.getInstance().startTask(fd);
            if(status == 0) {
                return;
            }
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
    }

    @Override
    public void setOutVolCtr(int channelNumber, int outVol, int outVolflag, TDSDKListener.TDSetVolumeCtrCallBack callBack) {

    }

    @Override
    public void setP2PAlarmEnable(int channelNumber, int setSta, int alarmType, TDSDKListener.TDSetP2PAlarmEnableCallBack callBack) {

    }

    @Override
    public void setP2PAlarmPushEnable(int setSta, int push_type, int psuh_type1, TDSDKListener.TDSetP2PAlarmPushEnableCallBack callBack) {

    }

    @Override
    public void setP2PCruise(int alarmType, int setSta, boolean isIncludeAll, final TDSDKListener.TDSetCruiseCallBack callBack) {

    }

    @Override
    public void setP2PFaceAlarmEnable(int setSta, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callBack) {

    }

    @Override
    public void setP2POffLineAlarmEnable(int setSta, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callBack) {

    }

    @Override
    public void setPTZPathReset(int channelNumber, TDSDKListener.TDSetPTZPathResetCallback callBack) {

    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public void setRedLightManualOrAutomatic(int channelNumber, boolean isClick, TDSDKListener.TDSetRedLightManualOrAutomaticCallback callBack) {

    }

    @Override
    public void setSDDiskFormat(int objType, final TDSDKListener.TDSetSDDiskFormatCallBack callBack) {

    }

    @Override
    public void setSPlusState(int alarmType, boolean isIncludeAll, final TDSDKListener.TDSetSPlusBlockCallBack callBack) {

    }

    @Override
    public void setSettingAlarmParam(int channelNumber, AlarmRule alarmRule, final TDSDKListener.TDSetSettingAlarmParamCallBack callBack) {
        // Unlike setOldAlertPlanState, a null callback returns without logging.
        if(callBack == null) {
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // This overwrites the caller's AlarmRule, so its channel list becomes exactly the one
        // requested channel. For example, channelNumber 2 gives {2}.
        alarmRule.setChannal(new int[]{channelNumber});
        // Command 32 carries the alarm rule for the given channel; the result comes back through
        // the listener below.
        final long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNumber, 32, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                BusinessController.getInstance().stopTaskEx(TaskFd);
                // An empty reply is reported here as TD_HTTPS_DATA_ERROR, while
                // setOldAlertPlanState reports TD_DEFAULT_ERROR for the same case.
                if(MsgContent == null || "".equals(MsgContent)) {
                    BCLLog.e("MessageNotify buf == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(MsgContent);
                    // getInt throws JSONException when "ret" is missing, so a reply without it
                    // ends in the catch block as TD_HTTPS_DATA_ERROR.
                    int ret = object.getInt("ret");
                    if(ret == 0) {
                        callBack.onSuccess(ret);
                        return;
                    }
                    // For a nonzero ret, the code reported is the controller's last error code,
                    // not the ret value itself.
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    callBack.onError(errorCode);
                    return;
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if(fd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long status = BusinessController.getInstance().startTask(fd);
        if(status == 0) {
            return;
        }
        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public void setShareAlarmEnabled(String strDeviceID, String strAddress, boolean bEnabled, final TDSDKListener.TDSetShareAlarmEnabledCallback callBack) {

    }

    @Override
    public void setSmartAlarmEnable(int channelNumber, int print_log, SmartAlarmEnable smartAlarmEnable, final TDSDKListener.TDSetSmartAlarmEnableCallBack callBack) {

    }

    @Override
    public void setSmartAlarmLink(final ConfigAlarmLink configAlarmLink, final TDSDKListener.TDSetSmartAlarmLinkCallBack callBack) {

    }

    @Override
    public void setSmtAlarmArea(int nAreaID, SmtAlarmArea area, final TDSDKListener.TDSetSmtAlarmAreaCallBack callBack) {

    }

    @Override
    public void setStrAddress(String addr) {
        this.strAddress = addr;
    }

    @Override
    public void setSummTimeInfo(CGITimeRequestBean requestBean, final TDSDKListener.TDSetSummerTimeInfoCallBack callBack) {

    }

    @Override
    public void setTakeFrameState(int alarmType, boolean isIncludeAll, final TDSDKListener.TDSetTakeFrameCallBack callBack) {

    }

    @Override
    public void setTalkParam(final int channelNumber, final TDSDKListener.TDSetTalkParamCallBack callBack) {

    }

    @Override
    public void setVideoAlertPause(int channelNo, int value, final TDSDKListener.TDSetVideoAlertPauseCallBack callBack) {
        if(callBack == null) {
            BCLLog.e("setVideoAlertPauseCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The switch is sent as command 3 with one status entry holding value, for channel
        // channelNo.
        CommonSwitch switchEntity = new CommonSwitch();
        switchEntity.setChnNum(channelNo);
        switchEntity.setCmd(3);
        switchEntity.setCount(1);
        switchEntity.setStatus(new int[]{value});
        // Command 69 carries the switch entity built above.
        final long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69, switchEntity, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                BusinessController.getInstance().stopTaskEx(TaskFd);
                if(MsgContent == null || "".equals(MsgContent)) {
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(MsgContent);
                    // optInt returns 0 when "ret" is absent, so such a reply counts as success. A
                    // nonzero ret is reported as TD_HTTPS_DATA_ERROR rather than the controller's
                    // last error code.
                    int ret = object.optInt("ret");
                    if(ret != 0) {
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    callBack.onSuccess(ret);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if(fd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long status = BusinessController.getInstance().startTask(fd);
        if(status == 0) {
            return;
        }
        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public void setVideoBlockState(int channelNo, boolean isIncludeAll, final TDSDKListener.TDSetVideoBlockCallBack callBack) {

    }

    @Override
    public void setVideoBlockingTimeInfoWithChannelNo(int channelNumber, ArrayList<VideoBlockingParam> videoBlockingParam, final TDSDKListener.TDSetVideoBlockingTimeCallback callBack) {

    }

    @Override
    public void setVideoDelayTime(int setSta, int time, int executeType, final TDSDKListener.TDSetDelayTimeCallBack callBack) {

    }

    @Override
    public void setVideoEncodePwdWithChannelNo(int channelNumber, String videoEncodePwd, final TDSDKListener.TDSetVideoEncodePwdCallBack callBack) {

    }

    @Override
    public void setVideoEncodeStateWithChannelNo(int channelNumber, boolean isOpen, final TDSDKListener.TDSetVideoEncodeStateCallBack callBack) {

    }

    @Override
    public void setVideoModel(int setSta, int videoModel, final TDSDKListener.TDVideoModelCallback callBack) {

    }

    @Override
    public void setVideoParam(final int channelNumber, final VideoParam videoParam, final TDSDKListener.TDSetVideoParamCallBack videoParamCallBack) {
        if(videoParamCallBack == null) {
            BCLLog.e("setVideoParamCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1) {
            videoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Command 29 sends the video parameters for channelNumber; the returned handle is used
        // only to start the task.
        final long videoParamSettingFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNumber, 29, videoParam, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                BusinessController.getInstance().stopTaskEx(TaskFd);
                // The empty-reply check sits inside the try, so an empty reply and a JSON failure
                // both end as TD_DEFAULT_ERROR.
                try {
                    if(MsgContent == null || "".equals(MsgContent)) {
                        BCLLog.e("MessageNotify buf == null");
                        videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    JSONObject object = new JSONObject(MsgContent);
                    int ret = object.getInt("ret");
                    if(ret == 0) {
                        videoParamCallBack.onSuccess(ret);
                        return;
                    }
                    // Nonzero ret reports the controller's last error code; the log line follows
                    // the callback, so it runs after the caller has been told.
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    videoParamCallBack.onError(errorCode);
                    BCLLog.e("videoParamSetting ret !=0");
                }
                catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        if(videoParamSettingFd == -1) {
            BCLLog.e("videoParamSettingFd == -1");
            videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long status = BusinessController.getInstance().startTask(videoParamSettingFd);
        if(status != 0) {
            BCLLog.e("!startTask");
            videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setVideoParamDefaultWithChannelNo(int channelNumber, final TDSDKListener.TDSetVideoParamDefaultWithChannelNo callBack) {

    }

    @Override
    public void setVoiceAutoEnable(int setSta, boolean enable, final TDSDKListener.TDCommonCallBack callBack) {

    }

    @Override
    public void setWifiIPCConfig(WLANInfo info, final TDSDKListener.TDWifiIPConfigCallBack callback) {
        // Failures here are reported through setWifiConfigError, which carries no error code.
        if(callback == null) {
            return;
        }
        // Only the logon handle is checked, not the online flag, so this can run on a device
        // marked offline while a handle still exists.
        if(getLogonFd() == -1) {
            callback.setWifiConfigError();
            return;
        }
        // Any earlier Wi-Fi parameter task is stopped before its handle field is overwritten;
        // otherwise that task would keep running with no handle left to stop it.
        this.stopTaskById(this._setWifiConfigFd);
        ConfigWifiParam wifiParam = new ConfigWifiParam();
        wifiParam.setStrWifiSSID(info.getWLAN_userName());
        wifiParam.setStrWifiPwd(info.getWLAN_password());
        // Channel 0 is used, and only the SSID and password from info are copied into the
        // parameter object.
        this._setWifiConfigFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, AppMacro.SET_WIFIIPC_WIFI_PARAM, wifiParam, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                // The task is stopped through the field, not through TaskFd, and the field is then
                // reset to -1. If a newer request has replaced the field by this time, the newer
                // task is the one stopped.
                stopTaskById(_setWifiConfigFd);
                _setWifiConfigFd = -1;
                if(TextUtils.isEmpty(MsgContent)) {
                    BCLLog.e("ConfigureDevice", "buf == nil");
                    callback.setWifiConfigError();
                    return;
                }
                try {
                    JSONObject object = new JSONObject(MsgContent);
                    int ret = object.getInt("ret");
                    if(ret == 0) {
                        callback.setWifiConfigSuccess(ret);
                        BCLLog.e("tag", "MessageNotify: setWifiConfigSuccess");
                    }
                    else {
                        callback.setWifiConfigError();
                        BCLLog.e("tag", "MessageNotify: setWifiConfigError");
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    callback.setWifiConfigError();
                }
            }
        }));
        // The condition is short-circuited, so startTask is never called with -1. Either a failed
        // build or a nonzero start status falls through to setWifiConfigError.
        if(this._setWifiConfigFd != -1 && BusinessController.getInstance().startTask(this._setWifiConfigFd) == 0) {
            return;
        }
        callback.setWifiConfigError();
    }

    @Override
    public void setWifiIPCConfigAndChangeModeOnce(OnceCfgWifi wifi, final TDSDKListener.TDWifiIPConfigCallBack callback) {
        if(callback == null) {
            return;
        }
        if(getLogonFd() == -1) {
            callback.setWifiConfigError();
            return;
        }
        // Works like setWifiIPCConfig but keeps its own handle field. The two kinds of request
        // therefore never stop each other's tasks.
        this.stopTaskById(this._setWifiIPCConfigOnceFd);
        // The OnceCfgWifi object is passed through unchanged as the command parameter.
        this._setWifiIPCConfigOnceFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, AppMacro.SET_ONCE_CFG_WIFI_PARAM, wifi, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                // The same handle rule applies as in setWifiIPCConfig: the task named by the field
                // is stopped and the field is reset to -1.
                stopTaskById(_setWifiIPCConfigOnceFd);
                _setWifiIPCConfigOnceFd = -1;
                if(TextUtils.isEmpty(MsgContent)) {
                    BCLLog.e("ConfigureDevice", "buf == nil");
                    callback.setWifiConfigError();
                    return;
                }
                try {
                    JSONObject object = new JSONObject(MsgContent);
                    int ret = object.getInt("ret");
                    if(ret == 0) {
                        callback.setWifiConfigSuccess(ret);
                        BCLLog.e("tag", "MessageNotify: setWifiIPCConfigAndChangeModeOnce Success");
                    }
                    else {
                        callback.setWifiConfigError();
                        BCLLog.e("tag", "MessageNotify: setWifiIPCConfigAndChangeModeOnce error");
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    callback.setWifiConfigError();
                }
            }
        }));
        if(this._setWifiIPCConfigOnceFd != -1 && BusinessController.getInstance().startTask(this._setWifiIPCConfigOnceFd) == 0) {
            return;
        }
        callback.setWifiConfigError();
    }

    @Override
    public void setWifiLightEnable(int setSta, boolean isOpen, final TDSDKListener.TDWifiLightEnableCallBack callBack) {

    }

    @Override
    public void startAliUploadFacePic(final DeploymentInfo deploymentInfo, final TDSDKListener.TDStartAliUploadFacePicCallBack callBack) {

    }

    @Override
    public long startAudioAMRPlay(String file_path, final TDSDKListener.TDStartAudioAMRPlayCallBack callBack) {
        return 0;
    }

    @Override
    public void startDevCloudupdateBeginUpdate(int objType, final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack upateCallBack) {

    }

    @Override
    public void startP2PDeviceUpdate(final DeviceVersion version, final TDSDKListener.TDStartP2PDeviceUpdateCallBack updateCallBack) {
        // Always reports TD_DEVICE_NOT_HAVE_AUTH at once, without contacting the device and
        // without reading version.
        updateCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public int startRecordAMR(String file_path) {
        return 0;
    }

    @Override
    public int startRecorder(int channelNumber, int type, int thrid_id, String file_path) {
        return 0;
    }

    @Override
    public int startRecorder(int channelNumber, int type, String file_path) {
        return 0;
    }

    @Override
    public int startUploadFacePic(DeploymentInfo info, final TDSDKListener.TDStartUploadFacePicCallBack callBack) {
        return 0;
    }

    @Override
    public int stopAudioAMRPlay(long request) {
        return 0;
    }

    @Override
    public int stopRecordAMR(int amr_decode_handle) {
        return 0;
    }

    @Override
    public int stopRecorder(int recorder_handle, int paramInt2) {
        return 0;
    }

    /**
     * Guards the -1 sentinel so that an unset handle field never reaches stopTaskEx. Callers can
     * therefore pass a field that may still be -1.
     */
    public void stopTaskById(long fd) {
        if(fd != -1) {
            BusinessController.getInstance().stopTaskEx(fd);
        }
    }

    @Override
    public int stopUploadFacePic(int channelNo, TDSDKListener.TDStopUploadFacePicCallBack callBack) {
        return 0;
    }

    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String timeZone, String time, TDSDKListener.TDSynchronizeTimeAndZoneCallBack callBack) {
        // Any earlier sync task is stopped and its handle cleared first, so at most one time and
        // zone task is tracked at a time.
        if(this.getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getSynchronizeFd());
            this.setSynchronizeFd(-1L);
        }
        ConfigDevTime devTime = new ConfigDevTime();
        // The time string is handed to Client_DVR_TIME as given. Its fields may then be
        // overwritten below, depending on type.
        Client_DVR_TIME dvrTime = new Client_DVR_TIME(time);
        devTime.setEnable(1);
        devTime.setTime(dvrTime);
        if(timeZone != null) {
            // Long.valueOf throws NumberFormatException for a non-numeric zone string, and that
            // exception reaches the caller. A null zone leaves the zone field unset unless type is
            // TIME.
            devTime.setTime_zone(Long.valueOf(timeZone));
        }
        // -1 marks the part that is not to be synchronized
        if(type == TDConstants.SynchronizeTimeAndZone.ZONE) {
            dvrTime.month = -1;
            dvrTime.day = -1;
            dvrTime.hour = -1;
            dvrTime.minute = -1;
            dvrTime.second = -1;
            dvrTime.year = -1;
        }
        else if(type == TDConstants.SynchronizeTimeAndZone.TIME) {
            devTime.setTime_zone(-1L);
        }
        // Command 41 goes through the shared messageCallBack and not a per-call listener, so this
        // request's reply is delivered through that shared controller.
        this.setSynchronizeFd(BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 41, devTime, this.messageCallBack));
        // The callback is registered with setTimeAndZoneCallBack only after the task has started.
        // A failed build or start reports TD_DEFAULT_ERROR straight to callBack. Because callBack
        // is never checked for null, a null callback would throw on that error path.
        if(this.getSynchronizeFd() != -1 && BusinessController.getInstance().startTask(this.getSynchronizeFd()) == 0) {
            this.setTimeAndZoneCallBack(callBack);
            return;
        }
        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public int uploadFacePicFile(int len, byte[] path) {
        return 0;
    }

    @Override
    public void wifiDeviceUpgrade(String upgradeFilePath, TDSDKListener.TDDevUpdateCallBack callBack) {
        // A null callback drops the request silently, and a missing logon handle reports -1
        // directly instead of a TDMessageCode value.
        if(callBack == null) {
            return;
        }
        if(getLogonFd() == -1) {
            callBack.onError(-1);
            return;
        }
        // The callback is stored before the upgrade starts, and devUpgrade's return value is not
        // checked. As a result, no error is reported here even if the upgrade cannot begin.
        this.tdDevUpdateCallBack = callBack;
        BusinessController.getInstance().devUpgrade(getLogonFd(), upgradeFilePath);
    }
}
