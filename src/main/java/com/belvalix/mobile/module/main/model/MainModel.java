/*
 * Singleton that answers permission and device-environment questions and fetches the count of
 * unhandled alarms from the server. The constructor fills the inherited mApplicationContext from
 * ContextUtils when it is unset, so the query methods normally have a context; each returns false
 * without one. requestAlarmCount checks connectivity through NetModel and sends an asynchronous
 * GET through VolleyRequestTools. The success handler parses the JSON reply, stores the count in
 * SharedPreferencesModel and hands positive counts to the caller's callback.
 */
package com.belvalix.mobile.module.main.model;

import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.module.main.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MainModel extends BaseModel {
    private static MainModel mInstance = null;

    /**
     * A context that is already set is left in place; only a null one is replaced with the
     * application context.
     */
    public MainModel() {
        if (null == mApplicationContext) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
    }

    public static MainModel getInstance() {
        if (null == mInstance) {
            mInstance = new MainModel();
        }
        return mInstance;
    }

    public boolean isNotificationEnabled() {
        if (null == mApplicationContext) {
            return false;
        }
        boolean isEnabled = false;
        // Any exception from the notification query is caught and reported as disabled.
        try {
            isEnabled = NotificationManagerCompat.from(mApplicationContext).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }


    public boolean isAlertWindowEnabled() {
        if (null == mApplicationContext) {
            return false;
        }
        return SystemTools.isAlertWindowPermission(mApplicationContext);
    }

    public boolean isNeedCheckNotificationPermission() {
        if (null == mApplicationContext) {
            return false;
        }

        String system = OsTools.getSystem();
        if (null == system) {
            return false;
        }

        // The ROM is recognised by substring match on the string from OsTools.getSystem, so a
        // value holding any one of these tags qualifies.
        boolean isSpecialSystem = system.contains("sys_vivo")
                || system.contains("sys_emui")
                || system.contains("sys_miui")
                || system.contains("sys_flyme")
                || system.contains("sys_oppo");

        boolean isNeedShowDialog = mApplicationContext.getResources().getBoolean(
                R.bool.isNeedShowCheckPermissionDialog);

        // True only on a listed system, and only when the resource flag is set or the Play Store
        // is missing. Example: MIUI, flag false, Play Store installed gives false; the same
        // without the Play Store gives true.
        return (isNeedShowDialog || !getIsGooglePlayStoreInstalled()) && isSpecialSystem;
    }

    public boolean getIsGooglePlayStoreInstalled() {
        if (null == mApplicationContext) {
            return false;
        }
        // "com.android.vending" is the Google Play Store package name.
        return SystemTools.checkAppInstalled(mApplicationContext, "com.android.vending");
    }

    /**
     * The return value says only whether a request was sent: -1 when offline, where nothing is
     * sent and the callback never runs, and 0 otherwise. The count itself arrives later through
     * the callback.
     */
    public int requestAlarmCount(final CommonCallback<Integer> callback) {
        if (!NetModel.getInstance().isConnected()) {
            Log.e("network is busy now");
            return -1;
        }

        String url = UrlTools.getGetUndealtAlarmCountUrl();

        VolleyRequestTools.get(url, new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(final String response) {
                // {"message":"","result":"0","datas":{"num":0}}
                try {
                    // An empty body is logged and nothing is stored, so the previously saved count
                    // stays.
                    if (TextUtils.isEmpty(response)) {
                        Log.e("failure ,response is null");
                        return;
                    }
                    JSONObject jsonObj = new JSONObject(response);
                    String strMsg = jsonObj.getString("message");
                    int resultCode = Integer.parseInt(jsonObj
                            .getString("result"));
                    switch (resultCode) {
                        // success
                        case 0:
                            // Example: {"result":"0","datas":{"num":3}} stores 3 and calls back
                            // with 3. With num 0 the value 0 is stored but the callback is
                            // skipped, so zero still clears the saved count.
                            String alarmCount = jsonObj.getJSONObject("datas").getString("num");
                            if (SystemTools.isEmpty(alarmCount)) {
                                Log.e("failure ,Unexpected response when obtian");
                                return;
                            }

                            int count = Integer.parseInt(alarmCount);
                            if (count > 0 && null != callback) {
                                callback.onResult(count);
                            }

                            SharedPreferencesModel.getInstance().setAlarmCount(count);
                            break;
                        // Result codes other than 0 and -1 fall through the switch with no log and
                        // no change.
                        case -1:
                            Log.e("failure get alarm count" + strMsg);
                            break;
                    }
                } catch (JSONException e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }

            // Transport failures are only logged; the callback is not called and the stored count
            // is unchanged.
            @Override
            public void onFailure(final Exception e) {
                //failure
                Log.e("failure = " + e.toString());
            }
        }, "3.0");

        return 0;
    }
}
