/*
 * Turns callbacks from the native SIP stack into app events. Reports whose id has a MSG_S2P bit
 * set first go to every SipMessageListener. They are then passed to a private reportSipMessage
 * overload, chosen by payload type, that maps call and registration ids onto EventBus events. Text
 * messages go instead to an Android Handler when one is set. String reports skip the MSG_S2P check
 * and are posted every time. The native side calls back into the single instance from getInstance.
 */
package com.belvalix.mobile.libcommon.wrapper;

import android.os.Handler;
import android.os.Message;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.listener.SipMessageListener;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.jni.CALL_DATA;
import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileIpc;
import com.belvalix.mobile.libcommon.wrapper.jni.SIP_SMS;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MsgSip2PhoneDefinedWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.SmsDataWrap;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CbIpcWrap extends ICbMobileIpc
{
    private static CbIpcWrap mInstance = null;

    /**
     * Receives SMS reports as Android Messages. While it is null, each SMS report returns -1 after
     * the listeners have already been called.
     */
    private Handler mMainHandler = null;

    /**
     * Listeners that get every SIP report besides the EventBus post or the handler; native
     * callbacks arrive on the stack's thread, hence the copy-on-write list.
     */
    private final List<SipMessageListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Ignores null and listeners already present, compared with equals, so each listener is called
     * once per report.
     */
    public void addSipMessageListener(SipMessageListener listener)
    {
        if (listener != null && !mListeners.contains(listener))
        {
            mListeners.add(listener);
        }
    }

    /**
     * Lazily creates the single instance on first call.
     */
    public static CbIpcWrap getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new CbIpcWrap();
        }

        return mInstance;
    }

    /************************************************************************/
    /* implements ICbMobileIpc.																				*/
    /************************************************************************/
    @Override
    public int reportMessage(int msgId, int param1, int param2)
    {
        // A report counts as SIP-to-phone when any bit of MSG_S2P is also set in msgId. Only those
        // reports reach listeners and event mapping.
        if ((ConstantsWrap.MSG_S2P & msgId) != 0)
        {
            for (SipMessageListener listener : mListeners)
            {
                listener.onRecvEventMessage(msgId, param1, param2);
            }
            // Listeners run before mapping, so they see every S2P id, including ids the private
            // overload then rejects with -1.
            return reportSipMessage(msgId, param1, param2);
        }
        else
        {
            Log.e("######## receive id = " + Integer.toHexString(msgId) + "; param1 = " + param1 + "; param2 = " + param2);
            // Ids without the S2P bit are only logged, in hex; no listener is called and nothing
            // is posted.
            return -1;
        }
    }

    @Override
    public int reportMessage(int msgId, int param1, int param2, CALL_DATA obj)
    {
        if ((ConstantsWrap.MSG_S2P & msgId) != 0)
        {
            // A single CallDataWrap is shared by all listeners and the posted event.
            CallDataWrap callData = new CallDataWrap(obj);
            for (SipMessageListener listener : mListeners)
            {
                listener.onRecvCallDataMessage(msgId, param1, param2, callData);
            }
            return reportSipMessage(msgId, param1, param2, callData);
        }
        else
        {
            Log.e("######## receive id = " + Integer.toHexString(msgId) + "; param1 = " + param1 + "; param2 = " + param2);
            return -1;
        }
    }

    @Override
    public int reportMessage(int msgId, int param1, int param2, SIP_SMS obj)
    {
        if ((ConstantsWrap.MSG_S2P & msgId) != 0)
        {
            SmsDataWrap sms = new SmsDataWrap(obj);
            for (SipMessageListener listener : mListeners)
            {
                // SMS listeners get msgId, param1 and the wrapper, but not param2.
                listener.onRecvSMSMessage(msgId, param1, sms);
            }
            return reportSipMessage(msgId, param1, param2, sms);
        }

        else
        {
            Log.e("######## receive id = " + Integer.toHexString(msgId) + "; param1 = " + param1 + "; param2 = " + param2);
            return -1;
        }
    }

    @Override
    public int reportMessage(int msgId, int param1, int param2, String obj)
    {
        // Every id is posted here, with the string as object. Only MSG_S2P_FAILED_CALL sets an
        // event id and reaches listeners; any other id is posted with the default id.
        MessageEvent msgevent = new MessageEvent();
        msgevent.arg1 = param1;
        msgevent.arg2 = param2;
        msgevent.object = obj;

        if (MsgSip2PhoneDefinedWrap.MSG_S2P_FAILED_CALL == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_FAILED_CALL; // failed call
            for (SipMessageListener listener : mListeners)
            {
                listener.onRecvFailedCallMessage(param1, param2, obj);
            }
        }

        EventBus.getDefault().post(msgevent);
        return 0;
    }

    /************************************************************************/
    /* Private Methods                                                                   */
    /************************************************************************/
    private int reportSipMessage(int msgId, int param1, int param2)
    {
        // Maps the four payload-free S2P ids to service events. Any other id is logged and returns
        // -1 without posting.
        MessageEvent msgevent = new MessageEvent();
        msgevent.arg1 = param1;
        msgevent.arg2 = param2;
        msgevent.object = null;

        if (MsgSip2PhoneDefinedWrap.MSG_S2P_REG_STATUS == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_REG_STATUS; // registration status
        }
        else if (MsgSip2PhoneDefinedWrap.MSG_S2P_RESET_MWI == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_RESET_SUBSCRIBE; // reset MWI
        }
        else if (MsgSip2PhoneDefinedWrap.MSG_S2P_START_SEND_OUTBOUND_OPTION == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_SEND_OUTBOUND_OPTION; // send outbound option
        }
        else if (MsgSip2PhoneDefinedWrap.MSG_S2P_FINISHED_CALL == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_FINISHED_CALL; // call finished
            // Only the finished-call event carries this fixed text as object; the other three keep
            // object null.
            msgevent.object = "The other party hang up";
        }
        else
        {
            Log.e("######## receive id = " + Integer.toHexString(msgId) + "; param1 = " + param1 + "; param2 = " + param2);
            return -1;
        }

        EventBus.getDefault().post(msgevent);
        return 0;
    }

    private int reportSipMessage(int msgId, int param1, int param2, CallDataWrap obj)
    {
        // Maps call-progress ids to service events, with the CallDataWrap as object. Unknown ids
        // are logged and return -1 without posting.
        MessageEvent msgevent = new MessageEvent();
        msgevent.arg1 = param1;
        msgevent.arg2 = param2;
        msgevent.object = obj;

        if (MsgSip2PhoneDefinedWrap.MSG_S2P_INCOMING == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_INCOMING_CALL; // incoming call
        }
        else if (MsgSip2PhoneDefinedWrap.MSG_S2P_TRYING == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_TRYING_CALL; // trying
        }
        else if (MsgSip2PhoneDefinedWrap.MSG_S2P_RINGBACK == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_RINGBACK_CALL; // ringback
        }
        else if (MsgSip2PhoneDefinedWrap.MSG_S2P_ESTABLISHED_CALL == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_ESTABLISHED_CALL; // call established
        }
        else if(MsgSip2PhoneDefinedWrap.MSG_S2P_REINVITE_ALERT == msgId)
        {
            msgevent.id = MessageDefined.MSG_SIP_TO_SERVICE_REINVITE; // re-invite alert
        }
        else
        {
            Log.e("######## receive id = " + Integer.toHexString(msgId) + "; param1 = " + param1 + "; param2 = " + param2);
            return -1;
        }

        EventBus.getDefault().post(msgevent);
        return 0;
    }

    private int reportSipMessage(int msgId, int param1, int param2, SmsDataWrap obj)
    {
        // This check runs before the id check, so with no handler set even non-text ids return -1
        // without a log line.
        if (mMainHandler == null)
        {
            return -1;
        }
        //Send Msg to Main Handler
        Message msg = Message.obtain();
        // Message.obtain takes a Message from Android's recycled pool. what is not set, so the
        // handler can tell the report apart only by arg1, arg2 and obj.
        msg.arg1 = param1;
        msg.arg2 = param2;
        msg.obj = obj;

        if (MsgSip2PhoneDefinedWrap.MSG_S2P_TXT_MSG == msgId)
        {
            // The handler handles the message later on its own looper's thread, not on the native
            // callback thread.
            mMainHandler.sendMessage(msg);
            return 0;
        }

        else
        {
            // Ids other than MSG_S2P_TXT_MSG are logged in hex and never sent.
            Log.e("######## receive id = " + Integer.toHexString(msgId) + "; param1 = " + param1 + "; param2 = " + param2);
            return -1;
        }
    }

    private CbIpcWrap()
    {
    }
}
