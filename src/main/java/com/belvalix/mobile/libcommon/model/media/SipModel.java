/*
 * Feeds the native SIP stack through the message queue in SipModelWrap. Each public method turns a
 * call action or config change into one or more addMsg calls; each call carries a message id
 * tagged with an account id, two integer arguments and sometimes a payload. The constructor sets
 * up the wrapper and announces the network, and deInit tears it down. Once the wrapper is null,
 * every public method returns -1 without queuing anything.
 */
package com.belvalix.mobile.libcommon.model.media;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.CbConfigWrap;
import com.belvalix.mobile.libcommon.wrapper.CbDevctrlWrap;
import com.belvalix.mobile.libcommon.wrapper.CbIpcWrap;
import com.belvalix.mobile.libcommon.wrapper.SipModelWrap;
import com.belvalix.mobile.libcommon.wrapper.jni.sip;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.InviteDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MsgPhone2SipDefinedWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.SmsDataWrap;

public class SipModel extends BaseModel {

    private static SipModel mInstance;
    private SipModelWrap mSipModelWrap = null;

    /**
     * Order matters: native init, then the IPC, device-control and config callbacks with the
     * fourth slot null, then start, and only then is the network-changed message queued.
     */
    private SipModel() {
        if (mSipModelWrap == null) {
            mSipModelWrap = new SipModelWrap();
            mSipModelWrap.jniInit();
            mSipModelWrap.registerCB(CbIpcWrap.getInstance(), CbDevctrlWrap.getInstance(), CbConfigWrap.getInstance(), null);
            mSipModelWrap.start();
        }

        notifyNetworkChanged();
    }

    public static synchronized SipModel getInstance() {
        if (mInstance == null) {
            mInstance = new SipModel();
        }
        return mInstance;
    }

    /**
     * Reverses construction with stop, callback removal and native deinit, then drops the wrapper
     * so later calls return -1, and releases the native UDP log before the base class.
     */
    @Override
    protected int deInit() {
        if (mSipModelWrap != null) {
            mSipModelWrap.stop();
            mSipModelWrap.unregisterCB();
            mSipModelWrap.jniDeInit();
            mSipModelWrap = null;
        }

        // release UDP LOG
        sip.rl_udp_log_deinit();

        return super.deInit();
    }

