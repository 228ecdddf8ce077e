package com.mobile.tdp2pprosdk.callback;

/**
 * Outcome of an IoT client step: success, with a result or the failure's cause.
 */
public interface TDProPanelCallBack {
    void onComplete(boolean success, Object result);
}
