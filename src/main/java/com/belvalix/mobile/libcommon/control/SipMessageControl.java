/*
 * Turns SIP callbacks from CbIpcWrap into MessageEvent objects and forwards them to
 * CallAndMonitorModel, MessageModel or KeepAliveModel. One shared instance is reached through
 * getInstance. setSipMessageListener must run before any callbacks arrive, because it is what
 * registers the inner OnSipMessage with CbIpcWrap. Each callback copies its two integer parameters
 * into arg1 and arg2 and puts any payload in object. For the ids the code recognises, it also sets
 * a numeric event.id and calls the matching model method. All handling runs on the callback's
 * thread, except established calls, which are posted to the main thread.
 */
package com.belvalix.mobile.libcommon.control;

import android.os.Handler;
import android.os.Looper;

import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.listener.SipMessageListener;
import com.belvalix.mobile.libcommon.model.CallAndMonitorModel;
import com.belvalix.mobile.libcommon.model.KeepAliveModel;
import com.belvalix.mobile.libcommon.model.MessageModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.CbIpcWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MsgSip2PhoneDefinedWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.SmsDataWrap;

public class SipMessageControl {
    /**
     * Volatile so that a thread seeing a non-null reference in the double-checked locking of
     * getInstance also sees a fully built object.
     */
    private static volatile SipMessageControl mInstance;
    private OnSipMessage mOnSipMessage = null;

    public static SipMessageControl getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (SipMessageControl.class) {
                if (mInstance == null) {
                    mInstance = new SipMessageControl();
                }
            }
        }
        return mInstance;
    }

    public void setSipMessageListener() {
        // Each call hands CbIpcWrap a new OnSipMessage; until this runs, none of the handlers
        // below receive anything.
        CbIpcWrap.getInstance().addSipMessageListener(new OnSipMessage());
    }

    /**
     * A non-static inner class, so its handlers can call the private forwarding methods of the
     * enclosing instance.
     */
    class OnSipMessage extends SipMessageListener {
        @Override
        public void onRecvCallDataMessage(int id, int account, int line, CallDataWrap data) {
            // The id is logged in hex, so an id of 258 prints as 102.
            Log.d("######## receive id = " + Integer.toHexString(id) +
                    "; param1 = " + account + "; param2 = " + line);

            MessageEvent event = new MessageEvent();
            event.arg1 = account;
            event.arg2 = line;
            event.object = data;
            // Ids are compared one constant at a time and only the first match forwards the event,
            // after setting its own event.id.
            if (MsgSip2PhoneDefinedWrap.MSG_S2P_INCOMING == id) {
                event.id = 36;
                // MessageModel handles the raw call data before inCallComing is called, so its
                // handling always comes first for the same incoming call.
                MessageModel.getInstance().handleMessageBySipEvent(data);
                onRecvIncomingCall(event);
            } else if (MsgSip2PhoneDefinedWrap.MSG_S2P_TRYING == id) {
                event.id = 38;
                onRecvTryingCall(event);
            } else if (MsgSip2PhoneDefinedWrap.MSG_S2P_RINGBACK == id) {
                event.id = 39;
                onRecvRingbackCall(event);
            } else if (MsgSip2PhoneDefinedWrap.MSG_S2P_ESTABLISHED_CALL == id) {
                event.id = 37;
                onRecvEstablishedCall(event);
            } else if (MsgSip2PhoneDefinedWrap.MSG_S2P_REINVITE_ALERT == id) {
                event.id = 41;
                onRecvReInviteCall(event);
            } else if (MsgSip2PhoneDefinedWrap.MSG_S2P_UPDATE_CALL == id) {
                event.id = 128;
                onRecvUpdateCall(event);
            } else {
                // Unrecognised call-data ids are logged at error level and dropped without calling
                // any model.
                Log.e("######## receive id = " + Integer.toHexString(id) +
                        "; param1 = " + account + "; param2 = " + line);
            }
        }

        @Override
        public void onRecvEventMessage(int id, int param1, int param2) {
            MessageEvent event = new MessageEvent();
            event.arg1 = param1;
            event.arg2 = param2;
            event.object = null;
            // Registration status only triggers the keep-alive alarm; the event built above and
            // both parameters are not passed on.
            if (MsgSip2PhoneDefinedWrap.MSG_S2P_REG_STATUS == id) {
                KeepAliveModel.getInstance().triggerAlarmToKeepAlive();
            } else if (MsgSip2PhoneDefinedWrap.MSG_S2P_RESET_MWI == id) {
                event.id = 44;
                onRecvResetSubscribe(event);
            } else if (MsgSip2PhoneDefinedWrap.MSG_S2P_START_SEND_OUTBOUND_OPTION == id) {
                event.id = 43;
                CallAndMonitorModel.getInstance().sendOutboundOption(event);
            } else if (MsgSip2PhoneDefinedWrap.MSG_S2P_FINISHED_CALL == id) {
                event.id = 42;
                // The object was set to null above, so the finished-call event carries this fixed
                // text instead.
                event.object = "The other party hang up";
                CallAndMonitorModel.getInstance().finishedCall(event);
            } else {
                // Other event ids are only logged, at debug level, unlike unknown call-data ids,
                // which log as errors.
                Log.d("######## receive id = " + Integer.toHexString(id) +
                        "; param1 = " + param1 + "; param2 = " + param2);
            }
        }

        @Override
        public void onRecvSMSMessage(int id, int account, SmsDataWrap data) {

        }

        @Override
        public void onRecvFailedCallMessage(int account, int line, String name) {
            // No event.id is set on this path; the event carries the account, the line and the
            // name as its object.
            MessageEvent event = new MessageEvent();
            event.arg1 = account;
            event.arg2 = line;
            event.object = name;
            CallAndMonitorModel.getInstance().failedCall(event);
        }
    }

    private void onRecvIncomingCall(MessageEvent event) {
        CallAndMonitorModel.getInstance().inCallComing(event);
    }

    private void onRecvTryingCall(MessageEvent event) {
        CallAndMonitorModel.getInstance().tryingCall(event);
    }

    private void onRecvRingbackCall(MessageEvent event) {
        CallAndMonitorModel.getInstance().ringBack(event);
    }

    private void onRecvEstablishedCall(MessageEvent event) {
        // Handled on the main thread
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    CallAndMonitorModel.getInstance().establishedCall(event);
                });
    }

    private void onRecvReInviteCall(MessageEvent event) {
        CallAndMonitorModel.getInstance().reInvite(event);
    }

    private void onRecvResetSubscribe(MessageEvent event) {
        CallAndMonitorModel.getInstance().resetSubscribe(event);
    }

    private void onRecvUpdateCall(MessageEvent event) {
        CallAndMonitorModel.getInstance().updateCall(event);
    }

    public void onDestroyed() {
        // Only stops CallAndMonitorModel's timer; nothing here removes the listener registered
        // with CbIpcWrap.
        CallAndMonitorModel.getInstance().onDestroyTimer();
    }
}
