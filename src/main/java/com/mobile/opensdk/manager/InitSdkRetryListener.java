/*
 * Resumes a login check after the SDK has been initialised again: success reruns the check-success
 * step with the credentials held by the parent listener, and failure goes straight to the caller's
 * listener.
 */
package com.mobile.opensdk.manager;

import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;

public class InitSdkRetryListener implements OpenListener.Listener {

    public final CheckUserNameInvalidListener parent;

    public InitSdkRetryListener(CheckUserNameInvalidListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(ErrorMessage code) {
        this.parent.listener.onError(code);
    }

    @Override
    public void onSuccess() {
        parent.manager.onCheckUserNameInvalidSuccess(this.parent.userName, this.parent.password, this.parent.context, this.parent.country, this.parent.listener);
    }
}
