/*
 * Login result: a bare success, or an int code plus message.
 */
package com.mobile.basesdk.callback;

public interface TDLoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int errorCode, String msg);
}
