/*
 * Routes messages from the dclient layer, delivered as MessageEvent objects, to notifications,
 * shared preferences and EventBus events. handleDclientMessage picks a handler by the runtime type
 * of the event's payload. Alarm and motion handlers pass the payload to MessageModel for in-app
 * handling when the app is in the foreground, and show a system notification otherwise. Login
 * responses update the unread count, expiration and active flags in SharedPreferencesModel.
 * reportLoginAccountToDclient sends the account identity and push token to the cloud, fetching a
 * token first when none is stored.
 */
package com.belvalix.mobile.libcommon.model;

import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.ArmingData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.model.channel.ChannelModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.dclient.DclientModel;
import com.belvalix.mobile.libcommon.model.media.SipModel;
import com.belvalix.mobile.libcommon.model.notifacition.NotifiyModel;
import com.belvalix.mobile.libcommon.model.push.PushTokenCallback;
import com.belvalix.mobile.libcommon.utils.EventTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.PackageTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_LOGOUT_ACK;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_REPORT_STATUS;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAppLoginRespWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAsyncReqRespWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientEmergencyControlNotifyWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportArmingWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientTextMsgWrap;

import org.greenrobot.eventbus.EventBus;

public class DclientMessageModel extends BaseModel{

    /**
     * Eagerly created singleton, so the constructor runs once, at class initialisation, and
     * fetches every collaborator singleton at that moment.
     */
    private static final DclientMessageModel INSTANCE = new DclientMessageModel();
    /**
     * Collaborator singletons captured in the constructor and shared by all handlers in this
     * class; mApplicationContext comes from BaseModel.
     */
    protected NotifiyModel mNotifiyModel = null;
    protected DeviceModel mDeviceModel = null;
    protected SettingModel mSettingModel = null;
    protected AccountModel mAccountModel = null;
    protected DclientModel mDclientModel = null;
    protected SipModel mSipModel = null;

    /**
     * Instantiates a new dclient message model.
     */
    private DclientMessageModel() {
        mNotifiyModel = NotifiyModel.getInstance();
        mDeviceModel = DeviceModel.getInstance();
        mSettingModel = SettingModel.getInstance();
        mAccountModel = AccountModel.getInstance();
        mDclientModel = DclientModel.getInstance();
        mSipModel = SipModel.getInstance();
    }


    /**
     * Handle dclient message.
     * @param mse the mse
     */
    public void handleDclientMessage(MessageEvent mse) {
        // A null payload is rejected here, so every branch below can rely on mse.object being
        // non-null; a payload of any type not listed below falls through all branches and is
        // ignored without a log.
        if(mse == null || mse.object == null) {
            Log.e("DclientMessageLog", "Dclient mse is null.");
            return;
        }
        if(mse.object instanceof DclientMotionAlertWrap) {
            // The refresh flag is posted for every motion alert, even when the motion-alert
            // setting is off and nothing else happens.
            DisposableFlagModel.getInstance().getIsNeedRefreshMainActivitiesFlag().postValue(true);
            if(null != mSettingModel && true == mSettingModel.isMotionAlert()) {
                receiveMotion(mse);
            } else{
                Log.e("DclientMessageLog", "Dclient motion alert close.");
            }
        } else if(mse.object instanceof DclientAlarmInfoWrap) {
            receiveAlarm(mse);
        } else if(mse.object instanceof DclientAlarmDealInfoWrap) {
            dealAlarm(mse);
        } else if(mse.object instanceof DclientEmergencyControlNotifyWrap) {
            receiveEmergenceAlarm(mse);
        } else if(mse.object instanceof DclientTextMsgWrap || mse.object instanceof DclientAppLoginRespWrap) {
            updateNotificationCount(mse);
            if(mse.object instanceof DclientAppLoginRespWrap) {
                dealAccountExpiration(mse);
                dealAccountActive(mse);
            }
        } else if(mse.object instanceof DclientReportArmingWrap) {
            updateArming(mse);
        } else if(mse.object instanceof DCLIENT_WRAP_APP_LOGOUT_ACK) {
            logoutACK(mse);
        } else if(mse.object instanceof DclientAsyncReqRespWrap) {
            sendOpenDoorResult(mse);
        }
    }

