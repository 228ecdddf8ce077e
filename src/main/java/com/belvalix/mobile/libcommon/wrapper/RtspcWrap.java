/*
 * Receives callbacks from the native RTSP monitor client and posts them as MessageEvents on the
 * default EventBus. Reports that carry media parameters are also handed to each registered
 * RtspMessageListener. Only one instance exists, created on first getInstance.
 */
package com.belvalix.mobile.libcommon.wrapper;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.listener.RtspMessageListener;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.IRtspc;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_MEDIA_PARAMS;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_RECV_MSG;
import com.belvalix.mobile.libcommon.wrapper.struct.MonitorDataWrap;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtspcWrap extends IRtspc {
    private static RtspcWrap mInstance = null;

    /**
     * Listeners that get every monitor report besides the EventBus post; native callbacks arrive
     * on the client's thread, hence the copy-on-write list.
     */
    private final List<RtspMessageListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Skips null and duplicates, compared with equals.
     */
    public void addRtspMessageListener(RtspMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeRtspMessageListener(RtspMessageListener listener) {
        mListeners.remove(listener);
    }

    public static RtspcWrap getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new RtspcWrap();
        }
        return mInstance;
    }

    @Override
    public int reportMessage(int msgId, String param1) {
        // String reports are passed straight to the ICbDclient base class handling in IRtspc,
        // without posting an event.
        return super.reportMessage(msgId, param1);
    }

    @Override
    public int reportMessage(int msgId, int param1, int param2, RTSPC_WRAP_MEDIA_PARAMS param3) {
        MessageEvent messageEvent = new MessageEvent();

        messageEvent.arg1 = param1;
        messageEvent.arg2 = param2;

        // Media params are always wrapped, but only the established event carries the wrapper as
        // object. Listeners get it for every id.
        MonitorDataWrap data = new MonitorDataWrap(param3);
        if (msgId == RTSPC_WRAP_RECV_MSG.RTSPC_WRAP_RECV_MSG_ESTABLISE_MONITOR) {
            Log.e("rtspc==== established");
            messageEvent.object = data;
            messageEvent.id = MessageDefined.MSG_RTSP_TO_SERVICE_ESTABLISHED_MONITOR; // monitor established
        } else if(msgId == RTSPC_WRAP_RECV_MSG.RTSPC_WRAP_RECV_MSG_FINISH_MONITOR) {
            Log.e("rtspc==== finish");
            messageEvent.id = MessageDefined.MSG_RTSP_TO_SERVICE_FINISH_MONITOR; // monitor finished
        } else if(msgId == RTSPC_WRAP_RECV_MSG.RTSPC_WRAP_RECV_MSG_ERROR_MONITOR) {
            Log.e("rtspc==== error");
            messageEvent.id = MessageDefined.MSG_RTSP_TO_SERVICE_ERROR_MONITOR; // monitor error
        } else {
            // Unknown ids are logged and still posted, with the default event id.
            Log.e("rtspc====== msgid = " + msgId);
        }

        EventBus.getDefault().post(messageEvent);
        for (RtspMessageListener listener : mListeners) {
            // Listeners get the raw native msgId, not the mapped event id.
            listener.onRecvRtspMessage(msgId, param1, param2, data);
        }

        return 0;
    }

    @Override
    public int reportMessage(int msgId, int param1, int param2) {
        // Posts an event with no id set and calls no listener, so subscribers see only arg1 and
        // arg2.
        MessageEvent messageEvent = new MessageEvent();

        messageEvent.arg1 = param1;
        messageEvent.arg2 = param2;

        EventBus.getDefault().post(messageEvent);

        return 0;
    }

    private RtspcWrap()
    {
    }


}