    /**
     * Queues one config-changed message for the direct-IP account, then one for each account id
     * from CFG_ID_ACCOUNT_01 up to but not including CFG_ID_ACCOUNT_16. For every account id the
     * first argument is that id plus CFG_ID_ACCOUNT_01. Returns 0 whatever addMsg reports.
     */
    public int notifyConfigChanged() {
        if (null == mSipModelWrap) return -1;

        mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_CONFIG_CHANGED, ConstantsWrap.SIP_ACCOUNT_ID_DIRECTIP),
                ConstantsWrap.SIP_ACCOUNT_ID_DIRECTIP + ConstantsWrap.CFG_ID_ACCOUNT_01,
                0
        );

        for (int accountID = ConstantsWrap.CFG_ID_ACCOUNT_01; accountID < ConstantsWrap.CFG_ID_ACCOUNT_16; accountID++) {
            mSipModelWrap.addMsg(
                    attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_CONFIG_CHANGED, accountID),
                    ConstantsWrap.CFG_ID_ACCOUNT_01 + accountID,
                    0
            );
        }
        return 0;
    }

    /**
     * Sends the same direct-IP message first, then one for the given account only; the result
     * returned is that of the second message.
     */
    public int notifyConfigChanged(int accountID) {
        if (null == mSipModelWrap) return -1;

        mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_CONFIG_CHANGED, ConstantsWrap.SIP_ACCOUNT_ID_DIRECTIP),
                ConstantsWrap.SIP_ACCOUNT_ID_DIRECTIP + ConstantsWrap.CFG_ID_ACCOUNT_01,
                0
        );

        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_CONFIG_CHANGED, accountID),
                accountID + ConstantsWrap.CFG_ID_ACCOUNT_01,
                0
        );
    }

    /**
     * Queues a re-activate message whose first argument is the account id itself.
     */
    public int reActive(int accountID) {
        if (null == mSipModelWrap) return -1;

        Log.i("SipHandle", "reActive");
        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_REACTIVE, accountID),
                accountID,
                0
        );
    }

    // send sipmessage that notice sip network check
    public int notifyNetworkChanged() {
        // Uses account 0, so the message id is unchanged, since 0 shifted left is still 0.
        if (null == mSipModelWrap) return -1;
        Log.e("sip=======register");
        Log.e("request_app========sipnotifyNetworkChanged");
        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_NETWORK_CHANGED, 0),
                0, 0
        );
    }

    // make call
    public int makeCall(int accountID, CallDataWrap callDataWrap) {
        // The invite payload takes its account id from the call data, while the message tag uses
        // accountID; the call's cid and flag are the two arguments.
        if (null == callDataWrap || mSipModelWrap == null) {
            return -1;
        }
        InviteDataWrap inviteDataWrap = new InviteDataWrap();
        inviteDataWrap.setNAccountID(callDataWrap.getAid());
        inviteDataWrap.setNVideoMode(callDataWrap.getVideo_mode());
        inviteDataWrap.setSzCallNum(callDataWrap.getRemote_username());
        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_INVITE, accountID),
                callDataWrap.getCid(),
                callDataWrap.getFlag(),
                inviteDataWrap
        );
    }

    //reject
    public int rejectCall(int accountID,int cid,int resId) {
        // Rejecting and hanging up queue the same hangup message; reject passes the caller's
        // resId, while hangupCall always passes 486.
        if (mSipModelWrap == null) {
            return -1;
        }
        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_HANGUP, accountID),
                cid, 
                resId
        );
    }

    //hangup
    public int hangupCall(int accountID, int cid) {
        if (mSipModelWrap == null) {
            return -1;
        }
        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_HANGUP, accountID),
                cid, // call id
                486  //defaultHangupResId
        );
    }

    //switch audio and video
    public int switchCallAV(int accountID, int callId, int xml){
        if(mSipModelWrap == null){
            return -1;
        }
        return  mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_AUDIO_VIDEO_SWITCH, accountID),
                callId,
                xml);
    }

    //read call
    public int readCall(int accountID, int callId) {
        if (mSipModelWrap == null) {
            return -1;
        }
        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_READ_CALL, accountID),
                callId, // call id
                0
        );
    }

    //ring call
    public int ringCall(int accountID, int callId) {
        if (mSipModelWrap == null) {
            return -1;
        }
        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_RINGING, accountID),
                callId, // call id
                0
        );
    }

    //Answer
    public int answerCall(int accountID, int cid, int resId) {
        if (mSipModelWrap == null) {
            return -1;
        }
        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_ANSWER, accountID),
                cid, // call id
                resId
        );
    }

    //hold call
    public int holdCall(int accountID, int cid) {
        // Hold and resume share MSG_P2S_HOLD and differ only in the second argument: ON here, OFF
        // in resumeCall.
        if (mSipModelWrap == null) {
            return -1;
        }

        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_HOLD, accountID),
                cid,
                ConstantsWrap.ON // hold process_phone_call
        );
    }

    //resume call
    public int resumeCall(int accountID, int cid) {
        if (mSipModelWrap == null) {
            return -1;
        }

        return mSipModelWrap.addMsg(
                attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_HOLD, accountID),
                cid,
                ConstantsWrap.OFF
        );
    }

    /**
     * A null payload or missing wrapper returns -1; accountID serves both as the tag and as the
     * first argument.
     */
    public int sendSms(int accountID, SmsDataWrap smsDataWrap){

        if(smsDataWrap != null && mSipModelWrap != null){
	   return mSipModelWrap.addMsg(
               attachAccountId(MsgPhone2SipDefinedWrap.MSG_P2S_SEND_TXT_MSG, accountID),
               accountID, 
               0,
               smsDataWrap);
       }
       return -1;
    }

    /**
     * Packs the account id into the message id by shifting it left by MSG_ACCOUNT_ID_BITOFFSET and
     * OR-ing it in. For example, with an offset of k, account 2 and message 5 give 5 | (2 << k).
     * The two parts stay apart only while msgId has no bits at or above the offset.
     */
    private int attachAccountId(int msgId, int accountID) {
        msgId |= (accountID << ConstantsWrap.MSG_ACCOUNT_ID_BITOFFSET);
        return msgId;
    }

}
