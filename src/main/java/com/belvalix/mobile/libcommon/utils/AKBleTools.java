/*
 * Runs the phone as a Bluetooth LE peripheral for door unlocking. init obtains the manager,
 * adapter, a GATT server bound to the cached server callback, and the advertiser. startAdvertising
 * records a payload and advertises; once advertising succeeds, the payload is Base64-encoded and
 * stored in a one-characteristic GATT service. The stored open-door type selects one of two
 * protocols. Shake mode answers reads with AES-encrypted heartbeat or open-door text and takes
 * encrypted writes carrying per-device random tokens or unlock results. The other mode exchanges
 * framed command messages that bind a listed device and then hand it the key, while per-MAC
 * 10-second timers on a scheduled executor drop connections and restart advertising.
 */
package com.belvalix.mobile.libcommon.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Base64;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.BleMsgData;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.hjq.permissions.XXPermissions;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Bluetooth and door related capabilities
 */
public class AKBleTools {

    /**
     * Command ids inside framed messages: "11" arrives with a deviceid and starts the bind check,
     * "12" tags key replies sent on reads, and "13" arrives once the open-door result is reported.
     */
    private static final String CMD_ID_GET_KEY = "11";
    private static final String CMD_ID_SEND_KEY = "12";
    private static final String CMD_ID_OPEN_DOOR_RESULT = "13";
    /**
     * Key handed to JsonTools.getInstance().getPwd to fetch the AES key, which getBleAesPwd caches
     * in mBleAesPwd.
     */
    private static final String JSON_NAME_BLE_AES_PASSWORD = "ble_aes_password";

    /**
     * Name fragment checked against connecting devices; a match makes onConnectionStateChange
     * return before any MAC, timer or advertising handling.
     */
    private static final String DEVICE_BSI = "";

    /**
     * AK_AID is the UUID of the GATT service and of the advertised service; AK_TAP is the
     * characteristic UUID, the service-data UUID, and its bytes serve as a fallback payload.
     */
    private static final String AK_AID = "";
    private static final String AK_TAP = "";

    /**
     * Built once by setupServices and nulled only by deInit; while it is non-null, later
     * setupServices calls return without touching the characteristic value.
     */
    private BluetoothGattService mBleGattService;

    /**
     * Payload kept by startAdvertising for onStartSuccess, which Base64-encodes it into the
     * characteristic.
     */
    private byte[] mRealAdValue;
    /**
     * Service-data bytes advertised in no-sense mode, filled by sendNoSenseAd.
     */
    private byte[] mAdValue;

    /**
     * The same callback object must be passed to both startAdvertising and stopAdvertising, so
     * getAdvertiseCallback creates it once and reuses it.
     */
    private AdvertiseCallback mAdvertiseCallback;

    private static AKBleTools mAKBleTools = null;

    /**
     * Lazily creates the instance on first call and returns that same object afterwards.
     */
    public static AKBleTools getInstance() {
        if (mAKBleTools == null) {
            mAKBleTools = new AKBleTools();
        }
        return mAKBleTools;
    }

    /**
     * Application context set by init and used for connectGatt, the GATT server and system
     * services.
     */
    private Context mContext = null;
    private BluetoothManager mBleManager = null;
    private BluetoothAdapter mBleAdapter = null;
    private BluetoothLeAdvertiser mBleLeAdvertiser = null;
    private BluetoothGattServer mGattServer = null;
    /**
     * Device from the latest server-side connect or descriptor write; deInit uses it to cancel the
     * server connection.
     */
    private BluetoothDevice mBleDevice= null;
    /**
     * Client link the phone opens back to the connected central; disconnectDev and deInit close it
     * and set it to null.
     */
    private BluetoothGatt mBleGatt= null;
    private BluetoothGattCharacteristic mBleGattChar = null;

    /**
     * Handler() binds to the Looper of the thread that runs init, so init must run on a thread
     * that has one.
     */
    private Handler mTimerHandler = null;
    private String mBleAesPwd;

    /**
     * Set on a server-side connect; cleared by disconnectDev, deInit, or when the last connected
     * MAC leaves.
     */
    private boolean mConnected = false;
    /**
     * mOpenDoorCommand and !mNeedWaitRandom must both hold, with a connected state, before a shake
     * read replies with open-door text rather than a heartbeat.
     */
    private boolean mOpenDoorCommand = false;
    private boolean mNeedWaitRandom = true;
    /**
     * True only while the deviceid from the last "11" message matches a bound device's "Mac".
     */
    private boolean mIsBindDev = false;

    /**
     * Last newState reported by the server callback; it is written before the name filter, so
     * filtered devices update it too.
     */
    private int mConnectState = BluetoothGatt.STATE_DISCONNECTED;

    /**
     * @param context for bluetooth
     * @return if can used return ture otherwise return false
     */
    public Boolean init(Context context) {
        // Each step returns false at the first missing piece, and true only when context, LE
        // support, manager, adapter, enabled state, GATT server and advertiser are all in place.
        Log.e("", "Ble Peripheral Init");
        if (context == null) {
            return false;
        }
        // Keeping the application context avoids holding a shorter-lived Activity context in this
        // long-lived instance.
        mContext = context.getApplicationContext();
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e("", "Your device don't support ble");
            return false;
        }

