package com.belvalix.mobile.libcommon.listener;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_LOGOUT_ACK;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAppLoginRespWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAsyncReqRespWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientEmergencyControlNotifyWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportArmingWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportRelayStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientRequestChangeRelayExternWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientTextMsgWrap;

/**
 *    DClient stack notification to external processing exported
 */
public abstract class DClientMessageListener {

    /**
     * Alarm Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param info alarm info struct
     */
    public abstract void onRecvAlarmMessage(int acc_id, int msg_id, DclientAlarmInfoWrap info);

    /**
     * Alarm Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param info alarm deal info struct
     */
    public abstract void onRecvAlarmDealMessage(int acc_id, int msg_id, DclientAlarmDealInfoWrap info);

    /**
     * Movetion Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param info alarm moition issue info struct
     */
    public abstract void onRecvMotionMessage(int acc_id, int msg_id, DclientMotionAlertWrap info);

    /**
     * Relay status Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param info notification relay status info struct
     */
    public abstract void onRecvRelayStatusMessage(int acc_id, int msg_id, DclientReportRelayStatusWrap info);

    /**
     * Relay extern status Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param info request changed relay extern status
     */
    public abstract void onRecvRelayExternStatusMessage(int acc_id, int msg_id, DclientRequestChangeRelayExternWrap info);

    /**
     * Emergence Control Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param info crash alarm type info
     */
    public abstract void onRecvEmergencyControlNotifyMessage(int acc_id, int msg_id, DclientEmergencyControlNotifyWrap info);

    /**
     * Arming stack Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param info Arming info struct
     */
    public abstract void onRecvArmingMessage(int acc_id, int msg_id, DclientReportArmingWrap info);


    /**
     * Text Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id  message ID
     * @param msgbody for text info struct
     */
    public abstract void onRecvTextMessage(int acc_id, int msg_id, DclientTextMsgWrap msgbody);

    /**
     * Security Event Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param eves event value
     */
    public abstract void onRecvEventMessage(int acc_id, int msg_id, int eves);


    /**
     * App lonin response Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param loginResp login resp struct
     */
    public abstract void onRecvAppLoginRespMessage(int acc_id, int msg_id, DclientAppLoginRespWrap loginResp);

    /**
     * Async request response Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param resp  resp struct
     */
    public abstract void onRecvAsyncReqRespMessage(int acc_id, int msg_id, DclientAsyncReqRespWrap resp);

    /**
     * Logout ACK Message class to handle messages
     *
     * @param acc_id security account id
     * @param msg_id message ID
     * @param resp struct
     */
    public abstract void onRecvLogoutACKMessage(int acc_id, int msg_id, DCLIENT_WRAP_APP_LOGOUT_ACK resp);



}
