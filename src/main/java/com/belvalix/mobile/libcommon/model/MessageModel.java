/*
 * Takes in push and DClient messages and checks whether each one's account or site is the
 * registered account. If so, it forwards the message at once as an EventBus MessageEvent. If not,
 * it stores the message in a per-key cache and posts event 35 carrying that key. The public
 * handleMessageBy* entry points route by push type or wrapper class to private handlers, and every
 * handler ends in postEvent. Later, handleUserConfRefreshed with the same key removes both cached
 * lists and replays them with site requests turned off, so they are dispatched rather than cached
 * again. Both caches share one lock.
 */
package com.belvalix.mobile.libcommon.model;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientEmergencyControlNotifyWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * MessageModel
 * <p>
 * MessageModel类管理所有的推送消息、DClient消息，在此拦截并缓存
 * 当获取到子账号的房间号列表之后，重新发送被拦截的消息
 * 当需要主动查询消息列表时，发送SITE请求，等待返回时发送所有消息给UI
 */


public class MessageModel extends BaseModel {

    /**
     * Created eagerly and returned by getInstance; the private constructor means no other instance
     * exists.
     */
    private static final MessageModel INSTANCE = new MessageModel();

    /**
     * Push messages waiting for a refresh, keyed by accountSip and kept in arrival order; a key
     * exists only between handleSiteRequest and the drain in handleUserConfRefreshed.
     */
    private final Map<String, List<PushParams>> mPushParamsMap = new HashMap<>();
    /**
     * DClient wrappers waiting for a refresh, keyed by site name; handleUserConfRefreshed drains
     * it with the same key as the push cache, so one refresh releases both.
     */
    private final Map<String, List<Object>> mDclientParamsMap = new HashMap<>();
    /**
     * Guards both maps, so an append and a drain of the same key never interleave.
     */
    private final Object mLock = new Object();

    private MessageModel() {
    }

    @Override
    public void initObserver() {
        super.initObserver();
    }

    /**
     * 缓存消息并发送SITE请求
     */
    private void handleSiteRequest(PushParams pushParams) {
        // A push with no accountSip is dropped entirely: it is neither cached nor requested,
        // because there would be no key to release it under.
        if (pushParams == null || TextUtils.isEmpty(pushParams.accountSip)) {
            return;
        }

        // The message is cached before the sticky request event is posted, so a refresh that
        // answers the request always finds it.
        addPushMessageToMap(pushParams);
        postEvent(35, 0,
                pushParams.accountSip, true);
    }

    private void handleSiteRequest(String siteName, Object object) {
        if (TextUtils.isEmpty(siteName) || object == null) {
            return;
        }
        // Same as the push path, but the key is the site name read from the wrapper by the caller.
        addDclientMessageToMap(siteName, object);
        postEvent(35, 0,
                siteName, true);

    }

    private void handleAlarmMessage(PushParams pushParams) {
        if (pushParams == null) {
            return;
        }

        boolean unlockAlarm = pushParams.isUnlockAlarm;
        String alarmId = pushParams.alarmId;
        String alarmMac = pushParams.alarmMac;

        // Three outcomes: unlock alarm with both alarmId and alarmMac goes to event 28 with arg 1;
        // unlock alarm missing either field is dropped; any other alarm goes to event 26. Example:
        // isUnlockAlarm true with an empty alarmMac returns before posting.
        if (!unlockAlarm || TextUtils.isEmpty(alarmId) || TextUtils.isEmpty(alarmMac)) {
            if (unlockAlarm) {
                return;
            }
            postEvent(26, 0,
                    pushParams, true);
        } else {
            postEvent(28, 1,
                    pushParams, true);
        }
    }

    private void handleAlarmMessage(DclientAlarmInfoWrap dclientAlarmInfoWrap) {
        if (dclientAlarmInfoWrap == null) {
            return;
        }

        // DClient events are posted non-sticky, unlike the push paths, so only subscribers
        // registered at that moment receive them.
        postEvent(61, 0,
                dclientAlarmInfoWrap, false);
    }

    private void handleAlarmDealMessage(DclientAlarmDealInfoWrap dclientAlarmDealInfoWrap) {
        if (dclientAlarmDealInfoWrap == null) {
            return;
        }

        postEvent(62, 0,
                dclientAlarmDealInfoWrap, false);
    }

    private void handleEmergencyAlarmMessage(DclientEmergencyControlNotifyWrap dclientEmergencyControlNotifyWrap) {
        if (dclientEmergencyControlNotifyWrap == null) {
            return;
        }

        postEvent(129, 0,
                dclientEmergencyControlNotifyWrap, false);
    }

    private void handleCommonMessage(PushParams pushParams) {
        if (pushParams == null) {
            return;
        }
        // Only the msgId travels as payload; arg1 is 1 here and 2 for voice messages, which both
        // share event 27.
        postEvent(27, 1,
                pushParams.msgId, true);
    }

