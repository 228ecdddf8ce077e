/*
 * Handles notification settings: it decides whether to prompt the user about system notification
 * settings, and syncs do-not-disturb (DND) data with the server. postDndToCloud sends the local
 * DndData and reports success through a callback. getDndFromCloud fetches the server copy and
 * stores it in SharedPreferencesModel without notifying anyone. Both requests are skipped when
 * there is no context, no network connection, or when BaseApplication.mIsRefreshServerInfo is
 * false.
 */
package com.belvalix.mobile.module.setting.model;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.DndData;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.module.setting.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSettingsModel extends BaseModel {

    private static NotificationSettingsModel mInstance;

    public static NotificationSettingsModel getInstance() {
        if (mInstance == null) {
            mInstance = new NotificationSettingsModel();
        }

        return mInstance;
    }

    /**
     * Returns true only on a recognised vendor ROM, meaning OsTools.getSystem() contains one of
     * the five sys_ markers. Even then it returns false when the isNeedShowCheckPermissionDialog
     * resource is false and the Play Store is installed. For example, with a string containing
     * "sys_miui" and the flag false, an installed Play Store gives false and a missing one gives
     * true; any other system string gives false.
     */
    public boolean isNeedShowSetSystemMessage() {
        if(mApplicationContext == null) {
            return false;
        }
        String system = OsTools.getSystem();
        if(system == null) {
            return false;
        }
        boolean isRom=false;

        if(system.contains("sys_vivo")||system.contains("sys_emui")
                ||system.contains("sys_miui")||system.contains("sys_flyme")
                ||system.contains("sys_oppo")){
            isRom=true;
        }

        if((!mApplicationContext.getResources().getBoolean(R.bool.isNeedShowCheckPermissionDialog) && getIsGooglePlayStoreInstalled())
                ||!isRom){
            return false;
        }
        return true;
    }

    /**
     * Checks for the Play Store through SystemTools, by its package name.
     */
    public boolean getIsGooglePlayStoreInstalled() {
        if (mApplicationContext == null) {
            return  false;
        }
        return SystemTools.checkAppInstalled(mApplicationContext, "com.android.vending");
    }

    /**
     * A non-null callback gets false on any guard, empty reply, JSON error or network failure. It
     * gets true only when the server result is 0.
     */
    public void postDndToCloud(DndData dndData, final CommonCallback<Boolean> commonCallback) {
        if (mApplicationContext == null || !NetModel.getInstance().isConnected() || dndData == null) {
            if (commonCallback != null) {
                commonCallback.onResult(false);
            }

            return;
        }

        // A false flag is logged as the server list still refreshing, and the post is abandoned
        // with a false result.
        if (!BaseApplication.mIsRefreshServerInfo) {
            Log.e("Server list is refreshing, just return");
            if (commonCallback != null) {
                commonCallback.onResult(false);
            }

            return;
        }

        String postDndUrl = UrlTools.getPostDndUrl();
        Map<String, String> data = new HashMap<String, String>();
        // The server receives status as "1" or "0", and the start and end times as the strings
        // held in DndData.
        data.put("status", dndData.status ? "1" : "0");
        data.put("start_time", dndData.startTime);
        data.put("end_time", dndData.endTime);
        VolleyRequestTools.ResultCallback<String> rc = new VolleyRequestTools.ResultCallback<String>(postDndUrl) {

            @Override
            public void onSuccess(String result) {
                try {
                    if (TextUtils.isEmpty(result)) {
                        Log.e("failure ,response is null");
                        if (commonCallback != null) {
                            commonCallback.onResult(false);
                        }
                        return ;
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    int res = Integer.parseInt(jsonObject.getString("result"));

                    if (commonCallback != null) {
                        commonCallback.onResult(res == 0);
                    }
                } catch (JSONException e) {
                    Log.e("Catch an exception:" + e.toString());
                    if (commonCallback != null) {
                        commonCallback.onResult(false);
                    }

                }

            }

            @Override
            public void onFailure(Exception error) {
                Log.e("failure = " + error.toString());
                if (commonCallback != null) {
                    commonCallback.onResult(false);
                }
            }
        };

        VolleyRequestTools.post(postDndUrl, rc, data, "6.0");

    }

    /**
     * Results are only written to preferences and errors are only logged, so callers learn nothing
     * directly from this call.
     */
    public void getDndFromCloud() {
        if (mApplicationContext == null || !NetModel.getInstance().isConnected()) {
            return ;
        }

        if (!BaseApplication.mIsRefreshServerInfo) {
            Log.e("Server list is refreshing, just return");
            return;
        }

        String getDndUrl = UrlTools.getGetDndUrl();
        VolleyRequestTools.ResultCallback<String> rc = new VolleyRequestTools.ResultCallback<String>(getDndUrl) {

            @Override
            public void onSuccess(String result) {
                try {
                    if (TextUtils.isEmpty(result)) {
                        Log.e("failure ,response is null");
                        return ;
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("message");
                    int res = Integer.parseInt(jsonObject.getString("result"));
                    if (res == 0) {
                        JSONObject jsonObj = jsonObject.getJSONObject("datas");
                        // Starts from a fresh DndData and copies only the keys present in datas,
                        // so any absent key keeps DndData's default value when stored.
                        DndData dndData = new DndData();

                        if (jsonObj.has("status")) {
                            int status = jsonObj.getInt("status");
                            dndData.status = (status == 1);
                        }
                        if (jsonObj.has("start_time")) {
                            dndData.startTime = jsonObj.getString("start_time");
                        }
                        if (jsonObj.has("end_time")) {
                            dndData.endTime = jsonObj.getString("end_time");
                        }

                        SharedPreferencesModel.getInstance().setDndData(dndData);

                    } else if (res == -1) {
                        Log.e("failure get dnd" + msg);
                    }

                } catch (JSONException e) {
                    Log.e("Catch an exception:" + e.toString());

                }

            }

            @Override
            public void onFailure(Exception error) {
                Log.e("failure = " + error.toString());
            }
        };

        VolleyRequestTools.get(getDndUrl, rc, "6.0");
    }
}
