package com.belvalix.mobile.libcommon.defined;

import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_RECV_MSG;

/**
 * Describe: RTSP响应：结构体
 */
public class RtspRecvEventDefined extends RTSPC_WRAP_RECV_MSG {
}