        // Every component is fetched only while null, so calling init again after an earlier false
        // result reuses what was already obtained.
        if (mBleManager == null) {
            mBleManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (mBleManager == null) {
            Log.e("", "BluetoothManager get failed");
            return false;
        }
        if (mBleAdapter == null) {
            mBleAdapter = mBleManager.getAdapter();
        }
        if (mBleAdapter == null) {
            Log.e("", "BluetoothAdapter get failed");
            return false;
        }
        // When Bluetooth is off, init asks the system to enable it and returns false; the caller
        // has to call init again once it is on.
        if (!mBleAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            mContext.startActivity(intent);
            return false;
        }
        if (mGattServer == null) {
            // mContext is already set at this point, so the server gets the non-null cached
            // callback.
            mGattServer = mBleManager.openGattServer(mContext, getBluetoothGattServerCallback());
        }
        if (mGattServer == null) {
            Log.e("", "Bluetooth not support");
            return false;
        }
        if (mTimerHandler == null) {
            mTimerHandler = new Handler();
        }
        if (mBleLeAdvertiser == null) {
            mBleLeAdvertiser = mBleAdapter.getBluetoothLeAdvertiser();
        }
        if (mBleLeAdvertiser == null) {
            Log.e("", "BluetoothGattServer get failed");
            return false;
        }

        return true;
    }

    /**
     * Returns true for any non-null context, whatever init reports.
     */
    public boolean reInit(Context context) {
        if (context == null) {
            return false;
        }
        Log.e("", "Ble Peripheral ReInit");
        deInit();
        init(context);

        return true;
    }

    public void deInit() {
        // A live connection is torn down first; the references below are then cleared
        // unconditionally so the next init acquires fresh objects.
        try {
            if (mConnected) {
                if (mBleGatt != null) {
                    mBleGatt.disconnect();
                    mBleGatt.close();
                    mBleGatt = null;
                }
                if (mGattServer != null) {
                    mGattServer.clearServices();
                    mGattServer.close();
                }
                if (mGattServer != null && mBleDevice != null) {
                    mGattServer.cancelConnection(mBleDevice);
                }
                mConnected = false;
            }
        } catch (Exception e) {
            Log.e("", "Catch an exception =" + e.getMessage());
        }
        mBleManager = null;
        mBleAdapter = null;
        if (mGattServer != null) {
            mGattServer.clearServices();
            mGattServer.close();
        }
        mGattServer = null;
        mBleLeAdvertiser = null;
        // Nulling the service makes the next setupServices build and register it again with the
        // new value.
        mBleGattService = null;

        // Cancels every per-MAC timer and shuts the scheduler down; scheduleTimeoutCheck recreates
        // the scheduler when needed.
        shutdownAllTime();

        Log.e("","deInit");
    }

    public void setupServices(byte[] value) {
        // The characteristic supports notify, read and write; clearServices runs before addService
        // so the server holds only this service. Any exception, such as IllegalArgumentException
        // from UUID.fromString, is logged and swallowed.
        try {
            Log.e("", "The bleGattService is " + mBleGattService);
            if (mBleGattService == null) {
                mBleGattService = new BluetoothGattService(
                        UUID.fromString(AKBleTools.AK_AID),
                        BluetoothGattService.SERVICE_TYPE_PRIMARY
                );
                mBleGattChar = new BluetoothGattCharacteristic(
                        UUID.fromString(AKBleTools.AK_TAP),
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY |
                                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE
                );
                mBleGattChar.setValue(value);
                mBleGattService.addCharacteristic(mBleGattChar);
                if (mGattServer != null) {
                    Log.e("", "GattServer addService");
                    mGattServer.clearServices();
                    mGattServer.addService(mBleGattService);
                }
            }
        } catch (Exception e) {
            Log.e("", "Catch an exception =" + e.getMessage());
        }
    }

    public void sendNoSenseAd() {
        // Resetting mIsSendKeyId lets the next read hand out the key again after a previous
        // open-door result turned it off.
        mIsSendKeyId = true;
        String noSenseAdValues = noSenseAdValue();
        if (SystemTools.isEmpty(noSenseAdValues)) {
            return;
        }
        Log.e("", "No sense advertiser value is =" + noSenseAdValues);
        // The SIP-based text goes into mAdValue for the advertisement's service data, while the
        // characteristic payload is AK_TAP's bytes.
        mAdValue = noSenseAdValues.getBytes();
        startAdvertising(AKBleTools.AK_TAP.getBytes());
    }

    public void sendShakeAd() {
        // Returns without advertising when no AES password is available.
        byte[] openDoorCode = shakeAdValue();
        if (openDoorCode == null) {
            return;
        }
        startAdvertising(openDoorCode);
        Log.e("", "Send Shake ad");
    }