    /**
     * Receive motion int.
     * @param mse the mse
     */
    protected int receiveMotion(MessageEvent mse) {
        if(null == mApplicationContext ||
                null == mse || !(mse.object instanceof DclientMotionAlertWrap) || mDeviceModel == null) {
            Log.e("DclientMessageLog", "Dclient motion mse is " + mse);
            return -1;
        }
        DclientMotionAlertWrap data = (DclientMotionAlertWrap) mse.object;
        String location = data.getLocation();
        // The display name is looked up from the alert's MAC, and an empty location or an
        // unresolved name drops the alert with -1.
        String name = mDeviceModel.getDisplayNumberByMac(data.getMac());
        if(true == SystemTools.isEmpty(location) || true == SystemTools.isEmpty(name)) {
            return -1;
        }
        // An alert whose resolved name equals Constant.MOTION_SIP is dropped and logged as being
        // in monitor.
        if(true == Constant.MOTION_SIP.equals(name)) {
            Log.e("DclientMessageLog", "Dclient motion is in monitor.");
            return -1;
        }
        boolean isLeave = false;
        // Detection type 1 selects one of the package texts; any other value keeps the generic
        // motion text.
        if(1 == data.getNDetectionType()) {
            isLeave = true;
        } else {
            isLeave = false;
        }
        int strId = R.string.motion_content;
        if(true == isLeave) {
            // For type 1, detection info of exactly "0" picks the package-in text, and anything
            // else, including null, picks package-out.
            if(true == TextUtils.equals(data.getSzDetectionInfo(), String.valueOf(0)))
                strId = R.string.detected_a_package_in;
            else
                strId = R.string.detected_a_package_out;
        }
        // The chosen string resource is used as a format pattern with the location as its only
        // argument.
        String content = String.format(mApplicationContext.getResources().getString(strId), location);
        Log.e("DclientMessageLog", "App foreground is " + SystemTools.isForeground(mApplicationContext) + ", show notification is " + SystemTools.isNotificationDialogShow());
        // Foreground with no notification dialog showing hands the raw payload to MessageModel; in
        // the background, or while a dialog is showing, a system notification is built from the
        // formatted content instead.
        if(true == SystemTools.isForeground(mApplicationContext) && false == SystemTools.isNotificationDialogShow()) {
            MessageModel.getInstance().handleMessageByDclientEvent(mse.object);
        } else {
            mNotifiyModel.showMotionNotification(data, content);
        }
        return 0;
    }

    /**
     * Receive alarm int.
     * @param mse the mse
     */
    protected int receiveAlarm(MessageEvent mse) {
        if(null == mApplicationContext ||
                null == mse || !(mse.object instanceof DclientAlarmInfoWrap) || mNotifiyModel == null) {
            Log.e("DclientMessageLog", "Dclient alarm mse is " + mse);
            return -1;
        }
        Log.e("DclientMessageLog", "App foreground is " + SystemTools.isForeground(mApplicationContext) + ", show notification is " + SystemTools.isNotificationDialogShow());
        if(true == SystemTools.isForeground(mApplicationContext) && false == SystemTools.isNotificationDialogShow()) {
            MessageModel.getInstance().handleMessageByDclientEvent(mse.object);
        } else {
            DclientAlarmInfoWrap data = (DclientAlarmInfoWrap) mse.object;
            // Alarm code 1 gets the unlock alarm notification, and every other code gets the
            // general alarm notification.
            if(1 == data.getAlarm_code()) {
                mNotifiyModel.showUnlockAlarmNotification(data);
            } else {
                mNotifiyModel.showAkcsAlarmNotification(data);
            }
        }
        // Posted after either branch, so the alarm count refreshes whether the alarm went in-app
        // or to a notification.
        DisposableFlagModel.getInstance().getIsAlarmCountChangeFlag().postValue(true);
        return 0;
    }

    /**
     * Receive door emergency alarm int.
     * @param mse the mse
     */
    protected int receiveEmergenceAlarm(MessageEvent mse) {

        if (null == mApplicationContext ||
                null == mse ||mse.object == null || mNotifiyModel == null) {
            Log.e("DclientMessageLog", "Dclient  emergence alarm mse is " + mse);
            return -1;
        }
        // A payload of the wrong type returns -1 here without logging, unlike the null checks
        // above.
        if (!(mse.object instanceof DclientEmergencyControlNotifyWrap)) {
            return -1;
        }
        DclientEmergencyControlNotifyWrap data = (DclientEmergencyControlNotifyWrap) mse.object;
        Log.d("DclientMessageLog", "App foreground is " + SystemTools.isForeground(mApplicationContext) + ", show notification is " + SystemTools.isNotificationDialogShow());

        if (true == SystemTools.isForeground(mApplicationContext) && false == SystemTools.isNotificationDialogShow()) {
            MessageModel.getInstance().handleMessageByDclientEvent(mse.object);
        } else {
            mNotifiyModel.showDoorEmergencyAlarmNotification(data);
        }
        return 0;
    }
    /**
     * Deal alarm int.
     * @param mse the mse
     */
    protected int dealAlarm(MessageEvent mse) {
        if(null == mApplicationContext ||
                null == mse || !(mse.object instanceof DclientAlarmDealInfoWrap )) {
            Log.e("DclientMessageLog", "Dclient deal alarm mse is " + mse);
            return -1;
        }
        Log.e("DclientMessageLog", "App foreground is " + SystemTools.isForeground(mApplicationContext));
        // Only the foreground state decides the route here; unlike the other handlers, the
        // notification dialog state is not checked.
        if(true == SystemTools.isForeground(mApplicationContext)) {
            MessageModel.getInstance().handleMessageByDclientEvent(mse.object);
        } else {
            mNotifiyModel.showAkcsAlarmDealNotification((DclientAlarmDealInfoWrap)(mse.object));
        }
        DisposableFlagModel.getInstance().getIsAlarmCountChangeFlag().postValue(true);
        // Runs after every successfully routed alarm-deal message, whichever path was taken.
        requestArmingInfo();

        return 0;
    }

