/*
 * Classifies product keys as camera or NVR and finds the keys for a device type. It uses two key
 * lists from LocalUtils: the old list, whose device type codes 01–04 are matched directly, and the
 * new list, whose codes go through the devTypeByDeviceType map built on first use. getDevTypeByPK
 * tries the old list first and only consults the new one when that gives null or UnKnownType, so a
 * key in both lists is classified by the old rules.
 */
package com.mobile.opensdk.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.opensdk.config.Enum.DevType;
import com.mobile.opensdk.po.ProductKey;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PkUtils {
    /**
     * These are public and not final, so reassigning them changes how getDevTypeInOldPkList and
     * isNVR classify old-layout codes.
     */
    public static String DEV_TYPE_CODE_01 = "01"; // 摄像机
    public static String DEV_TYPE_CODE_02 = "02"; // NVR
    public static String DEV_TYPE_CODE_03 = "03"; // NVR
    public static String DEV_TYPE_CODE_04 = "04"; // 摄像机
    public static final String DEV_TYPE_CODE_09 = "09"; // NVR（新协议）
    public static final String DEV_TYPE_CODE_10 = "10"; // NVR（新协议）
    public static final String DEV_TYPE_CODE_11 = "11"; // NVR（新协议）
    public static final String DEV_TYPE_CODE_12 = "12"; // NVR（新协议）
    /**
     * Null until initNewPKDeviceType runs; getDevTypeInNewPkList builds it on first use.
     */
    public static HashMap<String, DevType> devTypeByDeviceType;

    public static List<ProductKey> getAliProductKeys() {
        return LocalUtils.getPKList();
    }

    /**
     * 添加设备时，通过PK 获取DevType
     *
     * @param pk
     */
    public static DevType getDevTypeByPK(String pk) {
        // Never returns null: an empty pk, a key found in neither list, or a device type with no
        // mapping all give UnKnownType.
        if (TextUtils.isEmpty(pk)) {
            OpenLogUtil.e("getDevTypeByPK:TextUtils.isEmpty(pk)");
            return DevType.UnKnownType;
        }
        DevType devTypeInOldPkList = getDevTypeInOldPkList(pk);
        if (devTypeInOldPkList == null || devTypeInOldPkList == DevType.UnKnownType) {
            devTypeInOldPkList = getDevTypeInNewPkList(pk);
        }
        if (devTypeInOldPkList != null) {
            return devTypeInOldPkList;
        } else {
            return DevType.UnKnownType;
        }

    }

    /**
     * 获取新协议中DevType
     * deviceType 01~08 摄像机，09 ~ 12 NVR
     *
     * @return
     */
    private static DevType getDevTypeInNewPkList(String pk) {
        if (StringUtils.isEmpty(pk)) {
            return DevType.UnKnownType;
        }
        if (devTypeByDeviceType == null) {
            initNewPKDeviceType();
        }
        List<ProductKey> pkList = LocalUtils.getNewPKList();
        if (pkList == null || pkList.isEmpty()) {
            return DevType.UnKnownType;
        }
        for (ProductKey productKey : pkList) {
            if (productKey == null) {
                continue;
            }
            // The first entry whose key equals pk decides the result; a device type outside the
            // map, such as 13, gives UnKnownType without checking later entries.
            if (productKey.getProductKey().equals(pk)) {
                String deviceType = productKey.getDeviceType();
                DevType devTypeInNewPkList = devTypeByDeviceType.get(deviceType);
                if (devTypeInNewPkList != null) {
                    return devTypeInNewPkList;
                } else {
                    return DevType.UnKnownType;
                }
            }
        }
        OpenLogUtil.e("getDevTypeByPK:notEquals:" + pk);
        return DevType.UnKnownType;
    }

    /**
     * 获取老协议中DevType：01、04 为摄像机，02、03 为NVR
     *
     * @return
     */
    private static DevType getDevTypeInOldPkList(String pk) {
        if (StringUtils.isEmpty(pk)) {
            return DevType.UnKnownType;
        }
        List<ProductKey> aliProductKeys = getAliProductKeys();
        // Returns null here, unlike the other misses, but getDevTypeByPK treats null and
        // UnKnownType alike.
        if (aliProductKeys == null || aliProductKeys.isEmpty()) {
            OpenLogUtil.e("getDevTypeByPK:aliProductKeys == null || aliProductKeys.isEmpty()");
            return null;
        }
        for (ProductKey productKey : aliProductKeys) {
            if (productKey == null) {
                continue;
            }
            if (productKey.getProductKey().equals(pk)) {
                String deviceType = productKey.getDeviceType();
                if (DEV_TYPE_CODE_01.equals(deviceType) || DEV_TYPE_CODE_04.equals(deviceType)) {
                    return DevType.IpCamera;
                } else if (DEV_TYPE_CODE_02.equals(deviceType) || DEV_TYPE_CODE_03.equals(deviceType)) {
                    return DevType.NetVideoServer;
                } else {
                    return DevType.UnKnownType;
                }
            }
        }
        return DevType.UnKnownType;
    }

    /**
     * 根据设备类型及支持的认证配置查找PK
     *
     * @param deviceType
     * @return
     */
    public static List<String> getProductKeyByDeviceType(String deviceType, boolean isUseNew, ArrayList<Integer> supportAuthConfig) {
        // Returns null for an empty device type, a null auth list or a null key list, but an empty
        // list when nothing matches. Keys are grouped by the order of supportAuthConfig: configs
        // [2, 1] yield every key of config 2 before any of config 1, and a config listed twice
        // adds its keys twice.
        if (TextUtils.isEmpty(deviceType)) {
            BCLLog.e("TextUtils.isEmpty(deviceType)");
            return null;
        }
        List<ProductKey> aliProductKeys;
        ArrayList<String> finalPKs = new ArrayList<>();
        // isUseNew picks the new key list; otherwise the old Ali list is used.
        if (isUseNew) {
            aliProductKeys = LocalUtils.getNewPKList();
        } else {
            aliProductKeys = getAliProductKeys();
        }
        if (supportAuthConfig == null) {
            BCLLog.e("getProductKeyByDeviceType supportAuthConfig is null");
            return null;
        }
        if (aliProductKeys == null) {
            OpenLogUtil.e("getProductKeyByDeviceType:aliProductKeys == null");
            return null;
        }
        for (Integer itemAuthConfig : supportAuthConfig) {
            if (itemAuthConfig == null) {
                OpenLogUtil.e("itemAuthConfig is null");
                continue;
            }
            for (int i = 0; i < aliProductKeys.size(); i++) {
                ProductKey productKey = aliProductKeys.get(i);
                if (productKey == null) {
                    continue;
                }
                if (!deviceType.equals(productKey.getDeviceType())) {
                    continue;
                }
                if (productKey.getAuthConfig() == itemAuthConfig) {
                    finalPKs.add(productKey.getProductKey());
                }
            }
        }

        if (finalPKs.isEmpty()) {
            OpenLogUtil.e("getProductKeyByDeviceType:notEquals deviceType:" + deviceType);
        }
        return finalPKs;
    }

    /**
     * Calling this again only rewrites the same entries. Codes 01–08 and 50 map to IpCamera, 09–12
     * map to NetVideoServer, and any other code has no entry.
     */
    public static void initNewPKDeviceType() {
        if (devTypeByDeviceType == null) {
            devTypeByDeviceType = new HashMap<>();
        }
        DevType ipcDevType = DevType.IpCamera;
        DevType nvrDevType = DevType.NetVideoServer;

        devTypeByDeviceType.put("01", ipcDevType);
        devTypeByDeviceType.put("02", ipcDevType);
        devTypeByDeviceType.put("03", ipcDevType);
        devTypeByDeviceType.put("04", ipcDevType);
        devTypeByDeviceType.put("05", ipcDevType);
        devTypeByDeviceType.put("06", ipcDevType);
        devTypeByDeviceType.put("07", ipcDevType);
        devTypeByDeviceType.put("08", ipcDevType);
        devTypeByDeviceType.put("09", nvrDevType);
        devTypeByDeviceType.put("10", nvrDevType);
        devTypeByDeviceType.put("11", nvrDevType);
        devTypeByDeviceType.put("12", nvrDevType);
        devTypeByDeviceType.put("50", ipcDevType);

    }

    /**
     * @param pkType   结尾2位码
     * @param isNCType 是否新协议
     * @return
     */
    public static boolean isNVR(String pkType, boolean isNCType) {
        // For example, pkType 10 gives true only with isNCType set, and pkType 02 gives true only
        // without it, because the old codes are checked only on that path.
        if (isNCType) {
            // 新协议  09 ~ 12
            return "09".equals(pkType) || "10".equals(pkType) || "11".equals(pkType) || "12".equals(pkType);
        }
        return DEV_TYPE_CODE_02.equals(pkType) || DEV_TYPE_CODE_03.equals(pkType);
    }

}
