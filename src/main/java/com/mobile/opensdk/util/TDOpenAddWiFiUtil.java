/*
 * Drives a Wi-Fi camera from a scanned QR code to a cloud-bound device. It works out the hotspot
 * name and password and the device identity from the QR data, then joins the device hotspot. Below
 * Android Q it joins directly; on Q and later it uses a network request. It logs into the device
 * at a fixed local address and runs the configuration steps. It then returns to the normal network
 * and polls the cloud service every 2 s until the device is bound and online. One singleton holds
 * all state in mutable fields, which main-thread handler messages, Timer threads, SDK callbacks
 * and two broadcast receivers all read and write. bindWiFiDevice must start each run, and
 * callbackAndFinish ends it through stopBindWiFiDevice, which resets every field for the next run.
 */
package com.mobile.opensdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.mobile.basesdk.bean.OnceCfgWifi;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.WLANInfo;
import com.mobile.basesdk.bean.WifiState;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.AppMacro;
import com.mobile.basesdk.config.Enum.SubConnType;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.QRCodeParseResult;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.tdp2pprosdk.P2PProHttpClient;
import com.mobile.tdp2pprosdk.bean.P2PProError;
import com.mobile.tdp2pprosdk.callback.TDProInvokeServiceCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @description: 添加WIFI设备 (二维码配置方式)
 */
public class TDOpenAddWiFiUtil {

    /**
     * Message code handled by the callback built in bindWiFiDevice. Each delivery re-enters
     * connectWifiToLogonDevice, which posts it again after 7.5 s, so the login runs as a loop
     * until stopLoginTimer removes the pending message.
     */
    public static final int MSG_CONNECT_WIFI = 100;
    /**
     * Progress tick. Each delivery reposts itself after progressInterval ms and then calls
     * updateProgress, so the chain runs until stopTimer removes it or the handler is cleared.
     */
    public static final int MSG_TIMER_UPDATE = 104;
    /**
     * Posted 15 s after the pre-Q hotspot join starts. It fails the bind unless
     * onChooseDeviceWifiSuccess removes it first, after the phone has reached the device hotspot.
     */
    public static final int MSG_CONNECT_AP_TIMEOUT = 105;

    public static final String DEFAULT_AP_PASSWORD = "1111"; //默认AP密码
    /**
     * Account name used for every device login, for the user name in the one-shot configuration
     * record and for the Host user name sent during cloud binding.
     */
    public static final String DEFAULT_USER_NAME = "admin";   //默认用户名
    /**
     * Local address and port that connectWifiToLogonDevice logs into while the phone is joined to
     * the device hotspot.
     */
    public static final String DEVICE_AP_IP = "192.168.4.2"; //设备AP网络IP
    public static final int DEVICE_PORT = 3000;            //设备端口
    /**
     * Error code that ends the flow with DeviceBindError in the bind callbacks. Other codes not
     * handled there only clear addSuccess, and the next 2 s polling tick tries the bind again.
     */
    public final int bindFailCode = 401;

    /**
     * Milliseconds between progress ticks. updateProgress raises this to 800 from 40 % and to 1000
     * from 70 %, or to 1000 while joining the hotspot, and restarts the tick when the value
     * changes; stopBindWiFiDevice puts it back to 300.
     */
    public int progressInterval = 300;//刷新进度条时间间隔
    /**
     * Percentage sent to progressCallback. updateProgress recomputes it on every tick from the
     * phase flags below.
     */
    public int progressValue = 0;        //进度条进度
    /**
     * Set when the hotspot join starts. While no later phase has been reached, it lets the
     * progress creep up to 9 %.
     */
    public boolean hotspotConnecting = false;//是否正在匹配热点
    /**
     * Set once the device has accepted the home Wi-Fi and switched its mode, on either
     * configuration path. Until polling starts, updateProgress then holds at 40 %.
     */
    public boolean wifiModeSwitched = false;//是否切换设置了工作模式
    public boolean stageDone = false;//阶段操作完成
    /**
     * When true, connectWifiToLogonDevice logs in with apPassword instead of the password it is
     * given. It is set after activation has changed the device password, or after a password-error
     * broadcast.
     */
    public boolean usesDevicePassword = false;//是否使用设备密码登录

    /**
     * Step flags that startConfigureDevice reads in order; it runs the first step whose flag is
     * still false. Each step's success callback sets its own flag, so a reconnect resumes after
     * the steps that already succeeded.
     */
    public boolean p2pConfigDone = false;//连接热点后，设置完P2P配置后，把该值设置为true

    public boolean factoryIdFetched = false;//获取设备工厂编号，置为true
    /**
     * Set only after checkWifiIPConfig reads the home SSID back from the device. It is cleared
     * again when setting the Wi-Fi state fails, so that step re-sends the Wi-Fi configuration
     * first.
     */
    public boolean wifiConfigSet = false;//设置设备WIFI连接信息,置为true
    public boolean wifiStateSet = false;//设置设备WIFI状态，置为true
    public boolean workModeChanged = false;//切换WIFI工作模式（智能、物联）为切换成功，改值置为true
    public boolean qrCodeFetched = false;//获取设备二维码，置为true
    /**
     * True when getWifiOnceCfgAbility reports 2. The device then takes its password, the home
     * Wi-Fi and the mode switch in a single call, and the per-step flags are bypassed.
     */
    public boolean onceConfigSupported = false;
    /**
     * Set when the device reports that it is already activated, or after the activation password
     * change succeeds. Later logins then skip the activation query.
     */
    public boolean activated = false;//设备已经激活

    /**
     * Value of ret in the P2PPro bind response meaning another account already owns the device; it
     * ends the flow with DeviceBindByOther.
     */
    public static final int ALREADY_BOUND_CODE = -10;

    /**
     * Created lazily by getInstance. Being volatile makes the reference written inside the lock
     * visible to threads that read it without locking.
     */
    public static volatile TDOpenAddWiFiUtil instance = null;
    /**
     * Handle of the device session created in connectWifiToLogonDevice. It is destroyed before
     * each new login attempt, 5 s after bindDevice starts and in stopBindWiFiDevice, so it always
     * refers to the latest attempt or is null.
     */
    public TDDeviceBaseInfo deviceInfo;
    /**
     * Set when activation has changed the device password to apPassword. Before the mode switch,
     * updateProgress then lets the bar creep up to 39 %.
     */
    public boolean passwordModified = false;//激活后，修改设备密码，当该属性为true时，逇密码与WIFI AP密码一致
    /**
     * Starts from the QR parse result; getDevQrCode may overwrite it from the device's own code.
     * bindDevice chooses ALI or P2PPro polling by this value and fails on any other value.
     */
    public int connType;//连接类型

    /**
     * Set by DeviceStatusReceiver once the device reports online or not activated. updateProgress
     * then shows a fixed 20 % until a later phase takes over.
     */
    public boolean loginDone = false;
    /**
     * Limit shared by retryConnectDevice and getDevQrCode for reconnectCount. On the third failure
     * the bind ends with ChangeModeFailed.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * 重连设备计数
     */
    public int reconnectCount = 0;
    /**
     * Counts login attempts whose status was not online right after session creation. At 2, the
     * next loop iteration gives up and calls retryConnectDevice; stopLoginTimer resets it.
     */
    public int loginRetryCount = 0;
    /**
     * Counted by checkWifiIPConfig on each 500 ms tick, whatever the outcome. Ten ticks without a
     * matching SSID, about 5 s, restart the session.
     */
    public int ipConfigRetryCount = 0;//获取设备WIFI连接信息验证次数，最多10次，取整为5秒
    /**
     * Runs checkWifiIPConfig on its own thread, starting after setWifiIPCConfig succeeds and
     * stopping once the SSID matches or the limit is reached.
     */
    public Timer ipConfigTimer;//获取设备的WIFI信息Timer，每500毫秒获取一次

    /**
     * Polls the cloud every 2 s after local configuration. It is created by startCheckAliTimer or
     * startCheckP2PProTimer and cancelled by stopcheckTimer.
     */
    public Timer checkTimer;//轮询设备是否添加的Timer
    public TimerTask checkTask;//轮询设备是否添加的任务
    /**
     * Receives the device-message broadcasts for this run's deviceId. It unregisters itself after
     * a successful login, and retryConnectDevice registers it again.
     */
    public DeviceStatusReceiver deviceStatusReceiver;//设备状态广播，设备上线，设备离线等

    /**
     * Polling ticks so far, shared by the ALI and P2PPro paths. At 54 ticks, about 108 s at 2 s
     * each, polling stops and the outcome depends on addSuccess.
     */
    public int aliTryCount = 0;
    /**
     * 阿里添加成功返回的iotid
     */
    public String aliIotId;

    /**
     * 配置的设备类型
     */
    public ArrayList<Integer> addModes;

    //设备WIFI信息
    public String deviceName;
    /**
     * Random UUID with its dashes removed, made fresh for each bind. It is used as the local id of
     * the device session and is matched against the deviceId extra of status broadcasts.
     */
    public String deviceId;
    /**
     * Product keys from the QR parse result. addALIHost tries them in order, and
     * createALIEasyDevice accepts a cloud entry whose key is any one of them.
     */
    public List<String> productKeys;
    /**
     * The hotspot name is "TAP" + sn. Both polling tasks recover the serial by removing "TAP", and
     * the receivers compare it with the current Wi-Fi name.
     */
    public String apSsid;//设备WIFI SSID
    /**
     * Derived from the QR text by getStrAPPwd. It is used to join the hotspot, then becomes the
     * device admin password on activation and on the one-shot path.
     */
    public String apPassword;//设备AP密码

