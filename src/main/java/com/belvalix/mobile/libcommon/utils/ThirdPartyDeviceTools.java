/*
 * Answers per-device display questions, either from a DeviceData string map or from unlock
 * parameters that UnlockParamsTools builds with the same flags on every call, plus static checks
 * on lock type codes and flags. The instance methods are reached through one lazily created shared
 * object.
 */
package com.belvalix.mobile.libcommon.utils;

import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.params.UnlockParams;

import java.util.ArrayList;

public class ThirdPartyDeviceTools {
    private static ThirdPartyDeviceTools mInstance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ThirdPartyDeviceTools getInstance() {
        if (mInstance == null) {
            mInstance = new ThirdPartyDeviceTools();
        }
        return mInstance;
    }


    public int getDevOneRelay(DeviceData mDeviceData) {
        UnlockParams params = UnlockParamsTools.buildUnlockParams(mDeviceData, false, true, true);
        // Only a device with exactly one unlock yields a relay id, taken from the first relay;
        // zero unlocks, several unlocks or parameters that cannot be built all give -1.
        if (params != null && params.unlockCount == 1) {
            return params.relayList.get(0).relay_id;
        } else {
            return -1;
        }
    }


    public String getAKDeviceMac(DeviceData mDeviceData) {
        if (mDeviceData != null && mDeviceData.stringMap != null) {
            String macDev = mDeviceData.stringMap.get("Mac");
            // An empty Mac value is turned into null, so callers need only test for null.
            if (SystemTools.isEmpty(macDev)) {
                return null;
            } else {
                return macDev;
            }
        } else {
            return null;
        }
    }


    /**
     * 该设备是否显示门的状态:只存在有一个开门的时候才显示
     **/
    public int isShowDoorStatus(DeviceData mDeviceData) {
        if (mDeviceData == null) {
            return 2;
        }
        UnlockParams unlockParams = UnlockParamsTools.buildUnlockParams(mDeviceData, false, true, true);
        if (unlockParams == null) {
            return 2;
        }
        // With exactly one unlock the loop runs once, at index 0; the door status is returned only
        // when that relay's bonded lock has type 1, and every other path falls through to 2.
        if (unlockParams.unlockCount == 1) {
            for (int i = 0; i < unlockParams.unlockCount; i++) {
                ArrayList<RelayBean> relayBeans = unlockParams.relayList;
                if (relayBeans == null || relayBeans.size() == 0) {
                    return 2;
                }
                LockDeviceBean lockDeviceBean = relayBeans.get(i).bonded_lock;
                if (lockDeviceBean == null) {
                    return 2;
                }
                if (lockDeviceBean.type == 1) {
                    return lockDeviceBean.door_status;
                }
            }
        }
        return 2;
    }


    public static boolean isLockShowDoor(LockDeviceBean lockDeviceBean) {
        if (lockDeviceBean == null) {
            return false;
        }
        return lockDeviceBean.type == 3 || lockDeviceBean.type == 5 || lockDeviceBean.type == 6 || lockDeviceBean.type == 7;
    }


    public static boolean isShowPayActive(LockDeviceBean lockDeviceBean) {
        if (lockDeviceBean == null) {
            return false;
        }
        // True for any payActive other than 1, including 0.
        return lockDeviceBean.payActive != 1;
    }


    public static boolean isHaveDormakaba(int type) {
        return type == 3;
    }


    public static boolean isHaveShowLock(int type) {
        // Codes 0 to 3 and 5 to 7 pass; 4 and all other values fail.
        return type == 0 || type == 1 || type == 2 || type == 3 || type == 5 || type == 6 || type == 7;

    }
}
