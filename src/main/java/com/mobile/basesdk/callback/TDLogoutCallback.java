/*
 * Logout result: a bare success, or an error code plus text.
 */
package com.mobile.basesdk.callback;

public interface TDLogoutCallback {
    void onLogoutSuccess();

    void onLogoutFailed(int errorCode, String error);
}
