/*
 * Receives the outcome of a user-name check and passes it on to the caller's listener. On success,
 * the stored credentials, context and country go to the manager so the login can continue. On
 * error, "user not exist" is passed through unchanged. An SDK-init error starts a fresh
 * initialisation, whose result comes back through InitSdkRetryListener. Any other error is
 * reported as a login failure.
 */
package com.mobile.opensdk.manager;

import android.content.Context;

import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;

public class CheckUserNameInvalidListener implements OpenListener.Listener {

    /**
     * These fields hold the request state; InitSdkRetryListener reads them to replay the success
     * step after the SDK is initialised again.
     */
    public final OpenSDKManager manager;
    public final String userName;
    public final String password;
    public final Context context;
    public final OpenCountry country;
    public final OpenListener.Listener listener;

    public CheckUserNameInvalidListener(OpenSDKManager manager, String userName, String password, Context context, OpenCountry country, OpenListener.Listener listener) {
        this.manager = manager;
        this.userName = userName;
        this.password = password;
        this.context = context;
        this.country = country;
        this.listener = listener;
    }

    @Override
    public void onError(ErrorMessage error) {
        OpenLogUtil.e("checkUserNameInvalid:onError" + error.getDes());

        // With no caller listener, errors are only logged and no new initialisation is attempted.
        if (listener != null) {
            if (error == ErrorMessage.ErrorMessage_UserNotExist) {
                listener.onError(ErrorMessage.ErrorMessage_UserNotExist);
            } else if (error == ErrorMessage.ErrorMessage_InitSDKError) {
                //重新初始化
                manager.initSDKOnGetUrl(OpenAppUtil.getApplication(), LocalUtils.getAppKey(), LocalUtils.getAppSecret(), null, country, new InitSdkRetryListener(this), false);
            } else {
                listener.onError(ErrorMessage.ErrorMessage_LoginFailed);
            }
        }
    }

    @Override
    public void onSuccess() {
        manager.onCheckUserNameInvalidSuccess(userName, password, context, country, listener);
    }
}
