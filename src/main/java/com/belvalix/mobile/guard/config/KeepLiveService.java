/*
 * Callbacks told when keep-alive work starts and stops.
 */
package com.belvalix.mobile.guard.config;

public interface KeepLiveService {

    /**
     *  开始保活的 回调
     */
    void onWorking();

    /**
     * 停止保活的 回调
     */
    void onStop();
}
