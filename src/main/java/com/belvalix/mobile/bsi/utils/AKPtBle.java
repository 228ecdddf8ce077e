/*
 * The Bluetooth LE engine of the BSI door lock. A scan filtered on the lock's service finds the
 * locks; each one is connected, its notifications on the read characteristic are switched on
 * through the client configuration descriptor, and it is asked for its id with the request-id
 * frame. Commands (open, pair, set and delete passwords) are BSIDataTools frames written to the
 * write characteristic. A lock answers in the frame form that the app sends: start code 0x45,
 * the payload length, the payload, a checksum and 0x7d; the first payload byte (index 2) is the
 * reply type of BSIDefined. A request-id reply carries the lock id at bytes 3-4 ("0" for a lock
 * that is not paired yet); a password reply the position at byte 3 and the lock id at bytes 4-5.
 * Results go to the AKPtBleCallBack given to startBleScan.
 */
package com.belvalix.mobile.bsi.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.belvalix.mobile.bsi.bean.BsiLockBean;
import com.belvalix.mobile.bsi.defined.BSIDefined;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.belvalix.mobile.bsi.defined.BSIDefined.TAG_AK_PT_BLE;

/**
 * One shared instance serves every lock. It keeps a single callback and a single set of fields for
 * the command under way (mType, mPairId, mPendingPwd), so a second command sent before the first
 * reply arrives overwrites what that reply is matched against. The monitor of mListGatt guards
 * both mListGatt and mBeanList.
 */
public class AKPtBle {

    /**
     * These methods are called from the scan and GATT callback threads, not from a thread this
     * class picks.
     */
    public interface AKPtBleCallBack {
        /** The list of found locks (getBeanList) changed. */
        void onGetDevList();

        /** A lock is ready to be paired; device is its id, "0" while it is not paired. */
        void onPair(String device);

        /**
         * True for a pair-success reply and false for a pair-fail reply; the bean's type and id
         * are updated before this call.
         */
        void onPairResult(boolean result);

        /**
         * True only for the open-success reply type; gatt tells the caller which connected lock
         * answered.
         */
        void onOpenDoorResult(boolean result, BluetoothGatt gatt);

        /** The lock was slid open and asks to be opened. */
        void onOpenDoor(BsiLockBean lockBean);

        /** A password was set or deleted; type is the reply type ("06", "07", "0a", "0e"). */
        void onPwdResult(String address, String pwd, String type);
    }

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static AKPtBle mInstance;

    private Context mContext;
    private BluetoothAdapter mBleAdapter;
    private BluetoothLeScanner mBleScanner;
    /**
     * Replaced by every startBleScan, even one that starts no scan. While it is null, onReply
     * still records request-id replies but drops every other reply type.
     */
    private AKPtBleCallBack mCallBack;
    /**
     * Set only after startScan returns without throwing, and cleared by stopBleScan or
     * onScanFailed; while it is true, startBleScan only swaps the callback.
     */
    private boolean mIsScanning = false;
    /** A scan asked for before init had the scanner; init starts it. */
    private boolean mScanPending = false;
    /**
     * Read only by onReply, and only to decide whether a ready-to-pair reply reaches onPair, which
     * happens while it equals OPERATE_TYPE_READY_PAIR; every command method except pairBsi
     * overwrites it.
     */
    private int mType = BSIDefined.OPERATE_TYPE_NO_HAVE_OPERATE;
    /** The new id of a pairing under way, and the password of a set command under way. */
    private String mPairId;
    /**
     * Handed back as the pwd argument of onPwdResult; the delete commands clear it, so their
     * replies report null.
     */
    private String mPendingPwd;

    /**
     * At most one connection per device address, because onScanResult checks findGatt before
     * connecting; entries leave on disconnect or deInit.
     */
    private final ArrayList<BluetoothGatt> mListGatt = new ArrayList<>();
    /**
     * Holds only locks that have answered the request-id frame, so a connection in mListGatt has
     * no bean until that reply arrives.
     */
    private final ArrayList<BsiLockBean> mBeanList = new ArrayList<>();

