/*
 * Runs as a foreground service that drives Bluetooth LE advertising for door unlocking and AKPtBle
 * scanning, and reacts to MessageEvents delivered on the main thread by EventBus. onCreate shows
 * the notification, subscribes to the bus, then sets up AKBleTools advertising, the shake listener
 * and AKPtBle scanning. A shake starts an unlock attempt that sets mIsBleUnlocking and a 10 s
 * timer; event 13 or the timer ends the attempt, and either way event 66 is posted with the
 * outcome. The scan callbacks are turned into further MessageEvents or a LiveData post, and other
 * event ids re-initialise parts of the service or tear them down.
 */
package com.belvalix.mobile.libcommon.service;

import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.bsi.bean.BsiLockBean;
import com.belvalix.mobile.bsi.utils.AKPtBle;
import com.belvalix.mobile.libcommon.base.BaseService;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.channel.ChannelModel;
import com.belvalix.mobile.libcommon.receiver.BluetoothReceiver;
import com.belvalix.mobile.libcommon.utils.AKBleTools;
import com.belvalix.mobile.libcommon.utils.AKPtBleTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.NotificationUtils;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.SensorManagerHelper;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleService extends BaseService {
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * True from the moment a shake starts an attempt until event 13 reports a result or the 10 s
     * timeout fires; while it is true, further shakes are ignored.
     */
    private boolean mIsBleUnlocking = false;
    /**
     * Identifies the latest shake attempt so that a timeout scheduled for an earlier shake can
     * tell it has been superseded; it is -1 until the first shake.
     */
    private int mShakeRandomNum = -1;
    private SensorManagerHelper mSensorHelper;
    private BluetoothReceiver mBluetoothReceiver = null;
    /**
     * Created lazily by getPtBleCallBack and reused for every scan, so all scans report through
     * the same callback.
     */
    private AKPtBle.AKPtBleCallBack mPtCallBack;

    /**
     * Returns null, so the service cannot be bound and is used only through start requests and
     * EventBus events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground();
        // Because onMessageEvent is a sticky subscriber, registering delivers the most recent
        // sticky MessageEvent at once, before the adapter field below is assigned.
        EventBus.getDefault().register(this);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initService();
        initSensorHelper();
        initPTBleService();
    }

    public void startForeground() {
        final Intent startIntent = NotificationUtils.createForegroundNotificationIntent(getApplicationContext());
        Notification notification = ChannelModel.getInstance().getGuardNotification(this, startIntent);
        if (notification == null) {
            notification = NotificationUtils.createNotification(this, getString(R.string.app_is_started),
                    getString(R.string.login_text_2), OsTools.isPixel() ? R.mipmap.ic_transparent_logo : R.mipmap.ic_launcher, startIntent);
        }
        try {
            // The three-argument startForeground with a service type is used only from API 33 up;
            // any exception is logged so that onCreate still continues with its setup.
            if (Build.VERSION.SDK_INT < 33) {
                startForeground(1002, notification);
            } else {
                startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            }

        } catch (Exception e) {
            Log.e("BleInfo", "Catch an exception is " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        Log.i("ServiceInfo", "BleService is start.");
        // Asks the system to restart the service after it is killed only while the BLE unlock
        // preference is on.
        if (isBleUnlock()) {
            return START_STICKY;
        } else {
            return START_NOT_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        deInitSensorHelper();
        deInitReceiver();
    }

    /**
     * Advertising starts only if the adapter is enabled, LE is supported, canUseBle passes, init
     * succeeds, the unlock preference is on and the user is logged in. Every one of these checks
     * runs again on event 93.
     */
    private void initService() {
        if (checkBleEnable()) {
            if (checkIsSupportBleMode()) {
                if (canUseBle()) {
                    boolean isInit = AKBleTools.getInstance().init(this);
                    Log.e("BleInfo", "Init ble is " + isInit);
                    if (isBleUnlock()) {
                        if (isInit && isLogin()) {
                            Log.e("BleInfo", "Can send bluetooth broadcast.");
                            changeBleAd();
                        }
                    }
                }
            }
        }
        // Registered even when the checks above fail, so adapter state changes are still received
        // after Bluetooth is turned on.
        registerBleReceiver();
    }

    private void registerBleReceiver() {
        // Unregisters any receiver left from an earlier initService call, so repeating event 93
        // never registers it twice; the null check below then always passes.
        deInitReceiver();
        if (mBluetoothReceiver == null) {
            mBluetoothReceiver = new BluetoothReceiver("BleService");
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBluetoothReceiver, filter);
            Log.i("Register bluetooth receiver");
        }
    }

    /**
     * Requires canUseBle and an enabled adapter, and starts a scan only when AKPtBle init
     * succeeds.
     */
    private void initPTBleService() {
        if (canUseBle() && checkBleEnable()) {
            boolean isInit = AKPtBle.getInstance().init(this);
            if (isInit) {
                scanBsi();
            }
            Log.i("BleInfo", "Init pt ble is " + isInit);
        }
    }

    private void scanBsi() {
        // Scans only when the Bluetooth grant check passes and isPtDeviceExit reports a device;
        // event 100 scans after the grant check alone.
        if (AKPtBleTools.getInstance().isGrantBle(this)) {
            if (AKPtBleTools.getInstance().isPtDeviceExit()) {
                scan();
            }
        }
    }


    public void changeBleAd() {
        AKBleTools.getInstance().changeBleAd();
    }

    private void deInitSensorHelper() {
        if (mSensorHelper != null){
            mSensorHelper.stop();
            mSensorHelper = null;
        }

    }

    public boolean checkBleEnable() {
        if (mBluetoothAdapter == null) {
            return false;
        }
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Shows a toast as well as returning false, so every initService call on an unsupported device
     * shows the tip again.
     */
    public boolean checkIsSupportBleMode() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastTools.showTips(this, "do not support ble");
            Log.e("BleInfo", "do not support ble");
            return false;
        }
        if (mBluetoothAdapter == null) {
            ToastTools.showTips(this, "do not support bluetooth");
            Log.e("BleInfo", "do not support bluetooth");
            return false;
        }
        return true;
    }

    private int handleBleUnlock() {
        Log.i("BleInfo", "This is handleBleUnlock on shake");
        mIsBleUnlocking = true;
        // nextInt(999) yields 0 to 998, so the % 1000 leaves the value unchanged. For example, 537
        // stays 537.
        mShakeRandomNum = new Random().nextInt(999) % 1000;
        EventBus.getDefault().post(new MessageEvent(65, 0, 0, null));
        new Handler().postDelayed(new Runnable() {
            // Captures the attempt id at scheduling time. If a later shake replaced
            // mShakeRandomNum, this timer's num differs and run does nothing.
            int num = mShakeRandomNum;

            public void run() {
                // Fail the attempt if this shake is still pending after the timeout
                if (mIsBleUnlocking && num == mShakeRandomNum) {
                    mIsBleUnlocking = false;
                    Log.i("BleInfo", "This is open door failure overtime");
                    EventBus.getDefault().post(new MessageEvent(66, -1, 0, null));
                    AKBleTools.getInstance().cleanOpenDoorCommand();
                }
            }
        }, 10000L);
        return 0;
    }

    private void initSensorHelper() {
        // Without a login no listener is installed. The listener checks the login again at each
        // shake because the login state can change after the listener is set up.
        if (!isLogin()) return;
        deInitSensorHelper();
        mSensorHelper = new SensorManagerHelper(this);
        mSensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            public void onShake() {
                if (isLogin()) {
                    if (isShake() && isBleUnlock()) {
                        // Drops shakes while an attempt is pending. handleBleUnlock arms the flag
                        // and the timeout before the command is triggered, so a result arriving
                        // later finds the attempt marked as pending.
                        if (!mIsBleUnlocking) {
                            if (!checkBleEnable()) {
                                ToastTools.showTips(BleService.this, R.string.turn_on_bluetooth_first);
                            } else {
                                handleBleUnlock();
                                AKBleTools.getInstance().triggerOpenDoorCommand();
                            }
                        }
                    }
                }
            }
        });
    }

    private int handleBleUnlockResult(MessageEvent mse) {
        if (mse == null) {
            Log.e("BleInfo", "HandleBleUnlockResult mse is null");
            return -1;
        }
        // An arg1 of 0 is success and becomes event 66 with 1; any other value becomes 66 with -1.
        // Clearing the flag afterwards makes the pending timeout a no-op.
        if (mse.arg1 != 0) {
            EventBus.getDefault().post(new MessageEvent(66, -1, 0, null));
        } else {
            //开门成功
            EventBus.getDefault().post(new MessageEvent(66, 1, 0, null));
        }
        mIsBleUnlocking = false;
        return 0;
    }

    /**
     * Re-initialises both tool singletons after Bluetooth comes back on, then restarts advertising
     * when unlock is enabled and the user is logged in, and scans again when allowed.
     */
    private void handleBluetoothTurningOn() {
        if (canUseBle()) {
            AKBleTools.getInstance().reInit(this);
            AKPtBleTools.getInstance().reInit(this);

            if (isBleUnlock() && isLogin()) {
                changeBleAd();
            }
            scanBsi();
        } else {
            Log.e("BleInfo", "Your device is not support ble");
        }
    }

    public boolean isLogin() {
        return SharedPreferencesModel.getInstance().isLogin();
    }

    private void handleAppStatusChange(MessageEvent mse) {
        if (mse == null) {
            Log.e("BleInfo", "Mse is null");
            return;
        }
        // Casts the event object to boolean. Only true installs the shake listener; false leaves
        // the current listener in place.
        if ((boolean) mse.object) {
            initSensorHelper();
        }
    }

    /**
     * Returns 0 for every id, including ids that match no case, and returns -1 only for a null
     * event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public int onMessageEvent(MessageEvent mse) {
        if (mse == null) return -1;
        switch (mse.id) {
            case 93://初始化
                initService();
                break;
            case MessageDefined.MSG_MODEL_TO_SERVICE_RECONNECT_SERVER://程序处于前台时启用摇一摇
                if (SystemTools.isForeground(BleService.this)) {
                    initSensorHelper();
                }
                break;
            case 90://改变广播
                changeBleAd();
                break;
            case MessageDefined.MSG_CALLBACK_TO_VIEW_BLUETOOTH_UNLOCK_RESULT://蓝牙开门的具体结果
                handleBleUnlockResult(mse);
                break;
            case 88://停止所有蓝牙广播
                AKBleTools.getInstance().stopAdvertise();
                stopTime();
                break;
            case 22:
                handleAppStatusChange(mse);
                break;
            case MessageDefined.MSG_VIEW_TO_SERVICE_STOP_FOREGROUND:
                // Stops only when arg1 is 0 and BLE unlock is off. It removes the notification,
                // the receiver and the timers, but the service itself is not stopped here.
                if (mse.arg1 == 0 && !isBleUnlock()) {
                    Log.i("BleInfo", "stopForeground");
                    stopForeground(true);
                    deInitReceiver();
                    stopTime();
                }
                break;
            case 91:
                // Releases both tool singletons; handleBluetoothTurningOn, run on event 94,
                // reInits them.
                AKBleTools.getInstance().deInit();
                AKPtBleTools.getInstance().deInit();
                break;
            case 100:
                // Taken off once handled, so a scan page opened later does not get it again.
                EventBus.getDefault().removeStickyEvent(mse);
                if (AKPtBleTools.getInstance().isGrantBle(this)){
                    scan();
                }
                break;
            case 94:
                handleBluetoothTurningOn();
                break;
        }
        return 0;
    }

    private void deInitReceiver() {
        if (mBluetoothReceiver != null) {
            unregisterReceiver(mBluetoothReceiver);
            mBluetoothReceiver = null;
        }
    }


    private void scan() {
        AKPtBle.getInstance().startBleScan(getPtBleCallBack());
    }


    public AKPtBle.AKPtBleCallBack getPtBleCallBack() {
        if (mPtCallBack == null) {
            mPtCallBack = new AKPtBle.AKPtBleCallBack() {
                @Override
                public void onGetDevList() {
                    // Each callback forwards its data as a MessageEvent with its own id (101 to
                    // 106), so subscribers never deal with AKPtBle directly.
                    MessageEvent MessageEvent = new MessageEvent();
                    MessageEvent.id = 101;
                    EventBus.getDefault().post(MessageEvent);
                }

                @Override
                public void onPair(String device) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.id = 103;
                    messageEvent.object = device;
                    EventBus.getDefault().post(messageEvent);
                }

                @Override
                public void onPairResult(boolean result) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.id = 102;
                    messageEvent.object = result;
                    EventBus.getDefault().post(messageEvent);
                }

                @Override
                public void onOpenDoorResult(boolean result, BluetoothGatt gatt) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.id = 105;
                    // Maps the boolean result to arg1 1 or -1. The object is the lock AKPtBleTools
                    // finds for this GATT connection.
                    messageEvent.arg1 = result ? 1 : -1;
                    messageEvent.object = AKPtBleTools.getInstance().getLock(gatt);
                    EventBus.getDefault().post(messageEvent);
                }

                @Override
                public void onOpenDoor(BsiLockBean lockBean) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.id = 106;
                    messageEvent.object = lockBean;
                    EventBus.getDefault().post(messageEvent);
                }

                @Override
                public void onPwdResult(String address, String pwd, String type) {
                    String action;
                    // Type codes "07" and "06" map to "add", and "0e" and "0a" map to "delete";
                    // any other code gives "-1". The result field is always "1", and pwd and
                    // address are not forwarded.
                    if (type.equals("07") || type.equals("06")) {
                        action = "add";
                    } else if (type.equals("0e") || type.equals("0a")) {
                        action = "delete";
                    } else {
                        action = "-1";
                    }
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("action", action);
                    dataMap.put("result", "1");
                    DisposableFlagModel.getInstance().getNoticeBsiSetResultFlag().postValue(dataMap);
                }
            };
        }
        return mPtCallBack;
    }

    private boolean isShake() {
        return AKBleTools.getInstance().isShake();
    }

    private boolean canUseBle() {
        return AKBleTools.getInstance().canUseBle(this);
    }

    /**
     * 是否启用蓝牙开门
     *
     * @return true or false
     */
    public boolean isBleUnlock() {
        return SharedPreferencesModel.getInstance().isBleUnlock();
    }

    private void stopTime() {
        // Called on event 88 and on the stop path of event 2, so the AKBleTools timers are shut
        // down whenever advertising or the foreground state is dropped.
        AKBleTools.getInstance().shutdownAllTime();
    }



}