    /**
     * Request arming info int.
     */
    protected int requestArmingInfo(){
        // Posts a MessageEvent with id 12 and no payload on the default EventBus; whichever
        // subscriber handles that id does the work, and this method always returns 0.
        MessageEvent message = new MessageEvent();
        message.id = MessageDefined.MSG_SERVICE_TO_VIEW_REQUEST_ARMING_INFO;

        EventBus.getDefault().post(message);
        return 0;
    }

    private int updateArming(MessageEvent mse) {
        if(null != mse && mse.object instanceof DclientReportArmingWrap) {
            // The wrapper is converted to ArmingData and reposted under id 10, so subscribers
            // receive the parsed form rather than the raw wrapper.
            ArmingData arming = EventTools.parseDclientArmingToArmingData((DclientReportArmingWrap)mse.object);
            MessageEvent mse_dclient =new  MessageEvent();
            mse_dclient.id = MessageDefined.MSG_SERVICE_TO_VIEW_ARMING;
            mse_dclient.object = arming;
            EventBus.getDefault().post(mse_dclient);
            return 0;
        } else {
            Log.e("DclientMessageLog", "Dclient arming mse is " + mse);
            return -1;
        }
    }

    private int logoutACK(MessageEvent mse){
        if(null != mse && mse.object instanceof DCLIENT_WRAP_APP_LOGOUT_ACK) {
            // The incoming event itself is relabelled with id 122 and reposted, so subscribers get
            // the same MessageEvent instance with its payload unchanged.
            mse.id = 122;
            EventBus.getDefault().post(mse);
            return 0;
        } else {
            Log.e("DclientMessageLog", "Dclient logoutACK mse is " + mse);
            return -1;
        }
    }
    private void sendOpenDoorResult(MessageEvent mse){
        if(null != mse && mse.object instanceof DclientAsyncReqRespWrap) {
            // Same relabel-and-repost pattern with id 134; failures are only logged because the
            // method returns nothing.
            mse.id = 134;
            EventBus.getDefault().post(mse);
        } else {
            Log.e("DclientMessageLog", "Dclient opendoor mse is " + mse);
        }
    }

    private int updateNotificationCount(MessageEvent mse) {
        if(null == mse || null == mse.object) {
            Log.e("DclientMessageLog", "Dclient text or login resp mse is null.");
            return -1;
        }
        int num = 0;
        if(mse.object instanceof DclientTextMsgWrap){
            // Each text message adds one to the stored count, e.g. a stored 4 becomes 5.
            num = SharedPreferencesModel.getInstance().getUnReadNotificationCount();
            num ++;
        } else if(mse.object instanceof DclientAppLoginRespWrap){
            // A login response replaces the stored count with the server's unread total, with the
            // long cast to int. If a getter throws, the exception is logged and whatever num holds
            // at that point is still stored below, so a failure before the count is read resets it
            // to 0.
            num = 0;
            try{
                String id = ((DclientAppLoginRespWrap) mse.object).getLast_id();
                long unreadNum = ((DclientAppLoginRespWrap) mse.object).getUnread_msg_count();
                num = (int) unreadNum;
                SharedPreferencesModel.getInstance().putNotificationId(id);
            } catch(Exception e) {
                Log.e("DclientMessageLog", "Dclient login resp catch  " + e.getMessage());
            }
        } else {
            Log.e("DclientMessageLog", "Dclient login resp invalid is " + mse.object);
            return -1;
        }
        // Reached by both accepted branches, so the count is always written once the payload type
        // is valid.
        SharedPreferencesModel.getInstance().setUnReadNotificationCount(num);
        return 0;
    }

