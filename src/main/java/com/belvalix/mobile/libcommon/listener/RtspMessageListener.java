package com.belvalix.mobile.libcommon.listener;

import com.belvalix.mobile.libcommon.wrapper.struct.MonitorDataWrap;

/**
 * RTSP client notifications (a monitor started, ended or failed) passed on to the app
 * (RtspMessageControl).
 */
public abstract class RtspMessageListener {

    public abstract void onRecvRtspMessage(int id, int arg1, int arg2, MonitorDataWrap data);
}
