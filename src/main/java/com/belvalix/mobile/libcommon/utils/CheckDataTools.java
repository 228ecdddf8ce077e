/*
 * Validates account and device field maps against regex patterns through RegExTools. It also finds
 * stored ids for accounts, devices, locks, cameras and RTSP monitors by the identifying keys in
 * each bean's stringMap. Every method is static and returns a plain int: 0 or an id on success,
 * and -1 for null input, an empty required key, a failed check or no matching account. Lookups
 * passed to the model singletons return whatever the model returns.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.MonitorRtspBean;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.MonitorRtspModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceCameraModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * This class is used to do normal verify job.
 */
public class CheckDataTools {

    /**
     * Check data of device.
     */
    public static int checkDeviceData(DeviceData deviceData, Context context) {
        // Only the Number field is validated; it must match one to 32 non-whitespace characters,
        // and RegExTools.checkFormat signals failure with a negative result.
        if (deviceData == null || context == null) {
            return -1;
        }
        String charReg = "[^\\s]{1,32}";
        Map<String, String> stringMap = deviceData.stringMap;

        int result = 0;
        String displayValue, comparedValue;

        // device number
        displayValue = "Number";
        comparedValue = stringMap.get(displayValue);
        result = RegExTools.checkFormat(context, comparedValue, charReg);
        if (result < 0) {
            Log.e("device number is bad format");
            return -1;
        }
        return 0;
    }

    /**
     * Check data of account.
     */
    public static int checkAccountData(AccountData accountData, Context context) {
        if (accountData == null || context == null) {
            return -1;
        }
        // This pattern is shared by RegName and UserName: one to 32 characters with no whitespace.
        String charReg = "[^\\s]{1,32}";
        Map<String, String> stringMap = accountData.stringMap;

        int result = 0;
        String displayValue, comparedValue;

        // reg name
        displayValue = "RegName";
        comparedValue = stringMap.get(displayValue);
        result = RegExTools.checkFormat(context, comparedValue, charReg);
        if (result < 0) {
            return -1;
        }

        // user name
        displayValue = "UserName";
        comparedValue = stringMap.get(displayValue);
        result = RegExTools.checkFormat(context, comparedValue, charReg);
        if (result < 0) {
            return -1;
        }

        // password, only checked when set
        charReg = "[\\s\\S]{1,32}";
        // The password pattern allows any characters, spaces included, still one to 32 long; an
        // empty password skips the check entirely.
        displayValue = "MainSipPasswd";
        comparedValue = stringMap.get(displayValue);
        if (!SystemTools.isEmpty(comparedValue)) {
            result = RegExTools.checkFormat(context, comparedValue, charReg);
            if (result < 0) {
                return -1;
            }
        }

        // reg server port
        charReg = "\\d{1,5}";
        // The port must be one to five digits; its numeric range is not checked here.
        displayValue = "RegServerPort";
        comparedValue = stringMap.get(displayValue);
        result = RegExTools.checkFormat(context, comparedValue, charReg);
        if (result < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Get account data from databse according to user name.
     *
     * @param accountData
     * @return account id, if get failed, return -1.
     */
    public static int getDBAccountId(AccountData accountData) {
        if (accountData == null) {
            return -1;
        }
        // Linear scan of every stored account; the first entry whose UserName equals the given one
        // exactly (case-sensitive) wins. Entries with null maps are skipped, and a null map on the
        // argument makes every entry skip, giving -1.
        ArrayList<AccountData> accountDatas = AccountModel.getInstance().getData();
        for (int i = 0; i < accountDatas.size(); i++) {
            if (accountDatas.get(i) == null || accountDatas.get(i).stringMap == null ||
                    accountData.stringMap == null) {
                continue;
            }

            String key = "UserName";
            String userNameDB = accountDatas.get(i).stringMap.get(key);
            String userName = accountData.stringMap.get(key);

            if (!SystemTools.isEmpty(userNameDB) && !SystemTools.isEmpty(userName)) {
                if (userNameDB.equals(userName)) {
                    return accountDatas.get(i).accountId;
                }
            }
        }
        return -1;
    }

    /**
     * Get device data from databse according to device mac address and site name.
     *
     * @param deviceData
     * @return device id, if get failed, return -1.
     */
    public static int getDBDeviceId(DeviceData deviceData) {
        int deviceId = -1;
        if (deviceData == null || deviceData.stringMap == null) {
            return -1;
        }

        String keyMac = "Mac";
        String keyAccount = "Account";
        String deviceMac = deviceData.stringMap.get(keyMac);
        String accountName = deviceData.stringMap.get(keyAccount);
        // Mac and Account must both be non-empty, otherwise -1 is returned without querying
        // DeviceModel; the model's result is returned unchanged.
        if (!SystemTools.isEmpty(deviceMac) && !SystemTools.isEmpty(accountName)) {
            deviceId = DeviceModel.getInstance().getDeviceIdBySite(deviceMac, accountName);
        }
        return deviceId;
    }

    /**
     * Get third lock data from databse according to uuid and site name.
     *
     * @param thirdPartyDeviceBean
     * @return device id, if get failed, return -1.
     */
    public static int getDBLockId(LockDeviceBean thirdPartyDeviceBean) {
        if (thirdPartyDeviceBean == null || thirdPartyDeviceBean.stringMap == null) {
            return -1;
        }
        String uuid = thirdPartyDeviceBean.stringMap.get("uuid");
        String accountSip = thirdPartyDeviceBean.stringMap.get("account_sip");
        // The uuid and account_sip keys must both be non-empty before ThirdPartyDeviceModel is
        // queried; otherwise the result is -1.
        if (!SystemTools.isEmpty(uuid) && !SystemTools.isEmpty(accountSip)) {
            return ThirdPartyDeviceModel.getInstance().getLockIdBySite(uuid, accountSip);
        }
        return -1;
    }


    /**
     * Get third camera data from databse according to uuid and site name.
     *
     * @param bean
     * @return camera id, if get failed, return -1.
     */
    public static int getDBCameraId(CameraDeviceBean bean) {
        if (bean == null || bean.stringMap == null) {
            return -1;
        }
        String uuid = bean.stringMap.get("uuid");
        String accountSip = bean.stringMap.get("account_sip");
        if (!SystemTools.isEmpty(uuid) && !SystemTools.isEmpty(accountSip)) {
            // Same rule as getDBLockId, applied to the camera model.
            return ThirdPartyDeviceCameraModel.getInstance().getCameraIdBySite(uuid, accountSip);
        }
        return -1;
    }


    /**
     * Finds a stored RTSP monitor id from the Mac and AccountSip keys, passing the bean's type
     * along with them; either key being empty returns -1 without a query.
     */
    public static int getDBMonitorRtspId(MonitorRtspBean bean) {
        if (bean == null || bean.stringMap == null) {
            return -1;
        }
        String mac = bean.stringMap.get("Mac");
        String accountSip = bean.stringMap.get("AccountSip");
        if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(accountSip)) {
            return MonitorRtspModel.getInstance().getRtspId(mac, accountSip, bean.type);
        }
        return -1;
    }


}