    private int dealAccountExpiration(MessageEvent mse) {
        if(null == mse || null == mse.object) {
            Log.e("DclientMessageLog", "Dclient login resp mse expiration is null.");
            return -1;
        }
        long expiration = 0;
        if(mse.object instanceof DclientAppLoginRespWrap) {
            try{
                expiration = ((DclientAppLoginRespWrap) mse.object).getIsExipre();
            } catch(Exception e) {
                Log.e("DclientMessageLog", "Dclient login resp expiration catch  " + e.getMessage());
            }
        } else {
            Log.e("DclientMessageLog", "Dclient login resp mse expiration is invalid" + mse.object);
            return -1;
        }
        // Only a value of exactly 1 marks the account expired; 0, any other value, or a getter
        // failure (which leaves expiration at 0) stores false.
        boolean ret = (1 == expiration) ? true : false;
        SharedPreferencesModel.getInstance().setIsExpiration(ret);
        return 0;
    }

    private int dealAccountActive(MessageEvent mse) {
        if(null == mse || null == mse.object) {
            Log.e("DclientMessageLog", "Dclient login resp mse active is null.");
            return -1;
        }
        long active = 0;
        if(mse.object instanceof DclientAppLoginRespWrap) {
            try{
                active = ((DclientAppLoginRespWrap) mse.object).getNActive();
            } catch(Exception e) {
                Log.e("DclientMessageLog", "Dclient login resp active catch  " + e.getMessage());
            }
        } else {
            Log.e("DclientMessageLog", "Dclient login resp mse active is invalid" + mse.object);
            return -1;
        }
        // Same rule as expiration: only exactly 1 stores true, and a getter failure leaves active
        // at 0 and stores false.
        boolean ret = (1 == active) ? true : false;
        SharedPreferencesModel.getInstance().setIsActive(ret);
        return 0;
    }

    /**
     * Reports the login at once with the stored push token, even when it is empty. Then, only if
     * it is empty, it asks ChannelModel for a token and reports a second time from the callback.
     * Returns 0 whenever the context exists, regardless of whether either report succeeded.
     */
    public int reportLoginAccountToDclient() {
        if(null == mApplicationContext) {
            return -1;
        }

        String token = SharedPreferencesModel.getInstance().getPushToken();
        reportLoginToDclientCloud(token);

        if(true == TextUtils.isEmpty(token)) {
            ChannelModel.getInstance().getPushToken(new PushTokenCallback() {
                @Override
                public void onNewToken(String token) {
                    // The received token is stored even when empty; only a non-empty token is also
                    // written into settings, and the login is reported again either way.
                    SharedPreferencesModel.getInstance().setPushToken(token);
                    if(false == TextUtils.isEmpty(token)) {
                        savePushToken(token);
                    }
                    reportLoginToDclientCloud(token);
                }

                // On error nothing is stored or re-reported, so the earlier report made with the
                // empty token stands.
                @Override
                public void onError() {

                }
            });

        }
        return 0;
    }

    private int savePushToken(String token) {
        if(null != mSettingModel && null != mSipModel) {
            Log.e("PushLog", "Push token is " + token);
            // The token is written into the settings data and persisted, then SipModel is notified
            // of the config change and the cached settings are refreshed, in that order.
            SettingData data = mSettingModel.getData();
            data.fcmToken = token;
            mSettingModel.updateData(data);
            mSipModel.notifyConfigChanged(0);
            mSettingModel.updateCachedData();
            return 0;
        }
        return -1;
    }

    private int reportLoginToDclientCloud(String token) {
        int ret = -1;
        // Returns -1 without sending when a collaborator or the context is missing; otherwise it
        // returns whatever sendAppIdentityMsgToCloud returns.
        if(null != mDclientModel && null != mAccountModel && null != mApplicationContext) {
            DCLIENT_WRAP_APP_REPORT_STATUS data = new DCLIENT_WRAP_APP_REPORT_STATUS();
            // The message sequence is fixed at 1, the password and device token are sent empty,
            // and the version string is constant; the user comes from AccountModel and the app
            // token from shared preferences.
            data.setNMsgSeq(1L);
            data.setSzUsr(mAccountModel.getUserSip());
            data.setSzPasswd("");
            data.setSzFcmToken(token);
            data.setSzDeviceToken("");
            data.setNModuleID(OsTools.getPhoneBuild());
            data.setSzAppToken(SharedPreferencesModel.getInstance().getAppToken());
            data.setSzVersion("7120");
            data.setSzAppVersion(PackageTools.getVersion(mApplicationContext));
            data.setSzLanguage(PackageTools.getLanguage(mApplicationContext));
            ret = mDclientModel.sendAppIdentityMsgToCloud(data);
        }
        return ret;
    }

    /**
     * Gets instance.
     * @return the instance
     */
    public static DclientMessageModel getInstance() {
        // Returns the eagerly created instance, so no lazy initialisation or locking is needed.
        return INSTANCE;
    }

}