    private void handleVoiceMessage(PushParams pushParams) {
        if (pushParams == null) {
            return;
        }
        postEvent(27, 2,
                pushParams.msgId, true);
    }

    private void handleMotionMessage(PushParams pushParams) {
        // A motion push without motionMac is silently dropped.
        if (pushParams == null || TextUtils.isEmpty(pushParams.motionMac)) {
            return;
        }

        postEvent(28, 0,
                pushParams, true);
    }

    private void handleMotionMessage(DclientMotionAlertWrap dclientMotionAlertWrap) {
        if (dclientMotionAlertWrap == null) {
            return;
        }

        postEvent(60, 0,
                dclientMotionAlertWrap, false);
    }

    private void handleForceLogoutMessage() {
        // No payload and not sticky.
        postEvent(16, 0,
                null, false);
    }


    /**
     * 核心代码，拦截到推送消息后，判断是否需要SITE请求，需要则缓存并发送SITE请求，否则直接分发消息
     */
    public void handleMessageByPushEvent(PushParams pushParams, boolean enableSiteRequest) {
        // Only the motion and alarm push types consult needSendSiteRequest; every other handled
        // type is always dispatched directly. Types not listed in the switch are ignored.
        if (pushParams == null) {
            return;
        }

        String pushType = pushParams.pushType;
        if (TextUtils.isEmpty(pushType)) {
            return;
        }

        // enableSiteRequest is false when handleUserConfRefreshed replays cached pushes, which
        // keeps a replayed message from being cached and requested again.
        boolean needSendSiteRequest = isNeedSendSiteRequest(pushParams.accountSip) && enableSiteRequest;
        switch (pushType) {
            case "MOTION": {
                if (needSendSiteRequest) {
                    handleSiteRequest(pushParams);
                } else {
                    handleMotionMessage(pushParams);
                }
            }
            break;
            // These three types share handleAlarmMessage, which branches on isUnlockAlarm and the
            // alarm fields, not on pushType.
            case "ALARM":
            case "EMERGENCY_CONTROL_NOTIFY":
            case "DEALALARM": {
                if (needSendSiteRequest) {
                    handleSiteRequest(pushParams);
                } else {
                    handleAlarmMessage(pushParams);
                }
            }
            break;
            case "BATTERY_MSG":
            case "TMPKEY_MSG":
            case "YALE_BATTERY_MSG":
            case "DORMAKABA_BATTERY_MSG":
            case "DELIVERY_MSG":
            case "TEXT_MSG": {
                handleCommonMessage(pushParams);
            }
            break;
            case "FORCELOGOUT": {
                handleForceLogoutMessage();
            }
            break;
            case "VOICE_MSG": {
                handleVoiceMessage(pushParams);
            }
            break;
        }
    }

    public void handleMessageByDclientEvent(Object object, boolean enableSiteRequest) {
        // Routes by runtime class. An emergency notify is never cached, and objects of any other
        // class are ignored.
        if (object == null) {
            return;
        }

        if (object instanceof DclientAlarmInfoWrap) {
            DclientAlarmInfoWrap dclientAlarmInfoWrap = (DclientAlarmInfoWrap) object;
            // The site is read twice, once for the check and once as the cache key; both reads
            // must return the same value for the replay to find the entry.
            if (isNeedSendSiteRequest(dclientAlarmInfoWrap.getSite()) && enableSiteRequest) {
                handleSiteRequest(dclientAlarmInfoWrap.getSite(), dclientAlarmInfoWrap);
            } else {
                handleAlarmMessage(dclientAlarmInfoWrap);
            }
        } else if (object instanceof DclientAlarmDealInfoWrap) {
            DclientAlarmDealInfoWrap dclientAlarmDealInfoWrap = (DclientAlarmDealInfoWrap) object;
            if (isNeedSendSiteRequest(dclientAlarmDealInfoWrap.getSzSite()) && enableSiteRequest) {
                handleSiteRequest(dclientAlarmDealInfoWrap.getSzSite(), dclientAlarmDealInfoWrap);
            } else {
                handleAlarmDealMessage(dclientAlarmDealInfoWrap);
            }
        } else if (object instanceof DclientMotionAlertWrap) {
            DclientMotionAlertWrap dclientMotionAlertWrap = (DclientMotionAlertWrap) object;
            if (isNeedSendSiteRequest(dclientMotionAlertWrap.getSite()) && enableSiteRequest) {
                handleSiteRequest(dclientMotionAlertWrap.getSite(), dclientMotionAlertWrap);
            } else {
                handleMotionMessage(dclientMotionAlertWrap);
            }
        } else if (object instanceof DclientEmergencyControlNotifyWrap) {
            handleEmergencyAlarmMessage((DclientEmergencyControlNotifyWrap) object);
        }
    }

    private void postEvent(int eventId, int eventArg, Object object, boolean isSticky) {
        // eventArg2 defaults to 0.
        postEvent(eventId, eventArg, 0, object, isSticky);
    }

