/*
 * Callbacks of TDDataSDK's cloud requests: onSuccess gets the server's reply (mostly its JSON
 * text), onFailed a code or the error message.
 */
package com.mobile.basesdk.callback;

public interface TDDataSDKLisenter {
    interface listener {
        void onSuccess(String result);
        void onFailed(int errorCode);
    }

    interface ListenerEx {
        void onSuccess(String result);
        void onFailed(int errorCode);
        void onFailed(int errorCode, String message);
    }

    interface loginListener {
        void onSuccess(String result);
        void onFailed(String message);
    }

    interface signReadListener {
        void onSuccess(int code);
        void onFailed(int code);
    }

    interface AliDeviceListListener {
        void onSuccess(String result);
        void onFailed(String message);
    }

    interface GetDeviceOwnerInfoListener {
        void onSuccess(String userId, String nickName);
        void onFailed(int code);
    }
}
