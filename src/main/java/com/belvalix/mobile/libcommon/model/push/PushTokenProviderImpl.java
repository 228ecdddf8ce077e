/*
 * Implements IPushTokenProvider by reading the ROM identifier from OsTools.getSystem() and routing
 * each call to the matching PushTools helper for EMUI, MIUI, OPPO, vivo or Flyme. If the
 * identifier is empty or not one of those handled, the call has no effect and a token request
 * answers onError. Cancelling notifications combines the system NotificationManager with the
 * MIUI and Flyme SDKs' own clear calls.
 */
package com.belvalix.mobile.libcommon.model.push;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.utils.OsTools;

public class PushTokenProviderImpl implements IPushTokenProvider {

    @Override
    public void getPushToken() {

    }

    @Override
    public void updatePushToken(String pushToken) {

    }

    /**
     * Only the five listed identifiers start a request. On any other ROM the callback gets
     * onError at once.
     */
    @Override
    public void getNewPushToken(PushTokenCallback callback) {
        String deviceSys =  OsTools.getSystem();
        if (TextUtils.isEmpty(deviceSys)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        if (deviceSys.equals("sys_emui")) {
            PushTools.getEMUIPushToken(callback);
        } else if (deviceSys.equals("sys_miui")) {
            PushTools.getMiuiPushToken(callback);
        } else if (deviceSys.equals("sys_oppo")) {
            PushTools.getOppoPushToken(callback);
        } else if (deviceSys.equals("sys_vivo")) {
            PushTools.getVIVOPushToken(callback);
        } else if (deviceSys.equals("sys_flyme")) {
            PushTools.getFLYMEPushToken(callback);
        } else if (callback != null) {
            callback.onError();
        }
    }

    /**
     * Only MIUI, OPPO and vivo have a setup step here. For Flyme, registration happens inside
     * getFLYMEPushToken.
     */
    @Override
    public void initPush() {
        String deviceSys =  OsTools.getSystem();
        if (TextUtils.isEmpty(deviceSys)) {
            return;
        }
        if (deviceSys.equals("sys_miui")) {
            PushTools.initMIUIPush();
        } else if (deviceSys.equals("sys_oppo")) {
            PushTools.initOPPOPush();
        } else if (deviceSys.equals("sys_vivo")) {
            PushTools.initVIVOPush();
        }
    }

    @Override
    public void cancelNotification(Context context, int notifyId) {
        if (context == null) {
            return;
        }
        // System notifications are cleared first, even when no ROM identifier is known.
        // NotificationManager may be null, so every use of it is guarded.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
        String deviceSys =  OsTools.getSystem();
        if (TextUtils.isEmpty(deviceSys)) {
            return;
        }
        // MIUI and Flyme also clear the id through their push SDK. Every other ROM cancels the id
        // on the system manager again.
        switch (deviceSys) {
            case "sys_flyme":
                PushTools.cancelFLYMENotification(context, notifyId);
                break;
            case "sys_miui":
                PushTools.cancelMIUINotification(context, notifyId);
                break;
            default:
                if (notificationManager != null) {
                    notificationManager.cancel(notifyId);
                }
                break;
        }
    }

    @Override
    public void openPushNotification(Context context) {
        PushTools.openPushNotification(context);
    }
}
