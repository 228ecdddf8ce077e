package com.belvalix.mobile.libcommon.listener;

import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.SmsDataWrap;

/**
 * SIP stack notifications passed on to the app (SipMessageControl).
 */
public abstract class SipMessageListener {

    /**
     * A call changed: id is the SIP message id, account and line where it happens.
     */
    public abstract void onRecvCallDataMessage(int id, int account, int line, CallDataWrap data);

    /**
     * Any other SIP event (registration, voice mail, ...).
     */
    public abstract void onRecvEventMessage(int id, int param1, int param2);

    public abstract void onRecvSMSMessage(int id, int account, SmsDataWrap data);

    /**
     * A call to name could not be made.
     */
    public abstract void onRecvFailedCallMessage(int account, int line, String name);
}
