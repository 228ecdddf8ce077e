/*
 * Runs the app's long-lived Android service. It takes EventBus MessageEvents from SIP, RTSP,
 * dclient, broadcast receivers and views in onMessageEvent and turns them into call and monitor
 * screens, notifications, SIP line enable or disable steps, and REST requests. After login,
 * refreshServerInfo fetches and stores server addresses. Its success sets
 * BaseApplication.mIsRefreshServerInfo, which gates requestAppConf, getComConf,
 * requestIsNeedForceUpgrade and the other REST calls; requestAppConf's reply is parsed by
 * parserloginXML into the SIP account, video codec and device list, and the dclient thread is
 * started. Foreground, background and screen changes register or unregister the SIP line of
 * account index 0 according to the stored push mode. Failed server-list and app-config requests
 * are retried by RxJava interval loops that end on the next success, and handleLogout undoes the
 * stored login state.
 */
package com.belvalix.mobile.libcommon.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.belvalix.mobile.libcommon.base.BaseService;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.bean.AlarmData;
import com.belvalix.mobile.libcommon.bean.ArmingData;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.bean.VideoCodecData;
import com.belvalix.mobile.libcommon.callback.BleServerCallBack;
import com.belvalix.mobile.libcommon.control.SdkControl;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.defined.NotificationIdDefined;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.media.CallModel;
import com.belvalix.mobile.libcommon.model.media.ICallModel;
import com.belvalix.mobile.libcommon.model.media.IMonitorModel;
import com.belvalix.mobile.libcommon.model.media.MonitorModel;
import com.belvalix.mobile.libcommon.receiver.AlarmReceiver;
import com.belvalix.mobile.libcommon.receiver.BluetoothReceiver;
import com.belvalix.mobile.libcommon.receiver.NetReceiver;
import com.belvalix.mobile.libcommon.receiver.NotificationReceiver;
import com.belvalix.mobile.libcommon.receiver.ScreenStatusReceiver;
import com.belvalix.mobile.libcommon.utils.AESUtil;
import com.belvalix.mobile.libcommon.utils.ActivityTools;
import com.belvalix.mobile.libcommon.utils.DclientTread;
import com.belvalix.mobile.libcommon.utils.EncryptTools;
import com.belvalix.mobile.libcommon.utils.EventTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.PackageTools;
import com.belvalix.mobile.libcommon.utils.SensorManagerHelper;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_REPORT_STATUS;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_NETWORK_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SEND_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SERVER_ADDRESS;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclient;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAppLoginRespWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportArmingWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.LineStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ProfileLevelWrap;
import com.github.mzule.activityrouter.router.Routers;
import com.google.firebase.iid.FirebaseInstanceId;
import com.heytap.msp.push.HeytapPushManager;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public service
 */
public class MainService extends BaseService {
    /**
     * Receivers are created and registered together in initReceiver and unregistered in
     * deInitReceiver; a null field means that receiver is not registered, which keeps both methods
     * safe to call repeatedly.
     */
    private NetReceiver mNetReceiver = null;
    private BluetoothReceiver mBluetoothReceiver = null;
    private NotificationReceiver mNotificationReceiver = null;
    /**
     * Holds the keep-alive alarm's PendingIntent; triggerAlarmToKeepAlive cancels it before
     * scheduling a new one, so only the latest alarm stays pending.
     */
    private PendingIntent mAlarmPendingIntent = null;
    /**
     * Simple class name passed to NetReceiver, NotificationReceiver and BluetoothReceiver when
     * initReceiver constructs them.
     */
    private final String mTag = MainService.class.getSimpleName();

    private ICallModel mCallModel = null;
    private IMonitorModel mMonitorModel = null;

    /**
     * Set true by initService right after receivers are registered, before the BLE checks, and
     * read through getIsInitServiceFinish; no code here sets it back to false.
     */
    private boolean mIsServicelInited = false;
    /**
     * MiPush token
     */
    private String mMiPushToken = null;

    /***HuaWei token***/
    private String mHuaWeiToken = null;
    /**
     * Umeng token
     */
    private String mUmengToken = null;
    /**
     * dclient thread
     */
    protected DclientTread mThread = null;
    /**
     * timer and timer task
     */
    private Timer mTimer = null;
    /**
     * The timer first fires after TIMER_DELAY ms and then every TIMER_PERIOD ms, so 0 and 30000
     * mean immediately and then every 30 seconds.
     */
    private static int TIMER_DELAY = 0;
    private static int TIMER_PERIOD = 30000;
    private TimerTask mTimerTask = null;

    /**
     * Whether the timer still has to be started, the default is true; When starting the timer,
     * it is set to false; When the timer is stopped, it is set to true
     */
    private boolean mIsStart = true;

    /**
     * Whether ipv4 is currently used, the default is true
     */
    private boolean mIsIpv4 = true;

    /**
     * Whether you have logged in
     */
    private boolean mIsLogin = false;

    /**
     * Default adapter taken once in onCreate; null on a device without Bluetooth, which
     * checkBlueEnable treats as disabled and checkIsSupportBleMode as unsupported.
     */
    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * Username and password are reread from preferences on each refreshServerInfo call; the
     * username's MD5 keys the request encryption and the response decryption, and the password is
     * hashed twice before it is sent.
     */
    String mUserName = "";
    String mPasswd = "";

    /**
     * True from a shake-triggered unlock until a result event arrives or the 10-second timeout
     * runs; while true, further shakes are ignored.
     */
    private boolean mIsBleUnlocking = false;

    /**
     * Tag of the most recent shake unlock, drawn in 0..998; -1 until the first shake.
     */
    private int mShakeRandomNum = -1;
    /**
     * Counts refreshServerInfo calls, including those that return early; it is only logged, and
     * handleLogout resets it to 0.
     */
    private int mRefreshServerInfoCount = 0;

