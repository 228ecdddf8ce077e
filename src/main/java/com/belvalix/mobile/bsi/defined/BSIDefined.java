/*
 * Gathers the constants the lock code shares: a log tag, an initial id, the operation codes kept
 * in BsiLockBean.type, the two-character reply type codes, and the Bluetooth LE service,
 * characteristic and descriptor UUIDs.
 */
package com.belvalix.mobile.bsi.defined;

import android.os.ParcelUuid;

import java.util.UUID;

public class BSIDefined {

    public static final String TAG_AK_PT_BLE = "AKPTBle";

    public static final String BSI_BLE_INIT_ID = "0";

    /**
     * The default for BsiLockBean.type, kept apart from the operation codes 1 to 9 that follow.
     */
    public static final int OPERATE_TYPE_NO_HAVE_OPERATE = -1;

    public static final int OPERATE_TYPE_GET_DEVICE_ID = 1;

    public static final int OPERATE_TYPE_PAIR_SUCCESS = 2;

    public static final int OPERATE_TYPE_PAIR_FAILED = 3;

    public static final int OPERATE_TYPE_READY_PAIR = 4;

    public static final int OPERATE_TYPE_OPEN_DOOR = 5;

    public static final int OPERATE_TYPE_SET_ONCE_PWD = 6;

    public static final int OPERATE_TYPE_SET_PERMANENT_PWD = 7;

    public static final int OPERATE_TYPE_DEL_ONCE_PWD = 8;

    public static final int OPERATE_TYPE_DEL_PERMANENT_PWD = 9;

    /**
     * Reply type codes are text, not numbers, and String.equals is case-sensitive, so "0a" and
     * "0e" below only match lowercase text while "0D" and "0C" only match uppercase.
     */
    public static final String PT_BLE_TYPE_OPEN_SUCCESS ="01";

    public static final String PT_BLE_TYPE_PAIR_SUCCESS ="02";

    public static final String PT_BLE_TYPE_SLIDE_OPEN ="03";

    public static final String PT_BLE_TYPE_SEND_REQUEST_ID_SUCCESS ="04";

    public static final String PT_BLE_TYPE_READY_TO_PAIR ="05";

    public static final String PT_BLE_TYPE_SET_PERMANENT_PASSWORD_SUCCESS ="06";

    public static final String PT_BLE_TYPE_SET_ONCE_PASSWORD_SUCCESS ="07";

    public static final String PT_BLE_TYPE_GET_DEVICE_MAC ="08";

    public static final String PT_BLE_TYPE_DELETE_PERMANENT_PASSWORD_SUCCESS ="0a";

    public static final String PT_BLE_TYPE_DELETE_ONCE_PASSWORD_SUCCESS ="0e";

    public static final String PT_BLE_TYPE_SECURITY_PASSWORD_CHECK = "0D";

    public static final String PT_BLE_TYPE_SET_OPEN_MODE_SUCCESS = "0C";

    public static final String PT_BLE_TYPE_OPEN_FAILED = "11";

    public static final String PT_BLE_TYPE_PAIR_FAIL = "12";

    public static final ParcelUuid UUID_PT_MASK = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");

    /**
     * The same service UUID is held twice: as a ParcelUuid here and as a java.util.UUID below, so
     * each can be passed where its type is needed.
     */
    public static final ParcelUuid UUID_PT_SERVICE = ParcelUuid.fromString("6e40fff0-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID UUID_SERVICE = UUID.fromString("6e40fff0-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * The write and read characteristics share the service's UUID except for the last hex digit of
     * its first group.
     */
    public static final UUID UUID_WRITE_CHAR = UUID.fromString("6e40fff3-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID UUID_READ_CHAR = UUID.fromString("6e40fff2-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

}