    private byte[] shakeAdValue() {
        // getBleCode yields "IGNORE" when no code is stored, so the text always has a Code field.
        String keyCode = getBleCode();

        Random random = new Random();
        // nextInt(999) gives 0 to 998, and taking that modulo 1000 keeps the same value, e.g. 512
        // stays 512.
        int rand= random.nextInt(999) % (999 + 1);

        Log.e("", "The ble code is " + keyCode + ",rand is " + rand);
        String bleAesPwd = getBleAesPwd();
        if (SystemTools.isEmpty(bleAesPwd)) {
            return null;
        }

        // The encrypted bytes are returned raw; onStartSuccess Base64-encodes them before they
        // reach the characteristic.
        byte[] openDoorEncrypt = AESUtil.encrypt("AK;OpenDoor Code=" + keyCode + ",DoorNum=1,MAC=77889911223344;" + rand,
                bleAesPwd);

        return openDoorEncrypt;
    }

    private String getBleAesPwd() {
        // Only a non-empty password is cached, so an empty lookup is retried on the next call.
        if (SystemTools.isEmpty(mBleAesPwd)) {
            mBleAesPwd = JsonTools.getInstance().getPwd(JSON_NAME_BLE_AES_PASSWORD);
        }
        return mBleAesPwd;
    }

    public void startAdvertising(byte[] realAdValue) {
        // Stopping first frees the reused callback; starting again while it is still active would
        // fail with ADVERTISE_FAILED_ALREADY_STARTED.
        stopAdvertise();
        try {
            // Stored before starting so onStartSuccess, which runs later, sees this payload.
            mRealAdValue = realAdValue;
            realStartAdvertiser();
        } catch (Exception e) {
            Log.e("Catch an exception:" + e);
        }
        Log.e("", "Start Advertising");
    }

    public void stopAdvertise() {
        if (mBleLeAdvertiser != null) {
            mBleLeAdvertiser.stopAdvertising(getAdvertiseCallback());
        }
        Log.e("", "Stop Advertising");
    }