    /**
     * The first retry comes 5000 ms after a failure and later ones every 10000 ms, for both the
     * server-list loop and the app-config loop.
     */
    private static final int SERVER_LIST_REQUEST_CHECK_DELAY = 5000;
    private static final int SERVER_LIST_REQUEST_CHECK_PERIOD = 10000;
    private static final int APP_CONF_REQUEST_CHECK_DELAY = 5000;
    private static final int APP_CONF_REQUEST_CHECK_PERIOD = 10000;
    private boolean cancel;
    /**
     * Guards against overlapping server-list posts: set once the request is queued and cleared in
     * both callbacks.
     */
    private boolean mIsServerListRefreshing = false;
    /**
     * A non-null disposable means its retry loop is running; start methods return early in that
     * case, and stop methods dispose it and reset it to null so a later failure can start a new
     * loop.
     */
    private Disposable mServerListRequestCheck = null;
    private Disposable mAppConfRequestCheck = null;
    /**
     * Shake detector, created in onCreate and again each time the app comes to the foreground, and
     * stopped on background and destroy.
     */
    private SensorManagerHelper mSensorHelper;
    private ScreenStatusReceiver mScreenStatusReceiver;


    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later the service shows its foreground notification before any other
        // setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(MainService.this);
        }
        Log.setLogTag(getResources().getString(R.string.log_tag));
        // Call and monitor models are singletons; onMessageEvent handles nothing while mCallModel
        // is null.
        mCallModel = CallModel.getInstance();
        mMonitorModel = MonitorModel.getInstance();
        EventBus.getDefault().register(this);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initService();
        requestIsNeedForceUpgrade();
        initSensorHelper();
    }

    /**
     * EventBus is unregistered first so no further events are delivered during cleanup. Then the
     * receivers, the dclient thread and the SIP line are torn down; the line is only dropped when
     * push mode is 1 and no call screen shows. The timer, shake detector and both retry loops
     * follow.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ServiceInfo", "MainService is destroy");
        EventBus.getDefault().unregister(this);

        deInitReceiver();
        deInitDclient();
        backgroundToUnregisterSip(false);
        stopTimer();
        deInitSensorHelper();
        stopServerListCheckTimeLoop();
        stopAppConfCheckTimeLoop();
    }

    /**
     * START_NOT_STICKY tells Android not to recreate the service after killing it unless a new
     * start request arrives; the intent is not read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ServiceInfo", "MainService is start.");
        return START_NOT_STICKY;
    }

    /**
     * When the user removes the app's task, the foreground state is dropped and its notification
     * removed (argument true).
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i("ServiceInfo", "MainService is removed.");
        super.onTaskRemoved(rootIntent);
        Log.i("ServiceInfo", "stopForeground");
        this.stopForeground(true);
    }

    /**
     * Registers the receivers, then sets up BLE only when the API level is 21 or higher, Bluetooth
     * is on and LE is supported. Advertising without network starts only when BLE unlock is stored
     * as enabled and BleServerCallBack.init returned true. Every path returns 0, and
     * checkIsSupportBleMode may show a toast along the way.
     */
    private int initService() {
        initReceiver(this);

        mIsServicelInited = true;
        if (Build.VERSION.SDK_INT < 21) {
            return  0;
        }

        if (!checkBlueEnable() || !checkIsSupportBleMode()) {
            return 0;
        }

        boolean ret = BleServerCallBack.getInstance().init(this);
        Log.e("ret=" + ret);
        if (SharedPreferencesModel.getInstance().isBleUnlock() && ret) {
            BleServerCallBack.getInstance().startAdvertiseWithoutNet();
        }

        return 0;
    }

    /**
     * Each call builds a new SensorManagerHelper, so callers stop the old one through
     * deInitSensorHelper first. A shake starts an unlock only when logged in, BLE unlock is
     * enabled in preferences, no unlock is pending and Bluetooth is on. Otherwise it returns, with
     * a toast only in the Bluetooth case.
     */
    private void initSensorHelper() {
        mSensorHelper = new SensorManagerHelper(this);
        mSensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onShake() {
                Log.e("===== onShake =====");
                if (!isLogin()) {
                    return;
                }

                if (!SharedPreferencesModel.getInstance().isBleUnlock()) {
                    return;
                }

                if (mIsBleUnlocking) {
                    return;
                }

                if (!checkBlueEnable()) {
                    ToastTools.showTips(MainService.this, R.string.turn_on_bluetooth_first);
                    return;
                }

                // handleBleUnlock runs before the command so the pending flag and its timeout
                // already exist. Below API 21 no command is sent, so after 10 seconds the timeout
                // posts a failed result (-1).
                handleBleUnlock();

                if (Build.VERSION.SDK_INT < 21) {
                    Log.e("your device is not support ble");
                } else {
                    BleServerCallBack.getInstance().addOpenDoorCammand();
                }
            }
        });
    }

    /**
     * Stopping and nulling lets initSensorHelper create a fresh detector; a second call does
     * nothing.
     */
    private void deInitSensorHelper() {
        if (mSensorHelper != null) {
            mSensorHelper.stop();
            mSensorHelper = null;
        }
    }

    /**
     * Initialize thread
     */
    private int initDclient() {

        // Starts the dclient connection only when a network model exists, the user is logged in,
        // and both access-server IP and port are stored; with push mode 1 it also refuses while
        // the app is in the background. Server and network data are pushed to dclient on every
        // pass that gets this far, even when the thread already runs, so a repeat call refreshes
        // them without starting a second thread.
        if (isDeInitDclientBackground()) {
            if (!SystemTools.isForeground(this)) {
                Log.e("DclientInfo", "now is background and isDeInitDclientBackground, don't init ,just return");
                return 0;
            }
        }

        if (null == mNetModel) {
            Log.e("DclientInfo", "mNetModel is null");
            return -1;
        }

        if (!isLogin()) {
            Log.e("DclientInfo", "isn't login");
            return -1;
        }

        // Initialize dclientserver ip、port and network info
        DCLIENT_WRAP_SERVER_ADDRESS vServerAddr = new DCLIENT_WRAP_SERVER_ADDRESS();
        String accessServerIp = UrlTools.getAccessServerIp();
        String accessServerPort = UrlTools.getAccessServerPort();
        if (SystemTools.isEmpty(accessServerIp) || SystemTools.isEmpty(accessServerPort)) {
            Log.e("DclientInfo", "accessServer or accessPort isEmpty");
            return -1;
        }

        // In IPv6 mode the stored access server is bracketed, and dclient receives it without
        // brackets: [addr] becomes addr.
        String tempAccessServer = accessServerIp;
        if (!mNetModel.getIsIpv4()) {
            tempAccessServer = tempAccessServer.replace("[", "");
            tempAccessServer = tempAccessServer.replace("]", "");
        }
        vServerAddr.setIpaddr(tempAccessServer);
        // The stored port must be a decimal string, since Integer.parseInt throws on anything else
        // and nothing in this method catches it.
        vServerAddr.setPort(Integer.parseInt(accessServerPort));

        // Initialize network information
        DCLIENT_WRAP_NETWORK_INFO startNetInfo = new DCLIENT_WRAP_NETWORK_INFO();
        // The address, DNS, gateway and mask fields come from the IPv4 or IPv6 set according to
        // the network model's current family, and the same family flag is written to both
        // structures so they agree.
        if (mNetModel.getIsIpv4()) {
            vServerAddr.setIsipv6(0);
            startNetInfo.setIsipv6(0);
            startNetInfo.setIpaddr(mNetModel.getIpAddr());
            startNetInfo.setDns1(mNetModel.getPriDns());
            startNetInfo.setDns2(mNetModel.getBakDns());
            startNetInfo.setGateway(mNetModel.getGateway());
            startNetInfo.setMask(mNetModel.getNetmask());
        } else {
            vServerAddr.setIsipv6(1);
            startNetInfo.setIsipv6(1);
            startNetInfo.setIpaddr(mNetModel.getIpAddrIpv6());
            startNetInfo.setDns1(mNetModel.getPriDnsIpv6());
            startNetInfo.setDns2(mNetModel.getBakDnsIpv6());
            startNetInfo.setGateway(mNetModel.getGatewayIpv6());
            startNetInfo.setMask(mNetModel.getNetmaskIpv6());
        }
        dclient.setNetworkStatus(startNetInfo);
        dclient.setServerAddr(vServerAddr);

        if (mThread != null) {
            Log.w("DclientInfo", "Dclient thread already started!");
            return 0;
        }

        // mIsStart true means no timer runs; the stop-then-start pair and the flip to false make
        // later calls skip this block until stopTimer sets it true again.
        if (mIsStart) {
            stopTimer();
            startTimer();
            mIsStart = !mIsStart;
        }

        // Start thread
        Log.i("DclientInfo", "Init Dclient");
        // The thread is named after this class and marked not-exiting before it starts;
        // destroyThread later sets the exit flag and clears mThread, which lets the next call
        // start a new one.
        mThread = new DclientTread(this.getClass().getCanonicalName());
        mThread.setIsExit(false);
        mThread.start();

        return -1;
    }

    /**
     * Initialize receiver
     *
     * @param context
     * @return
     */
    private int initReceiver(Context context) {
        // Each receiver is registered only while its field is null, so a call after deInitReceiver
        // registers again and a second call in a row registers nothing twice.
        if (null == context) {
            return -1;
        }

        // Net receiver
        if (null == mNetReceiver) {
            mNetReceiver = new NetReceiver(mTag);

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            context.registerReceiver(mNetReceiver, filter);
            Log.i("Register net receiver");
        }

        // Notification receiver
        if (null == mNotificationReceiver) {
            mNotificationReceiver = new NotificationReceiver(mTag);

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.belvalix.mobile.vbell.notification.SHOW_DEAL_ALARM");
            filter.addAction("com.belvalix.mobile.vbell.notification.SHOW_AKCS_ALARM");
            filter.addAction("com.belvalix.mobile.smartplus.notification.SHOW_UNLOCK_ALARM");
            filter.addAction("com.belvalix.mobile.smartplus.notification.SHOW_DEAL_UNLOCK_ALARM");
            filter.addAction("com.belvalix.mobile.vbell.notification.SHOW_MOTION");
            filter.addAction("com.belvalix.mobile.smartplus.notification.APP_STATUS");
            filter.addAction("com.belvalix.mobile.vbell.notification.SHOW_FORCE_LOGOUT");

            // From Android 13 (TIRAMISU) the receiver for the app's custom notification actions is
            // registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach
            // it; the other receivers listen to system actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mNotificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(mNotificationReceiver, filter);
            }
            Log.i("Register notification receiver");
        }

        // Bluetooth receiver
        if (null == mBluetoothReceiver) {
            mBluetoothReceiver = new BluetoothReceiver(mTag);

            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

            context.registerReceiver(mBluetoothReceiver, filter);
            Log.i("Register bluetooth receiver");
        }

        // Screen on and off, plus dreaming started and stopped, are delivered to
        // ScreenStatusReceiver.
        if (null == mScreenStatusReceiver) {
            mScreenStatusReceiver = new ScreenStatusReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_DREAMING_STOPPED);
            filter.addAction(Intent.ACTION_DREAMING_STARTED);

            context.registerReceiver(mScreenStatusReceiver, filter);
        }

        return 0;
    }

    /**
     * Starts the server-list retry loop: after 5000 ms and then every 10000 ms, refreshServerInfo
     * runs on the main thread. Only one loop exists at a time, and a successful server-list
     * response disposes it.
     */
    private void startServerListCheckTimeLoop() {
        if (null != mServerListRequestCheck) {
            return;
        }

        mServerListRequestCheck = Observable.interval(SERVER_LIST_REQUEST_CHECK_DELAY, SERVER_LIST_REQUEST_CHECK_PERIOD, TimeUnit.MILLISECONDS)
                .map(t -> t + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    refreshServerInfo();
                });
    }

    /**
     * Disposing ends the interval, and nulling the field lets startServerListCheckTimeLoop create
     * a new loop after the next failure.
     */
    private void stopServerListCheckTimeLoop() {
        if (null != mServerListRequestCheck) {
            mServerListRequestCheck.dispose();
            mServerListRequestCheck = null;
        }
    }

    /**
     * Same scheme as the server-list loop but calling requestAppConf, whose own checks for
     * network, loaded server list and login decide whether a tick sends anything.
     */
    private void startAppConfCheckTimeLoop() {
        if (null != mAppConfRequestCheck) {
            return;
        }

        mAppConfRequestCheck = Observable.interval(APP_CONF_REQUEST_CHECK_DELAY, APP_CONF_REQUEST_CHECK_PERIOD, TimeUnit.MILLISECONDS)
                .map(t -> t + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    requestAppConf();
                });
    }

    /**
     * Called on a successful app-config response and on destroy; does nothing when no loop runs.
     */
    private void stopAppConfCheckTimeLoop() {
        if (null != mAppConfRequestCheck) {
            mAppConfRequestCheck.dispose();
            mAppConfRequestCheck = null;
        }
    }

    /**
     * True only when an adapter exists and Bluetooth is switched on.
     */
    public boolean checkBlueEnable() {
        if (null == mBluetoothAdapter) {
            return false;
        }

        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Rejects devices without the Bluetooth LE system feature or without an adapter, checking the
     * LE feature first and showing a toast and log line for each case.
     */
    public boolean checkIsSupportBleMode() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastTools.showTips(this, "do not support ble");
            Log.e("do not support ble");
            return false;
        }

        if (null == mBluetoothAdapter) {
            ToastTools.showTips(this, "do not support bluetooth");
            Log.e("do not support bluetooth");
            return false;
        }

        return true;
    }

    /**
     * Reports whether initService has run; it becomes true even when BLE setup is skipped.
     */
    public boolean getIsInitServiceFinish() {
        return mIsServicelInited;
    }

    /**
     * Deinitialization receiver
     *
     * @return
     */
    private int deInitReceiver() {
        if (null != mNetReceiver) {
            unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }

        if (null != mNotificationReceiver) {
            unregisterReceiver(mNotificationReceiver);
            mNotificationReceiver = null;
        }

        if (null != mBluetoothReceiver) {
            unregisterReceiver(mBluetoothReceiver);
            mBluetoothReceiver = null;
        }

        if (null != mScreenStatusReceiver) {
            unregisterReceiver(mScreenStatusReceiver);
            mScreenStatusReceiver = null;
        }

        return 0;
    }

    /**
     * Deinitialization thread
     */
    private int deInitDclient() {
        if (null == mThread) {
            return 0;
        }

        // Stop the thread and unregister callback function
        Log.i("DclientInfo", "Deinit Dclient");
        dclient.unregisterDclientCb();
        dclient.dclientDeInit();

        destroyThread();

        return -1;
    }

    /**
     * Stop thread
     */
    private void destroyThread() {
        try {
            if (null != mThread && Thread.State.RUNNABLE == mThread.getState()) {
                try {
                    mThread.interrupt();
                    Thread.sleep(500);
                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        } finally {
            if (null != mThread) {
                mThread.setIsExit(true);
                mThread = null;
            }
        }
    }

    /**
     * Dispatches every MessageEvent on the main thread. Because it is sticky, it also receives the
     * latest sticky event of each type at registration. Nothing is handled while the event,
     * mCallModel or mMediaModel is null. Handled cases return 0, except the -1 exits for a zero
     * call id and an empty alarm id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public int onMessageEvent(MessageEvent mse) {
        if (null == mse
                || null == mCallModel
                || null == mMediaModel) {
            return -1;
        }

        switch (mse.id) {
            // Logged in
            case MessageDefined.MSG_MODEL_TO_SERVICE_RECONNECT_SERVER: {
                // This case is the only place that sets mIsLogin true, and getComConf checks it;
                // isLogin() instead reads the stored preference.
                mIsLogin = true;
                refreshServerInfo();
                break;
            }
            // Logout
            case MessageDefined.MSG_VIEW_TO_SERVICE_LOGOUT: {
                handleLogout();
                break;
            }
            case MessageDefined.MSG_MODEL_TO_SERVICE_GET_REGISTER_SERVER: {
                // Both requests return at once unless a server list has loaded since login.
                requestRegisterServer();
                requestIsNeedForceUpgrade();
                break;
            }
            // Incoming call
            case MessageDefined.MSG_SIP_TO_SERVICE_INCOMING_CALL: {
                // A running monitor is finished before the call model handles the incoming call.
                if (Constant.isMotion) {
                    Log.e("now is in monitor,before handle call, finish monitor first");
                    stopMonitor();
                }

                // A returned id of 0 ends handling with -1, so no call screen opens and no
                // notification is cancelled.
                int callId = mCallModel.incomingCall(mse);
                if (0 == callId) {
                    return -1;
                }

                final String callIdStr = String.valueOf(callId);
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        openCallActivity(callIdStr);
                    }
                };
                // The call screen opens 10 ms later from a one-shot java.util.Timer thread rather
                // than inline, and the Timer is not kept; FCM-tagged notifications are cancelled
                // right away.
                Timer timer = new Timer();
                timer.schedule(task, 10);

                cancelCallNotification();
                break;
            }
            case MessageDefined.MSG_SIP_TO_SERVICE_TRYING_CALL: {
                mCallModel.tryingCall(mse);
                break;
            }
            case MessageDefined.MSG_SIP_TO_SERVICE_RINGBACK_CALL: {
                mCallModel.ringbackCall(mse);
                break;
            }
            case MessageDefined.MSG_SIP_TO_SERVICE_ESTABLISHED_CALL: {
                mCallModel.establishedCall(mse, "CallActivity");
                break;
            }
            case MessageDefined.MSG_SIP_TO_SERVICE_REINVITE: {
                mCallModel.reInvite(mse);
                break;
            }
            case MessageDefined.MSG_SIP_TO_SERVICE_FAILED_CALL: {
                mCallModel.failedCall(mse);
                break;
            }
            case MessageDefined.MSG_SIP_TO_SERVICE_FINISHED_CALL: {
                mCallModel.finishCall(mse);
                break;
            }
            case MessageDefined.MSG_VIEW_TO_SERVICE_CALL_STATUS_FINISH: {
                handleCallStatusFinished();
                break;
            }
            case MessageDefined.MSG_SIP_TO_SERVICE_RESET_SUBSCRIBE: {
                mCallModel.resetSubscribe(mse);
                break;
            }
            // SIP registration status
            case MessageDefined.MSG_SIP_TO_SERVICE_REG_STATUS: {
                // Every SIP registration status event reschedules the keep-alive alarm from the
                // current registration timeouts.
                triggerAlarmToKeepAlive();
                break;
            }
            case MessageDefined.MSG_SIP_TO_SERVICE_SEND_OUTBOUND_OPTION: {
                mCallModel.sendOutboundOption(mse);
                break;
            }
            // Monitor established
            case MessageDefined.MSG_RTSP_TO_SERVICE_ESTABLISHED_MONITOR: {
                // The RTSP-established event goes to the monitor model when the monitor screen is
                // showing and to the call model otherwise, each tagged with the screen that shows
                // the stream.
                if (ActivityTools.getInstance().isMonitorActivity() && null != mMonitorModel) {
                    mMonitorModel.establishedMonitor(mse, "MonitorActivity");
                    break;
                }
                if (!ActivityTools.getInstance().isMonitorActivity() && null != mCallModel) {
                    mCallModel.establishedMonitor(mse, "CallActivity");
                }
                break;
            }

            // Network changed
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_NET_CONNECT_CHANGE: {
                // After the network data is refreshed, the 30-second timer is restarted if none is
                // running.
                onConnectionChange(mse);
                if (mIsStart) {
                    stopTimer();
                    startTimer();
                    mIsStart = !mIsStart;
                }
                break;
            }
            // Network reconnected
            case MessageDefined.MSG_MODEL_TO_SERVICE_NET_CONNECT_CHANGE: {
                onNetReconnected();
                break;
            }

            case MessageDefined.MSG_DCLIENT_TO_SERVICE_CONNECT_STATUS_CHANGE: {
                connectStatusChange(mse);
                break;
            }
            // Bluetooth turned on
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_BLUETOOTH_CONNECT_CHANGE: {
                handleBluetoothTurningOn();
                break;
            }
            case MessageDefined.MSG_CALLBACK_TO_VIEW_BLUETOOTH_UNLOCK_RESULT: {
                handleBleUnlockResult(mse);
                break;
            }
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_LOGOUT_SIP: {
                logoutSiptoLogin(mse);
                break;
            }
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_REQUEST_STATUS: {
                reportLoginAcoountToDclient();
                break;
            }
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_ALARM: {
                receiveAlarm(mse);
                updateAlarmWebview();
                break;
            }
            // Motion received
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_MOTION: {
                // The activities refresh flag is posted for every motion event, even when motion
                // alerts are off and only a toast is shown.
                DisposableFlagModel.getInstance().getIsNeedRefreshMainActivitiesFlag().postValue(true);
                if (mSettingModel.isMotionAlert()) {
                    receiveMotion(mse);
                    updateMotionWebview();
                } else {
                    ToastTools.showTips(this, R.string.motion_alert_close_tips);
                }
                break;
            }
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_DEAL_ALARM: {
                // After an alarm is dealt with, views are asked to request arming info again.
                dealAlarm(mse);
                requestArmingInfo();
                updateAlarmWebview();
                break;
            }
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_DEAL_ARMING: {
                updateArming(mse);
                break;
            }
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_LOGIN_RESP: {
                // One login response updates three stored values: unread count with last message
                // id, expiry, and active flag. Each method returns -1 on its own when the payload
                // is not a DclientAppLoginRespWrap.
                updateNotificationCount(mse);
                dealAccountExpiration(mse);
                dealAccountActive(mse);
                break;
            }
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_FORCE_LOGOUT: {
                Log.e("dealForceLogoutMsg here!!!!");
                dealForceLogoutMsg();
                break;
            }
            // A config refresh request and a device list change are handled alike: app config,
            // which rebuilds the device list, and common config are both fetched.
            case MessageDefined.MSG_MODEL_TO_SERVICE_REFRESH_APP_CONFIG:
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_DEVICELIST_CHANGE: {
                requestAppConf();
                getComConf();
                break;
            }
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_UNLOCK_ALARM_OPEN_MONITOR: {
                // A null AlarmData is ignored; otherwise the alarm is reported as dealt with, and
                // the monitor screen opens for the alarm's device MAC.
                AlarmData data = (AlarmData) mse.object;
                if (null != data) {
                    String alarmId = data.getAlarmId();
                    requestAlarmDealResult(alarmId);
                    String alarmMac = data.getAlarmMac();
                    openMotionActivity(alarmMac);
                }
                break;
            }
            case MessageDefined.MSG_VIEW_TO_SERVICE_DEAL_ALARM: {
                // The payload must be the alarm id string; an empty id ends handling with -1.
                String alarmId = (String) mse.object;
                if (SystemTools.isEmpty(alarmId)) {
                    Log.e("alarm id is null");
                    return -1;
                }
                requestAlarmDealResult(alarmId);
                break;
            }
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_MIPUSH_TOKEN: {
                // Push tokens from receivers are cached here; reportLoginAcoountToDclient sends
                // the cached Huawei token, while the other vendors' tokens are read from their
                // SDKs.
                mMiPushToken = (String) mse.object;
                break;
            }
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_HUAWEIPUSH_TOKEN: {
                mHuaWeiToken = (String) mse.object;
                break;
            }
            case MessageDefined.MSG_RTSP_TO_SERVICE_ERROR_MONITOR: {
                reportErrorMonitor();
                break;
            }
            case MessageDefined.MSG_DCLIENT_TO_SERVICE_NOTIFICATION: {
                updateNotificationCount(mse);
                break;
            }
            // App moved to foreground or background
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_APP_STATUS_FROGROUND: {
                handleAppStatusChange(mse);
                break;
            }
            // Screen on or off
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_SCREEN_STATUS_CHANGE: {
                handleScreenStatusChange(mse);
                break;
            }
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_DEAL_UNLOCK_ALARM_OPEN_MAIN: {
                openMainActivity();
                break;
            }
            case MessageDefined.MSG_RECEIVER_TO_SERVICE_FORCE_LOGOUT: {
                // The logout runs only while the app is in the background; in the foreground this
                // event does nothing.
                if (!SystemTools.isForeground(this)) {
                    Log.e("forceLogout here!!!!");
                    forceLogout();
                }
                break;
            }
            // Stop foreground
            case MessageDefined.MSG_VIEW_TO_SERVICE_STOP_FOREGROUND: {
                Log.i("ServiceInfo", "stopForeground");
                // Drops the foreground state and removes its notification when a view asks.
                this.stopForeground(true);
                break;
            }
            default : {
                break;
            }
        }

        return 0;
    }

    /**
     * mse.object must be a Boolean, and true means the app came to the foreground. In the
     * foreground, dclient starts and the shake detector is recreated. Then network data is
     * refreshed when SystemTools reports the main service not running; otherwise SIP registers
     * with mse.arg1 as the force flag. In the background, dclient is torn down only in push mode
     * 1, the shake detector stops and SIP unregistration is tried.
     */
    private int handleAppStatusChange(MessageEvent mse) {
        if (null == mse || null == mSettingModel) {
            Log.e("mse or mAccountModel is null");
            return -1;
        }

        boolean isForeground = (boolean) mse.object;
        if (isForeground) {
            initDclient();
            deInitSensorHelper();
            initSensorHelper();
            if (!SystemTools.isMainServiceRunning(this)) {
                Log.e("##############onNetReconnected");
                if (null == mNetModel) {
                    return -1;
                }

                mNetModel.updateNetData();
                return 0;
            }

            int isForceReg = mse.arg1;
            return foregroundToRegisterSip(isForceReg);
        }

        Log.e("no need to unregister");
        if (isDeInitDclientBackground()) {
            Log.e("DclientInfo", "DeInitDclientBackground");
            deInitDclient();
        }
        deInitSensorHelper();
        return backgroundToUnregisterSip(false);
    }

    /**
     * Disables the SIP line of account index 0 when forced, or when push mode is 1 and neither
     * call screen shows; notifyConfigChanged applies the change and its result is returned.
     * Example: push mode 0, no call, not forced returns 0 and the line stays as it is.
     */
    private int backgroundToUnregisterSip(boolean isForceUnReg) {
        if (null == mAccountModel || null == mSipModel) {
            Log.e("mAccountModel or mSipModel is null");
            return -1;
        }

        Log.i("SipHandle", "isForceUnReg= " + isForceUnReg +"pushMode=" + isUnregisterSipBackground());
        if ((!ActivityTools.getInstance().isCallActivity() && !ActivityTools.getInstance().isFcmCallActivity() && isUnregisterSipBackground())
                || isForceUnReg) {
            // Only the first stored account changes, and its flag is saved before SIP is told to
            // reload that account.
            AccountData data = mAccountModel.getData().get(0);
            data.isLineEnabled = false;
            Log.e("SipHandle", "set isLineEnabled false");
            mAccountModel.updateData(data);
            return mSipModel.notifyConfigChanged(data.accountId);
        }

        Log.e("isCallActivity or isFcmCallActivity or pushMode is 0,so no need to unregister");
        return 0;
    }

    /**
     * Enables and registers the SIP line of account index 0 unless the call screen shows; a
     * registered line is left alone unless isForceReg is 1. Example: registered with isForceReg 1
     * and a known IP calls reActive. Unregistered with a known IP calls notifyConfigChanged.
     */
    private int foregroundToRegisterSip(int isForceReg) {
        if (null == mAccountModel || null == mSipModel || null == mNetModel || null == mStatusModel) {
            Log.e("mContext or mAccountModel or mSipModel or mNetModel is null");
            return -1;
        }

        if (ActivityTools.getInstance().isCallActivity()) {
            Log.e("current is in calling，so no need to reg");
            return 0;
        }

        AccountData data = mAccountModel.getData().get(0);
        int lineStatus = mStatusModel.getLineStatus(0);
        if (null == data) {
            return -1;
        }

        Log.e("data.isLineEnabled" + data.isLineEnabled + "isForceReg=" + isForceReg);
        if (LineStatusWrap.LINE_STATE_REGISTERED == lineStatus && 1 != isForceReg) {
            Log.e("current is registed");
            return 0;
        }

        Log.e("SipHandle", "set isLineEnabled true");
        data.isLineEnabled = true;
        mAccountModel.updateData(data);

        // With no IP yet, a network data fetch is requested and the method returns; the line flag
        // is already saved as enabled by this point.
        if (SystemTools.isEmpty(mNetModel.getIpAddr())) {
            Log.e("current ip is empty,refresh netdata");
            mNetModel.getNetData();
            return 0;
        }

        // A registered line without the force flag returned earlier, so this branch runs only for
        // a forced re-registration.
        if (LineStatusWrap.LINE_STATE_REGISTERED == lineStatus && data.isLineEnabled) {
            Log.i("SipHandle", "current state is registered ,try to reActive");
            return mSipModel.reActive(data.accountId);
        }

        return mSipModel.notifyConfigChanged(data.accountId);
    }

    /**
     * Screen on works like a foreground change without the force flag: a registered or registering
     * line is kept, otherwise the line is enabled and SIP reloads it. Screen off uses the
     * background rule, so the line drops only in push mode 1 with no call screen showing.
     */
    private int handleScreenStatusChange(MessageEvent mse) {
        if (null == mse || null == mSettingModel) {
            Log.e("mse or mAccountModel is null");
            return -1;
        }

        boolean isScreenOn = (boolean) mse.object;
        Log.i("ScreenStatus", "Screen On = " + isScreenOn);
        if (isScreenOn) {
            if (!SystemTools.isMainServiceRunning(this)) {
                if (null == mNetModel) {
                    return -1;
                }

                mNetModel.updateNetData();
                return 0;
            }

            if (ActivityTools.getInstance().isCallActivity()) {
                Log.e("current is in calling，so no need to reg");
                return 0;
            }

            AccountData data = mAccountModel.getData().get(0);
            int lineStatus = mStatusModel.getLineStatus(0);

            if (lineStatus == LineStatusWrap.LINE_STATE_REGISTERED
                    || lineStatus == LineStatusWrap.LINE_STATE_REGISTERING) {
                Log.e("ScreenStatus", "Screen on,but line is registered or registering,no need to reg");
                return 0;
            } else {
                Log.i("ScreenStatus", "Screen On, LineStatus is no in registered or registering, so try to register again");
            }

            Log.i("SipHandle", "set isLineEnabled true");
            data.isLineEnabled = true;
            mAccountModel.updateData(data);
            return mSipModel.notifyConfigChanged(data.accountId);
        } else {
            return backgroundToUnregisterSip(false);
        }
    }

    /**
     * When a call ends with the app in the background, the line is disabled whatever the push
     * mode; in the foreground nothing changes.
     */
    private int handleCallStatusFinished() {
        if (!SystemTools.isForeground(this)) {
            Log.i("SipHandle", "Call finished ,and app is in background,try to unRegister");
            AccountData data = mAccountModel.getData().get(0);
            Log.i("SipHandle", "set isLineEnabled false");
            data.isLineEnabled = false;
            mAccountModel.updateData(data);
            return mSipModel.notifyConfigChanged(data.accountId);
        }
        Log.i("SipHandle", "Call finished ,but app is in foreground,don't need to handle");
        return 0;
    }

    /**
     * Forwards an RTSP monitor error to views as MSG_SERVICE_TO_VIEW_ERROR_MONITOR with no
     * payload.
     */
    private int reportErrorMonitor() {
        MessageEvent mse = new MessageEvent();
        mse.id = MessageDefined.MSG_SERVICE_TO_VIEW_ERROR_MONITOR;
        EventBus.getDefault().post(mse);

        return 0;
    }

    /**
     * Handle sip login failure
     */
    private int logoutSiptoLogin(MessageEvent mse) {
        // A SIP logout notice from dclient becomes a MSG_SERVICE_TO_VIEW_LOGOUT_TO_LOGIN event for
        // views; the incoming payload is not read.
        if (null == mse) {
            return -1;
        }

        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_SERVICE_TO_VIEW_LOGOUT_TO_LOGIN;
        EventBus.getDefault().post(messageEvent);

        return 0;
    }

    /**
     * Update alarm webview
     *
     * @return
     */
    private int updateAlarmWebview() {
        MessageEvent mse = new MessageEvent();
        return 0;
    }

    /**
     * Update the motion webview
     *
     * @return
     */
    private int updateMotionWebview() {
        MessageEvent mse = new MessageEvent();
        EventBus.getDefault().post(mse);
        return 0;
    }

    /**
     * Update arming
     *
     * @param mse
     * @return
     */
    private int updateArming(MessageEvent mse) {
        // Accepts only a DclientReportArmingWrap payload, converts it with EventTools and posts
        // the ArmingData to views; a null conversion returns -1 without posting.
        if (null == mse || null == mse.object || !(mse.object instanceof DclientReportArmingWrap)) {
            Log.e("Msg is invalid" + mse.object);
            return -1;
        }

        ArmingData data = EventTools.parseDclientArmingToArmingData((DclientReportArmingWrap) mse.object);
        if (null == data) {
            return -1;
        }

        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_SERVICE_TO_VIEW_ARMING;
        messageEvent.object = data;
        EventBus.getDefault().post(messageEvent);

        return 0;
    }

    /**
     * Posts a request, with no payload, for views to fetch arming info.
     */
    private int requestArmingInfo() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_SERVICE_TO_VIEW_REQUEST_ARMING_INFO;
        EventBus.getDefault().post(messageEvent);

        return 0;
    }

    /**
     * Opens the home screen through the activity router.
     */
    private int openMainActivity() {
        Routers.open(this, "module://home");

        return 0;
    }

    /**
     * Update notification count
     *
     * @param mse
     * @return
     */
    private int updateNotificationCount(MessageEvent mse) {
        // A notification without payload adds one to the stored unread count, while a login
        // response replaces the count with the server's and stores the last message id. Example:
        // stored 4 plus a bare notification gives 5. If reading the login response throws, count
        // stays 0 and 0 is stored; any other payload type returns -1 with nothing written.
        if (null == mse) {
            Log.e("mse is null");
            return -1;
        }

        int count = 0;
        if (null == mse.object) {
            // Notification id increment 1 and reserve it
            count = SharedPreferencesModel.getInstance().getUnReadNotificationCount() + 1;
        } else {
            // Reserve and update notification id
            if (!(mse.object instanceof DclientAppLoginRespWrap)) {
                Log.e("Msg is invalid" + mse.object);
                return -1;
            }

            try {
                DclientAppLoginRespWrap info = (DclientAppLoginRespWrap) mse.object;
                String lastId = info.getLast_id();
                // The server's count is a long narrowed to int.
                count = (int) info.getUnread_msg_count();
                SharedPreferencesModel.getInstance().putNotificationId(lastId);
            } catch (Exception e) {
                Log.e(e.toString());
            }
        }

        SharedPreferencesModel.getInstance().setUnReadNotificationCount(count);

        return 0;
    }

    /**
     * Stores whether the account is expired: only exactly 1 gives true, while 0, any other number
     * or a failed read gives false.
     */
    private int dealAccountExpiration(MessageEvent mse) {
        if (null == mse) {
            Log.e("mse is null");
            return -1;
        }

        if (!(mse.object instanceof DclientAppLoginRespWrap)) {
            Log.e("Msg is invalid" + mse.object);
            return -1;
        }

        long isExpired = 0;
        try {
            DclientAppLoginRespWrap info = (DclientAppLoginRespWrap) mse.object;
            isExpired = info.getIsExipre();
        } catch (Exception e) {
            Log.e(e.toString());
        }

        boolean retValue = ((1 == isExpired) ? true : false);
        SharedPreferencesModel.getInstance().setIsExpiration(retValue);

        return 0;
    }

    /**
     * Same rule for the active flag: 1 stores true, and anything else or a failed read stores
     * false.
     */
    private int dealAccountActive(MessageEvent mse) {
        if (null == mse) {
            Log.e("mse is null");
            return -1;
        }

        if (!(mse.object instanceof DclientAppLoginRespWrap)) {
            Log.e("Msg is invalid" + mse.object);
            return -1;
        }

        long isActive = 0;
        try {
            DclientAppLoginRespWrap info = (DclientAppLoginRespWrap) mse.object;
            isActive = info.getNActive();
        } catch (Exception e) {
            Log.e(e.toString());
        }

        boolean retValue = ((1 == isActive) ? true : false);
        SharedPreferencesModel.getInstance().setIsActive(retValue);

        return 0;
    }

    /**
     * Dclient signals to force exit
     *
     * @return
     */
    private int dealForceLogoutMsg() {
        // Stores the time of the forced logout before acting, formatted as hour:minute then
        // year-month-day. In the foreground the logout runs at once; in the background only a
        // force-logout notification is shown.
        Log.e("forcelogout===============");
        String retString = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        retString = dateFormat.format(curDate);
        SharedPreferencesModel.getInstance().setLogoutMsg(retString);

        if (SystemTools.isForeground(this)){
            Log.e("forceLogout here!!!!");
            forceLogout();
        } else {
            mNotifiyModel.showForceLogoutNotification();
        }
        return 0;
    }

    /**
     * Clears login state, closes activities through ActivityTools.exit, opens the login route and
     * posts a sticky force-logout event, which reaches the login screen even if it subscribes
     * after the post. Returns -1 doing nothing when a model is missing, and -1 without the event
     * when the login route cannot be opened.
     */
    private int forceLogout() {
        if (null == mAccountModel || null == mSipModel || null == mDeviceModel) {
            return -1;
        }

        handleLogout();

        ActivityTools.getInstance().exit();

        boolean isExist = Routers.open(this, "module://login");
        if (!isExist) {
            return -1;
        }

        MessageEvent mse = new MessageEvent();
        mse.id = MessageDefined.MSG_SERVICE_TO_VIEW_FORCE_LOGOUT;
        EventBus.getDefault().postSticky(mse);

        return 0;
    }

    /**
     * Same steps as forceLogout, but the sticky event carries arg1 = 1, the only difference
     * between the two events; this path serves result -1 replies from the server-list and
     * app-config requests.
     */
    private int Logout() {
        if (null == mAccountModel || null == mSipModel || null == mDeviceModel) {
            return -1;
        }

        handleLogout();

        ActivityTools.getInstance().exit();

        boolean isExist = Routers.open(this, "module://login");
        if (!isExist) {
            return -1;
        }

        MessageEvent mse = new MessageEvent();
        mse.id = MessageDefined.MSG_SERVICE_TO_VIEW_FORCE_LOGOUT;
        mse.arg1 = 1;
        EventBus.getDefault().postSticky(mse);

        return 0;
    }

    /**
     * Deletes every stored device, resets account 0 to the preset accounts and reloads SIP, then
     * clears stored login and per-user settings. The logout report goes through dclient only when
     * its connect status is 1, and it is sent before deInitDclient tears the client down. Clearing
     * BaseApplication.mIsRefreshServerInfo makes the gated REST requests return -1 until the next
     * successful server list. An early -1 from removeIsLogin or removeShowSubscription skips the
     * remaining steps.
     */
    private int handleLogout() {
        if (null == mAccountModel || null == mSipModel || null == mDeviceModel) {
            return -1;
        }

        ArrayList<DeviceData> dataArray = mDeviceModel.getData();
        if (null != dataArray && dataArray.size() > 0) {
            // Null entries are skipped, and each device is deleted by its id.
            for (DeviceData data : dataArray) {
                if (null == data) {
                    continue;
                }

                mDeviceModel.deleteData(data.id);
            }
        }

        mAccountModel.deleteData(0);
        mAccountModel.insertPresetAccounts();
        mSipModel.notifyConfigChanged(0);

        SharedPreferencesModel sp = SharedPreferencesModel.getInstance();
        if (null == sp) {
            Log.e("sharedPreferencesModel is null");
            return -1;
        }

        if (!sp.removeIsLogin()) {
            return -1;
        }

        if (1 == dclient.getConnectStatus()) {
            String content = "";
            dclient.sendMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REPORT_LOGOUT, 0, 0, content);
        }

        // The NFC serial and BLE code are overwritten only when those unlock features are enabled
        // in preferences.
        if (sp.isNfcUnlock()) {
            SdkControl.getInstance().setNfcSn("F000000000000000", this);
        }
        if (sp.isBleUnlock()) {
            sp.setBleCode("IGNORE");
        }

        sp.setPlatformVersion("");
        sp.setShowPayment("0");
        if (!sp.removeShowSubscription()) {
            return -1;
        }
        // Push mode 0 makes isUnregisterSipBackground false, so later background changes no longer
        // drop the SIP line.
        sp.setPushMode("0");
        sp.setAppToken("");

        sp.removeAllServerAddress();
        sp.setAlarmCount(0);

        deInitDclient();

        // Views are told to hang up any call, with no payload.
        EventBus.getDefault().post(new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_HANDUP, 0, 0, null));

        BaseApplication.mIsRefreshServerInfo = false;
        mRefreshServerInfoCount = 0;
        return 0;
    }

    /**
     * Below API 21 nothing happens. Otherwise BLE is reinitialised, and offline advertising
     * resumes when BLE unlock is stored as enabled. Common config is then fetched, which may
     * restart advertising with the server's code.
     */
    private void handleBluetoothTurningOn() {
        if (Build.VERSION.SDK_INT < 21) {
            Log.e("your device is not support ble");
            return;
        }

        BleServerCallBack.getInstance().reInit(this);
        if (SharedPreferencesModel.getInstance().isBleUnlock()) {
            BleServerCallBack.getInstance().startAdvertiseWithoutNet();
        }
        getComConf();
    }

    /**
     * Deal with akcs alarm
     *
     * @param mse
     * @return
     */
    private int dealAlarm(MessageEvent mse) {
        // Needs a DclientAlarmDealInfoWrap payload, a login and a non-empty user name for account
        // 0. In the foreground, views get MSG_SERVICE_TO_VIEW_ALARM_DEAL with the same payload; in
        // the background a deal notification is shown. Either way the alarm-count flag is posted.
        if (null == mse || !(mse.object instanceof DclientAlarmDealInfoWrap)) {
            Log.e("Msg is invalid" + mse.object);
            return -1;
        }

        String name = mAccountModel.getUserName(0);
        if (!isLogin() || SystemTools.isEmpty(name)) {
            return -1;
        }


        if (SystemTools.isForeground(this)) {
            MessageEvent mn = new MessageEvent(MessageDefined.MSG_SERVICE_TO_VIEW_ALARM_DEAL, 0, 0, mse.object);
            EventBus.getDefault().post(mn);
        } else {
            mNotifiyModel.showAkcsAlarmDealNotification((DclientAlarmDealInfoWrap) mse.object);
        }

        // Alarm count change
        DisposableFlagModel.getInstance().getIsAlarmCountChangeFlag().postValue(true);

        return 0;
    }

    /**
     * Receive motion
     *
     * @param mse
     * @return
     */
    private int receiveMotion(MessageEvent mse) {
        // Needs a DclientMotionAlertWrap and a login, and the device must have both a display name
        // and a number for its MAC; a device whose number equals Constant.MOTION_SIP is skipped.
        // Views get the event when the app is in the foreground and no notification dialog shows;
        // otherwise a notification is shown.
        if (null == mse || !(mse.object instanceof DclientMotionAlertWrap)) {
            Log.e("Mse is invalid" + mse.object);
            return -1;
        }

        if (!isLogin()) {
            return -1;
        }

        DclientMotionAlertWrap info = (DclientMotionAlertWrap) mse.object;
        String name = mDeviceModel.getDisplayNameByMac(info.getMac());
        String number = mDeviceModel.getDisplayNumberByMac(info.getMac());
        if (SystemTools.isEmpty(name) || SystemTools.isEmpty(number)) {
            return -1;
        }
        if (Constant.MOTION_SIP.equals(number)) {
            Log.e("in monitor");
            return -1;
        }

        // The device name fills the placeholder of the motion_content string, and that text is
        // used only by the notification.
        String text = String.format(getResources().getString(R.string.motion_content), name);
        Log.e("SystemTools.isForeground(this):" + SystemTools.isForeground(this) + ";SystemTools.isNotificationDialogShow()=" + SystemTools.isNotificationDialogShow());
        if (SystemTools.isForeground(this) && !SystemTools.isNotificationDialogShow()) {
            MessageEvent mn = new MessageEvent();
            mn.id = MessageDefined.MSG_SERVICE_TO_VIEW_MOTION;
            mn.object = mse.object;
            EventBus.getDefault().post(mn);
        } else {
            mNotifiyModel.showMotionNotification(info, text);
        }

        return 0;
    }

    /**
     * Receive alarm
     *
     * @param mse
     * @return
     */
    private int receiveAlarm(MessageEvent mse) {
        // Same foreground or notification split as for motion. In the notification path, alarm
        // code 1 selects the unlock-alarm notification and any other code the general alarm
        // notification. The alarm-count flag is posted in both paths.
        if (null == mse || !(mse.object instanceof DclientAlarmInfoWrap) || null == mDeviceModel) {
            Log.e("Mse is invalid" + mse.object);
            return -1;
        }

        if (!isLogin()) {
            Log.e("login status: false");
            return -1;
        }

        Log.e("SystemTools.isForeground(this):" + SystemTools.isForeground(this) + ";SystemTools.isNotificationDialogShow()=" + SystemTools.isNotificationDialogShow());
        DclientAlarmInfoWrap info = (DclientAlarmInfoWrap) mse.object;
        if (SystemTools.isForeground(this) && !SystemTools.isNotificationDialogShow()) {
            MessageEvent mn = new MessageEvent();
            mn.id = MessageDefined.MSG_SERVICE_TO_VIEW_ALARM;
            mn.object = mse.object;
            EventBus.getDefault().post(mn);
        } else {
            if (1 == info.getAlarm_code()) {
                mNotifiyModel.showUnlockAlarmNotification(info);
            } else {
                mNotifiyModel.showAkcsAlarmNotification(info);
            }
        }

        // Alarm count change
        DisposableFlagModel.getInstance().getIsAlarmCountChangeFlag().postValue(true);

        return 0;
    }

    /**
     * The pending flag is cleared first, so even a null event lets the next shake start an unlock.
     * arg1 of 0 is reported to views as 1, and any other value as -1.
     */
    private int handleBleUnlockResult(MessageEvent mse) {
        mIsBleUnlocking = false;

        if (null == mse) {
            Log.e("handleBleUnlockResult mse is null");
            return -1;
        }

        if (0 != mse.arg1) {
            EventBus.getDefault().post(new MessageEvent(MessageDefined.MSG_SERVICE_TO_VIEW_BLE_UNLOCK_RESULT, -1, 0, null));
        } else {
            EventBus.getDefault().post(new MessageEvent(MessageDefined.MSG_SERVICE_TO_VIEW_BLE_UNLOCK_RESULT, 1, 0, null));
        }

        return 0;
    }

    /**
     * Marks an unlock as pending, draws a new tag and tells views that the unlock started.
     */
    private int handleBleUnlock() {
        Log.i("===== handleBleUnlock =====");
        mIsBleUnlocking = true;

        // nextInt(999) yields 0..998, and taking it modulo 1000 keeps the same value, so 457 stays
        // 457.
        mShakeRandomNum = new Random().nextInt(999) % (999 - 0 + 1) ;
        EventBus.getDefault().post(new MessageEvent(MessageDefined.MSG_SERVICE_TO_VIEW_START_BLE_UNLOCK, 0, 0, null));
        // Report a failed unlock if no result arrives for this shake within 10 seconds
        new Handler().postDelayed(new Runnable() {
            // The tag is copied when the Runnable is built. If a later shake has changed
            // mShakeRandomNum before the 10 seconds pass, this timeout finds a different tag and
            // does nothing.
            int num = mShakeRandomNum;
            @Override
            public void run() {
                if (mIsBleUnlocking && num == mShakeRandomNum) {
                    mIsBleUnlocking = false;
                    EventBus.getDefault().post(new MessageEvent(MessageDefined.MSG_SERVICE_TO_VIEW_BLE_UNLOCK_RESULT, -1, 0, null));
                }
            }
        }, 10000);

        return 0;
    }

    /**
     * Report login information
     *
     * @return
     */
    private int reportLoginAcoountToDclient() {
        // Picks the push token, saves it and sends the app identity report to dclient. With FCM
        // enabled the Firebase token is used; otherwise the system name maps to an index, and each
        // index reads its vendor's token. Example: sys_vivo gives 2 and the vivo regId. sys_miui
        // gives 4, which has no case and falls to the default Xiaomi branch, as does any unknown
        // system (-1).
        if (null == mSettingModel) {
            return -1;
        }

        String fcmToken = "";
        if (OsTools.isFcmEnable()) {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
            Log.d("PushLog", "FCM token" + fcmToken);
        } else {
            int systemIndex = -1;
            switch (OsTools.getSystem()) {
                case "sys_emui":
                    systemIndex = 0;
                    break;
                case "sys_oppo":
                    systemIndex = 1;
                    break;
                case "sys_vivo":
                    systemIndex = 2;
                    break;
                case "sys_flyme":
                    systemIndex = 3;
                    break;
                case "sys_miui":
                    systemIndex = 4;
                    break;
            }
            switch (systemIndex) {
                case 0:
                    fcmToken = mHuaWeiToken;
                    Log.d("PushLog", "Huawei token: " + fcmToken);
                    break;
                case 1:
                    fcmToken = HeytapPushManager.getRegisterID();
                    Log.d("PushLog", "OPPO token: " + fcmToken);
                    break;
                case 2:
                    fcmToken = PushClient.getInstance(this).getRegId();
                    Log.d("PushLog", "VIVO token: " + fcmToken);
                    break;
                case 3:
                    fcmToken = PushManager.getPushId(this);
                    Log.d("PushLog", "Flyme token: " + fcmToken);
                    break;
                default:
                    fcmToken = MiPushClient.getRegId(this);
                    Log.d("PushLog", "XiaoMi token: " + fcmToken);
                    break;
            }
        }
        // savePushToken stores the token and asks SIP to reload account 0 before the report is
        // sent.
        savePushToken(fcmToken);
        DCLIENT_WRAP_APP_REPORT_STATUS appReportStatus = new DCLIENT_WRAP_APP_REPORT_STATUS();
        // The report carries sequence 1, the account-0 user name, an empty password and device
        // token, the phone build, the stored app token, the fixed version string, the app version
        // and the language.
        appReportStatus.setNMsgSeq(1L);
        appReportStatus.setSzUsr(mAccountModel.getUserName(0));
        appReportStatus.setSzPasswd("");
        appReportStatus.setSzFcmToken(fcmToken);
        appReportStatus.setSzDeviceToken("");
        appReportStatus.setNModuleID(OsTools.getPhoneBuild());
        appReportStatus.setSzAppToken(SharedPreferencesModel.getInstance().getAppToken());
        appReportStatus.setSzVersion("6001");
        appReportStatus.setSzAppVersion(PackageTools.getVersion(this));
        appReportStatus.setSzLanguage(PackageTools.getLanguage(this));

        Log.e("DclientInfo", "sendAppIdentityMsg");
        dclient.sendAppIdentityMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_ANDROID_REPORT_STATUS, 0, 0, appReportStatus);

        return 0;
    }

    /**
     * Turn on the motion page
     *
     * @param mac
     */
    private int openMotionActivity(String mac) {
        if (null == mac || null == mDeviceModel) {
            Log.e("invalid params");
            return -1;
        }

        String displayNumber = mDeviceModel.getDisplayNumberByMac(mac);
        String rtspUrl = EncryptTools.Base64Encode(mDeviceModel.getRtspAddressUrlByMac(mac));
        String rtspNonce = mDeviceModel.getRtspNonceByMac(mac);

        if (TextUtils.isEmpty(rtspUrl)) {
            Log.e("rtsp address isEmpty!");
            return -1;
        }

        String path = rtspUrl + "&" + displayNumber + "&";
        if (SystemTools.isEmpty(rtspNonce)) {
            path += "0";
        } else {
            path += rtspNonce;
        }

        Routers.open(this, "module://monitor/" + path);

        return 0;
    }

    /**
     * Open call page
     *
     * @param callId
     * @return
     */
    private int openCallActivity(String callId) {
        if (null == callId) {
            Log.e("bad callId");
            return -1;
        }

        Routers.open(this, "module://call/" + callId);

        return 0;
    }

    /**
     * Register alarm for keep alive
     *
     * @return
     */
    private int triggerAlarmToKeepAlive() {
        // Cancels the previous keep-alive alarm, then schedules one RTC_WAKEUP broadcast to
        // AlarmReceiver shortly before the shortest SIP re-registration point. No alarm is set
        // when no account is enabled.
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (null != mAlarmPendingIntent) {
            am.cancel(mAlarmPendingIntent);
            mAlarmPendingIntent = null;
        }

        int triggerSeconds = 300;
        boolean isValid = false;
        for (int i = 0; i < mAccountModel.getDataCounts(); ++i) {
            if (!mAccountModel.isAccountEnable(i)) {
                continue;
            }

            // Use the shortest positive half registration timeout
            int serverSeconds = mAccountModel.getSipServerRegTimeout(i) / 2;
            // Example with one enabled account: main timeout 1800 gives 900, not below 300, so
            // serverSeconds becomes 300. Backup timeout 120 gives 60, below 300, so triggerSeconds
            // becomes 60. A timeout of 0 gives 0 and is ignored.
            if (serverSeconds <= 0 || triggerSeconds <= serverSeconds) {
                serverSeconds = triggerSeconds;
            }

            triggerSeconds = mAccountModel.getSipBakServerRegTimeout(i) / 2;
            if (triggerSeconds <= 0 || serverSeconds <= triggerSeconds) {
                triggerSeconds = serverSeconds;
            }

            isValid = true;
        }

        if (isValid && triggerSeconds >= 0) {
            long triggerAtTime = SystemTools.getCurTime();
            // Three seconds come off so the alarm fires before that point: 60 becomes 57, and the
            // alarm is set 57000 ms after the current time.
            triggerSeconds -= 3;

            mAlarmPendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime + triggerSeconds * 1000, mAlarmPendingIntent);
        }

        return 0;
    }

    /**
     * Dclient connection status changes
     *
     * @param mse
     * @return
     */
    private int connectStatusChange(MessageEvent mse) {
        // Stores mse.arg2 as the dclient status in the status model; arg1 and the payload are not
        // read.
        if (null == mse) {
            return -1;
        }

        mStatusModel.setDclientStatus(mse.arg2);

        return 0;
    }

    /**
     * Network connection status changes
     *
     * @param mse
     * @return
     */
    private int onConnectionChange(MessageEvent mse) {
        // Records whether IPv4 is in use before refreshing network data. If the network is then
        // down, dclient gets a network info whose only field set is the address 0.0.0.1.
        if (null == mNetModel || null == mse) {
            return -1;
        }

        mIsIpv4 = mNetModel.getIsIpv4();

        // Update network data
        mNetModel.updateNetData();

        if (!mNetModel.isConnected()) {
            DCLIENT_WRAP_NETWORK_INFO noNetInfo = new DCLIENT_WRAP_NETWORK_INFO();
            noNetInfo.setIpaddr("0.0.0.1");
            dclient.setNetworkStatus(noNetInfo);
        }

        return 0;
    }

    /**
     * Handling network reconnections
     */
    private void onNetReconnected() {
        // Obtain device information
        this.refreshServerInfo();

        // register to the sip server
        mSipModel.notifyNetworkChanged();
    }

    /**
     * Check if the device has the permission to draw Windows above
     *
     * @return status of switch
     */
    private boolean checkAlertWindowPermission() {
        // MIUI and Meizu ROMs are checked with their own helpers. Other ROMs use the overlay
        // permission on Android M and later, and older versions count as granted.
        if (VersionCheckTools.checkIsMiuiRom()) {
            return VersionCheckTools.checkMiuiAlertWindowPermission(this);
        } else if (VersionCheckTools.checkIsMeizuRom()) {
            return VersionCheckTools.checkMeizuAlertWindowPermission(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        }

        return true;
    }

    /**
     * Turns on RTSP, video preview and RTSP audio and video for every device, keeps RTSP out of
     * audio talk and sets force-call-video mode to -1. Only device types 0 and 1 use RTSP for
     * incoming calls; other types such as 2 do not.
     */
    private int SetDeviceDataByType(DeviceData data, String tp) {
        data.isRtspEnable = true;
        data.isVideoPreview = true;

        data.isRtspAudioEnable = true;
        data.isRtspVideoEnable = true;
        data.isRtspUsageInAudioTalk = false;
        if (tp.equals("0") || tp.equals("1")) {
            data.isRtspUsageInIncoming = true;
        } else {
            data.isRtspUsageInIncoming = false;
        }

        data.forceCallVideoMode = -1;
        return 0;
    }

    /**
     * Save push token
     *
     * @param fcmToken
     * @return
     */
    public int savePushToken(String fcmToken) {
        // Saves the token into the setting data and asks SIP to reload account 0; the loop runs
        // once, with i = 0. Cached settings are refreshed last. Returns -1 without saving when the
        // setting or SIP model is missing.
        if (null == mSettingModel || null == mSipModel) {
            return -1;
        }

        Log.e("push token is :" + fcmToken);
        SettingData data = mSettingModel.getData();
        data.fcmToken = fcmToken;
        mSettingModel.updateData(data);

        for (int i = 0; i < 1; ++i) {
            mSipModel.notifyConfigChanged(i);
        }

        mSettingModel.updateCachedData();

        return 0;
    }

    /**
     * Stores the transport type as an int, with 0 for an empty or non-numeric value; unlike
     * savePushToken, SIP is not asked to reload here.
     */
    private int saveTransType(String transType) {
        if (null == mSettingModel || null == mSipModel) {
            return -1;
        }

        SettingData data = mSettingModel.getData();
        int transTypeInt = 0;

        if (!SystemTools.isEmpty(transType)) {
            try {
                transTypeInt = Integer.parseInt(transType);
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
        }
        data.transType = transTypeInt;
        mSettingModel.updateData(data);
        mSettingModel.updateCachedData();
        return 0;
    }

    /**
     * Save common configuration
     *
     * @param data
     * @return
     */
    private int saveComConf(SettingData data) {
        // Persists common config, asks SIP to reload through the no-argument form, then refreshes
        // cached settings; null data returns -1.
        if (null == mSettingModel || null == mSipModel || null == data) {
            return -1;
        }

        mSettingModel.updateData(data);
        mSipModel.notifyConfigChanged();

        mSettingModel.updateCachedData();
        return 0;
    }


    /**
     * Parsing loginXml
     *
     * @param userConf
     * @return
     */
    private int parserloginXML(String userConf, String accessServer) {
        // Parses the app-config JSON from requestAppConf. With result 0 it stores per-user flags
        // in preferences and builds the SIP account and video codec data. These are saved only
        // after checkAccountData and clearAccount both return 0; dclient then starts, and the
        // device list is rebuilt from dev_list. Result -1 returns -1. Any other result, or a
        // JSONException from a required field, returns 0 with whatever was written so far kept.
        if (SystemTools.isEmpty(userConf) || SystemTools.isEmpty(accessServer)) {
            return -1;
        }

        try {
            Log.d("userConf=================");
            JSONObject jsonObject = new JSONObject(userConf);
            String msg = jsonObject.getString("message");
            int result = Integer.parseInt(jsonObject.getString("result"));
            if (result == 0) {

                JSONObject datasObject = jsonObject.getJSONObject("datas");
                JSONObject accountObj = datasObject.getJSONObject("app_conf");
                try {
                    String havePublicDevice = accountObj.getString("have_public_dev");  // 1:有公共设备，0：无公共设备
                    SharedPreferencesModel.getInstance().setHavePublicDevice(havePublicDevice);
                } catch (JSONException e) {
                    Log.e(e.toString());
                }
                String userName = accountObj.getString("sip");
                String displayName = accountObj.getString("display_name");
                String regServer = accountObj.getString("sip_server");
                String passwd = accountObj.getString("sip_passwd");
                String videoRes = accountObj.getString("video_res");
                String videoBitrate = accountObj.getString("video_bitrate");
                String videoStorageTime = "";
                String audiocodec = "0";
                // transport stays 0 unless trans_type parses as an integer, and it decides whether
                // registration ports are raised by one.
                int transport = 0;

                // Get callstorage time
                try {
                    videoStorageTime = accountObj.getString("video_storage_time");
                } catch (Exception e) {
                    Log.e("get video storage time failed" + e.toString());
                }

                // Get transportprotocol
                try {
                    String transType = accountObj.getString("trans_type");
                    // codec is read in the same try as trans_type, so a missing trans_type leaves
                    // audiocodec at 0, and a missing codec skips saveTransType.
                    audiocodec = accountObj.getString("codec");

                    if (!SystemTools.isEmpty(transType)) {
                        saveTransType(transType);
                        if (!SystemTools.isEmpty(transType)) {
                            try {
                                transport = Integer.parseInt(transType);
                            } catch (Exception e) {
                                Log.e("Catch an exception:" + e.toString());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("get video storage time failed" + e.toString());
                }


                //sip_serverformat：ip:port
                String[] regServerArray = regServer.split(":");
                // sip_server has the form host:port, so host:5070 gives host and 5070.
                String ipv4reg = regServerArray[0];
                String portv4reg = regServerArray[1];
                // get motion alert
                String motionAlertStr = accountObj.getString("motion_alert");
                // motion_alert is required. A positive integer enables motion alerts, 0 or a
                // negative value disables them, and a non-integer leaves the setting as it was.
                if (!SystemTools.isEmpty(motionAlertStr) && SystemTools.isInteger(motionAlertStr)) {
                    SettingData data = mSettingModel.getData();
                    data.isMotionAlertEnable = Integer.valueOf(motionAlertStr) > 0 ? true : false;
                    mSettingModel.updateData(data);
                }

                // show_landline is stored only when present and not JSON null.
                if (!accountObj.isNull("show_landline")) {
                    SharedPreferencesModel.getInstance().setShowLandline(accountObj.getInt("show_landline"));
                } else {
                    Log.e("show_landline is undefined");
                }

                if (accountObj.has("landline")) {
                    JSONArray landlineArray = accountObj.getJSONArray("landline");

                    String callArrayString = landlineArray.toString();
                    String currentCallsArrayString = SharedPreferencesModel.getInstance().getCallContact();
                    // Contacts are replaced only when the landline array's text differs from the
                    // stored text. The first-set flag is true when nothing was stored before, the
                    // ignore flag is cleared and the update flag is set.
                    if (!callArrayString.equals(currentCallsArrayString)) {
                        SharedPreferencesModel.getInstance().setIsFirstSetContact((currentCallsArrayString == null));
                        SharedPreferencesModel.getInstance().setCallContact(landlineArray.toString());
                        SharedPreferencesModel.getInstance().setIsUpdateContactIgnore(false);
                        SharedPreferencesModel.getInstance().setIsUpdateContact(true);
                    }
                }

                // rtp_confuse enable
                if (accountObj.has("rtp_confuse")) {
                    int rtpConfuse = accountObj.getInt("rtp_confuse");
                    SharedPreferencesModel.getInstance().setIsRtpConfuse(rtpConfuse == 1);
                    Log.i("rtp confuse enable: " + rtpConfuse);
                }

                // display temp key
                if (accountObj.has("show_tempkey")) {
                    int showTempKey = accountObj.getInt("show_tempkey");
                    SharedPreferencesModel.getInstance().setIsShowTempKey(showTempKey == 1);
                    Log.i("show_tempkey: " + showTempKey);
                }

                if (accountObj.has("role")) {
                    int role = accountObj.getInt("role");
                    SharedPreferencesModel.getInstance().setUserType(String.valueOf(role));
                    Log.i("role: " + role);
                }
                if (accountObj.has("surplus_expire_day")) {
                    int surplusExpireDay = accountObj.getInt("surplus_expire_day");
                    SharedPreferencesModel.getInstance().setSurplusExpireDay(surplusExpireDay);
                }

                // Subscription
                if (accountObj.has("account_expire")) {
                    int accountExpire = accountObj.getInt("account_expire");
                    Log.e("accountExpire=" + accountExpire);
                    DisposableFlagModel.getInstance().getIsAccountExpireFlag().postValue(accountExpire == 1);
                }

                // sip
                String portv6reg;
                String ipv6reg;
                AccountData account_data = new AccountData();
                if (mNetModel.getIsIpv4()) {
                    String tmpPort = portv4reg;
                    // With transport 2 the registration port is one higher, so 5070 becomes 5071;
                    // the same rule applies to the IPv6 and PBX ports below.
                    if (transport == 2) {
                        tmpPort = String.valueOf((Integer.parseInt(portv4reg) + 1));
                    }
                    account_data.stringMap.put("RegServerIP", ipv4reg);
                    account_data.stringMap.put("RegServerPort", tmpPort);
                } else {
                    try {
                        String reg_server_ipv6 = accountObj.getString("sip_server_ipv6");
                        // sip_server_ipv6 is split on ]: and the bracket restored, so [addr]:5070
                        // gives [addr] and 5070; any failure here leaves the registration server
                        // unset.
                        String[] regServerArrayV6 = reg_server_ipv6.split("]:");
                        ipv6reg = regServerArrayV6[0] + "]";
                        portv6reg = regServerArrayV6[1];

                        if (transport == 2) {
                            portv6reg = String.valueOf((Integer.parseInt(portv6reg) + 1));
                        }
                        account_data.stringMap.put("RegServerIP", ipv6reg);
                        account_data.stringMap.put("RegServerPort", portv6reg);
                    } catch (Exception e) {
                        Log.e("Catch an exception:" + e.toString());
                    }
                }

                //get PBX server
                if (VersionCheckTools.checkPlatformVersion(this) >= 4400) {

                    // On platform version 4400 or later, a stored PBX server of the current
                    // address family overrides the registration server set above. An empty stored
                    // value keeps it, and a malformed one is logged and changes nothing, since
                    // both puts come after parsing.
                    if (mNetModel.getIsIpv4()) {
                        String pbxServerV4 = SharedPreferencesModel.getInstance().getPbxServer();
                        if (!SystemTools.isEmpty(pbxServerV4)) {
                            try {
                                String[] pbxV4serverArray = pbxServerV4.split(":");
                                String pbxIpv4 = pbxV4serverArray[0];
                                String pbxPortv4 = pbxV4serverArray[1];
                                if (transport == 2) {
                                    pbxPortv4 = String.valueOf((Integer.parseInt(pbxPortv4) + 1));
                                }
                                account_data.stringMap.put("RegServerIP", pbxIpv4);
                                account_data.stringMap.put("RegServerPort", pbxPortv4);
                            } catch (Exception e) {
                                Log.e(e.toString());
                            }
                        }
                    } else {
                        String pbxServerV6 = SharedPreferencesModel.getInstance().getPbxServerIPV6();
                        if (!SystemTools.isEmpty(pbxServerV6)) {
                            try {
                                String[] regServerArrayV6 = pbxServerV6.split("]:");
                                String pbxIpv6 = regServerArrayV6[0] + "]";
                                String pbxPortv6 = regServerArrayV6[1];
                                if (transport == 2) {
                                    pbxPortv6 = String.valueOf((Integer.parseInt(pbxPortv6) + 1));
                                }
                                account_data.stringMap.put("RegServerIP", pbxIpv6);
                                account_data.stringMap.put("RegServerPort", pbxPortv6);
                            } catch (Exception e) {
                                Log.e(e.toString());
                            }
                        }
                    }
                }

                try {
                    String uid = accountObj.getString("uid");
                    account_data.stringMap.put("AccountUid", uid);
                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }

                account_data.stringMap.put("UserName", userName);
                account_data.stringMap.put("RegName", userName);
                account_data.stringMap.put("Password", passwd);
                account_data.stringMap.put("DisplayName", displayName);
                // video
                account_data.stringMap.put("VideoRes", videoRes);
                account_data.stringMap.put("VideoBitrate", videoBitrate);
                account_data.stringMap.put("VideoStorageTime",videoStorageTime);
                // The line is enabled only when the app is in the foreground at parse time.
                account_data.isLineEnabled = SystemTools.isForeground(this);
                Log.e("SipHandle", "set isLineEnabled " + account_data.isLineEnabled);

                if (!SystemTools.isEmpty(audiocodec)) {
                    savAudioCodecData(audiocodec);
                }

                // Video
                VideoCodecData video_data = new VideoCodecData();
                int modeInt = ProfileLevelWrap.PROFILE_LEVEL_VGA;
                // video_res 0 stays 0, and any value of 1 or more is raised by one, so 1 becomes 2
                // and 2 becomes 3. An empty resolution uses PROFILE_LEVEL_VGA, and an empty
                // bitrate uses 2048.
                if (!SystemTools.isEmpty(videoRes)) {
                    modeInt = Integer.parseInt(videoRes);
                    if (modeInt >= 1) {
                        modeInt++;
                    }
                }
                int bitrateInt = 2048;
                if (!SystemTools.isEmpty(videoBitrate)) {
                    bitrateInt = Integer.parseInt(videoBitrate);
                }

                Log.i("Video resolution is " + modeInt + " and bitrate is " + bitrateInt);

                video_data.intMap.put("ProfileLevel", modeInt);
                video_data.intMap.put("MaxBR", bitrateInt);

                // Because of short-circuiting, clearAccount runs only when checkAccountData
                // returns 0, and nothing is saved and dclient does not start unless both return 0.
                if (0 != checkAccountData(account_data) || 0 != clearAccount()) {
                    Log.e("Unexpected Account when regist sip");
                    return -1;
                }
                savaAccountData(account_data);

                savaVideoCodecData(video_data);

                // Initialize dclient thread
                initDclient();

                // Old devices are cleared and each dev_list entry is added again. The no-device
                // flag is posted from the list length, and an empty list also sets the
                // device-data-changed flag.
                clearDevice();

                JSONArray array = jsonObject.getJSONObject("datas").getJSONArray("dev_list");

                DisposableFlagModel.getInstance().getIsNoDeviceFlag().postValue(array.length() > 0 ? false : true);
                if (array.length() <= 0) {
                    DeviceModel.getInstance().getDeviceDataChangeFlag().setValue(true);
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dev = array.getJSONObject(i);
                    DeviceData device_data = new DeviceData();

                    // status and arming_function are optional, and arming is on only for the value
                    // 1.
                    if (dev.has("status")) {
                        int status = dev.getInt("status");
                        device_data.status = status;
                    }
                    if (dev.has("arming_function")) {
                        int armingFunction = dev.getInt("arming_function");
                        device_data.isArmingFuntion = (1 == armingFunction) ? true : false;
                        Log.i("arming function enable: " + armingFunction);
                    }
                    device_data.stringMap.put("Mac", dev.getString("mac"));
                    String name = dev.getString("location");
                    device_data.stringMap.put("Name", dev.getString("location"));
                    device_data.stringMap.put("Number", dev.getString("sip"));
                    String tp = dev.getString("dev_type");
                    device_data.stringMap.put("Type", tp);
                    try {
                        // Whether the device is public
                        String isPublic = dev.getString("is_public");
                        device_data.stringMap.put("IsPublic", isPublic);
                    } catch (Exception e) {
                        Log.e(e.toString());
                    }
                    SetDeviceDataByType(device_data, tp);
                    String rtspIPv4 = UrlTools.getLiveViewUrl(dev.getString("mac"), true);
                    String rtspIPv6 = UrlTools.getLiveViewUrl(dev.getString("mac"), false);
                    String rtspPasswd = dev.getString("rtsp_pwd");
                    // A password that is present and not the text null is folded into both
                    // live-view URLs; the raw password is stored either way.
                    if (null != rtspPasswd && !rtspPasswd.equals("null")) {
                        rtspIPv4 = UrlTools.getLiveViewUrlByPasswd(rtspIPv4, rtspPasswd);
                        rtspIPv6 = UrlTools.getLiveViewUrlByPasswd(rtspIPv6, rtspPasswd);
                    }
                    device_data.stringMap.put("RTSP", rtspIPv4);
                    device_data.stringMap.put("RTSPIpv6", rtspIPv6);
                    device_data.stringMap.put("RtspPassWd", dev.getString("rtsp_pwd"));

                    try {
                        String rtspNonce = dev.getString("rtsp_nonce");
                        device_data.stringMap.put("RtspNonce", rtspNonce);
                    } catch (JSONException e) {
                        Log.e("Catch an exception:" + e.toString());
                    }

                    // A relay key, even with an empty array, enables unlocking; the array text is
                    // stored only when non-empty.
                    if (dev.has("relay")) {
                        device_data.isUnlockEnable = true;
                        JSONArray relayArray = dev.getJSONArray("relay");
                        if ((null != relayArray) && relayArray.length() != 0) {
                            String relayArrayString = relayArray.toString();
                            device_data.stringMap.put("RelayJSONArray", relayArrayString);
                        }
                    } else {
                        Log.i("UnlockInfo", name + " no relay cfg");
                    }

                    if (dev.has("firmware")) {
                        String firmwareNumber = dev.getString("firmware");
                        device_data.stringMap.put("Firmware", firmwareNumber);
                    }

                    // Each device is added only if checkDeviceData returns 0; a rejected one is
                    // logged, and the loop goes on.
                    if (0 == checkDeviceData(device_data)) {
                        addDevice(device_data);
                    } else {
                        Log.e("Unexpected Account when regist sip");
                    }
                }
                try {
                    // The unread activity count is optional, and a missing unread_msg object is
                    // logged and ignored.
                    JSONObject unreadMsgObj = jsonObject.getJSONObject("datas").getJSONObject("unread_msg");
                    if (unreadMsgObj.has("activities_num")) {
                        int activitiesNum = unreadMsgObj.getInt("activities_num");
                        SharedPreferencesModel.getInstance().setUnreadMsgActivitiesNum(activitiesNum);
                    }
                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            } else if (result == -1) {
                Log.e("message", msg);
                return -1;
            }
        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }

        return 0;
    }


    /**
     * Request the server list and store the returned server addresses
     *
     * @return
     */
    public int refreshServerInfo() {
        // Fetches server addresses. It runs only when logged in, with no request in flight, a
        // network model, a stored app token, a URL and an encryptable body. The counter grows on
        // every call, including calls that return early.
        mRefreshServerInfoCount++;
        Log.i("IndexRefresh", "tring refreshServerInfo  " + mRefreshServerInfoCount);
        if (!isLogin()) {
            return -1;
        }
        if (mIsServerListRefreshing) {
            Log.i("IndexRefresh", "server list is refreshing");
            return -1;
        }

        if (null == mNetModel) {
            return -1;
        }

        String appToken = SharedPreferencesModel.getInstance().getAppToken();
        String authToken = SharedPreferencesModel.getInstance().getAuthToken();
        // Set token
        VolleyRequestTools.mNetToken = appToken;
        mUserName = SharedPreferencesModel.getInstance().getUsername();
        mPasswd = SharedPreferencesModel.getInstance().getPassword();

        if (SystemTools.isEmpty(appToken)) {
            return -1;
        }

        // The password is hashed twice, MD5 of the MD5 of the stored password, and only that goes
        // into the encrypted body.
        final String passwd = SystemTools.GetMD5Code(SystemTools.GetMD5Code(mPasswd));
        final String url = UrlTools.getPostServerListUrl();
        if (SystemTools.isEmpty(url)) {
            Log.e("url is empty");
            return -1;
        }

        String encryptData = makeServerRequestDatas(appToken, passwd, authToken);
        if (SystemTools.isEmpty(encryptData)) {
            Log.e("encrypt datas failed");
            return -1;
        }
        Map<String, String> body = new HashMap<>();
        body.put("user", mUserName);
        body.put("datas", encryptData);

        VolleyRequestTools.ResultCallback<JSONObject> callback = new VolleyRequestTools.ResultCallback<JSONObject>(url) {
            @Override
            public void onSuccess(JSONObject result) {
                // Any response, even one that later fails to parse, ends the retry loop and clears
                // the in-flight flag.
                stopServerListCheckTimeLoop();
                try {
                    mIsServerListRefreshing = false;
                    String datas = "";
                    if (result.has("datas")) {
                        datas = result.getString("datas");
                    }

                    // From platform version 4600 the datas field is AES-decrypted with the MD5 of
                    // the user name, the same key used to encrypt the request body.
                    if (VersionCheckTools.checkPlatformVersion(MainService.this) >= 4600) {
                        datas = AESUtil.decryptCsgate(datas, SystemTools.GetMD5Code(mUserName));
                        Log.d("refreshServerInfo decrypt=====");
                    }
                    if (SystemTools.isEmpty(datas)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(datas);
                    int parseInt = Integer.parseInt(jsonObject.getString("result"));
                    // Result 0 stores the servers. The IPv4 access, REST and HTTPS REST servers
                    // are required, and failing to read them skips everything after. IPv6, RTSP,
                    // PBX, platform version, payment, web, gate and token values are optional,
                    // each in its own try.
                    if (parseInt == 0) {
                        try {
                            String access_server_ipv6 = jsonObject.getJSONObject("datas").getString("access_server_ipv6");
                            String rest_server_ipv6 = jsonObject.getJSONObject("datas").getString("rest_server_ipv6");
                            String rest_server_https_ipv6 = jsonObject.getJSONObject("datas").getString("rest_server_https_ipv6");

                            SharedPreferencesModel.getInstance().setAccessServerIPV6(access_server_ipv6);
                            SharedPreferencesModel.getInstance().setRestServerIPV6(rest_server_ipv6);
                            SharedPreferencesModel.getInstance().setRestServerHttpsIPV6(rest_server_https_ipv6);
                        } catch (Exception e) {
                            Log.e("Catch an exception:" + e.toString());
                        }
                        String access_server = jsonObject.getJSONObject("datas").getString("access_server");
                        String rest_server = jsonObject.getJSONObject("datas").getString("rest_server");
                        String rest_server_https = jsonObject.getJSONObject("datas").getString("rest_server_https");

                        SharedPreferencesModel.getInstance().setAccessServer(access_server);
                        SharedPreferencesModel.getInstance().setRestServer(rest_server);
                        SharedPreferencesModel.getInstance().setRestServerHttps(rest_server_https);

                        try {
                            String vrtsp_server = jsonObject.getJSONObject("datas").getString("vrtsp_server");
                            String vrtsp_server_ipv6 = jsonObject.getJSONObject("datas").getString("vrtsp_server_ipv6");
                            SharedPreferencesModel.getInstance().setVrtspServer(vrtsp_server);
                            SharedPreferencesModel.getInstance().setVrtspServerIPV6(vrtsp_server_ipv6);
                        } catch (Exception e) {
                            Log.e(e.toString());
                        }
                        try {
                            //added PBX server
                            String pbx_server = jsonObject.getJSONObject("datas").getString("pbx_server");
                            String pbx_server_ipv6 = jsonObject.getJSONObject("datas").getString("pbx_server_ipv6");
                            // PBX values overwrite the stored ones only when non-empty, so an
                            // empty reply keeps the previous PBX servers.
                            if (!SystemTools.isEmpty(pbx_server)) {
                                SharedPreferencesModel.getInstance().setPbxServer(pbx_server);
                            }

                            if (!SystemTools.isEmpty(pbx_server_ipv6)) {
                                SharedPreferencesModel.getInstance().setPbxServerIPV6(pbx_server_ipv6);
                            }
                        } catch (Exception e) {
                            Log.e("Catch an exception:" + e.toString());
                        }
                        try {
                            String platformVersion = jsonObject.getJSONObject("datas").getString("platform_ver");
                            if (!TextUtils.isEmpty(platformVersion)) {
                                SharedPreferencesModel.getInstance().setPlatformVersion(platformVersion);
                            }
                        } catch (Exception e) {
                            Log.e(e.toString());
                        }
                        try {
                            String show_payment = jsonObject.getJSONObject("datas").getString("show_payment");
                            SharedPreferencesModel.getInstance().setShowPayment(show_payment);
                        } catch (JSONException e) {
                            Log.e(e.toString());
                        }
                        try {
                            String web_server = jsonObject.getJSONObject("datas").getString("web_server");
                            String web_server_ipv6 = jsonObject.getJSONObject("datas").getString("web_server_ipv6");
                            SharedPreferencesModel.getInstance().setWebServer(web_server);
                            SharedPreferencesModel.getInstance().setWebServerIPV6(web_server_ipv6);
                        } catch (JSONException e) {
                            Log.e("Catch an exception:" + e.toString());
                        }
                        try {
                            String gateSvr = jsonObject.getJSONObject("datas").getString("gate_svr");
                            String gateSvrIpv6 = jsonObject.getJSONObject("datas").getString("gate_svr_ipv6");
                            SharedPreferencesModel.getInstance().setGateServer(gateSvr);
                            SharedPreferencesModel.getInstance().setGateServerIPV6(gateSvrIpv6);
                        } catch (JSONException e) {
                            Log.e("Catch an exception:" + e.toString());
                        }
                        try {
                            String app_token = jsonObject.getJSONObject("datas").getString("token");
                            SharedPreferencesModel.getInstance().setAppToken(app_token);
                        } catch (JSONException e) {
                            Log.e("Catch an exception:" + e.toString());
                        }

                        // The flag must be set before the follow-up calls, since requestAppConf,
                        // requestIsNeedForceUpgrade and getComConf return at once while it is
                        // false.
                        BaseApplication.mIsRefreshServerInfo = true;

                        DisposableFlagModel.getInstance().getIsServerListLoadFinishFlag().postValue(true);
                        requestAppConf();
                        // check whether a forced upgrade is needed
                        requestIsNeedForceUpgrade();
                        getComConf();
                    } else if (parseInt == -1) {
                        // force log out
                        Log.e("logout here!!!!");
                        // Result -1 logs out through Logout, whose sticky event carries arg1 = 1.
                        Logout();
                    }

                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }

            }

            @Override
            public void onFailure(Exception e) {
                // A failed request clears the in-flight flag and starts the 5 s then 10 s retry
                // loop, unless one already runs.
                mIsServerListRefreshing = false;
                Log.e("Catch an exception:" + e.toString());
                startServerListCheckTimeLoop();
            }
        };

        VolleyRequestTools.postJson(url, callback, body, "6.0");
        // The flag is set once the request is queued, and both callbacks clear it.
        mIsServerListRefreshing = true;
        return 0;
    }

    /**
     * Builds JSON with the hashed password, app token and auth token, encrypts it with the MD5 of
     * mUserName and strips newlines from the output; mUserName must already be set, as
     * refreshServerInfo does before calling. Returns null when encryption gives null, and an empty
     * string on a JSON error.
     */
    private String makeServerRequestDatas(String appToken, String passwd, String authToken) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("passwd", passwd);
            obj.put("token", appToken);
            obj.put("auth_token", authToken);
            String aes = AESUtil.encryptCsgate(obj.toString(), SystemTools.GetMD5Code(mUserName));
            if (null == aes) {
                return null;
            }
            aes = aes.replace("\n", "");
            return aes;
        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }

        return "";
    }

    /**
     * Asks the server whether an upgrade is forced. Only result 0 with upgrade 1 stores true; any
     * other result, parse error or request failure stores false. An empty response returns without
     * writing. Skipped until a server list has loaded.
     */
    public void requestIsNeedForceUpgrade() {
        if (null == mNetModel) {
            Log.e("mNetModel is null");
            return;
        }

        if (!BaseApplication.mIsRefreshServerInfo) {
            Log.e("Server list is refreshing, just return");
            return;
        }

        String url = UrlTools.getIsForceUpgradeUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        VolleyRequestTools.ResultCallback<String> callback = new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    Log.e("user conf is empty!");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int retCode = Integer.parseInt(jsonObject.getString("result"));
                    if (0 == retCode) {
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        if (null != datas) {
                            int upgrade = datas.getInt("upgrade");
                            SharedPreferencesModel.getInstance().setIsForceUpgrade(1 == upgrade ? true : false);
                            return;
                        }
                    }
                } catch (Exception e) {
                    Log.e(e.toString());
                }

                SharedPreferencesModel.getInstance().setIsForceUpgrade(false);
            }

            @Override
            public void onFailure(Exception e) {
                SharedPreferencesModel.getInstance().setIsForceUpgrade(false);
            }
        };
        VolleyRequestTools.get(url, callback, "4.5");
    }

    /**
     * Sending request to REST server
     */
    public int requestAppConf() {
        // Fetches the user's app config when connected, logged in and a server list has loaded. A
        // success stops the retry loop, and result -1 logs out. Any other reply, including one
        // whose result cannot be read, goes to parserloginXML with the access server captured
        // before the request.
        if (null == mNetModel || !mNetModel.isConnected()) {
            return -1;
        }

        if (!BaseApplication.mIsRefreshServerInfo) {
            return -1;
        }

        if (!isLogin()) {
            Log.e("isn't login");
            return -1;
        }

        final String accessServer = UrlTools.getAccessServerIp();
        final String url = UrlTools.getGetUserConfUrl();
        VolleyRequestTools.ResultCallback<String> callback = new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(String result) {
                stopAppConfCheckTimeLoop();
                if (TextUtils.isEmpty(result)) {
                    Log.e("user conf is empty!");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int resultCode = Integer.parseInt(jsonObject.getString("result"));
                    // result -1: log out
                    if (resultCode == -1) {
                        String msg = jsonObject.getString("message");
                        Log.e(msg);

                        Log.e("logout here!!!!");
                        Logout();
                        return;
                    }
                } catch (Exception e) {
                    Log.e(e.toString());
                }
                parserloginXML(result, accessServer);
            }

            @Override
            public void onFailure(Exception e) {
                // A failure starts the retry loop and shows a toast, so the toast can repeat on
                // each failed retry.
                startAppConfCheckTimeLoop();
                Log.e("requestAppConf service unable");
                ToastTools.showTips(MainService.this, R.string.restful_service_unavailable, false);
            }
        };

        VolleyRequestTools.get(url, callback, "3.0");

        return 0;
    }

    /**
     * Fetches and stores the IPv4 and IPv6 web servers. In a result-0 reply both must be present,
     * or neither is stored. Skipped until a server list has loaded.
     */
    public int requestRegisterServer() {
        if (!BaseApplication.mIsRefreshServerInfo) {
            Log.e("Server list is refreshing, just return");
            return -1;
        }

        String url = UrlTools.getGetWebServerUrl();
        if (SystemTools.isEmpty(url)) {
            Log.e("url is null");
            return -1;
        }

        VolleyRequestTools.ResultCallback<String> callback = new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(String result) {
                if (SystemTools.isEmpty(result)) {
                    Log.e("response is empty");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("message");
                    int ret = Integer.parseInt(jsonObject.getString("result"));
                    if (ret == 0) {
                        JSONObject jsonDatas = jsonObject.getJSONObject("datas");
                        String ipv4 = jsonDatas.getString("web_server");
                        String ipv6 = jsonDatas.getString("web_server_ipv6");
                        SharedPreferencesModel.getInstance().setWebServer(ipv4);
                        SharedPreferencesModel.getInstance().setWebServerIPV6(ipv6);
                    } else {
                        Log.e("falied to get web server");
                    }
                } catch (Exception e) {
                    Log.e("json phrase error" + e.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("request falied" + e.toString());
            }
        };

        VolleyRequestTools.get(url, callback, "4.0");

        return 0;
    }

    /**
     * Send a request to the REST server to get the common configuration (BLE/NFC unlock, call type)
     */
    public int getComConf() {
        // Fetches common config: BLE and NFC unlock codes and enable flags, plus call type. Needs
        // a network model, mIsLogin set by a reconnect event, and a loaded server list.
        if (null == mNetModel) {
            Log.e("mNetModel is null");
            return -1;
        }

        if (!mIsLogin) {
            Log.e("current app is offline,no support to get nfc code");
            return -1;
        }

        if (!BaseApplication.mIsRefreshServerInfo) {
            Log.e("Server list is refreshing, just return");
            return -1;
        }

        final String url = UrlTools.getGetCommonConfUrl();
        if (SystemTools.isEmpty(url)) {
            Log.e("url is empty");
            return -1;
        }
        VolleyRequestTools.ResultCallback<String> callback = new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    Log.e("response is empty");
                    return;
                }
                try {
                    boolean isBleEnable = false;
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("message");
                    int ret = Integer.parseInt(jsonObject.getString("result"));
                    if (ret == 0) {
                        JSONObject jsonDatas = jsonObject.getJSONObject("datas");
                        JSONObject jsonBle = jsonDatas.getJSONObject("ble");
                        String bleCode = jsonBle.getString("code");

                        // The BLE code and enable value are required, and a missing one aborts
                        // through the JSONException catch.
                        String enableBle = jsonBle.getString("enable");

                        if (SystemTools.isEmpty(enableBle)) {
                            Log.e("ble enable is empty");
                        } else {
                            // An enable value of 1 turns BLE on. An empty value leaves the stored
                            // preference alone, yet the setting saved below still gets false.
                            isBleEnable = enableBle.equals("1") ? true : false;
                            SharedPreferencesModel.getInstance().setIsBleUnlock(isBleEnable);
                        }

                        // Advertising with the server's BLE code starts only on API 21 or later
                        // and when BLE is enabled.
                        if (Build.VERSION.SDK_INT >= 21 && isBleEnable) {
                            BleServerCallBack.getInstance().startAdvertise(bleCode);
                        }

                        JSONObject jsonNfc = jsonDatas.getJSONObject("nfc");
                        String nfcCode = jsonNfc.getString("code");
                        String enableNfc = jsonNfc.getString("enable");
                        boolean isNfcEnable = false;
                        if (SystemTools.isEmpty(enableNfc)) {
                            Log.e("nfc enable is empty");
                        } else {
                            isNfcEnable = enableNfc.equals("1") ? true : false;
                            SharedPreferencesModel.getInstance()
                                    .setIsNfcUnlock(isNfcEnable);
                        }

                        if (SystemTools.isEmpty(nfcCode)) {
                            Log.e("nfcCode is empty");
                        } else {
                            // The NFC serial is set only when NFC is enabled and a code is
                            // present.
                            if (isNfcEnable) {
                                SdkControl.getInstance().setNfcSn(nfcCode, MainService.this);
                            }
                        }

                        // calltype is required, calltype_show_phone defaults to showing the
                        // number, and calltype_personal is applied only when present.
                        int callType = jsonDatas.getInt("calltype");
                        boolean isShowDeviceNumber = true;
                        if (jsonDatas.has("calltype_show_phone")) {
                            isShowDeviceNumber = jsonDatas.getInt("calltype_show_phone") == 1 ? true : false;
                        }
                        // show phone number
                        SettingData settingData = mSettingModel.getData();
                        if (jsonDatas.has("calltype_personal")) {
                            settingData.callTypePersonal = Integer.parseInt(jsonDatas.getString("calltype_personal"));
                        }
                        settingData.callType = callType;
                        settingData.isCallTypeShowPhone = isShowDeviceNumber;
                        settingData.isNfcUnlock = isNfcEnable;
                        settingData.isBleUnlock = isBleEnable;
                        settingData.nfcCode = nfcCode;
                        settingData.bleCode = bleCode;
                        // All values go to saveComConf, which also makes SIP reload. A missing
                        // ble, nfc or calltype field aborts before this call, though BLE and NFC
                        // preferences written earlier stay.
                        saveComConf(settingData);

                    }
                } catch (JSONException e) {
                    Log.e("phrase error " + e.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("get nfcCode fail");
            }
        };

        VolleyRequestTools.get(url, callback, "4.3");
        return 0;
    }

    /**
     * Feedback processing
     *
     * @param alarmId
     */
    public int requestAlarmDealResult(String alarmId) {
        // Reports an alarm as dealt with: the app token goes as X-AUTO-TOKEN, with Result set to
        // Deal and the alarm ID. Reply code 0 means success, and both outcomes are only logged.
        if (null == mNetModel || !mNetModel.isConnected()) {
            return -1;
        }

        if (!BaseApplication.mIsRefreshServerInfo) {
            Log.e("Server list is refreshing, just return");
            return -1;
        }

        String appToken = SharedPreferencesModel.getInstance().getAppToken();
        if (!isLogin() || SystemTools.isEmpty(appToken)) {
            return -1;
        }

        String url = UrlTools.getPostAlarmDealResultUrl();
        Map<String, String> params = new HashMap<>();
        params.put("X-AUTO-TOKEN", appToken);
        params.put("Result", "Deal");
        params.put("ID", alarmId);
        VolleyRequestTools.ResultCallback<String> callback = new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    //post failure
                    Log.e("failure ,response is null");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        //post success
                        Log.e("success post  deal alarm" + msg);
                    } else {
                        //post failure
                        Log.e("failure post  deal alarm" + msg);
                    }

                } catch (JSONException e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("failure = " + e.toString());
            }
        };

        VolleyRequestTools.post(url, callback, params, "3.0");

        return 0;
    }

    /**
     * Action motion read
     *
     * @param motionId
     */
    public int requestMotionReadResult(String motionId) {
        // Marks a motion record as read by posting only its ID, behind the same gates as
        // requestAlarmDealResult; the outcome is only logged.
        if (null == mNetModel || !mNetModel.isConnected()) {
            return -1;
        }

        if (!BaseApplication.mIsRefreshServerInfo) {
            Log.e("Server list is refreshing, just return");
            return -1;
        }

        String appToken = SharedPreferencesModel.getInstance().getAppToken();
        if (!isLogin() || SystemTools.isEmpty(appToken)) {
            return -1;
        }

        String url = UrlTools.getPostMotionReadUrl();
        Map<String, String> params = new HashMap<>();
        params.put("ID", motionId);
        VolleyRequestTools.ResultCallback<String> callback = new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    //post failure
                    Log.e("failure ,response is null");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        //post success
                        Log.e("success post motion read" + msg);
                    } else {
                        //post failure
                        Log.e("failure post motion read" + msg);
                    }

                } catch (JSONException e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("failure = " + e.toString());
            }
        };

        VolleyRequestTools.post(url, callback, params, "3.0");
        return 0;
    }

    /**
     * Start timer
     * First delay TIMER_DELAY, period TIMER_PERIOD
     */
    private void startTimer() {
        // A java.util.Timer or TimerTask cannot be scheduled again once cancelled, and stopTimer
        // nulls both, so new ones are created here when needed. Callers run stopTimer first, so
        // the schedule call gets fresh objects.
        if (null == mTimer) {
            mTimer = new Timer();
        }
        if (null == mTimerTask) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                }
            };
        }

        if (null != mTimer && null != mTimerTask) {
            mTimer.schedule(mTimerTask, TIMER_DELAY, TIMER_PERIOD);
        }
    }

    /**
     * Stop timer
     */
    private void stopTimer() {
        // Cancels and drops both objects and sets mIsStart true, which lets initDclient or a
        // network change start the timer again.
        Log.e("stopTimer");
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        mIsStart = true;
    }

    /**
     * Promotes a service to the foreground with a status notification. On Android O and later,
     * channel 002 is created first with lights and badge off. Tapping the notification broadcasts
     * the APP_STATUS action, one of the actions the notification receiver listens to. Returns
     * quietly when the service or NotificationManager is null.
     */
    public static void startForeground(Service service) {
        if (service == null ) {
            return;
        }

        NotificationManager notifiyManeger = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifiyManeger == null) {
            Log.e("notifiyManager is null");
            return;
        }

        Notification.Builder builder;

        Notification notification;
        String channel_id = "002";
        String channel_name = "channel_smartplus_02";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);//If it's set to true, there will be lights when the notification comes.
            notificationChannel.setLightColor(Color.GREEN);//Set lights
            notificationChannel.setShowBadge(false);//Whether to display logo on the desktop
            notifiyManeger.createNotificationChannel(notificationChannel);

            builder = new Notification.Builder(service, channel_id);
        } else {
            builder = new Notification.Builder(service);
        }
        notification = builder
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(service.getString(R.string.app_is_started))
                .setContentTitle(service.getString(R.string.login_text_2))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(
                        PendingIntent.getBroadcast(service, 0,
                                new Intent("com.belvalix.mobile.smartplus.notification.APP_STATUS"), PendingIntent.FLAG_IMMUTABLE)).build();

        service.startForeground(NotificationIdDefined.SHOW_APPLICATION_STATUS, notification);
    }

    /**
     * From Android M, active notifications whose tag contains FCM are cancelled by tag and id;
     * older versions and untagged notifications are left alone.
     */
    private void cancelCallNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarNotification[] notification = mNotificationManager.getActiveNotifications();
            if (notification == null) {
                return;
            }
            for (StatusBarNotification stb : notification) {
                if (stb != null ) {
                    int notificationid = stb.getId();
                    String tag = stb.getTag();
                    Log.e("Notification id =" + notificationid + ";tag=" + tag);
                    if (!SystemTools.isEmpty(tag) && tag.contains("FCM")) {
                        mNotificationManager.cancel(tag, notificationid);
                    }
                }
            }
        }

    }

    /**
     * Push mode 1 means the SIP line is unregistered, and through isDeInitDclientBackground
     * dclient is torn down, when the app goes to the background; an empty or other mode keeps
     * both.
     */
    public boolean isUnregisterSipBackground(){
        String pushMode = SharedPreferencesModel.getInstance().getPushMode();
        return !SystemTools.isEmpty(pushMode) && pushMode.equals("1");
    }

    /**
     * Uses the same push-mode-1 rule as SIP unregistration.
     */
    public boolean isDeInitDclientBackground() {
        return isUnregisterSipBackground();
    }

    /**
     * Reads the stored login flag, unlike mIsLogin, which only a reconnect event sets.
     */
    public boolean isLogin() {
        return SharedPreferencesModel.getInstance().isLogin();
    }
}
