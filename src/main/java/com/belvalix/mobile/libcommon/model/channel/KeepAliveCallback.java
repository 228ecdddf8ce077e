/*
 * Reports the keep-alive outcome to whoever called ChannelModel.initGuard.
 */
package com.belvalix.mobile.libcommon.model.channel;

public interface KeepAliveCallback {
    void onSuccess();
    void onFailed(String msg);
}
