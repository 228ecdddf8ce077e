/*
 * Stand-in for HeyTap push's ICallBackResultService (com.heytap.msp.push.callback): the answers to
 * HeytapPushManager's requests. The app implements two generations of it (BaseApplication the
 * older one, PushTools the newer one), so each generation's own methods have empty defaults.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    default void onRegister(int responseCode, String registerID) {
    }

    default void onRegister(int responseCode, String registerID, String packageName, String miniPackageName) {
    }

    default void onUnRegister(int responseCode) {
    }

    default void onUnRegister(int responseCode, String packageName, String miniPackageName) {
    }

    default void onError(int code, String message, String packageName, String miniPackageName) {
    }

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}
