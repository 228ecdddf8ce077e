/*
 * Declares the operations a media call model offers to the rest of the app, with no behaviour of
 * its own. The methods cover queries about the current call and device, and actions such as
 * making, accepting, hanging up, capturing and opening doors. They also cover handlers that take a
 * MessageEvent for each signalling stage, from incoming and trying through established, ringback,
 * re-invite and failure to finish. Most actions return an int status. Calls in progress are
 * addressed by scopeId, while finishMonitor and updateCallDateByCallId take a callId.
 */
package com.belvalix.mobile.libcommon.model.media;

import android.content.Context;

import com.belvalix.mobile.libcommon.bean.MakeCallBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.params.CallActivityParams;
import com.belvalix.mobile.libcommon.params.SurfaceViewsParams;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;

public interface ICallModel {


    CallDataWrap getFirstCallData();

    boolean isConnectNet();

    boolean isHasCall();

    boolean isShowRateEnable();

    int getDoorNumber();

    CallActivityParams displayCall(int scopeId);

    String getDeviceMac(CallActivityParams params);

    int makeCall(MakeCallBean makeCallBean, Context context);

    int startMonitor(CallActivityParams params);

    SurfaceViewsParams reloadCallSurfaceView(int scopeId);

    int callCapture(int scopeId);

    int rotateCallCameraView(int scopeId);

    int requestCapture(String deviceMac);

    /**
     * Each handler below takes the MessageEvent for one signalling stage; establishedCall and
     * establishedMonitor also take a context id string.
     */
    int incomingCall(MessageEvent event);

    int tryingCall(MessageEvent event);

    int establishedCall(MessageEvent event, String ctxId);

    int establishedMonitor(MessageEvent event, String ctxId);

    int finishCall(MessageEvent event);

    int finishMonitor(int callId, String url);

    int ringbackCall(MessageEvent event);

    int sendOutboundOption(MessageEvent event);

    int handleAuthorize(String authMsg, int authType);

    int changeVolumeCall(int volume);

    int changeMuteCall(boolean value);

    int switchCallAV(int scopeId, int sendMode);

    int reInvite(MessageEvent event);

    int resetSubscribe(MessageEvent event);

    int failedCall(MessageEvent event);

    int acceptCall(int scopeId, int type, String sdpMsg);

    int hangupCall(int scopeId);

    int openDoor(String deviceMac, int doorNumber, OnRequestListener onRequestListener);

    int unlockDoor(int doorNumber, String pass);

    int restartApp();

    boolean updateCallDateByCallId(int callId, CallDataWrap callData);


}