    //家里WIFI信息
    public String wifiSsid;//家里WIFI SSID
    /**
     * Home network credentials from the caller, sent to the device. checkWifiIPConfig confirms the
     * step by comparing the device's reported SSID with wifiSsid.
     */
    public String wifiPassword;//家里WIFI 密码

    //二维码解析信息
    public int deviceType;
    public int deviceCategory;
    /**
     * When this equals "00000", the serial alone forms the device name and the P2PPro host id;
     * otherwise sn + random is used. For example, sn ABC and random 12345 give ABC12345.
     */
    public String random;

    /**
     * Serial from the QR parse result. The P2PPro status query and the reported caption both use
     * sn + random.
     */
    public String sn;

    //回调
    public OpenListener.BindWiFiDeviceProgressCallback progressCallback;
    /**
     * Receives the final outcome from callbackAndFinish. stopBindWiFiDevice clears it right after,
     * so each run reports at most once through it.
     */
    public OpenListener.AddDeviceListener addDeviceListener;

    /**
     * Taken from the application context in the constructor and kept for every run.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Registered by connectWifiAndroidQ to hold the device hotspot on Android Q and later.
     * successToChoseDeviceStatus or stopBindWiFiDevice unregisters it, which releases the hotspot.
     */
    public ConnectivityManager.NetworkCallback networkCallback;


    /**
     * 定时器是否在跑
     */
    public boolean timerRunning = false;
    /**
     * Set once a cloud bind has returned an id. updateProgress then shows 95 %, and when polling
     * runs out at 54 ticks the run reports success instead of failure.
     */
    public boolean addSuccess = false;
    /**
     * Set just before success is reported. WifiBroadcastReceiver does not treat Wi-Fi being
     * switched off as a failure while this flag or timerRunning is true.
     */
    public boolean finished = false;

    /**
     * 进度刷新定时器
     */
    public Handler handler = null;
    /**
     * Watches Wi-Fi state and connection broadcasts for the lifetime of a run.
     * registerWifiBroadcast replaces any earlier instance, and stopBindWiFiDevice unregisters it.
     */
    public WifiBroadcastReceiver wifiReceiver;

    /**
     * Private so that instances come only from getInstance; the constructor only caches the
     * connectivity service.
     */
    private TDOpenAddWiFiUtil() {
        this.connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check inside stops two threads from each creating one.
     */
    public static TDOpenAddWiFiUtil getInstance() {
        if (instance == null) {
            synchronized (TDOpenAddWiFiUtil.class) {
                if (instance == null) {
                    instance = new TDOpenAddWiFiUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point of a run. It stores the home Wi-Fi and the callbacks, creates the main-thread
     * handler, starts the progress tick and derives the hotspot credentials from the QR data. It
     * then starts the hotspot join, which needs fine location permission, and registers both
     * receivers. Everything after that is driven by callbacks, broadcasts and timers rather than
     * by this method's return.
     */
    public void bindWiFiDevice(String qrcode, QRCodeParseResult qrCodeParseResult,
                               ArrayList<Integer> addModes,
                               String caption, String wifiSsid,
                               String wifiPassword,
                               OpenListener.BindWiFiDeviceProgressCallback progressCallback,
                               OpenListener.AddDeviceListener addDeviceListener) {
        //记录用户输入wifiSsid,wifiPassword
        this.wifiSsid = wifiSsid;
        this.wifiPassword = wifiPassword;

        this.progressCallback = progressCallback;
        this.addDeviceListener = addDeviceListener;
        this.addModes = addModes;

        //开启进度条定时器
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Runs on the main looper, so progress updates, login retries and the join timeout
                // never run at the same time as each other.
                switch (msg.what) {

                    case MSG_TIMER_UPDATE:
                        //刷新进度条
                        OpenLogUtil.d("MSG_TIMER_UPDATE, progressTime = " + progressInterval);
                        // Reposting before updateProgress keeps the tick chain alive.
                        // updateProgress may then remove this message and start a new chain when
                        // it changes the interval.
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(MSG_TIMER_UPDATE, progressInterval);
                        }
                        updateProgress();
                        break;

                    // Login retry. It passes the default hotspot password, which
                    // connectWifiToLogonDevice replaces with apPassword once usesDevicePassword is
                    // set.
                    case MSG_CONNECT_WIFI:
                        //连接WIFI
                        connectWifiToLogonDevice("1111");
                        break;

                    // The hotspot join was not confirmed within 15 s; this is only posted below
                    // Android Q.
                    case MSG_CONNECT_AP_TIMEOUT:
                        OpenLogUtil.e("MSG_TIMER_CONNECT_AP_TIMEOUT");
                        callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        // stopTimer followed by startTimer leaves exactly one pending tick on the new handler, and
        // that tick fires at once.
        stopTimer();
        startTimer();

        // Must run before the hotspot join, because the join reads apSsid and apPassword set here.
        // A null parse result leaves both null.
        getWiFiInfoWithQRCode(qrcode, qrCodeParseResult);

        // Starts the hotspot join, or ends the bind immediately if location permission is missing.
        startCheckLocalNetEnable();

        //注册设备上线、离线广播
        registerDevStatusBroadcast();
        registerWifiBroadcast();
    }

    /**
     * Maps the phase flags to a percentage. Later phases take precedence: success 95 %, polling
     * 40–90 %, mode switched 40 %, activated up to 39 %, logged in 20 %, hotspot chosen up to 19
     * %, joining up to 9 %. Each creeping phase adds 1 per tick and stops below the next phase's
     * floor, so the bar never passes a phase that has not happened.
     */
    private void updateProgress() {
        //更新进度条
        if (addSuccess) {
            progressValue = 95;//进度条加快
        } else {
            // Cloud polling phase. It starts at 40 and adds 1 per tick up to 90. For example,
            // 40→70 takes 30 ticks at 800 ms, about 24 s, and 70→90 takes 20 ticks at 1000 ms,
            // about 20 s.
            if (timerRunning) {//如果定时器开启，说明是在添加设备
                if (progressValue < 40) {//如果进度小于40，从40开始加
                    progressValue = 40;
                } else {
                    progressValue += 1;
                }
                if (progressValue > 90) {
                    progressValue = 90;
                }

                // A changed interval restarts the tick chain so the next tick uses the new delay.
                // The first tick at 40 switches 300 ms to 800 ms, and reaching 70 switches to 1000
                // ms.
                int oldProgressTime = progressInterval;
                if (progressValue >= 40 && progressValue < 70) {
                    progressInterval = 800;
                } else if (progressValue >= 70) {
                    progressInterval = 1000;
                }
                if (oldProgressTime != progressInterval) {
                    stopTimer();
                    startTimer();
                }
            } else {
                if (stageDone) {
                    progressValue += 1;//无限进度条
                    //无限进度条时，限制最后的数字
                    if (progressValue >= 49) {
                        progressValue = 49;
                    }
                } else if (!wifiModeSwitched) {//没有切换模式成功
                    if (passwordModified) {
                        progressValue += 1;//无限进度条
                        //无限进度条时，限制最后的数字
                        if (progressValue >= 39) {
                            progressValue = 39;
                        }
                    } else if (!loginDone) {
                        if (wifiChosen) {
                            progressValue += 1;
                            if (progressValue >= 20) {
                                progressValue = 19;
                            }
                        } else if (!wifiConnected) {//没有选定设备wifi
                            if (hotspotConnecting) {
                                progressValue += 1;
                                if (progressValue >= 10) {//连接热点最多到10%
                                    progressValue = 9;
                                }
                                // Joining the hotspot slows the tick to 1000 ms. The inequality
                                // check restarts the chain only once, not on every tick.
                                if (progressInterval != 1000) {
                                    progressInterval = 1000;
                                    stopTimer();
                                    startTimer();
                                }
                            }
                        } else {
                            progressValue = 10;
                            progressInterval = 300;
                        }
                    } else {//设备已登录
                        // Logged in: a fixed 20 % until activation or the mode switch moves it on.
                        progressValue = 20;
                    }
                } else {
                    // Mode switched but cloud polling not yet started: a fixed 40 %.
                    progressValue = 40;
                }
            }
        }

        // Reported from the main thread on every tick, including when the value has not changed.
        if (progressCallback != null) {
            OpenLogUtil.d("onProgress:" + progressValue);
            progressCallback.onProgress(progressValue);
        }
    }

    /**
     * Removes any pending tick and sends one at once, so the chain restarts with the current
     * progressInterval. It does nothing before bindWiFiDevice creates the handler or after
     * stopBindWiFiDevice clears it.
     */
    private void startTimer() {
        if (handler != null) {
            handler.removeMessages(MSG_TIMER_UPDATE);
            handler.sendEmptyMessage(MSG_TIMER_UPDATE);
        }
    }

    private void stopTimer() {
        if (handler != null) {
            handler.removeMessages(MSG_TIMER_UPDATE);
        }
    }

    /**
     * Reports the outcome and then always tears down the run through stopBindWiFiDevice. After the
     * first call the listener is null, so any later call from a late callback only repeats the
     * cleanup.
     */
    private void callbackAndFinish(boolean success, ErrorMessage errorMessage) {
        if (success) {
            if (addDeviceListener != null) {
                OpenHost openHost = new OpenHost();
                openHost.setConnectType(connType);
                openHost.setDeviceType(deviceType);
                // Caption and id come from the QR data and the cloud bind result. They have to be
                // read here, before stopBindWiFiDevice clears aliIotId and random.
                openHost.setStrCaption(sn + random);
                openHost.setCreateTime(System.currentTimeMillis());
                openHost.setStrId(aliIotId);
                addDeviceListener.onSuccess(openHost);
            }
        } else {
            if (addDeviceListener != null) {
                addDeviceListener.onError(errorMessage, null);
            }
        }
        stopBindWiFiDevice();
    }

    /**
     * 注册设备状态监听器
     */
    private void registerDevStatusBroadcast() {

        // Unregistering the earlier receiver first keeps a single registration, since
        // retryConnectDevice calls this method again on every reconnect.
        if (deviceStatusReceiver != null) {
            Utils.getApp().unregisterReceiver(deviceStatusReceiver);
            deviceStatusReceiver = null;
        }

        deviceStatusReceiver = new DeviceStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("dranonix.intent.action.DEVICE_MESSAGE");
        // From Android 13 (TIRAMISU) a dynamically registered receiver must state whether it is
        // exported. This one is not exported, so broadcasts sent by other apps are not delivered
        // to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(deviceStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(deviceStatusReceiver, filter);
        }
    }

    /**
     * 注册WIFI状态监听器
     */
    private void registerWifiBroadcast() {

        // Replaces any receiver left over from an earlier run so that only one is registered.
        if (wifiReceiver != null) {
            Utils.getApp().unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }

        wifiReceiver = new WifiBroadcastReceiver();

        IntentFilter wieFilter = new IntentFilter();
        wieFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wieFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        wieFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        //API大于等于33，注册广播需要设置导出标志，Context.RECEIVER_NOT_EXPORTED，或Context.RECEIVER_EXPORTED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(wifiReceiver, wieFilter, Context.RECEIVER_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(wifiReceiver, wieFilter);
        }

    }

    /**
     * 登录设备
     */
    private void connectWifiToLogonDevice(String pwd) {

        // Each call makes one login attempt and schedules the next call 7.5 s later (1000*15/2),
        // so the method loops until stopLoginTimer removes MSG_CONNECT_WIFI. Success is not
        // detected here: DeviceStatusReceiver receives the online broadcast and moves on to
        // configuration.
        OpenLogUtil.i("Start logging in to logonDeviceWithHost");

        //如果登录次数超过2次，重连设备
        if (loginRetryCount >= 2) {
            // After two failed attempts the loop stops and the whole session is retried;
            // retryConnectDevice caps that at MAX_RETRY_COUNT.
            OpenLogUtil.i("The number of login retries exceeds 2, and the device will be reconnected");
            stopLoginTimer();
            retryConnectDevice();
            return;
        }
        //密码为空，延迟后重试
        if (TextUtils.isEmpty(pwd)) {
            // An empty password is not counted as an attempt; the loop just waits another 7.5 s.
            OpenLogUtil.e("pwd == null");
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_CONNECT_WIFI, 1000 * 15 / 2);
            }
            return;
        }
        // Destroying the previous session before creating a new one keeps a single device handle
        // per run.
        if (deviceInfo != null) {
            TDDeviceManage.getInstance().destroyDevice(deviceInfo.getDeviceId());
            deviceInfo = null;
        }

        String loginPwd = pwd;
        // After activation the device password is apPassword, so the default hotspot password
        // passed in would be rejected.
        if (usesDevicePassword) {
            loginPwd = apPassword;
            OpenLogUtil.d("Activation has been performed, log in with the device password，p = " + TDDataSDK.getInstance().getAesEncrypt(loginPwd));
        }
        String userName = DEFAULT_USER_NAME;

        final TDDevConnInfo devConnInfo = TDDevConnInfo.getDDNSDeviceInfo(DEVICE_AP_IP,DEVICE_PORT,DEFAULT_USER_NAME,
                loginPwd,SubConnType.IPDOMAIN.getValue());
        //手动登录
        devConnInfo.setNeedTiming(false);

        //以DDNS方式连接、登录设备
        deviceInfo = TDDeviceManage.getInstance().sdkCreateDDNSDevice(deviceId, DEVICE_AP_IP, DEVICE_PORT,
                userName, loginPwd, SubConnType.IPDOMAIN.getValue(), null, null, false);

        // A status other than 1 right after creation counts as a failed attempt. For example, two
        // such results send the next delayed call to retryConnectDevice.
        if (deviceInfo != null) {
            int logonStatus = deviceInfo.getIsOnline();
            OpenLogUtil.i("Get device login status：" + logonStatus + "Re-login times retryCount:" + loginRetryCount);
            if (logonStatus != 1) {//没有登录成功
                loginRetryCount++;
            }
        }

        //重连延迟
        if (handler != null) {
            // The next attempt is scheduled even when this one reported online; only
            // stopLoginTimer, called from the online broadcast, cancels it.
            handler.sendEmptyMessageDelayed(MSG_CONNECT_WIFI, 1000 * 15 / 2);
        }
    }


    /**
     * 连接设备热点
     */
    private void connectToDeviceHotPoint() {

        // Setting the flag first lets updateProgress start creeping toward 9 %. Below Android Q
        // the app joins by SSID and password and arms the 15 s timeout, and WifiBroadcastReceiver
        // sees the result. On Q and later, connectWifiAndroidQ's network callback reports it.
        hotspotConnecting = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_CONNECT_AP_TIMEOUT, 1000L * 15);
            }

