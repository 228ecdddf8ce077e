/*
 * Turns callbacks from the native device-client library into app events. Each report becomes a
 * MessageEvent posted on the default EventBus, and is then handed to every registered
 * DClientMessageListener. The overloads of reportMessage that take a payload wrap the native
 * struct in a Java wrapper. Java overload resolution then sends it to the private
 * reportDclientMessage for that type, and that method alone fixes the event id. Only one instance
 * exists, created by getInstance, and it is the object the native side calls back into.
 */
package com.belvalix.mobile.libcommon.wrapper;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.listener.DClientMessageListener;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ALARM_DEAL_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ALARM_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_LOGIN_RESP;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_IPC_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_TEXT_MSG;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLINET_WRAP_MOTION_ALERT;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLINET_WRAP_REPORT_ARMING;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.ICbDclient;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAppLoginRespWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportArmingWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientTextMsgWrap;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CbDclientWrap extends ICbDclient
{
    /**
     * Created by the first getInstance call; every later call returns this same object.
     */
    private static CbDclientWrap mInstance = null;

    /**
     * Listeners that get every report besides the EventBus post; native callbacks arrive on the
     * library's thread, hence the copy-on-write list.
     */
    private final List<DClientMessageListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Skips null and any listener already in the list, where contains compares with equals, so
     * adding a listener twice still gets it one call per report.
     */
    public void addDclientMessageListener(DClientMessageListener listener)
    {
        if (listener != null && !mListeners.contains(listener))
        {
            mListeners.add(listener);
        }
    }

    /**
     * Creates the instance lazily on first use; the private constructor keeps this the only way to
     * get one.
     */
    public static CbDclientWrap getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new CbDclientWrap();
        }
        return mInstance;
    }

    /************************************************************************/
    /* implements ICbDclient.																								*/
    /************************************************************************/
    @Override
    public int reportMessage(int msgid, int param1, int param2)
    {
        // Maps a plain native report id to a MessageEvent id and copies param1 and param2 into
        // arg1 and arg2 unchanged. Reconnect, report-status-ack and any unmatched id leave the id
        // at MessageEvent's default, but the event is still posted. For example,
        // CONNECT_STATUS_CHANGE with (3, 7) posts id MSG_DCLIENT_TO_SERVICE_CONNECT_STATUS_CHANGE
        // with arg1 3 and arg2 7.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.arg1 = param1;
        messageEvent.arg2 = param2;

        if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_RECONNECT_NOTIFY == msgid)
        {
            // posted without an event id
        }
        else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_CONNECT_STATUS_CHANGE == msgid)
        {
            messageEvent.id = MessageDefined.MSG_DCLIENT_TO_SERVICE_CONNECT_STATUS_CHANGE; // connect status change
        }
        else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_APP_REPORT_STATUS_ACK == msgid)
        {
            // The ack is only logged; control still falls through to the post and the listener
            // loop below.
            Log.e("no need to handle");
        }
        else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_APP_REQUEST_STATUS == msgid)
        {
            messageEvent.id = MessageDefined.MSG_DCLIENT_TO_SERVICE_REQUEST_STATUS; // app request status
        }
        else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_LOGOUT_SIP == msgid)
        {
            messageEvent.id = MessageDefined.MSG_DCLIENT_TO_SERVICE_LOGOUT_SIP; // server notifies logout
        }
        else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_DEVICELIST_CHANGE_NOTIFY == msgid)
        {
            messageEvent.id = MessageDefined.MSG_DCLIENT_TO_SERVICE_DEVICELIST_CHANGE; // device list changed
        }
        else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_APP_FORCE_LOGOUT == msgid)
        {
            messageEvent.id = MessageDefined.MSG_DCLIENT_TO_SERVICE_FORCE_LOGOUT; // forced logout
        }

        // EventBus subscribers get the mapped event first. Listeners then get the raw native
        // msgid, not the mapped id, so they must compare against the DCLIENT_WRAP_IPC_MSG_TYPE
        // values.
        EventBus.getDefault().post(messageEvent);
        for (DClientMessageListener listener : mListeners)
        {
            listener.onRecvEventMessage(msgid, param1, param2);
        }

        // Always returns 0, whichever branch was taken.
        return 0;
    }

    @Override
    public int reportMessage(int msgId, int paramInfo1, int paramInfo2, DCLIENT_WRAP_ALARM_INFO data)
    {
        // Like each typed overload below, this ignores msgId when choosing the event: the wrapper
        // type picks the private overload, and that overload sets the event id.
        return reportDclientMessage(msgId, paramInfo1, paramInfo2, new DclientAlarmInfoWrap(data));
    }

    @Override
    public int reportMessage (int msgId, int paramInfo1, int paramInfo2, DCLIENT_WRAP_ALARM_DEAL_INFO data)
    {
        return reportDclientMessage(msgId, paramInfo1, paramInfo2, new DclientAlarmDealInfoWrap(data));
    }

    @Override
    public int reportMessage(int msgId, int paramInfo1, int paramInfo2, DCLINET_WRAP_REPORT_ARMING data)
    {
        return reportDclientMessage(msgId, paramInfo1, paramInfo2, new DclientReportArmingWrap(data));
    }

    @Override
    public int reportMessage(int msgId, int paramInfo1, int paramInfo2, DCLINET_WRAP_MOTION_ALERT data)
    {
        return reportDclientMessage(msgId, paramInfo1, paramInfo2, new DclientMotionAlertWrap(data));
    }

    @Override
    public int reportMessage(int msgId, int paramInfo1, int paramInfo2, DCLIENT_WRAP_APP_LOGIN_RESP data)
    {
        return reportDclientMessage(msgId, paramInfo1, paramInfo2, new DclientAppLoginRespWrap(data));
    }

    private int reportDclientMessage(int msgId, int paramInfo1, int paramInfo2, DclientAppLoginRespWrap data)
    {
        Log.e("DclientInfo", "reportDclientMessage DclientAppLoginRespWrap");
        // Login responses post MSG_DCLIENT_TO_SERVICE_LOGIN_RESP with the wrapper as event.object.
        // The same wrapper instance goes to every listener, so subscribers and listeners all share
        // one object.
        MessageEvent event = new MessageEvent();
        event.id =  MessageDefined.MSG_DCLIENT_TO_SERVICE_LOGIN_RESP; // app login response
        event.arg1 = paramInfo1;
        event.arg2 = paramInfo2;
        event.object = data;

        EventBus.getDefault().post(event);
        for (DClientMessageListener listener : mListeners)
        {
            listener.onRecvAppLoginRespMessage(paramInfo1, paramInfo2, data);
        }

        return 0;
    }

    private int reportDclientMessage(int msgId, int paramInfo1, int paramInfo2, DclientMotionAlertWrap data)
    {
        Log.e("DclientInfo", "reportDclientMessage DclientMotionAlertWrap");
        // Motion alerts follow the same post-then-notify order with MSG_DCLIENT_TO_SERVICE_MOTION.
        MessageEvent event = new MessageEvent();
        event.id =  MessageDefined.MSG_DCLIENT_TO_SERVICE_MOTION; // motion alert
        event.arg1 = paramInfo1;
        event.arg2 = paramInfo2;
        event.object = data;

        EventBus.getDefault().post(event);
        for (DClientMessageListener listener : mListeners)
        {
            listener.onRecvMotionMessage(paramInfo1, paramInfo2, data);
        }

        return 0;
    }

    private int reportDclientMessage(int msgId, int paramInfo1, int paramInfo2, DclientAlarmInfoWrap data)
    {
        Log.e("DclientInfo", "reportDclientMessage DclientAlarmInfoWrap");
        // Alarm info posts MSG_DCLIENT_TO_SERVICE_ALARM.
        MessageEvent event = new MessageEvent();
        event.id =  MessageDefined.MSG_DCLIENT_TO_SERVICE_ALARM; // alarm info
        event.arg1 = paramInfo1;
        event.arg2 = paramInfo2;
        event.object = data;

        EventBus.getDefault().post(event);
        for (DClientMessageListener listener : mListeners)
        {
            listener.onRecvAlarmMessage(paramInfo1, paramInfo2, data);
        }

        return 0;
    }

    private int reportDclientMessage(int msgId, int paramInfo1, int paramInfo2, DclientAlarmDealInfoWrap data)
    {
        Log.e("DclientInfo", "reportDclientMessage DclientAlarmDealInfoWrap");
        // Alarm deal info posts MSG_DCLIENT_TO_SERVICE_DEAL_ALARM.
        MessageEvent event = new MessageEvent();
        event.id =  MessageDefined.MSG_DCLIENT_TO_SERVICE_DEAL_ALARM; // alarm deal info
        event.arg1 = paramInfo1;
        event.arg2 = paramInfo2;
        event.object = data;

        EventBus.getDefault().post(event);
        for (DClientMessageListener listener : mListeners)
        {
            listener.onRecvAlarmDealMessage(paramInfo1, paramInfo2, data);
        }

        return 0;
    }

    private int reportDclientMessage(int msgId, int paramInfo1, int paramInfo2, DclientReportArmingWrap data)
    {
        Log.e("DclientInfo", "reportDclientMessage DclientReportArmingWrap");
        // Arming reports post MSG_DCLIENT_TO_SERVICE_DEAL_ARMING and reach listeners through
        // onRecvArmingMessage.
        MessageEvent event = new MessageEvent();
        event.id =  MessageDefined.MSG_DCLIENT_TO_SERVICE_DEAL_ARMING; // arming report
        event.arg1 = paramInfo1;
        event.arg2 = paramInfo2;
        event.object = data;

        EventBus.getDefault().post(event);
        for (DClientMessageListener listener : mListeners)
        {
            listener.onRecvArmingMessage(paramInfo1, paramInfo2, data);
        }

        return 0;
    }

    @Override
    public int reportMessage(int msgId, int paramInfo1, int paramInfo2, DCLIENT_WRAP_TEXT_MSG data)
    {
        Log.e("DclientInfo", "reportDclientMessage DCLIENT_WRAP_TEXT_MSG");
        // Text messages are handled inline rather than through a private overload, and only this
        // path checks for a null payload.
        if (data == null)
        {
            Log.e("msg data is null");
            // A null payload returns -1 before anything is posted or any listener is called.
            return -1;
        }

        MessageEvent event = new MessageEvent();
        event.id =  MessageDefined.MSG_DCLIENT_TO_SERVICE_NOTIFICATION; // text message
        event.object = null;
        // The event carries only the message id from the struct, narrowed by the (int) cast.
        // paramInfo1 and paramInfo2 are not copied into the event, and object stays null.
        event.arg1 = (int) data.getNMsgID();

        EventBus.getDefault().post(event);
        for (DClientMessageListener listener : mListeners)
        {
            // Each listener gets its own new DclientTextMsgWrap over the same native struct,
            // together with both params.
            listener.onRecvTextMessage(paramInfo1, paramInfo2, new DclientTextMsgWrap(data));
        }

        return 0;
    }

    /**
     * Private so that getInstance is the only source of instances.
     */
    private CbDclientWrap()
    {
    }
}
