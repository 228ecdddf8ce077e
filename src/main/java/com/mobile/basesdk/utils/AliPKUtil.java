/*
 * Maps a product key or sub product key to a device type by searching two JSON whitelists, the
 * server list first and the app-configured list second. A lazily created singleton holds both
 * arrays. Construction preloads the server list from a SharedPreferences cache, and updateServerPK
 * or updateAppConfigPK replace either list from a JSON string. A match whose productType is "01"
 * or "04" gives IpCamera and any other match gives NetVideoServer. An empty key, or one found in
 * neither list, also gives NetVideoServer.
 */
package com.mobile.basesdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.mobile.basesdk.bean.TDEnumeration;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 根据PK白名单（服务器白名单、App配置白名单）判断设备类型
public class AliPKUtil {


    // 单例
    public volatile static AliPKUtil instance = null;

    /**
     * Double-checked locking: the volatile field lets the second null check, made under the class
     * lock, see an instance finished by another thread, so only one is built.
     */
    public static AliPKUtil getInstance() {

        if (instance == null) {
            synchronized (AliPKUtil.class) {
                if (instance == null) {
                    instance = new AliPKUtil();
                }
            }
        }

        return instance;
    }

    /**
     * Stays null until it is loaded from the cache or set by updateServerPK; while it is null,
     * lookups skip it.
     */
    public JSONArray serverPkArray = null;
    // 客户端配置的PK白名单
    public JSONArray appPkArray = null;

    /**
     * The cached server list is read only here; later changes reach memory only through
     * updateServerPK.
     */
    private AliPKUtil() {

        getServerAliNewPk();
    }

    // 根据PK获得设备类型
    public int getDeviceTypeWithPK(String pk) {

        // A null or empty key is logged and falls through to the NetVideoServer default rather
        // than returning UnKnownType.
        if (TextUtils.isEmpty(pk)) {

            BCLLog.e("pk == null");
        } else {

            // 从服务器白名单中查找是否存在
            int ret = getDeviceTypeFromArrayByFilterName(serverPkArray, "productKey", pk);
            // UnKnownType from the helper means no entry matched, so only then is the app list
            // consulted; a server match wins even when the app list holds a different entry for
            // the same key.
            if (ret != TDEnumeration.DevType.UnKnownType.getValue()) {

                return ret;
            }

            // 从app白名单中查找是否存在
            ret = getDeviceTypeFromArrayByFilterName(appPkArray, "productKey", pk);
            if (ret != TDEnumeration.DevType.UnKnownType.getValue()) {

                return ret;
            }
        }

        // 未找到时按NVS类型返回
        return TDEnumeration.DevType.NetVideoServer.getValue();
    }

    // 根据子PK获得设备类型
    public int getDeviceTypeWithSubPK(String subPK) {

        if (TextUtils.isEmpty(subPK)) {

            BCLLog.e("subPK == null");
        } else {

            // 从服务器白名单中查找是否存在
            int ret = getDeviceTypeFromArrayByFilterName(serverPkArray, "subProductKey", subPK);
            if (ret != TDEnumeration.DevType.UnKnownType.getValue()) {

                return ret;
            }

            // 从app白名单中查找是否存在
            ret = getDeviceTypeFromArrayByFilterName(appPkArray, "subProductKey", subPK);
            if (ret != TDEnumeration.DevType.UnKnownType.getValue()) {

                return ret;
            }
        }

        // 未找到时按NVS类型返回
        return TDEnumeration.DevType.NetVideoServer.getValue();
    }

    /**
     * If the string is not a valid JSON array the constructor throws before the assignment, so the
     * previous list stays in use.
     */
    public void updateServerPK(String result) {

        try {

            serverPkArray = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
            BCLLog.e("updateServerPK failed:" + e.getMessage());
        }
    }

    public void updateAppConfigPK(String result) {

        try {

            appPkArray = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
            BCLLog.e("updateAppConfigPK failed:" + e.getMessage());
        }
    }

    /**
     * Linear scan that returns on the first object whose subName field equals value; non-object
     * elements are skipped and a missing field reads as an empty string. Returns UnKnownType for a
     * null or empty array or when nothing matches. Example: an entry with productType "04" gives
     * IpCamera, while "02" or a missing productType gives NetVideoServer.
     */
    private int getDeviceTypeFromArrayByFilterName(JSONArray pkJSONArray, String subName, String value) {

        JSONObject tempObj;
        String key = "";
        if (pkJSONArray != null && pkJSONArray.length() > 0) {

            // 进行遍历
            for (int i = 0; i < pkJSONArray.length(); i++) {

                tempObj = pkJSONArray.optJSONObject(i);
                if (tempObj != null) {

                    key = tempObj.optString(subName);
                    if (TextUtils.equals(key, value)) {
                        String productType =tempObj.optString("productType");
                        if (TextUtils.equals("01",productType)||TextUtils.equals("04",productType)){
                            return TDEnumeration.DevType.IpCamera.getValue();

                        }else {
                            return TDEnumeration.DevType.NetVideoServer.getValue();

                        }
                    }
                }
            }
        }

        return TDEnumeration.DevType.UnKnownType.getValue();
    }

    private void getServerAliNewPk() {

        // Without an application context there is no preferences store to read, so serverPkArray
        // stays null.
        if (Utils.getApp() == null) {

            return;
        }
        String tempPk = Utils.getApp().getSharedPreferences("serverAliNewPK", Context.MODE_PRIVATE)
                .getString("serverAliNewPK", "");
        if (TextUtils.isEmpty(tempPk)) {

            return;
        }

        // 从本地缓存读取服务器PK白名单到内存
        try {

            // A cached string that fails to parse leaves serverPkArray null.
            serverPkArray = new JSONArray(tempPk);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
