/*
 * Declares what a monitor model provides: starting a stream from a URL with nonce and uid, device
 * lookup by MAC, caching and rate-display settings, capture, and finishing or establishing a
 * session.
 */
package com.belvalix.mobile.libcommon.model.media;

import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.MonitorBean;

public interface IMonitorModel {

    int startMonitor(String url, String nonce, String uid);

    DeviceData getDeviceData(String deviceMac);

    int getRtspCaching();

    boolean isShowRateEnable();

    int requestCapture(MonitorBean monitorBean);

    int finishMonitor(int scopeId, String url);

    int establishedMonitor(MessageEvent event, String sessionId);
}