    public static synchronized AKPtBle getInstance() {
        if (mInstance == null) {
            mInstance = new AKPtBle();
        }
        return mInstance;
    }

    /**
     * True when the phone has Bluetooth LE and it is on.
     */
    public boolean init(Context context) {
        if (context == null) {
            return false;
        }
        // The application context is kept when there is one, so the singleton does not hold on to
        // an activity that was passed in.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e(TAG_AK_PT_BLE, "Your device don't support ble");
            return false;
        }
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBleAdapter = manager == null ? null : manager.getAdapter();
        if (mBleAdapter == null || !mBleAdapter.isEnabled()) {
            Log.e(TAG_AK_PT_BLE, "Bluetooth is not available");
            return false;
        }
        // This can be null, and then init returns false and any pending scan stays pending.
        mBleScanner = mBleAdapter.getBluetoothLeScanner();
        // A startBleScan made while the scanner was null set mScanPending; it is replayed here
        // with the callback stored at that time.
        if (mBleScanner != null && mScanPending) {
            startBleScan(mCallBack);
        }
        return mBleScanner != null;
    }

    public boolean reInit(Context context) {
        // Everything is torn down first, so connections and beans from the old adapter never mix
        // with the new ones.
        deInit();
        return init(context);
    }

    public void deInit() {
        // The scan is stopped first, so fewer scan results can open connections while the list is
        // being emptied.
        stopBleScan();
        synchronized (mListGatt) {
            for (BluetoothGatt gatt : mListGatt) {
                // A SecurityException is caught per connection, so one failure does not keep the
                // rest from being closed.
                try {
                    gatt.disconnect();
                    gatt.close();
                } catch (SecurityException e) {
                    Log.e(TAG_AK_PT_BLE, "close gatt failed: " + e);
                }
            }
            mListGatt.clear();
            // Beans are cleared together with connections because each bean refers to a gatt that
            // has just been closed.
            mBeanList.clear();
        }
        // With the scanner null, startBleScan only marks the scan as pending until the next init.
        mBleScanner = null;
        mBleAdapter = null;
    }

    public void setType(int type) {
        mType = type;
    }

    public ArrayList<BluetoothGatt> getListGatt() {
        synchronized (mListGatt) {
            // A copy is taken under the lock, so callers can iterate while callback threads add or
            // remove entries.
            return new ArrayList<>(mListGatt);
        }
    }

    public ArrayList<BsiLockBean> getBeanList() {
        synchronized (mListGatt) {
            return new ArrayList<>(mBeanList);
        }
    }

    public void startBleScan(AKPtBleCallBack callBack) {
        mCallBack = callBack;
        // This is true only when there is no scanner yet, so init knows to start the scan; a call
        // that has a scanner clears it.
        mScanPending = mBleScanner == null;
        if (mBleScanner == null || mIsScanning) {
            return;
        }
        // Only advertisements whose service UUID matches UUID_PT_SERVICE in the bits set in
        // UUID_PT_MASK are reported.
        ScanFilter filter = new ScanFilter.Builder()
                .setServiceUuid(BSIDefined.UUID_PT_SERVICE, BSIDefined.UUID_PT_MASK).build();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            mBleScanner.startScan(Collections.singletonList(filter), settings, mScanCallback);
            mIsScanning = true;
        } catch (SecurityException | IllegalStateException e) {
            Log.e(TAG_AK_PT_BLE, "start scan failed: " + e);
        }
    }

    public void stopBleScan() {
        // Cleared even when nothing is scanning, so a later init does not start a scan that was
        // already cancelled.
        mScanPending = false;
        if (mBleScanner == null || !mIsScanning) {
            return;
        }
        try {
            mBleScanner.stopScan(mScanCallback);
        } catch (SecurityException | IllegalStateException e) {
            Log.e(TAG_AK_PT_BLE, "stop scan failed: " + e);
        }
        // Reset even when stopScan threw, so the next startBleScan tries again.
        mIsScanning = false;
    }

    public void openDoor(String bleId, String pwd, BluetoothGatt gatt) {
        // Setting the type here also closes the ready-to-pair gate in onReply.
        mType = BSIDefined.OPERATE_TYPE_OPEN_DOOR;
        write(gatt, BSIDataTools.getOpenDoorData(bleId, pwd));
    }

    /**
     * Gives the lock its new id, with pwd as the user id that opens it from now on.
     */
    public void pairBsi(String id, String pwd, BluetoothGatt gatt) {
        // Kept so that a pair-success reply can put the new id on the bean, because that reply
        // carries no id that onReply reads.
        mPairId = id;
        write(gatt, BSIDataTools.getPairDeviceData(id, pwd));
    }

    public void setOncePassword(String bleId, String managementPwd, int index, String pwd, BluetoothGatt gatt) {
        mType = BSIDefined.OPERATE_TYPE_SET_ONCE_PWD;
        mPendingPwd = pwd;
        // index is the password position inside the lock; the reply is matched only by its type,
        // not by this index.
        write(gatt, BSIDataTools.getOncePwdData(bleId, managementPwd, index, pwd));
    }

    public void setPermanentPassword(String bleId, String managementPwd, int index, String pwd, BluetoothGatt gatt) {
        mType = BSIDefined.OPERATE_TYPE_SET_PERMANENT_PWD;
        mPendingPwd = pwd;
        write(gatt, BSIDataTools.getPermanentPwdData(bleId, managementPwd, index, pwd));
    }

    public void deleteOncePassword(String bleId, String managementPwd, int index, BluetoothGatt gatt) {
        mType = BSIDefined.OPERATE_TYPE_DEL_ONCE_PWD;
        // A delete has no password to report, so onPwdResult receives null.
        mPendingPwd = null;
        write(gatt, BSIDataTools.getDelOncePwdData(bleId, managementPwd, index));
    }

    public void deletePermanentPassword(String bleId, String managementPwd, int index, BluetoothGatt gatt) {
        mType = BSIDefined.OPERATE_TYPE_DEL_PERMANENT_PWD;
        mPendingPwd = null;
        write(gatt, BSIDataTools.getDelPermanentPwdData(bleId, managementPwd, index));
    }

    @SuppressWarnings("deprecation")
    private boolean write(BluetoothGatt gatt, byte[] frame) {
        if (gatt == null || frame == null) {
            Log.e(TAG_AK_PT_BLE, "nothing to write");
            return false;
        }
        // Writes use UUID_SERVICE, not the UUID_PT_SERVICE used for scanning. Before service
        // discovery the service is missing and the write returns false.
        BluetoothGattService service = gatt.getService(BSIDefined.UUID_SERVICE);
        BluetoothGattCharacteristic characteristic = service == null ? null
                : service.getCharacteristic(BSIDefined.UUID_WRITE_CHAR);
        if (characteristic == null) {
            Log.e(TAG_AK_PT_BLE, "no write characteristic");
            return false;
        }
        try {
            // API 33 and later take the frame directly. Older releases store it on the
            // characteristic object first, then write it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return gatt.writeCharacteristic(characteristic, frame,
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS;
            }
            characteristic.setValue(frame);
            return gatt.writeCharacteristic(characteristic);
        } catch (SecurityException e) {
            Log.e(TAG_AK_PT_BLE, "write failed: " + e);
            return false;
        }
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result == null ? null : result.getDevice();
            // The same lock is reported many times while scanning, so an address that already has
            // a connection is skipped.
            if (device == null || mContext == null || findGatt(device.getAddress()) != null) {
                return;
            }
            try {
                // autoConnect false asks for a direct connection now; the outcome arrives in
                // mGattCallback.onConnectionStateChange.
                BluetoothGatt gatt = device.connectGatt(mContext, false, mGattCallback);
                if (gatt != null) {
                    synchronized (mListGatt) {
                        // The connection is added before it completes, so later scan results for
                        // the same address are skipped at once.
                        mListGatt.add(gatt);
                    }
                }
            } catch (SecurityException e) {
                Log.e(TAG_AK_PT_BLE, "connect failed: " + e);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG_AK_PT_BLE, "scan failed " + errorCode);
            // After a scan failure mIsScanning is cleared, so the next startBleScan can try again.
            mIsScanning = false;
        }
    };

    private BluetoothGatt findGatt(String address) {
        synchronized (mListGatt) {
            for (BluetoothGatt gatt : mListGatt) {
                if (gatt.getDevice() != null && gatt.getDevice().getAddress().equals(address)) {
                    return gatt;
                }
            }
        }
        return null;
    }

    /**
     * Beans are matched by object identity with the gatt given to the callbacks, not by address.
     */
    private BsiLockBean findBean(BluetoothGatt gatt) {
        synchronized (mListGatt) {
            for (BsiLockBean bean : mBeanList) {
                if (bean.getGatt() == gatt) {
                    return bean;
                }
            }
        }
        return null;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            try {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Discovery is started on connect, and the result arrives in
                    // onServicesDiscovered.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean removed;
                    synchronized (mListGatt) {
                        mListGatt.remove(gatt);
                        // remove(null) returns false when the lock never got a bean, so
                        // onGetDevList fires only when a listed lock leaves.
                        removed = mBeanList.remove(findBean(gatt));
                    }
                    // Once the gatt is closed and removed, findGatt no longer finds the address,
                    // so a later scan result reconnects the lock.
                    gatt.close();
                    if (removed && mCallBack != null) {
                        mCallBack.onGetDevList();
                    }
                }
            } catch (SecurityException e) {
                Log.e(TAG_AK_PT_BLE, "connection state failed: " + e);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Without the lock service, read characteristic or its descriptor, the device is only
            // logged and nothing more is done with it.
            BluetoothGattService service = gatt.getService(BSIDefined.UUID_SERVICE);
            BluetoothGattCharacteristic readChar = service == null ? null
                    : service.getCharacteristic(BSIDefined.UUID_READ_CHAR);
            BluetoothGattDescriptor descriptor = readChar == null ? null
                    : readChar.getDescriptor(BSIDefined.UUID_DESCRIPTOR);
            if (descriptor == null) {
                Log.e(TAG_AK_PT_BLE, "not a lock: " + gatt.getDevice());
                return;
            }
            try {
                // Notifications are switched on both locally and in the lock's descriptor; the
                // descriptor write triggers onDescriptorWrite, which sends the first frame.
                gatt.setCharacteristicNotification(readChar, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            } catch (SecurityException e) {
                Log.e(TAG_AK_PT_BLE, "enable notification failed: " + e);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // notifications are on: ask the lock for its id
            write(gatt, BSIDataTools.getRequestIdData());
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onReply(gatt, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            onReply(gatt, value);
        }
    };

    /**
     * Only the start byte and a length of at least 3 are checked; the length byte, checksum and
     * end byte are not read.
     */
    void onReply(BluetoothGatt gatt, byte[] value) {
        if (value == null || value.length < 3 || value[0] != 0x45) {
            return;
        }
        // Masking keeps a byte such as 0xa0 from sign-extending, so it reads "a0" and not
        // "ffffffa0".
        String type = String.format("%02x", value[2] & 0xff);
        Log.i(TAG_AK_PT_BLE, "reply " + type + " from " + gatt.getDevice());
        BsiLockBean bean = findBean(gatt);
        // The callback is read once, so a concurrent startBleScan cannot swap it in the middle of
        // one reply.
        AKPtBleCallBack callBack = mCallBack;
        // A request-id reply creates the bean on first contact and refreshes the id on every later
        // reply, even with no callback set.
        if (type.equals(BSIDefined.PT_BLE_TYPE_SEND_REQUEST_ID_SUCCESS)) {
            if (bean == null) {
                bean = new BsiLockBean();
                bean.setGatt(gatt);
                synchronized (mListGatt) {
                    mBeanList.add(bean);
                }
            }
            bean.setBleId(readId(value, 3));
            bean.setType(BSIDefined.OPERATE_TYPE_GET_DEVICE_ID);
            if (callBack != null) {
                callBack.onGetDevList();
            }
        } else if (callBack == null) {
            return;
        } else if (type.equals(BSIDefined.PT_BLE_TYPE_READY_TO_PAIR)) {
            if (mType == BSIDefined.OPERATE_TYPE_READY_PAIR) {
                // The id known from the request-id reply is preferred; bytes 3-4 of this frame are
                // used only when there is no bean or id.
                callBack.onPair(bean != null && bean.getBleId() != null ? bean.getBleId() : readId(value, 3));
            }
        } else if (type.equals(BSIDefined.PT_BLE_TYPE_PAIR_SUCCESS) || type.equals(BSIDefined.PT_BLE_TYPE_PAIR_FAIL)) {
            boolean success = type.equals(BSIDefined.PT_BLE_TYPE_PAIR_SUCCESS);
            if (bean != null) {
                bean.setType(success ? BSIDefined.OPERATE_TYPE_PAIR_SUCCESS : BSIDefined.OPERATE_TYPE_PAIR_FAILED);
                // The bean is given the id sent by pairBsi, because the lock reports its new id
                // only when it is asked again.
                if (success && mPairId != null) {
                    bean.setBleId(mPairId);
                }
            }
            callBack.onPairResult(success);
        } else if (type.equals(BSIDefined.PT_BLE_TYPE_OPEN_SUCCESS) || type.equals(BSIDefined.PT_BLE_TYPE_OPEN_FAILED)) {
            callBack.onOpenDoorResult(type.equals(BSIDefined.PT_BLE_TYPE_OPEN_SUCCESS), gatt);
        } else if (type.equals(BSIDefined.PT_BLE_TYPE_SLIDE_OPEN)) {
            // A slide-open from a lock that has not answered request-id yet is ignored.
            if (bean != null) {
                callBack.onOpenDoor(bean);
            }
        } else if (type.equals(BSIDefined.PT_BLE_TYPE_SET_ONCE_PASSWORD_SUCCESS)
                || type.equals(BSIDefined.PT_BLE_TYPE_SET_PERMANENT_PASSWORD_SUCCESS)
                || type.equals(BSIDefined.PT_BLE_TYPE_DELETE_ONCE_PASSWORD_SUCCESS)
                || type.equals(BSIDefined.PT_BLE_TYPE_DELETE_PERMANENT_PASSWORD_SUCCESS)) {
            // The lock id and position are only logged. The callback gets the gatt's address and
            // whatever the last password command left in mPendingPwd.
            Log.i(TAG_AK_PT_BLE, "password reply for lock " + readId(value, 4) + " position "
                    + (value.length > 3 ? BSIDataTools.getSerial(Arrays.copyOfRange(value, 3, 4)) : ""));
            callBack.onPwdResult(gatt.getDevice().getAddress(), mPendingPwd, type);
        }
    }

    /**
     * The lock id at the two bytes from offset, as decimal text ("0" for a new lock).
     */
    private static String readId(byte[] value, int offset) {
        // Frames too short to hold two id bytes give the initial id. Otherwise the two bytes go
        // through bytes2hex, and an empty result also falls back to the initial id.
        if (value.length < offset + 2) {
            return BSIDefined.BSI_BLE_INIT_ID;
        }
        String id = SystemTools.bytes2hex(Arrays.copyOfRange(value, offset, offset + 2));
        return SystemTools.isEmpty(id) ? BSIDefined.BSI_BLE_INIT_ID : id;
    }
}