    private void postEvent(int eventId, int eventArg1, int eventArg2, Object object, boolean isSticky) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = eventId;
        messageEvent.arg1 = eventArg1;
        messageEvent.object = object;

        // EventBus keeps one sticky event per class. Every post here is a MessageEvent, so each
        // sticky post replaces the previous one for subscribers that register later.
        if (isSticky) {
            EventBus.getDefault().postSticky(messageEvent);
        } else {
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * Adds the object to the site's existing list, or to a new list for the first one. A null
     * object or empty site is ignored.
     */
    private void addDclientMessageToMap(String siteName, Object object) {
        synchronized (mLock) {
            if (null == object || TextUtils.isEmpty(siteName) || null == mDclientParamsMap) {
                return;
            }

            List<Object> params = mDclientParamsMap.get(siteName);
            if (params == null) {
                params = new ArrayList<>();
            }

            params.add(object);
            mDclientParamsMap.remove(siteName);
            mDclientParamsMap.put(siteName, params);
        }
    }

    private List<Object> getDclientMessageFromMap(String siteName) {
        synchronized (mLock) {
            if (TextUtils.isEmpty(siteName) || null == mDclientParamsMap) {
                return null;
            }

            // remove both returns and clears the list, so a second call for the same site returns
            // null.
            return mDclientParamsMap.remove(siteName);
        }
    }

    /**
     * Push counterpart of addDclientMessageToMap, keyed by accountSip.
     */
    private void addPushMessageToMap(PushParams pushParams) {
        synchronized (mLock) {
            if (null == pushParams || TextUtils.isEmpty(pushParams.accountSip) || null == mPushParamsMap) {
                return;
            }
            List<PushParams> params = mPushParamsMap.get(pushParams.accountSip);

            if (params == null) {
                params = new ArrayList<>();
            }

            params.add(pushParams);
            mPushParamsMap.remove(pushParams.accountSip);
            mPushParamsMap.put(pushParams.accountSip, params);
        }
    }

    private List<PushParams> getPushMessageFromMap(String accountSip) {
        synchronized (mLock) {
            if (TextUtils.isEmpty(accountSip) || null == mPushParamsMap) {
                return null;
            }

            // Returns null when nothing is cached; the caller treats that as nothing to replay.
            return mPushParamsMap.remove(accountSip);
        }
    }

    /**
     * Convenience entry point with site requests enabled.
     */
    public void handleMessageByPushEvent(PushParams pushParams) {
        handleMessageByPushEvent(pushParams, true);
    }

    public void handleMessageByDclientEvent(Object object) {
        handleMessageByDclientEvent(object, true);
    }

    public void handleMessageBySipEvent(CallDataWrap callDataWrap) {
        // For a SIP call, this only posts the request event when the callee site is not the
        // registered account. The call data is neither cached nor forwarded here.
        if (callDataWrap == null) {
            return;
        }
        if (isNeedSendSiteRequest(callDataWrap.getCallee_site())) {
            postEvent(35, 0, callDataWrap.getCallee_site(), true);
        }
    }

    /**
     * 当获取房间列表完成时，处理上次被拦截到的消息，并发送至第三方
     */
    public void handleUserConfRefreshed(String accountSip) {
        Log.e("handleUserConfRefreshed");
        // Pushes are replayed before DClient messages. Passing false sends each one straight to
        // its handler instead of caching it again, which would otherwise loop.
        List<PushParams> pushParamsList = getPushMessageFromMap(accountSip);
        if (pushParamsList != null) {
            for (PushParams pushParams : pushParamsList) {
                handleMessageByPushEvent(pushParams, false);
            }
        }

        // The same accountSip string is used as the DClient site key.
        List<Object> dclientObjectList = getDclientMessageFromMap(accountSip);
        if (dclientObjectList != null) {
            for (Object object : dclientObjectList) {
                handleMessageByDclientEvent(object, false);
            }
        }
    }


    private boolean isNeedSendSiteRequest(String siteName) {
        // True only when the site is non-empty, account data and its stringMap exist, and the site
        // matches neither RegName nor RoomNode. Example: site "A" with RegName "B" and RoomNode
        // "A" returns false; missing account data also returns false.
        if (TextUtils.isEmpty(siteName)) {
            return false;
        }
        boolean isNeedSendSiteRequest = false;
        AccountData accountData = AccountModel.getInstance().getAccountData();
        if (accountData != null) {
            Map<String, String> stringMap = accountData.stringMap;
            if (stringMap != null) {
                String regName = stringMap.get("RegName");
                String curRoomName = stringMap.get("RoomNode");
                if (!TextUtils.equals(siteName, regName) && !TextUtils.equals(siteName, curRoomName)) {
                    isNeedSendSiteRequest = true;
                }
            }
        }
        return isNeedSendSiteRequest;
    }

    public static MessageModel getInstance() {
        return INSTANCE;
    }
}
