/*
 * Routes RTSP monitor callbacks from RtspcWrap. An establish message is handed to
 * CallAndMonitorModel on the main thread. An error message is posted on EventBus as event id 59.
 * Finish and unknown messages are only logged. The class is a lazily created singleton holding a
 * single reusable listener.
 */
package com.belvalix.mobile.libcommon.control;

import android.os.Handler;
import android.os.Looper;

import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.defined.RtspRecvEventDefined;
import com.belvalix.mobile.libcommon.listener.RtspMessageListener;
import com.belvalix.mobile.libcommon.model.CallAndMonitorModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.RtspcWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MonitorDataWrap;

import org.greenrobot.eventbus.EventBus;

public class RtspMessageControl {

    private static volatile RtspMessageControl mInstance;
    private OnRtspMessage mOnRtspMessage = null;

    public static RtspMessageControl getInstance() {
        if (mInstance == null) {
            synchronized (RtspMessageControl.class) {
                if (mInstance == null) {
                    mInstance = new RtspMessageControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * The held listener is removed before it is added. Because the same instance is reused,
     * repeated calls re-register it rather than stacking new listeners.
     */
    public void setRtspMessageListener() {
        removeRtspMessageListener();
        if (mOnRtspMessage == null) {
            mOnRtspMessage = new OnRtspMessage();
        }
        RtspcWrap.getInstance().addRtspMessageListener(mOnRtspMessage);
    }

    private void removeRtspMessageListener() {
        RtspcWrap.getInstance().removeRtspMessageListener(mOnRtspMessage);
    }


    /**
     * The callback may arrive on any thread, so posting to the main Looper makes establishMonitor
     * always run on the UI thread.
     */
    private static void establishMonitor(MessageEvent event) {
        new Handler(Looper.getMainLooper()).post(() -> CallAndMonitorModel.getInstance().establishMonitor(event));
    }

    /**
     * Static nested, so it holds no reference to the outer instance. That is why the helper it
     * calls is static.
     */
    static class OnRtspMessage extends RtspMessageListener {

        @Override
        public void onRecvRtspMessage(int id, int arg1, int arg2, MonitorDataWrap object) {
            MessageEvent event = new MessageEvent();
            event.arg1 = arg1;
            event.arg2 = arg2;
            event.object = object;
            if (id == RtspRecvEventDefined.RTSPC_WRAP_RECV_MSG_ESTABLISE_MONITOR) {
                Log.i("establish monitor in preview: " + Constant.isCall);
                establishMonitor(event);
            } else if (id == RtspRecvEventDefined.RTSPC_WRAP_RECV_MSG_FINISH_MONITOR) {
                // A finish message posts no event and changes no model state here.
                Log.i("receive rtsp finish msg");
            } else if (id == RtspRecvEventDefined.RTSPC_WRAP_RECV_MSG_ERROR_MONITOR) {
                Log.e("receive rtsp error msg");
                event.id = 59;
                EventBus.getDefault().post(event);
            } else {
                Log.e("receive rtsp undefined msg,and msg id is = " + id);
            }
        }
    }
}