            // The result callback only logs. The flow continues from the connection broadcast once
            // the current SSID matches apSsid.
            WifiSupportUtil.connectWifiApByNameAndPwd(Utils.getApp(), apSsid, apPassword,
                    new WifiSupportUtil.CallBack() {
                        @Override
                        public void connnectResult(boolean connectSuccess) {
                            OpenLogUtil.i("connectWifiApByNameAndPwd result = " + connectSuccess);
                        }
                    });
        } else {
            connectWifiAndroidQ(apSsid, apPassword);
        }
    }


    /**
     * 检查定位权限后连接设备热点
     */
    private void startCheckLocalNetEnable() {
        // Without fine location the flow ends at once with LocalNetNotEnable. The SSID checks in
        // retryConnectDevice and in the polling ticks read the current Wi-Fi name, and the
        // platform needs this permission to report it.
        if (PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            connectToDeviceHotPoint();
        } else {
            callbackAndFinish(false, ErrorMessage.ErrorMessage_LocalNetNotEnable);
        }
    }


    /**
     * 停止绑定并释放资源
     */
    public void stopBindWiFiDevice() {

        // Returns every flag, counter and QR-derived value to its initial state so the singleton
        // can run another bind. callbackAndFinish calls this after every outcome. The listeners
        // are cleared before the resources are released.
        finished = false;
        addSuccess = false;
        timerRunning = false;
        passwordModified = false;
        loginDone = false;
        hotspotConnecting = false;
        wifiChosen = false;
        wifiConnected = false;
        wifiModeSwitched = false;
        stageDone = false;
        usesDevicePassword = false;

        activated = false;
        p2pConfigDone = false;
        factoryIdFetched = false;
        wifiConfigSet = false;
        wifiStateSet = false;

        workModeChanged = false;
        qrCodeFetched = false;
        onceConfigSupported = false;

        aliTryCount = 0;
        progressValue = 0;
        aliIotId = "";
        ipConfigRetryCount = 0;
        connType = 0;

        reconnectCount = 0;
        loginRetryCount = 0;

        progressInterval = 300;

        deviceId = null;
        deviceName = null;
        productKeys = null;
        deviceType = 0;
        deviceCategory = 0;

        random = null;

        wifiPassword = null;
        wifiSsid = null;

        apPassword = null;
        apSsid = null;

        progressCallback = null;
        addDeviceListener = null;

        // Timers, the network request, the process network binding, pending handler messages, both
        // receivers and the device session are released in this order inside one try block. An
        // exception from any release is only logged, and the releases after it are not attempted.
        try {
            if (checkTimer != null) {
                checkTimer.cancel();
                checkTimer = null;
            }
            if (checkTask != null) {
                checkTask.cancel();
                checkTask = null;
            }
            if (ipConfigTimer != null) {
                ipConfigTimer.cancel();
                ipConfigTimer = null;
            }
            // Unregistering the request drops the app's hold on the device hotspot, and
            // bindProcessToNetwork(null) sends the app's traffic back to the default network.
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                connectivityManager.bindProcessToNetwork(null);
            }

            // Clearing the handler drops the progress tick, any pending login retry and the join
            // timeout. The null also turns startTimer, stopTimer and the delayed posts into
            // no-ops.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            if (wifiReceiver != null) {
                Utils.getApp().unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }

            if (deviceInfo != null) {
                TDDeviceManage.getInstance().destroyDevice(deviceInfo.getDeviceId());
                deviceInfo = null;
            }

            if (deviceStatusReceiver != null) {
                Utils.getApp().unregisterReceiver(deviceStatusReceiver);
                deviceStatusReceiver = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 默认为false,当连上wifi后置为true
     */
    public boolean wifiChosen = false;
    /**
     * onChooseDeviceWifiSuccess and retryConnectDevice set this together with wifiChosen. The
     * broadcast and network-callback paths check it so that reaching the hotspot is handled only
     * once.
     */
    public boolean wifiConnected = false;

    /**
     * 设备热点网络可用，选择设备热点
     */
    private void onChooseDeviceWifiSuccess() {
        // Runs once the phone is on the device hotspot, reached from either the connection
        // broadcast or the Android Q network callback. It marks the hotspot phase done, starts the
        // login loop and cancels the 15 s join timeout.
        OpenLogUtil.d("onChooseDeviceWifiSuccess()...");
        wifiChosen = true;
        wifiConnected = true;
        connectWifiToLogonDevice("1111");
        if (handler != null) {
            handler.removeMessages(MSG_CONNECT_AP_TIMEOUT);
        }
    }

    /**
     * 停止设备登录信息
     */
    private void stopLoginTimer() {
        // Ends the login loop and resets its attempt counter. It is called when the device reports
        // online and before a full reconnect.
        OpenLogUtil.d("stopLoginTimer()");
        if (handler != null) {
            handler.removeMessages(MSG_CONNECT_WIFI);
        }
        loginRetryCount = 0;
    }

    /**
     * 重连设备
     */
    private void retryConnectDevice() {
        // Shared failure path for the login loop and every configuration step. If the phone has
        // left the device hotspot, nothing can be retried and the bind fails; after three
        // reconnects it fails as well. Otherwise it sets progress to 19 %, registers the status
        // receiver again and restarts the login loop, which runs startConfigureDevice again after
        // login.
        OpenLogUtil.i("retryConnectDevice() - Reconnect the device, retry times：" + reconnectCount);
        String curSSID = WifiSupportUtil.getWIFIName(Utils.getApp());
        if (!TextUtils.equals(apSsid, curSSID)) {
            OpenLogUtil.i("Detected that no device hotspot is connected, current SSID:" + curSSID
                    + ", Device SSID：" + apSsid);
            // Posted to the UI thread because this method can run on the ipConfigTimer thread as
            // well as in SDK callbacks.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
                }
            });
            return;
        }
        if (reconnectCount >= MAX_RETRY_COUNT) {
            OpenLogUtil.i("Reconnect the device more than 3 times, and will jump to the error page");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
            return;
        }
        finished = false;
        addSuccess = false;
        timerRunning = false;
        passwordModified = false;
        loginDone = false;
        hotspotConnecting = true;
        wifiConnected = true;
        wifiChosen = true;
        wifiModeSwitched = false;
        // 19 is the cap of the hotspot-chosen phase in updateProgress, so a reconnect holds the
        // bar at that level.
        progressValue = 19;
        reconnectCount++;
        registerDevStatusBroadcast();
        connectWifiToLogonDevice("1111");
    }


    /**
     * Called after each successful login. It resumes at the first unfinished step, so a reconnect
     * skips steps that already succeeded. Each step's success callback then calls the next step
     * directly rather than coming back here.
     */
    private void startConfigureDevice() {
        OpenLogUtil.d("startConfigureDevice()");
        if (!activated) {
            OpenLogUtil.d("startConfigureDevice()...step1GetActivationStatus");
            getDevctivationStatus();
        } else if (onceConfigSupported) {
            setWifiIPCConfigAndChangeModeOnce();
        } else if (!p2pConfigDone) {
            OpenLogUtil.d("startConfigureDevice()...step2ActivateDeviceP2PConfig");
            activateDeviceP2PConfig();
        } else if (!factoryIdFetched) {
            OpenLogUtil.d("startConfigureDevice()...step3GetDeviceFactoryID");
            getDeviceFactoryID();
        } else if (!wifiConfigSet) {
            OpenLogUtil.d("startConfigureDevice()...step4SetWifiIPCConfig");
            setWifiIPCConfig();
        } else if (!wifiStateSet) {
            OpenLogUtil.d("startConfigureDevice()...step5SetDeviceWifiState");
            setDeviceWifiState();
        } else if (!workModeChanged) {
            OpenLogUtil.d("startConfigureDevice()...step6ChangeDeviceWifiWorkMode");
            changeDeviceWifiWorkMode();
        } else {
            OpenLogUtil.d("startConfigureDevice()...successToChoseDeviceStatus()");
            successToChoseDeviceStatus();
        }
    }

    /**
     * Activation check. An activated device goes straight to the one-shot capability query, while
     * a new device first has its password set to apPassword. A query error restarts the session.
     */
    private void getDevctivationStatus() {
        OpenLogUtil.i("Get device activation status getDevactivationStatus");
        if (deviceInfo == null) {
            OpenLogUtil.e("deviceInfo == null");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
            return;
        }
        deviceInfo.getDevctivationStatus(new TDSDKListener.TDWifiActivationStatusCallBack() {
            @Override
            public void Activation() {
                OpenLogUtil.i("Get device activation status result: activated");
                activated = true;
                getOnceWifiConfigAbility();
            }

            @Override
            public void NotActivation() {
                OpenLogUtil.i("Get device activation status result: not activated");
                modifyPwdToActiveDevice();
            }

            @Override
            public void ActivationError(int error) {
                OpenLogUtil.e("Failed to get activation status，code = " + error);
                retryConnectDevice();
            }
        });
    }

    /**
     * Activates the device by setting its admin password to apPassword, the same value as the
     * hotspot password derived from the QR code. From then on logins must use that password, which
     * usesDevicePassword arranges.
     */
    private void modifyPwdToActiveDevice() {
        OpenLogUtil.i("modifyPwdToActiveDevice");

        if (deviceInfo == null) {
            OpenLogUtil.e("deviceInfo == null");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
            return;
        }

        deviceInfo.modifyPwdToActiveDevice(apPassword, new TDSDKListener.TDWifiModifyPwdCallBack() {
            @Override
            public void ModifyPwdSuccess() {
                OpenLogUtil.i("ModifyPwdSuccess Activation succeeded");
                passwordModified = true;//设备密码已经修改
                activated = true;
                usesDevicePassword = true;
                getOnceWifiConfigAbility();
            }

            @Override
            public void ModifyPwdError() {
                OpenLogUtil.e("ModifyPwdSuccess Activation failed");
                retryConnectDevice();
            }
        });
    }

    /**
     * Local configuration is done. It drops the process binding, and on Q and later also the
     * hotspot network request, so the app's traffic leaves the device hotspot before the cloud
     * bind starts.
     */
    private void successToChoseDeviceStatus() {
        //安卓版本号
        int Build_VERSION = Build.VERSION.SDK_INT;

        connectivityManager.bindProcessToNetwork(null);
        //安卓版本不低于Q，删除过程中注册的网络回调
        if (Build_VERSION >= Build.VERSION_CODES.Q) {
            if (connectivityManager != null && networkCallback != null) {
                OpenLogUtil.i("disConnectWifiAndroidQ");
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;

                connectivityManager.bindProcessToNetwork(null);
            }
        }

        OpenLogUtil.e("Connect back to the previous wifi");
        //开始创建并绑定设备
        bindDevice();
    }

    /**
     * Stops any earlier polling, destroys the device session 5 s later and starts the 2 s polling
     * that matches connType. An unknown connType fails the bind immediately.
     */
    private void bindDevice() {
        OpenLogUtil.i("start bindDevice");

        stopcheckTimer();
        OpenLogUtil.i("connType：line type：" + connType);
        //延迟关闭设备客户端
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (deviceInfo != null) {
                    TDDeviceManage.getInstance().destroyDevice(deviceInfo.getDeviceId());
                    deviceInfo = null;
                }
            }
        }, 5000);

        if (connType == TDEnumeration.ConnType.ALI.getValue()) {
            startCheckAliTimer();//开启ALI设备连接定时器
        } else if (connType == TDEnumeration.ConnType.P2PPRO.getValue()) {
            startCheckP2PProTimer();//开启P2PPro设备连接定时器
        } else {
            OpenLogUtil.e("bindDevice error, unknown connType:" + connType);
            callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
        }
    }


    /**
     * Runs createP2PProWifiDevice at once and then every 2 s on the Timer thread. timerRunning
     * moves updateProgress into the 40–90 % phase.
     */
    private void startCheckP2PProTimer() {
        timerRunning = true;
        OpenLogUtil.e("Start binding P2PPro devices TIMER");
        checkTask = new TimerTask() {
            @Override
            public void run() {
                String sn = apSsid.replace("TAP", ""); // 设备热点SSID以TAP开头
                OpenLogUtil.e("Timer Create P2PPro Device on a regular basis");
                createP2PProWifiDevice(sn, DEFAULT_USER_NAME);
            }
        };

        checkTimer = new Timer();
        //三个参数分别为：要执行的任务，首次执行前的延迟，要执行任务的间隔时间
        checkTimer.schedule(checkTask, 0, 1000 * 2);
    }

    /**
     * One P2PPro polling tick. After 54 ticks it stops and reports success or failure according to
     * addSuccess. Otherwise it builds a Host whose id is sn, or sn + random unless random is
     * "00000". It makes sure the phone has left the device hotspot and then checks the device's
     * cloud status.
     */
    private void createP2PProWifiDevice(String sn, String userName) {

        if (aliTryCount >= 27 * 2) {
            OpenLogUtil.i("_tryCount >= 30，Add timeout, will jump to the failure page,，connType = " +
                    connType + ", addSuccess = " + addSuccess);

            stopcheckTimer();

            // Posted to the UI thread because this runs on the Timer thread, while
            // callbackAndFinish works on the handler and the listeners.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (addSuccess) {
                        finished = true;
                        OpenLogUtil.i("Bind successfully, jump directly to the device list");
                        callbackAndFinish(true, null);
                    } else {
                        OpenLogUtil.e("_tryCount >= 54:Add timeout, enter failure interface");
                        callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
                    }
                }
            });

            return;
        }

        aliTryCount++;
        Host host = new Host();
        String deviceId = sn;
        if (random.equals("00000")) {
            deviceId = sn;
        } else {
            deviceId = sn + random;//sn + random
        }
        host.setStrId(deviceId);
        host.setStrCaption(sn);
        host.setStrProductId(sn);

        host.setiChannelCount(1);
        host.setUsername(userName);
        host.setiDevTypeId(AppMacro.DEV_IPCAMERA);

        host.setAddress("");
        host.setiConnType(TDEnumeration.ConnType.P2PPRO.getValue());
        host.setStrDevTypeCaption(TDEnumeration.ConnType.P2PPRO.getName());

        //原始SN与原始随机值加密
        host.setDeviceName(deviceName);

        OpenLogUtil.i("Create p2ppro devices, DN = " + deviceName
                + " , SN =" + sn + ", u = " + userName);

        // If the phone is still on the device hotspot, it disconnects and clears the process
        // binding so the cloud calls go over the normal network.
        if (WifiSupportUtil.getWIFIName(Utils.getApp()).equals(apSsid)) {
            OpenLogUtil.i("It is detected that the camera's WIFI is still connected, and the wifi is ready to be disconnected");
            WifiSupportUtil.disConnectWifi(Utils.getApp(), apSsid);
            connectivityManager.bindProcessToNetwork(null);
        }
        addP2PProHost(host);
    }


    /**
     * Asks the P2PPro service for the status of sn + random. A missing content object, an offline
     * device or an error just waits for the next tick. A mode that OpenAppUtil.checkAddDeviceMode
     * rejects for addModes fails the bind, and an online device is bound.
     */
    private void addP2PProHost(Host host) {
        String uuid = (sn + random);

        P2PProHttpClient.getInstance().getDeviceStatus(false, uuid, new TDProInvokeServiceCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    org.json.JSONObject jsonData = new org.json.JSONObject(response);
                    OpenLogUtil.i("Get P2PPro online status participation：buf:" + jsonData.toString());
                    org.json.JSONObject jsonContent = jsonData.optJSONObject("content");
                    if (jsonContent == null) {
                        return;
                    }
                    // getInt throws when mode is absent; the catch below only logs, so that tick
                    // ends without a result.
                    int mode = jsonContent.getInt("mode");
                    if (!OpenAppUtil.checkAddDeviceMode(mode, addModes)) {
                        OpenLogUtil.e("unsupport mode :" + mode);
                        callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceNotFind);
                        return;
                    }
                    int stat = jsonContent.optInt("stat");//在线状态
                    if (stat == 1) {//在线
                        addAliWifiHostById(host);
                    }
                } catch (JSONException e) {
                    OpenLogUtil.e("getDeviceStatus exception " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(P2PProError error) {

                if (error != null) {
                    OpenLogUtil.e("getDeviceStatus error" + error);
                }
            }
        });
    }

    /**
     * Binds the P2PPro host through the data SDK. ret 0 records the host id as aliIotId and
     * finishes with success, and ALREADY_BOUND_CODE fails with DeviceBindByOther. Other ret
     * values, and errors other than 401, leave polling to try again; an empty response fails the
     * bind.
     */
    private void addAliWifiHostById(final Host host) {
        if (host == null) {
            OpenLogUtil.e("addAliWifiHostById host is null");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
            return;
        }
        TDDataSDK.getInstance().addAliWifiHostById(host, new TDDataSDKLisenter.ListenerEx() {
            @Override
            public void onSuccess(String response) {
                OpenLogUtil.e("Bind P2PPro device successfully：" + response);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonData = JSONObject.parseObject(response);
                    if (jsonData != null) {
                        int ret = jsonData.getIntValue("ret");
                        if (ret == 0) {
                            aliIotId = host.getStrId();
                            stopcheckTimer();
                            finished = true;
                            addSuccess = true;
                            callbackAndFinish(true, null);
                        } else if (ret == ALREADY_BOUND_CODE) {//设备已被他人绑定
                            OpenLogUtil.e("addP2PProHost error, already bind, ownerCaption = "
                                    + jsonData.getJSONObject("content").getString("ownerCaption"));
                            callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindByOther);
                            addSuccess = false;
                        }
                    }
                } else {
                    OpenLogUtil.e("addP2PProHost error, response is null");
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                OpenLogUtil.e("Failed to bind Alibaba device：" + "errorCode" + errorCode + "message:" + message);
                addSuccess = false;
                if (errorCode == bindFailCode) {
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                addSuccess = false;
                OpenLogUtil.e("Failed to bind Alibaba device：" + "errorCode" + errorCode);
                if (errorCode == bindFailCode) {
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
                }
            }
        });
    }


    /**
     * Same 2 s polling as the P2PPro path, but ticks are skipped while apSsid is empty, for
     * example after stopBindWiFiDevice has cleared it.
     */
    private void startCheckAliTimer() {
        timerRunning = true;
        OpenLogUtil.i("Start binding Alibaba devices TIMER");
        checkTask = new TimerTask() {
            @Override
            public void run() {
                //设备热点SSID为空时跳过本次轮询
                if (TextUtils.isEmpty(apSsid)) {
                    return;
                }
                String sn = apSsid.replace("TAP", ""); // 设备热点SSID以TAP开头
                OpenLogUtil.i("Timer Create Alibaba Device on a regular basis");
                createALIWifiDevice(sn, DEFAULT_USER_NAME);
            }
        };

        checkTimer = new Timer();
        //三个参数分别为：要执行的任务，首次执行前的延迟，要执行任务的间隔时间
        checkTimer.schedule(checkTask, 0, 2000);
    }


    /**
     * One ALI polling tick with the same 54-tick limit. The Host id is the serial, and the device
     * name is sn or sn + random under the same "00000" rule, encrypted by TDDataSDK.encryPt. It is
     * built the same way as the deviceName field, which createALIEasyDevice compares against the
     * cloud list.
     */
    private void createALIWifiDevice(String sn, String userName) {

        if (aliTryCount >= 27 * 2) {
            OpenLogUtil.i("_tryCount >= 54，Add timeout, ，connType = " +
                    connType + ", addSuccess = " + addSuccess);

            stopcheckTimer();

            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (addSuccess) {
                        finished = true;
                        OpenLogUtil.i("Bind successfully, jump directly to the device list");
                        callbackAndFinish(true, null);
                    } else {
                        OpenLogUtil.e("_tryCount >= 54:Add timeout, enter failure interface");
                        callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
                    }
                }
            });

            return;
        }

        aliTryCount++;
        Host host = new Host();
        host.setStrId(sn);

        host.setStrCaption(sn);
        host.setStrProductId(sn);

        host.setiChannelCount(1);
        host.setUsername(userName);
        host.setiDevTypeId(AppMacro.DEV_IPCAMERA);

        host.setAddress("");
        host.setiConnType(TDEnumeration.ConnType.ALI.getValue());
        host.setStrDevTypeCaption(TDEnumeration.ConnType.ALI.getName());

        //原始SN与原始随机值加密
        String deviceName = sn;
        if (random.equals("00000")) {
            deviceName = sn;
        } else {
            deviceName = sn + random;
        }

        deviceName = TDDataSDK.getInstance().encryPt(deviceName);

        host.setDeviceName(deviceName);
        OpenLogUtil.a("Create Alibaba devices，PK = " + host.getProductKey()
                + ", DN = " + deviceName + " , SN =" + sn + ", u = " + userName);

        if (WifiSupportUtil.getWIFIName(Utils.getApp()).equals(apSsid)) {
            OpenLogUtil.i("It is detected that the camera's WIFI is still connected, and the wifi is ready to be disconnected");
            WifiSupportUtil.disConnectWifi(Utils.getApp(), apSsid);
            connectivityManager.bindProcessToNetwork(null);
        }

        // Starts from the first product key; addALIHost moves to the next key on not-found errors.
        addALIHost(host, 0);
    }

    /**
     * Binds the host under productKeys[pkPosition]. Without the data SDK's ALI login the bind
     * fails and polling stops. Once an iot id is known, later ticks skip binding and only check
     * online status. Not-found, not-registered and not-online errors move to the next key: with
     * keys [K1, K2], not-found on K1 retries with K2, and not-found on K2 ends the tick at the
     * size check.
     */
    private void addALIHost(final Host host, final int pkPosition) {

        if (!TDDataSDK.getInstance().isALiLogin()) {
            OpenLogUtil.i("!TDDataSDK.getInstance().isALiLogin() || com.mobile.commonlibrary.common.common.AppMacro.DEFAULT_SHART_HOST_OWNER_ID.equals(host.getStrOwnerId())");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
            stopcheckTimer();
            return;
        }

        //判断iotid是否存在，如果存在证明该设备已经被添加
        if (!TextUtils.isEmpty(aliIotId)) {
            // An iot id from an earlier tick means the bind already happened, so only the online
            // check is repeated.
            addSuccess = true;
            OpenLogUtil.e("tag", "iotid Already exists:!TextUtils.isEmpty(iotId)");
            createALIEasyDevice(aliIotId);
            return;
        }
        if (this.productKeys == null || this.productKeys.isEmpty()) {
            OpenLogUtil.e("productKey is null");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
            return;
        }
        // Every key has been tried; the next timer tick starts again from the first key.
        if (pkPosition >= this.productKeys.size()) {

            OpenLogUtil.i("pkPosition >= productKey.size()");
            return;
        }
        host.setProductKey(this.productKeys.get(pkPosition));
        TDDataSDK.getInstance().addAliWifiHostById(host, new TDDataSDKLisenter.ListenerEx() {
            @Override
            public void onSuccess(String aliIotId) {
                OpenLogUtil.e("Bind Alibaba device successfully：" + aliIotId);
                if (!TextUtils.isEmpty(aliIotId)) {
                    // The callback parameter shadows the field, hence the explicit outer
                    // reference.
                    TDOpenAddWiFiUtil.this.aliIotId = aliIotId;
                    addSuccess = true;
                    createALIEasyDevice(aliIotId);
                } else {
                    OpenLogUtil.i("Failed to bind Alibaba device，iotid Is empty");
                }

            }

            @Override
            public void onFailed(int errorCode, String message) {
                OpenLogUtil.e(
                        "addALIHost",
                        "Failed to bind Alibaba device：" + "errorCode" + errorCode + "message:" + message);
                addSuccess = false;
                if (errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue() ||
                        errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER_GUOJI.getValue()) {
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindByOther);
                } else if (errorCode == bindFailCode) {
                    OpenLogUtil.e("addALIHost onFailed2 errorCode == BIND_FAIL_CODE");
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
                } else if (errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue() || errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_REGISTER.getValue() || errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_ONLINE.getValue()) {
                    OpenLogUtil.e("not find or not online, errorCode = " + errorCode);
                    addALIHost(host, pkPosition + 1);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                addSuccess = false;
                OpenLogUtil.e("Failed to bind Alibaba device：" + "errorCode" + errorCode);
                if (errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue() ||
                        errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER_GUOJI.getValue()) {
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindByOther);
                } else if (errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_ERROR_DB_EXIST.getValue()) {
                    // DB_EXIST is handled as already bound: the host's id becomes the iot id and
                    // the online check runs.
                    aliIotId = host.getStrId();
                    addSuccess = true;
                    createALIEasyDevice(aliIotId);
                } else if (errorCode == bindFailCode) {
                    OpenLogUtil.e("addALIHost onFailed1 errorCode == BIND_FAIL_CODE");
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_DeviceBindError);
                }
            }
        });
    }

    /**
     * Cancels the polling task and timer and nulls both, so calling it again does nothing.
     */
    private void stopcheckTimer() {
        OpenLogUtil.i("Timer to stop checking the device registration status");
        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }

        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    /**
     * Final check on the ALI path. It lists the account's cloud devices and finishes with success
     * only when an entry has one of productKeys, the same encrypted deviceName and status 1. An
     * offline or missing entry, or a failed lookup, leaves polling to try again; with addSuccess
     * already true, running out of ticks then reports success.
     */
    private void createALIEasyDevice(final String alIotId) {
        OpenLogUtil.e("tag", "Get online status of Alibaba devices" + aliTryCount);
        TDDataSDK.getInstance().getALIDeviceList(new TDDataSDKLisenter.AliDeviceListListener() {

            @Override
            public void onSuccess(String response) {
                OpenLogUtil.i("Get Alibaba online status participation：buf:" + response);

                JSONArray jsonArr = null;
                try {
                    org.json.JSONObject json = new org.json.JSONObject(response);
                    jsonArr = json.optJSONArray("data");
                    if (jsonArr == null || jsonArr.length() <= 0) {
                        OpenLogUtil.e("Failed to obtain Alibaba online status：jsonArray == null || jsonArray.length() <= 0");
                        return;
                    }
                    for (int i = 0; i < jsonArr.length(); i++) {
                        org.json.JSONObject jsonObject = jsonArr.optJSONObject(i);
                        OpenLogUtil.i("Get Alibaba online status，productKey:" + jsonObject.optString("productKey") +
                                "-deviceName:" + jsonObject.optString("deviceName"));
                        // deviceName here is the field set in getWiFiInfoWithQRCode, built by the
                        // same rule as the Host's name in createALIWifiDevice.
                        if (productKeys != null && productKeys.contains(jsonObject.optString("productKey"))
                                && deviceName.equals(jsonObject.optString("deviceName"))) {
                            //产品一致，并且是同一个设备
                            int status = jsonObject.optInt("status");
                            OpenLogUtil.i("Get Alibaba online status：status = " + status);
                            if (status == 1) {//1是在线
                                stopcheckTimer();
                                finished = true;
                                callbackAndFinish(true, null);
                            }
                            // Stops at the first matching entry, whatever its status.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OpenLogUtil.e("Failed to obtain Alibaba online status：" + "e.printStackTrace()" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailed(String message) {
                OpenLogUtil.e("Failed to obtain Alibaba online status：" + message);
            }
        });
    }

    /**
     * On Android Q and later the hotspot is joined through a network request with a
     * WifiNetworkSpecifier. The system shows the user the request to connect. The internet
     * capability is removed so that a hotspot without internet access can satisfy the request. The
     * connection lasts only while networkCallback stays registered.
     */
    private void connectWifiAndroidQ(String ssid, String pwd) {
        OpenLogUtil.i("start connectWifiAndroidQ");
        //android Q使用requestNetwork进行连接。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder();
            specifierBuilder.setSsid(ssid);
            // Only a WPA2 passphrase is given, so the request matches only a hotspot using that
            // security type.
            specifierBuilder.setWpa2Passphrase(pwd);
            WifiNetworkSpecifier wifiNetworkSpecifier = specifierBuilder.build();  //指定对应的wifi网络
            //请求连接
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest request = builder.build();

            networkCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    OpenLogUtil.i("requestNetwork...onAvailable, connectSuccess = " + wifiConnected);

                    if (connectivityManager != null) {
                        // Binding the process sends the app's sockets over the hotspot, so the
                        // login to the device's local address uses this network rather than the
                        // default one.
                        connectivityManager.bindProcessToNetwork(network);
                    }

                    // onAvailable can fire more than once; the flag keeps the login loop from
                    // starting twice.
                    if (wifiConnected) {//已经连上了
                        return;
                    }
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onChooseDeviceWifiSuccess();
                        }
                    });
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    OpenLogUtil.i("requestNetwork...onUnavailable");
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callbackAndFinish(false, ErrorMessage.ErrorMessage_ConnectToDeviceFailed);
                        }
                    });
                }
            };


            connectivityManager.requestNetwork(request, networkCallback);
        }
    }


    /**
     * Chooses the configuration path. A result of 2 selects the one-call path, which first reads
     * the device QR code. Any other result, or an error, selects the step-by-step path starting
     * with the P2P configuration.
     */
    private void getOnceWifiConfigAbility(){
        if(deviceInfo == null){
            OpenLogUtil.e("getOnceWifiConfigAbility deviceInfo == null");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
            return;
        }
        deviceInfo.getWifiOnceCfgAbility(new TDSDKListener.TDGetAbilityObjectCallBack() {
            @Override
            public void onSuccess(int result) {
                if(result == 2){
                    onceConfigSupported = true;
                    getDevQrCode();
                }else{
                    onceConfigSupported = false;
                    activateDeviceP2PConfig();
                }
            }

            @Override
            public void onError(int code) {
                onceConfigSupported = false;
                activateDeviceP2PConfig();
            }
        });
    }

    /**
     * Reads the device's own QR code to correct connType, then continues the one-call path. Each
     * error retries at once and increments reconnectCount, so three failures end the bind with
     * ChangeModeFailed. The device must be logged in (1) or report not activated.
     */
    private void getDevQrCode() {
        //该方法中可能进行重连

        //获取不到设备实例，接口调用不下去
        if (deviceInfo == null) {
            OpenLogUtil.e("getDevQrCode: deviceInfo == null");
            return;
        }

        //设备不在线且不是未激活状态
        if (deviceInfo.getIsOnline() != 1 && deviceInfo.getIsOnline() != TDConstants.TDDeviceLogonStatus.TDDeviceNotActivation.getValue()) {
            callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
            return;
        }

        if (reconnectCount >= MAX_RETRY_COUNT) {
            OpenLogUtil.e("getDevQrCode result: failed");
            OpenLogUtil.e("Reconnect the device more than 3 times, and will jump to the error page");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
            return;
        }

        deviceInfo.getDevQrcode(new TDSDKListener.TDGetDevQrcodeCallback() {
            @Override
            public void onSuccess(String qrcode) {
                qrCodeFetched = true;//已经获取二维码
                // Characters 30–31 of the device's code select the connection type: "03" means
                // P2PPro and "02" means ALI. Any other value keeps the type from the scanned code.
                if (!TextUtils.isEmpty(qrcode) && qrcode.length() > 30) {
                    //设备返回的二维码可以用来解析，获取设备连接类型
                    String qrcodeType = qrcode.substring(30, 32);
                    if (qrcodeType.equals("03")) {
                        connType = TDEnumeration.ConnType.P2PPRO.getValue();
                    } else if (qrcodeType.equals("02")) {
                        connType = TDEnumeration.ConnType.ALI.getValue();
                    }
                }
                // Success resets the counter that this method shares with retryConnectDevice.
                reconnectCount = 0;
                //获取设备二维码成功，设置WIFI信息并切换为物联网模式
                setWifiIPCConfigAndChangeModeOnce();
            }

            @Override
            public void onError(int code) {
                //获取设备二维码失败，再次尝试获取设备二维码
                OpenLogUtil.e("tag", "getDevQrcode: Failed to get qrcode");
                reconnectCount++;
                getDevQrCode();
            }
        });
    }

    /**
     * One-call path. It sends the admin user, apPassword as the new password and the home Wi-Fi
     * credentials together. Success marks the mode as switched and moves on to the cloud bind.
     * Failure restarts the session, and startConfigureDevice comes back here because activated and
     * onceConfigSupported are still set.
     */
    private void setWifiIPCConfigAndChangeModeOnce() {
        if (deviceInfo == null) {
            OpenLogUtil.e("deviceInfo == null");
            return;
        }

        // Continues only if the device is logged in (1) or reports not activated; any other status
        // fails the bind.
        if (deviceInfo.getIsOnline() != 1 && deviceInfo.getIsOnline() != TDConstants.TDDeviceLogonStatus.TDDeviceNotActivation.getValue()) {//设备不在线
            OpenLogUtil.e("setWifiIPCConfigAndChangeModeOnce, DeviceLogonStatus() != 1");
            callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
            return;
        }

        OpenLogUtil.i("setWifiIPCConfigAndChangeModeOnce()");

        OnceCfgWifi onceCfgWifi = new OnceCfgWifi();
        onceCfgWifi.setStrUserName(DEFAULT_USER_NAME);
        onceCfgWifi.setStrUserNewPwd(apPassword);

        onceCfgWifi.setStrEssid(wifiSsid);
        onceCfgWifi.setStrWifiConPwd(wifiPassword);

        deviceInfo.setWifiIPCConfigAndChangeModeOnce(onceCfgWifi, new TDSDKListener.TDWifiIPConfigCallBack() {
            @Override
            public void setWifiConfigSuccess(int result) {
                wifiModeSwitched = true;
                OpenLogUtil.e("setWifiIPCConfigModeOnce: die succeeded " + System.currentTimeMillis());
                successToChoseDeviceStatus();
            }

            @Override
            public void setWifiConfigError() {
                OpenLogUtil.e("tag", "setWifiIPCConfigAndChangeModeOnce: Failed to set wifi");
                retryConnectDevice();
            }
        });
    }

    /**
     * First step of the step-by-step path. Success moves on to reading the factory id, and failure
     * restarts the session.
     */
    private void activateDeviceP2PConfig() {
        OpenLogUtil.i("activateDeviceP2PConfig Set up p2p");
        deviceInfo.activateDeviceP2PConfig(new TDSDKListener.TDWifiDeviceConfigCallBack() {
            @Override
            public void setWifiDeviceConfigSuccess(int res) {
                OpenLogUtil.i("Set p2p result: successful，ret = " + res);
                p2pConfigDone = true;
                getDeviceFactoryID();
            }

            @Override
            public void setWifiDeviceConfigError() {
                OpenLogUtil.e("Set p2p result: failed");
                retryConnectDevice();
            }
        });
    }

    /**
     * The factory id is only logged. Sending the Wi-Fi configuration follows 3 s later, through a
     * Handler bound to the callback thread's looper.
     */
    private void getDeviceFactoryID() {
        OpenLogUtil.i("getDeviceFactoryID Get factoryID");
        deviceInfo.getDeviceFactoryID(new TDSDKListener.TDWifiGetDeviceFactoryIDCallBack() {
            @Override
            public void GetDeviceFactoryIDSuccess(String factoryID) {
                OpenLogUtil.i("Get factoryID result: Success，factoryID = " + factoryID);
                factoryIdFetched = true;
                //延时操作
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setWifiIPCConfig();
                    }
                }, 1000 * 3);
            }

            @Override
            public void GetDeviceFactoryIDError() {
                OpenLogUtil.e("Get factoryID result: failed");
                retryConnectDevice();
            }
        });
    }

    /**
     * Sends the home Wi-Fi credentials; the SSID goes into the WLAN_userName field. On success it
     * polls checkWifiIPConfig every 500 ms, and the step counts as done only when the device
     * reports the same SSID back.
     */
    private void setWifiIPCConfig() {
        WLANInfo wlanInfo = new WLANInfo();
        wlanInfo.setWLAN_userName(wifiSsid);
        wlanInfo.setWLAN_password(wifiPassword);

        OpenLogUtil.i("setWifiIPCConfig：SSID=" + wlanInfo.getWLAN_userName()
                + ", p=" + TDDataSDK.getInstance().getAesEncrypt(wlanInfo.getWLAN_password())
                + ", save=" + wlanInfo.isSaveSuccessful());

        deviceInfo.setWifiIPCConfig(wlanInfo, new TDSDKListener.TDWifiIPConfigCallBack() {
            @Override
            public void setWifiConfigSuccess(int res) {
                OpenLogUtil.i("Result of SetWifiConfigSuccess: success, ret=" + res);
                // Any earlier verification timer is cancelled and its counter reset, so only one
                // poll runs at a time.
                if (ipConfigTimer != null) {
                    ipConfigTimer.cancel();
                    ipConfigRetryCount = 0;
                }
                ipConfigTimer = new Timer();
                //三个参数分别为：要执行的任务，首次执行前的延迟，要执行任务的间隔时间
                ipConfigTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        checkWifiIPConfig();
                    }
                }, 0, 500);
            }

            @Override
            public void setWifiConfigError() {
                OpenLogUtil.e("SetWifiConfigError failed to set wifi information");
                retryConnectDevice();
            }
        });
    }

    /**
     * 校验WIFI连接值
     */
    private void checkWifiIPConfig() {
        // Runs on the ipConfigTimer thread. Every tick counts as a try, even when the read fails
        // or returns another SSID, so 10 ticks (about 5 s) without a match cancel the poll and
        // restart the session.
        if (ipConfigRetryCount >= 10) {//连续次数达到10次还没有获取到，则重新连接
            if (ipConfigTimer != null) {
                ipConfigTimer.cancel();
                ipConfigTimer = null;
            }
            OpenLogUtil.e("checkWifiIPConfig more than 10 times, ready to retry");
            retryConnectDevice();
            ipConfigRetryCount = 0;
            return;
        }
        ipConfigRetryCount++;

        if (deviceInfo == null) {
            OpenLogUtil.e("easyDevice == null");
            return;
        }

        deviceInfo.getWifiIPCConfig(new TDSDKListener.TDGetWifiIPConfigCallBack() {
            @Override
            public void getWifiConfigSuccess(String result) {
                OpenLogUtil.d("Successfully obtained wifi information，result = " + result);

                try {
                    org.json.JSONObject json = new org.json.JSONObject(result);
                    int ret = json.optInt("ret");
                    // A non-zero ret, missing content or a different SSID each leave the timer to
                    // try again on the next tick.
                    if (ret != 0) {
                        OpenLogUtil.e("ret = " + ret);
                        return;
                    }

                    org.json.JSONObject jContent = json.optJSONObject("content");
                    if (jContent == null) {
                        OpenLogUtil.e("content == null");
                        return;
                    }

                    String essid = jContent.optString("m_ESSID");
                    OpenLogUtil.d("m_ESSID = " + essid + "，wifiSSID = " + wifiSsid);
                    // TextUtils.equals treats two nulls as equal and otherwise compares the text.
                    if (TextUtils.equals(essid, wifiSsid)) {
                        if (ipConfigTimer != null) {
                            ipConfigTimer.cancel();
                            ipConfigTimer = null;
                        }
                        ipConfigRetryCount = 0;
                        wifiConfigSet = true;
                        setDeviceWifiState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OpenLogUtil.e("getWifiConfig result exception:" + e.getMessage());
                }
            }

            @Override
            public void getWifiConfigError() {
                OpenLogUtil.d("Failed to obtain wifi information");
                OpenLogUtil.a("Failed to obtain wifi information");
            }
        });
    }


    /**
     * Sets Wi-Fi state 2 on the device. Only res 0 counts as success, and it switches the work
     * mode 500 ms later. Any failure clears wifiConfigSet, so after the reconnect the Wi-Fi
     * configuration is sent again before this step is retried.
     */
    private void setDeviceWifiState() {
        OpenLogUtil.i("setDeviceWifiState Set wifi status");
        if (deviceInfo == null) {
            OpenLogUtil.e("deviceInfo == null");
            return;
        }

        WifiState wifiState = new WifiState();
        wifiState.setiWifiState(2);
        deviceInfo.setDeviceWifiState(wifiState, new TDSDKListener.TDDeviceWifiStateCallBack() {
            @Override
            public void setWifiStateSuccess(int res) {
                OpenLogUtil.i("Set wifi status result: success，ret = " + res);
                if (res == 0) {
                    OpenLogUtil.d("SetDeviceWifiState successfully set the wifi state" + res);
                    wifiStateSet = true;
                    //延时操作
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeDeviceWifiWorkMode();
                        }
                    }, 500);
                } else {
                    OpenLogUtil.e("setDeviceWifiState Failed to set wifi status" + res);
                    wifiConfigSet = false;//设置wifi结果无效，进行重试
                    retryConnectDevice();
                }
            }

            @Override
            public void setWifiStateError() {
                OpenLogUtil.e("SetWifiStateError failed");
                wifiConfigSet = false;//设置wifi结果无效，进行重试
                retryConnectDevice();
            }
        });
    }

    /**
     * 切换设备工作模式，切换成功后开始绑定设备
     */
    private void changeDeviceWifiWorkMode() {
        // Last local step of the step-by-step path. Success marks the mode as switched and hands
        // over to the cloud bind; failure restarts the session.
        OpenLogUtil.i("changeDeviceWifiWorkMode");
        //切换智能模式
        deviceInfo.changeDeviceWifiWorkMode(new TDSDKListener.TDWifiSTACallBack() {
            @Override
            public void setWifiSTASuccess(int res) {
                OpenLogUtil.i("Switch wifi mode result: successful，ret = " + res);
                wifiModeSwitched = true;
                workModeChanged = true;
                successToChoseDeviceStatus();
            }

            @Override
            public void setWifiSTAError() {
                OpenLogUtil.e("Failed - setWifiSTAError");
                retryConnectDevice();
            }
        });
    }


    /**
     * Watches Wi-Fi on/off and connection changes. Wi-Fi turned off before polling starts fails
     * the bind. Connecting to the device hotspot, the route below Android Q, enters
     * onChooseDeviceWifiSuccess once.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {

        public WifiBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            //wifi是否打开
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    // Once polling has started or success has been reported, Wi-Fi being off no
                    // longer counts as a failure.
                    if (finished || timerRunning) {
                        return;
                    }

                    OpenLogUtil.e("onReceive:wifi state disabled");
                    callbackAndFinish(false, ErrorMessage.ErrorMessage_ChangeModeFailed);
                }
            }

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    OpenLogUtil.i("Connect device hotspots：state:" + state);
                    if (state == NetworkInfo.State.CONNECTED) {//连上wifi
                        OpenLogUtil.e("Received wifi connected broadcast");
                        String curSSID = wifiInfo.getSSID();
                        OpenLogUtil.e("Wifi information: current ssid" + curSSID + "，Device SSID:" + apSsid);
                        // WifiInfo.getSSID returns a UTF-8 network name wrapped in double quotes;
                        // for example, hotspot TAP123 is reported as "TAP123" with the quotes
                        // included.
                        if (curSSID.equals("\"" + apSsid + "\"")) {//连接上设备WIFI
                            if (wifiConnected) {//已经连上了
                                return;
                            }
                            onChooseDeviceWifiSuccess();
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns device-message broadcasts for this run's deviceId into login results. Online or
     * not-activated ends the login loop and starts configuration, after the receiver unregisters
     * itself so a later broadcast cannot start it again. A password error switches the next
     * attempt to apPassword. Other statuses only log, and the login loop keeps retrying.
     */
    public class DeviceStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals("dranonix.intent.action.DEVICE_MESSAGE")) {

                String hostId = intent.getStringExtra("deviceId");
                int loginStatus = intent.getIntExtra("event", -100);

                OpenLogUtil.i("DeviceStatusBroadcast hostId = " + hostId + ", loginStatus = " + loginStatus);

                // -100 is the default when the event extra is absent, so such broadcasts are
                // ignored.
                if (loginStatus == -100 || hostId == null) {
                    OpenLogUtil.e("Device add - WIFI camera - wireless connection - device login status - abnormal exit");
                    return;
                }

                // Only broadcasts for the session created with this run's random deviceId count.
                if(hostId.equals(deviceId)){
                    OpenLogUtil.i("Receive device broadcast");
                    if (loginStatus == TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue() || loginStatus == TDConstants.TDDeviceLogonStatus.TDDeviceNotActivation.getValue()) {
                        if (deviceStatusReceiver != null) {
                            context.unregisterReceiver(deviceStatusReceiver);
                            deviceStatusReceiver = null;
                        }
                        OpenLogUtil.e("DDNS login succeeded and the device is online");
                        OpenLogUtil.i("Login successful, device online");
                        stopLoginTimer();
                        loginDone = true;
                        startConfigureDevice();
                    } else if (loginStatus == TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue()) {
                        OpenLogUtil.e("Login failed, password error");
                        usesDevicePassword = true;
                    } else if (loginStatus == TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock.getValue()) {
                        OpenLogUtil.e("Login failed, device offline:loginStatus = " + loginStatus + "，Cause The equipment is locked");
                    } else {
                        OpenLogUtil.e("Login failed, device offline：loginStatus = " + loginStatus);
                    }
                }
            }
        }
    }


    /**
     * Derives the hotspot password from the QR text. It prefixes "TAP" to the first 17 characters,
     * reverses the result, takes the uppercase MD5 hex digest and keeps its last 8 digits. For
     * example, a first part ABC…Q becomes QP…CBAPAT before hashing. An empty code gives "".
     */
    public String getStrAPPwd(String qrcode) {
        //根据二维码获取用户密码
        if (TextUtils.isEmpty(qrcode)) {
            OpenLogUtil.e("getStrAPPwd qrcode is empty!");
            return "";
        }

        // Only checks that the connection-type characters are present; their value is not used
        // here.
        String strConnect = qrcode.substring(30, 32);
        if (TextUtils.isEmpty(strConnect)) {
            OpenLogUtil.e("getStrAPPwd strConnect is empty!");
            return "";
        }

        String strPwd = qrcode.substring(0, 17);
        strPwd = "TAP" + strPwd;
        List<Character> list = new ArrayList<Character>();
        for (int i = 0; i < strPwd.length(); i++) {
            list.add(Character.valueOf(strPwd.charAt(i)));
        }
        Collections.reverse(list);
        strPwd = "";
        for (int i = 0; i < list.size(); i++) {
            strPwd += list.get(i);
        }
        strPwd = md5(strPwd);
        String pwd = "";
        // An MD5 hex string has 32 characters, so this is false only when md5 returned "".
        if (strPwd.length() >= 8) {
            pwd = strPwd.substring(strPwd.length() - 8);
            pwd = pwd.toUpperCase();
        }
        return pwd;
    }

    /**
     * Hex-encodes the MD5 digest of the string's bytes in the default charset, two digits per
     * byte, and uppercases the result. Empty input, or no MD5 provider, gives "".
     */
    public static String md5(String str) {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] byteArr = digest.digest(str.getBytes());
                String md5pwd = "";
                for (byte b : byteArr) {
                    // b & 0xFF turns the signed byte into 0–255, so -1 becomes ff. Single digits
                    // are zero-padded, so 10 becomes 0a before uppercasing.
                    String tempPwd = Integer.toHexString(b & 0xFF);
                    if (tempPwd.length() == 1) {
                        tempPwd = "0" + tempPwd;
                    }
                    md5pwd += tempPwd;
                }
                return md5pwd.toUpperCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return "";
    }

    /**
     * 解析二维码，获取设备热点信息与连接类型
     * */
    private void getWiFiInfoWithQRCode(final String qrcode,
                                       QRCodeParseResult qrCodeParseResult) {

        // With no parse result nothing is set, which leaves apSsid and apPassword null for the
        // hotspot join that follows.
        if (qrCodeParseResult == null) {
            OpenLogUtil.e("getWiFiInfoWithQRCode, qrCodeParseResult is null");
            return;
        }

        // A fresh 32-character hex id for each run; DeviceStatusReceiver uses it to recognise this
        // run's broadcasts.
        deviceId = UUID.randomUUID().toString().replace("-","");
        productKeys = qrCodeParseResult.getProductKey();

        random = qrCodeParseResult.getRandom();
        sn = qrCodeParseResult.getSn();

        apSsid = "TAP" + sn;
        qrCodeParseResult.getQrcode();

        apPassword = getStrAPPwd(qrcode);

        // Same sn/random rule as the polling ticks. The encrypted result is what
        // createALIEasyDevice looks for in the cloud device list.
        String deviceName = sn;
        if (random.equals("00000")) {
            deviceName = sn;
        } else {
            deviceName = sn + random;//sn + random
        }

        this.deviceName = TDDataSDK.getInstance().encryPt(deviceName);

        //deviceType
        if (qrCodeParseResult.getDeviceType() == OpenAppUtil.CONN_TYPE_ALI) {
            // Any other device type leaves connType unchanged, which is 0 after a reset.
            // bindDevice then rejects it unless getDevQrCode sets a type first.
            this.connType = TDEnumeration.ConnType.ALI.getValue();
        } else if (qrCodeParseResult.getDeviceType() == OpenAppUtil.CONN_TYPE_P2P_PRO) {
            this.connType = TDEnumeration.ConnType.P2PPRO.getValue();
        }
    }
}
