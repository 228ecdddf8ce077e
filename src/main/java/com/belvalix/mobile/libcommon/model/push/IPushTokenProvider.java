/*
 * Contract for a vendor push service: setup, token retrieval and refresh, clearing notifications
 * and opening notification settings.
 */
package com.belvalix.mobile.libcommon.model.push;

import android.content.Context;

public interface IPushTokenProvider {
    void getPushToken();
    void updatePushToken(String pushToken);
    void getNewPushToken(PushTokenCallback callback);
    void initPush();
    void cancelNotification(Context context, int notifyId);
    void openPushNotification(Context context);
}