    /**
     * A timeout of 0 removes the time limit; the connectable flag lets a central open the GATT
     * connection that the server callback tracks.
     */
    private AdvertiseSettings createAdvSettings(boolean connectAble, int timeoutMillis) {
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED);
        builder.setConnectable(connectAble);
        builder.setTimeout(timeoutMillis);
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        return builder.build();
    }

    /**
     * Carries the AK_AID service UUID plus service data under AK_TAP. In shake mode that data is a
     * fixed marker; otherwise it is mAdValue. Payloads that are too big come back through
     * onStartFailure as ADVERTISE_FAILED_DATA_TOO_LARGE.
     */
    private AdvertiseData createAdvertiseData() {
        AdvertiseData.Builder data = new AdvertiseData.Builder();
        data.addServiceUuid(ParcelUuid.fromString(AK_AID));
        byte[] adData;
        if (isShake()) {
            adData = "AKAKAK".getBytes();
        } else {
            mIsSendKeyId = true;
            adData = mAdValue;
        }
        // This runs after adData has been picked, so the default only affects later calls.
        if (mAdValue == null) {
            mAdValue = AK_TAP.getBytes();
        }
        data.addServiceData(ParcelUuid.fromString(AK_TAP), adData);
        return data.build();
    }

    private void realStartAdvertiser() {
        // Advertising starts only when BLE unlock is on and the user is logged in; otherwise no
        // callback fires and the characteristic is not set up.
        boolean isBleOpen = SharedPreferencesModel.getInstance().isBleUnlock();
        boolean isLogin = SharedPreferencesModel.getInstance().isLogin();
        if (!isBleOpen || !isLogin) {
            Log.i("", "Current ble unlock is close or is not login");
            return;
        }
        if (mBleLeAdvertiser != null) {
            Log.e("", "real startAdvertiser");
            mBleLeAdvertiser.startAdvertising(createAdvSettings(true, 0),
                    createAdvertiseData(),
                    getAdvertiseCallback());
        }
    }

    public void disconnectDev() {
        // Closes only the client link opened by the server callback, and only while connected; the
        // server side of the connection is left as it is.
        try {
            if (mBleGatt != null && mConnected) {
                mBleGatt.disconnect();
                mBleGatt.close();
                mBleGatt = null;
                mConnected = false;
                Log.e("", "With dev disconnect");
            }
        } catch (Exception e) {
            Log.e("", "Catch an exception = " + e.getMessage());
        }
        Log.e("", "Close connect");
    }

    /**
     * Fields are not zero-padded, so 09:05:03 becomes "9:5:3".
     */
    public static String getTime() {
        @SuppressLint("NewApi")
        LocalTime localTime = LocalTime.now();
        int hour = localTime.getHour();
        int minute = localTime.getMinute();
        int second = localTime.getSecond();
        return hour + ":" + minute + ":" + second;
    }

    private BluetoothGattServerCallback mBluetoothGattServerCallback = null;

    /**
     * Latest random token written by each MAC in shake mode, echoed in that device's read replies;
     * entries are replaced but not removed on disconnect.
     */
    private Map<String, String> mRandDataMap = new HashMap<>();
    /**
     * MACs with a live server-side connection; becoming empty on disconnect resets the session.
     */
    private ArrayList<String> mBleConnectMac = new ArrayList<>();;
    /**
     * Timer tasks run on these pool threads, not on the main thread, and share the lists and flags
     * with the Bluetooth callbacks.
     */
    private ScheduledExecutorService mScheduler = Executors.newScheduledThreadPool(10);;
    /**
     * At most one pending 10-second check per MAC, because scheduling again cancels and replaces
     * the earlier one.
     */
    private Map<String, ScheduledFuture<?>> mBleMacTimers = new ConcurrentHashMap<>();

    public BluetoothGattServerCallback getBluetoothGattServerCallback() {
        // Returns null until init has set mContext; after that, the same callback object is
        // returned on every call.
        if (mContext == null) {
            return null;
        }
        if (mBluetoothGattServerCallback == null) {
            mBluetoothGattServerCallback = new BluetoothGattServerCallback() {
                // Connect path: mark connected, open a client link back with autoConnect and
                // mBleCallback, record the MAC once, stop advertising, and start its 10-second
                // timer. Disconnect path: stop the timer and drop the MAC, then restart
                // advertising. Example: with A and B connected, A leaving keeps the link and
                // flags; B then leaving empties the list and resets them.
                @Override
                public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
                    Log.e("OnConnectionStateChange status=" + status + "->" + newState);
                    if (device == null) {
                        return;
                    }
                    mConnectState = newState;
                    String deviceName = device.getName();
                    if (!SystemTools.isEmpty(deviceName) && deviceName.contains(DEVICE_BSI)) {
                        Log.e("", "The ble device is Bsi");
                        return;
                    }

                    String mac = device.getAddress();
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        mConnected = true;
                        mBleGatt = device.connectGatt(mContext, true, mBleCallback);
                        mBleDevice = device;
                        if (!TextUtils.isEmpty(mac) && !mBleConnectMac.contains(mac)) {
                            mBleConnectMac.add(mac);
                        }
                        stopAdvertise();
                        onTimeScheduleChanged(mac, mConnected);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        Log.e("", "Status is disconnected");
                        onTimeScheduleChanged(mac, false);

                        if (!TextUtils.isEmpty(mac)) {
                            mBleConnectMac.remove(mac);
                        }
                        if (mBleConnectMac.size() == 0) {
                            // Requiring a new token means later shake reads send heartbeats until
                            // a device writes a fresh random value.
                            mNeedWaitRandom = true;
                            disconnectDev();
                            mConnected = false;
                        }

                        changeBleAd();
                    }
                }

                @Override
                public void onServiceAdded(int status, BluetoothGattService service) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        Log.e("", "OnServiceAdded status is GATT_SUCCESS, service="
                                + service.getUuid().toString());
                    } else {
                        Log.e("", "OnServiceAdded status not is GATT_SUCCESS");
                    }
                }

                // The handler is chosen by mode, and any exception it throws is logged.
                // GATT_SUCCESS with no value is still sent afterwards, so the central gets a reply
                // even when parsing fails.
                @Override
                public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                         BluetoothGattCharacteristic characteristic,
                                                         boolean preparedWrite, boolean responseNeeded,
                                                         int offset, byte[] value) {
                    Log.e("", "Ble device is " + device.getAddress() + ",requestId is " + requestId);
                    Log.e("", "Ble requestBytes length is " + value.length + ", request value is "
                            + new String(value));
                    try {
                        if (isShake())
                            getShakeWriteRequest(device, value);
                        else
                            getNoSenseWriteRequest(value);
                    } catch (Exception e) {
                        Log.e("Catch an exception:" + e.toString());
                    }
                    mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
                }

                // Each mode's handler sends the read response itself.
                @Override
                public void onCharacteristicReadRequest(BluetoothDevice device,
                                                        int requestId, int offset,
                                                        BluetoothGattCharacteristic characteristic) {
                    if (isShake())
                        getShakeReadRequest(device, requestId, offset);
                    else
                        getNoSenseReadRequest(device, requestId, offset);
                }

                // Records the writing device and acknowledges by echoing the written value back.
                @Override
                public void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
                                                     BluetoothGattDescriptor descriptor,
                                                     boolean preparedWrite, boolean responseNeeded,
                                                     int offset, byte[] value) {
                    mBleDevice = device;
                    mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
                }

                @Override
                public void onMtuChanged(BluetoothDevice device, int mtu){
                    super.onMtuChanged(device, mtu);
                    Log.i("","OnMtuChanged device:" + device.getAddress() + ""+ mtu);
                }
            };
        }
        return mBluetoothGattServerCallback;
    }

    private AdvertiseCallback getAdvertiseCallback() {
        if (mAdvertiseCallback == null) {
            mAdvertiseCallback = new AdvertiseCallback() {
                // A null mRealAdValue is rebuilt for the current mode. Base64.DEFAULT appends a
                // line break, and the result becomes the characteristic value, but only when
                // setupServices is building the service for the first time.
                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    super.onStartSuccess(settingsInEffect);
                    try {
                        if (mRealAdValue == null) {
                            if (isShake()) {
                                mRealAdValue = shakeAdValue();
                            } else {
                                mRealAdValue = AKBleTools.AK_TAP.getBytes();
                            }
                        }
                        byte[] res = Base64.encode(mRealAdValue, Base64.DEFAULT);
                        setupServices(res);
                    } catch (Exception e) {
                        Log.e("", "Catch an exception " + e.getMessage());
                    }
                    if (settingsInEffect != null) {
                        Log.d("", "OnStartSuccess TxPowerLv is " + settingsInEffect.getTxPowerLevel() +
                                ",mode is " + settingsInEffect.getMode() +
                                ",timeout is " + settingsInEffect.getTimeout());
                    } else {
                        Log.e("", "OnStartSuccess settingInEffect is null");
                    }
                    Log.e("", "OnStartSuccess settingsInEffect" + settingsInEffect);
                }

                // Failures are logged by error code only; advertising is not retried here.
                @Override
                public void onStartFailure(int errorCode) {
                    super.onStartFailure(errorCode);
                    Log.e("", "OnStartFailure errorCode" + errorCode);
                    if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE) {
                        Log.e("", "Failed to start advertising as the advertise data to be broadcasted is larger than 31 bytes.");
                    } else if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                        Log.e("", "Failed to start advertising as the advertising is too many");
                    } else if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED) {
                        Log.e("", "Failed to start advertising as the advertising is already started");
                    } else if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR) {
                        Log.e("", "Operation failed due to an internal error");
                    } else if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                        Log.e("", "This feature is not supported on this platform");
                    }
                }
            };
        }
        return mAdvertiseCallback;
    }

    /**
     * Gate for sending the key in no-sense mode; a "13" result from a bound device clears it, and
     * sendNoSenseAd or building no-sense advertise data sets it again.
     */
    private boolean mIsSendKeyId = true;

    private void getNoSenseReadRequest(android.bluetooth.BluetoothDevice device, int requestId, int offset) {
        // Without login, binding or the gate, the reply is still a framed "12" message, just with
        // empty content. Example: code ABC with type "1" gives content "key=ABC;", and any other
        // non-"0" type gives "KEY=ABC;".
        String value = "";
        if (mIsSendKeyId && SharedPreferencesModel.getInstance().isLogin() && mIsBindDev) {
            String canUseBle = getBleCode();
            value = ((isHandsFree() ? "key=" : "KEY=") + canUseBle + ";");
        }
        Log.i("", "The send value is " + value + mIsSendKeyId + ",mIsBindDev is " + mIsBindDev);
        byte[] allBytes = getMsgDataToByteList(CMD_ID_SEND_KEY, value);
        mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, allBytes);
    }

    private void getShakeReadRequest(android.bluetooth.BluetoothDevice device, int requestId, int offset) {
        // Reads the stored code directly, so an empty code gives "Code=" rather than "IGNORE".
        String keyCode = SharedPreferencesModel.getInstance().getBleCode();
        boolean isBleOpen = SharedPreferencesModel.getInstance().isBleUnlock();
        if (SystemTools.isEmpty(keyCode)) {
            keyCode = "";
        }
        Random random = new Random();
        int rand = random.nextInt(999) % (999 + 1);

        // A token this device wrote earlier takes priority over a fresh random number.
        String beforeData = readRandDataValue(device);
        String rand_data = TextUtils.isEmpty(beforeData) ? String.valueOf(rand) : beforeData;

        Log.d("", "mConnectState= " + mConnectState
                + ";mOpenDoorCommand= " + mOpenDoorCommand
                + ";mNeedWaitRandom= " + mNeedWaitRandom + ";keyCode=" + keyCode);

        String sendValue;
        // Example: armed, connected, and token "57" written gives "AK;OpenDoor
        // Code=XYZ,DoorNum=1,MAC=77889911223344;57"; otherwise the same layout with HeartBeat, or
        // "IGNORE" when BLE unlock is off.
        if (isBleOpen) {
            sendValue = (mConnectState == BluetoothGatt.STATE_CONNECTED
                    && mOpenDoorCommand && !mNeedWaitRandom) ? "AK;OpenDoor Code=" + keyCode + ",DoorNum=1,MAC=77889911223344;" + rand_data
                    : "AK;HeartBeat Code=" + keyCode + ",DoorNum=1,MAC=77889911223344;" + rand_data;
        } else {
            sendValue = "IGNORE";
        }

        String bleAesPwd = getBleAesPwd();
        // Without a password, no response is sent for this read.
        if (SystemTools.isEmpty(bleAesPwd)) {
            Log.e("", "");
            return;
        }

        byte[] encrypt = AESUtil.encrypt(sendValue, bleAesPwd);

        byte[] res = Base64.encode(encrypt, Base64.DEFAULT);
        mGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, res);
    }

    private void getNoSenseWriteRequest(byte[] requestBytes) {
        // Ignores null data and writes made while logged out; BleMsgData splits the bytes into
        // cmdId and content.
        if (requestBytes == null || !SharedPreferencesModel.getInstance().isLogin()) {
            return;
        }
        BleMsgData bleMsgData = new BleMsgData(requestBytes);
        Log.e("", "The noSenseWriteRequest value is " + new String(bleMsgData.content));

        String receivedCmdId = new String(bleMsgData.cmdId);
        String content = new String(bleMsgData.content);
        if (receivedCmdId.equals(CMD_ID_GET_KEY)) {
            // Binding is reset before each check, so a failed match leaves the device unbound.
            // Example: content "deviceid=AB12;" yields "AB12", which is compared with every bound
            // device's "Mac".
            mIsBindDev = false;
            String receivedDeviceId = getDeviceId(content);
            if (SystemTools.isEmpty(receivedDeviceId)) {
                return;
            }
            ArrayList<DeviceData> bindDeviceList = DeviceModel.getInstance().getData();
            for (int i = 0; i < bindDeviceList.size(); i++) {
                String deviceId = bindDeviceList.get(i).stringMap.get("Mac");
                // A bound entry without a "Mac" value ends the search with no binding, even if
                // later entries would match.
                if (SystemTools.isEmpty(deviceId)) {
                    return;
                }
                if (deviceId.equals(receivedDeviceId)) {
                    mIsBindDev = true;
                    break;
                }
            }
        } else if (receivedCmdId.equals(CMD_ID_OPEN_DOOR_RESULT) && mIsBindDev) {
            mIsSendKeyId = false;
        }
    }

    @SuppressLint("NewApi")
    private void getShakeWriteRequest(android.bluetooth.BluetoothDevice device, byte[] requestBytes) {
        if (requestBytes == null) {
            return;
        }
        byte[] decode = Base64.decode(requestBytes, Base64.DEFAULT);
        byte[] decryptResult = null;
        String bleAesPwd = getBleAesPwd();
        if (SystemTools.isEmpty(bleAesPwd)) {
            Log.e("", "");
            return;
        }
        decryptResult = AESUtil.decrypt(decode,
                bleAesPwd);
        if (decryptResult == null) {
            Log.e("", "Ble aes value null");
        } else {
            String requestValue = new String(decryptResult, StandardCharsets.UTF_8).trim();
            Log.e("", "Ble aes value is " + requestValue);
            // "BLE_OPEN_RES:" is 13 characters, so substring(13) takes what follows it. Example:
            // "BLE_OPEN_RES:0" posts code 0 through EventBus and disarms the open-door flag.
            if (requestValue.contains("BLE_OPEN_RES:")) {
                int receivedCode = Integer.parseInt(requestValue.substring(13, requestValue.length()));
                MessageEvent messageEvent = new MessageEvent(MessageDefined.MSG_CALLBACK_TO_VIEW_BLUETOOTH_UNLOCK_RESULT, receivedCode, 0,null);
                EventBus.getDefault().post(messageEvent);
                cleanOpenDoorCommand();
            } else {
                // Any other decrypted text counts as this device's random token and lifts the wait
                // for shake replies.
                mNeedWaitRandom = false;
                writeRandDataValue(device, requestValue);
            }
        }
    }

    public String noSenseAdValue() {
        String userSip = getUserSip();
        // Normalizes the SIP to 10 characters: an empty SIP becomes the default, 9 characters get
        // a trailing "0", and longer values keep the last 10 ("12345678901" becomes "2345678901").
        // Values shorter than 9 pass unchanged.
        if (SystemTools.isEmpty(userSip)) {
            userSip = "1234567890";
        }
        if (userSip.length() == 9) {
            userSip = userSip + "0";
        } else if (userSip.length() >= 10) {
            userSip = userSip.subSequence(userSip.length() - 10, userSip.length()).toString();
        }
        // substring(0, 2) needs a brand of at least two characters; the result looks like
        // "2345678901_Xy".
        return (isHandsFree() ? "" : "") + userSip + "_" + OsTools.getSystemBrand().substring(0, 2);
    }

    private String getBleCode() {
        // "IGNORE" stands in for a missing code, so callers never build text from an empty value.
        String canUseBle = SharedPreferencesModel.getInstance().getBleCode();
        if (SystemTools.isEmpty(canUseBle)) {
            canUseBle = "IGNORE";
        }
        return canUseBle;
    }

    public boolean isShake() {
        // An empty type counts as shake, and "0" means shake; any other value selects no-sense
        // mode.
        String getPre = getBleOpenDoorType();
        if (TextUtils.isEmpty(getPre)) {
            return true;
        }
        return getPre.equals("0");
    }

    public boolean isHandsFree() {
        // An empty type also counts as hands-free, so with no setting both isShake and isHandsFree
        // return true.
        String getPre = getBleOpenDoorType();
        if (TextUtils.isEmpty(getPre)) {
            return true;
        }
        return getPre.equals("1");
    }

    @SuppressLint("NewApi")
    public String getBleOpenDoorType() {
        return SettingModel.getInstance().getBleOpenDoorType();
    }

    public void changeBleAd() {
        // Restarts advertising with the payload for the current mode; it is called after
        // disconnects and timeouts.
        if (isShake()) {
            sendShakeAd();
        } else {
            sendNoSenseAd();
        }
    }

    public String getUserSip() {
        return AccountModel.getInstance().getUserSip();
    }

    /**
     * get deviceId from a string split deviceId value.
     * @param input the string
     * @return device id string
     */
    public static String getDeviceId(String input) {
        // With the single "deviceid" key, the array holds one slot, which is null when the key is
        // not found.
        String result;
        String[] firstParh = getInformation(input, "deviceid");
        result = analysisDeviceId(firstParh);
        return result;
    }

    /**
     * Returns the last element, or null for an empty array; a null array throws on iteration.
     */
    public static String analysisDeviceId(String[] firstParh) {
        String result = null;
        for (String cur : firstParh) {
            result = cur;
        }
        return result;
    }

    /**
     * Builds the input up to each ';', and a segment containing the current parameter yields the
     * text between its first '=' and the ';'. Keys must appear in the given order, and text after
     * the last ';' is ignored. Example: "a=1;deviceid=AB;" gives ["AB"]; a segment with no '='
     * returns the whole segment.
     */
    public static String[] getInformation(String input, String... parameter) {
        if (input == null || parameter == null) return null;
        int parameterLen = parameter.length;
        String[] iParameter = (parameterLen > 0) ? new String[parameterLen] : new String[0];
        StringBuilder temSub = new StringBuilder();
        int mark = 0;

        for (int i = 0; i < input.length(); i++) {
            temSub.append(input.charAt(i));
            if (temSub.toString().contains(";")) {
                if (mark < parameterLen && temSub.toString().contains(parameter[mark])) {
                    iParameter[mark] = temSub.substring(temSub.indexOf("=") + 1, temSub.indexOf(";"));
                    mark++;
                }
                temSub = new StringBuilder();
            }
        }
        return iParameter;
    }

    /**
     * get msg data byte list
     * @param cmdId command id
     * @param content message content
     * @return byte array
     */
    public static byte[] getMsgDataToByteList(String cmdId, String content) {
        // Frame layout in order: start code, command id, random bytes, content, end code.
        return AKBleTools.byteMergerAll(BleMsgData.startCode, cmdId.getBytes(),
                getRandomByte(), content.getBytes(), BleMsgData.endCode);
    }

    /**
     * Get two bytes of random byte
     * @return byte array
     */
    public static byte[] getRandomByte() {
        byte[] digits = new byte[2];
        new SecureRandom().nextBytes(digits);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i <2; i++) {
            s.append(String.format("", digits[i]));
        }
        return s.toString().getBytes();
    }

    /**
     * Sums the lengths first, then copies the arrays in argument order, e.g. [1,2] and [3] give
     * [1,2,3]; a null argument throws.
     */
    public static byte[] byteMergerAll(byte[]... values) {
        int length_byte = 0;
        for (byte[] value : values) {
            length_byte += value.length;
        }
        byte[] all_byte = new byte[length_byte];
        int countLength = 0;
        for (byte[] b : values) {
            System.arraycopy(b, 0, all_byte, countLength, b.length);
            countLength += b.length;
        }
        return all_byte;
    }

    /**
     * check if bluetooth this usage is available
     * @param context .
     * @return boolean
     */
    public boolean canUseBle(Context context) {
        // From Android 12, advertising and connecting need BLUETOOTH_CONNECT and
        // BLUETOOTH_ADVERTISE granted at runtime; earlier versions are not checked here.
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return XXPermissions.isGranted(context,
                    "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.BLUETOOTH_ADVERTISE");
        } else {
            return true;
        }
    }

    public void onTimeScheduleChanged(String bleMac, boolean isStartOrStop) {
        Log.d("", "Bluetooth connection timer "
                + (isStartOrStop ? "start" : "stop")
                + ", "
                + bleMac);

        // Reaching true starts or restarts the MAC's 10-second check; false cancels it.
        if (isStartOrStop) {
            scheduleTimeoutCheck(bleMac);
        } else {
            stopTimer(bleMac);
        }
    }

    private void scheduleTimeoutCheck(String bleMac) {
        if (mBleMacTimers == null || TextUtils.isEmpty(bleMac)) {
            return;
        }
        // Cancelling with interrupt keeps at most one live check per MAC.
        if (mBleMacTimers.containsKey(bleMac)) {
            ScheduledFuture<?> existingFuture = mBleMacTimers.get(bleMac);
            if (existingFuture != null && !existingFuture.isCancelled()) {
                existingFuture.cancel(true);
            }
        }
        // The scheduler is shut down by shutdownAllTime(), so recreate it when needed
        if (mScheduler == null || mScheduler.isShutdown()) {
            mScheduler = Executors.newScheduledThreadPool(10);
        }
        // The timer starts only at connection time, and reads or writes do not restart it, so the
        // check fires 10 seconds after connecting.
        ScheduledFuture<?> newFuture = mScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                Log.d("", "The Bluetooth connection timer has reached ten seconds " + bleMac);
                checkBluetoothTimeout(bleMac);
            }
        }, 10, TimeUnit.SECONDS);
        mBleMacTimers.put(bleMac, newFuture);
    }

    /**
     * Cancels and forgets the MAC's check; an unknown or empty MAC is ignored.
     */
    private void stopTimer(String bleMac) {
        if (mBleMacTimers == null || TextUtils.isEmpty(bleMac)) {
            return;
        }
        if (mBleMacTimers.containsKey(bleMac)) {
            ScheduledFuture<?> existingFuture = mBleMacTimers.get(bleMac);
            if (existingFuture != null && !existingFuture.isCancelled()) {
                existingFuture.cancel(true);
            }
            mBleMacTimers.remove(bleMac);
        }
    }

    public void shutdownAllTime() {
        // Pending checks are cancelled before shutdown, so none of them runs afterwards.
        stopAllTimers();
        if (mScheduler != null) {
            mScheduler.shutdown();
        }
        Log.i("", "Stop all bluetooth connection timer.");
    }

    private void stopAllTimers() {
        // Cancels every pending check and empties the map.
        if (mBleMacTimers == null || mBleMacTimers.isEmpty()) {
            return;
        }
        for (ScheduledFuture<?> future : mBleMacTimers.values()) {
            if (future != null && !future.isCancelled()) {
                future.cancel(true);
            }
        }
        mBleMacTimers.clear();
    }

    /**
     * Callback for the client link opened back to the central. On connect it requests a 128-byte
     * MTU and an RSSI read, and it only logs the results.
     */
    private final BluetoothGattCallback mBleCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            if (newState ==  BluetoothGatt.STATE_CONNECTED) {
                Log.i("", "BluetoothGattCallback STATE_CONNECTED  stutus: " + status + " > newState: " + newState);
                if (gatt != null) {
                    Log.i("", "BluetoothGattCallback request 128 mtu:" + gatt.requestMtu(128));
                    gatt.readRemoteRssi();
                }
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                Log.i("", "BluetoothGattCallback STATE_DISCONNECTED  stutus: " + status + " > newState: " + newState);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (status == 0) {
                Log.i("", "OnReadRemoteRssi rssi == " + rssi);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status){
            Log.i("", "" + mtu);
        }
    };

    /**
     * Runs on a scheduler thread. With unlock off or logged out the check simply lapses; if no
     * MACs are connected, all timers stop. If the MAC is still connected, its link is closed and
     * advertising restarts, and the MAC leaves the list only when the server reports the
     * disconnect.
     */
    private void checkBluetoothTimeout(String bleMac) {
        Log.d("", "No Bluetooth interaction within 10 seconds for device: " + bleMac + ", stopping timer.");
        if (TextUtils.isEmpty(bleMac)
                || !SharedPreferencesModel.getInstance().isBleUnlock()
                || !SharedPreferencesModel.getInstance().isLogin()) {
            return;
        }
        if (mBleConnectMac == null || mBleConnectMac.isEmpty()) {
            shutdownAllTime();
            return;
        }
        if (mBleConnectMac.contains(bleMac) && mConnected) {
            stopTimer(bleMac);
            disconnectDev();
            changeBleAd();
        }
    }

    private void writeRandDataValue(BluetoothDevice bleDevice, String value) {
        if (bleDevice == null || TextUtils.isEmpty(value)) {
            return;
        }
        String mac = bleDevice.getAddress();
        if (TextUtils.isEmpty(mac)) {
            Log.e("", "device address is null");
            return;
        }
        if (mRandDataMap == null) {
            mRandDataMap = new HashMap<>();
        }
        // The newest token from a device replaces the older one, and it stays until overwritten,
        // even after disconnects.
        mRandDataMap.remove(mac);
        mRandDataMap.put(mac, value);
        Log.d("", "randData write device: " + mac + ";value: " + value);
    }

    /**
     * Returns null for a missing device, a missing address, or a MAC that has never written a
     * token.
     */
    private String readRandDataValue(BluetoothDevice bleDevice) {
        if (bleDevice == null) {
            return null;
        }
        String mac = bleDevice.getAddress();
        if (TextUtils.isEmpty(mac)) {
            Log.e("", "device address is null");
            return null;
        }
        if (mRandDataMap == null || !mRandDataMap.containsKey(mac)) {
            return null;
        }
        return mRandDataMap.get(mac);
    }

    public void cleanOpenDoorCommand() {
        // Disarms open-door replies once an unlock result arrives.
        mOpenDoorCommand = false;
    }

    public void triggerOpenDoorCommand() {
        // Arms the flag so the next shake read from a connected device that has written a token
        // gets open-door text.
        mOpenDoorCommand = true;
    }
}
