/*
 * Tears down a signed-in session: a shared singleton holds the config, media and preference
 * models, stops SIP and Dclient, wipes device, account and preference data, resets refresh state
 * kept in other singletons and notifies listeners over EventBus. handleLogout is the full path: it
 * records the logout time, runs handleLogoutData (deinit, then reset, then two events) and finally
 * exits activities through ActivityTools. dclientForceLogout either posts an event for a
 * foreground subscriber to act on or does the reset itself when the app is in the background.
 * Every collaborator is fetched once in the constructor, so each clearing step only guards against
 * those references being null.
 */
package com.belvalix.mobile.libcommon.model;

import android.webkit.WebStorage;

import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.RequestBean;
import com.belvalix.mobile.libcommon.control.SdkControl;
import com.belvalix.mobile.libcommon.data.repository.IntercomRemoteRepository;
import com.belvalix.mobile.libcommon.defined.DranonixSDKCodeDefined;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.config.SiteBeanModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceCameraModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceModel;
import com.belvalix.mobile.libcommon.model.dclient.DclientModel;
import com.belvalix.mobile.libcommon.model.media.SipModel;
import com.belvalix.mobile.libcommon.model.notifacition.NotifiyModel;
import com.belvalix.mobile.libcommon.utils.ActivityTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AccountDataModel extends BaseModel {
    /**
     * Created eagerly when the class loads, so the constructor runs once and every caller shares
     * the same model references.
     */
    private static final AccountDataModel INSTANCE = new AccountDataModel();
    protected AccountModel mAccountModel = null;
    protected SipModel mSipModel = null;
    protected DeviceModel mDeviceModel = null;
    protected ThirdPartyDeviceModel mThirdPartyDeviceModel = null;
    protected ThirdPartyDeviceCameraModel mThirdPartyDeviceCameraModel = null;
    protected SettingModel mSettingModel = null;
    protected DclientModel mDclientModel = null;
    protected SharedPreferencesModel mSharedPreferencesModel = null;
    protected SiteBeanModel mSiteBeanModel = null;

    /**
     * Private so getInstance is the only way in; the fields set here are not reassigned anywhere
     * in this class.
     */
    private AccountDataModel() {
        mAccountModel = AccountModel.getInstance();
        mSipModel = SipModel.getInstance();
        mDeviceModel = DeviceModel.getInstance();
        mThirdPartyDeviceModel = ThirdPartyDeviceModel.getInstance();
        mThirdPartyDeviceCameraModel = ThirdPartyDeviceCameraModel.getInstance();
        mSettingModel = SettingModel.getInstance();
        mDclientModel = DclientModel.getInstance();
        mSharedPreferencesModel = SharedPreferencesModel.getInstance();
        mSiteBeanModel = SiteBeanModel.getInstance();
    }

    /**
     * The time is saved before anything is wiped, and the activity exit comes last, after SIP,
     * Dclient and stored data are already torn down.
     */
    public void handleLogout(boolean isClearWebStorage) {
        saveLogoutTime();
        handleLogoutData(isClearWebStorage);
        ActivityTools.getInstance().exit();
    }

    public void handleLogoutData(boolean isClearWebStorage) {
        // Must run before resetData: deInitSipAndDclient reads the account row that
        // clearAccountData empties, and in the reverse order getAccountData could come back empty
        // so setDataEnable would be skipped.
        deInitSipAndDclient();
        resetData(isClearWebStorage);
        // Both events go out only after the wipe, so their subscribers already see the cleared
        // state.
        EventBus.getDefault().post(
            new MessageEvent(88, 0, 0, null));
        EventBus.getDefault().post(
            new MessageEvent(71, 0, 0, null));
    }

    /**
     * Clears stored data without touching SIP, Dclient or activities, which lets the background
     * force-logout path reuse it on its own.
     */
    public void resetData(boolean isClearWebStorage) {
        clearDeviceData();
        clearAccountData();
        clearSPData();
        NVRModel.getInstance().logoutSDK(DranonixSDKCodeDefined.NVR_DRANONIX_LOGOUT_ACCOUNT_LOGOUT, null);
        // Resets the server-info refresh flags and counter in other singletons so the next login
        // starts again from zero.
        BaseApplication.mIsRefreshServerInfo = false;
        ApiDataModel.getInstance().mRefreshServerInfoCount = 0;
        ApiDataModel.getInstance().mIsServerListRefreshing = false;
        ArrayList<RequestBean> mRequestBeanList =
            IntercomRemoteRepository.getInstance().mRequestBeanList;
        // Requests still queued in the repository are dropped; a null or empty list leaves nothing
        // to do.
        if (mRequestBeanList != null && mRequestBeanList.size() > 0) mRequestBeanList.clear();

        // Web storage is deleted only when asked; the background force-logout path always passes
        // true.
        if (isClearWebStorage) WebStorage.getInstance().deleteAllData();
    }

    public void dclientForceLogout() {
        // Without an application context the foreground check cannot run, so the call does
        // nothing.
        if (mApplicationContext == null) return;
        if (SystemTools.isForeground(mApplicationContext)) {
            Log.e("DclientInfo", "Dclient Force logout foreground.");
            // In the foreground this only posts event 125 with arg1 0 and leaves the actual logout
            // to the subscriber.
            MessageEvent message = new MessageEvent();
            message.id = 125;
            message.arg1 = 0;
            EventBus.getDefault().post(message);
        } else {
            Log.e("DclientInfo", "Dclient Force logout back.");
            // In the background nothing on screen can react, so the time is recorded, the
            // received-logout flag is set, a notification is shown, all data including web storage
            // is wiped and SipModel is told the config changed.
            saveLogoutTime();
            SipAndDclientModel.getInstance().mReceiveLogoutMsg = true;
            NotifiyModel.getInstance().showForceLogoutNotification();
            resetData(true);
            if (mSipModel != null) mSipModel.notifyConfigChanged(0);
        }
    }

    public void saveLogoutTime() {
        // A new formatter per call avoids sharing a SimpleDateFormat across threads; the text is
        // hour and minute, then year, month and day, in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm yyyy-MM-dd");
        String logoutMsg = format.format(new Date(System.currentTimeMillis()));
        SharedPreferencesModel.getInstance().setLogoutMsg(logoutMsg);
    }

    private void clearDeviceData() {
        // If any one of the three device models is missing, nothing is deleted, even from the
        // models that are present.
        if (mDeviceModel == null || mThirdPartyDeviceModel == null || mThirdPartyDeviceCameraModel == null) return;

        ArrayList<DeviceData> deviceDataList = mDeviceModel.getData();
        if (deviceDataList != null && deviceDataList.size() > 0) {
            // Devices are deleted one at a time by id from the list getData returned, skipping
            // null entries.
            for (DeviceData data : deviceDataList) {
                if (data == null) continue;
                mDeviceModel.deleteData(data.id);
            }
        }

        ArrayList<LockDeviceBean> lockDeviceList = ThirdPartyDeviceModel.getInstance().getData();
        if (lockDeviceList != null && lockDeviceList.size() > 0) {
            for (LockDeviceBean data : lockDeviceList) {
                if (data == null) continue;
                mThirdPartyDeviceModel.deleteData(data.id);
            }
        }

        // Camera entries are removed in a single call rather than by id.
        mThirdPartyDeviceCameraModel.deleteAllData();
    }

    private void clearAccountData() {
        // All or nothing: if any of these models is null, none of the tables are cleared.
        if (mAccountModel == null || mSiteBeanModel == null || mSettingModel == null) return;
        mAccountModel.clearTable();
        mSiteBeanModel.clearTable();
        mSettingModel.clearMotionDetection();
    }

    private void clearSPData() {
        if (mSharedPreferencesModel == null) return;
        mSharedPreferencesModel.removeIsLogin();
        // The NFC serial is overwritten through SdkControl only when NFC unlock is on, and the BLE
        // code is changed only when BLE unlock is on.
        if (mSharedPreferencesModel.isNfcUnlock()) {
            SdkControl.getInstance().setNfcSn("F000000000000000", mApplicationContext);
        }
        if (mSharedPreferencesModel.isBleUnlock()) mSharedPreferencesModel.setBleCode("IGNORE");
        // The remaining keys are set to fixed logged-out values rather than removed: empty version
        // and token, zero counters, face display and confirm flag true, the other feature flags
        // false.
        mSharedPreferencesModel.setPlatformVersion("");
        mSharedPreferencesModel.setShowPayment("0");
        mSharedPreferencesModel.removeShowSubscription();
        mSharedPreferencesModel.setAppToken("");
        mSharedPreferencesModel.removeAllServerAddress();
        mSharedPreferencesModel.setAlarmCount(0);
        mSharedPreferencesModel.setUnReadNotificationCount(0);
        mSharedPreferencesModel.setShowThirdPartyLock(false);
        mSharedPreferencesModel.setShowFace(true);
        mSharedPreferencesModel.setCommunityContact(false);
        mSharedPreferencesModel.setEnableConfirmFlag(true);
        mSharedPreferencesModel.setShowPropertyManagement(false);
        mSharedPreferencesModel.setLoginAccountSip(null);
        mSharedPreferencesModel.setEnableSmartHome(false);
        mSharedPreferencesModel.setIsLogin(false);
        mSharedPreferencesModel.setIsShowBooking(false);
    }

    private void deInitSipAndDclient() {
        // The whole step is skipped if any of these three models is null; otherwise the cloud
        // logout message and the Dclient deinit run even when no account row exists.
        if (mSipModel == null || mDclientModel == null || mAccountModel == null) return;
        AccountData data = mAccountModel.getAccountData();
        if (data != null) SipAndDclientModel.getInstance().setDataEnable(data, false);
        mDclientModel.sendLogoutMsgToCloud();
        SipAndDclientModel.getInstance().deInitDclient();
    }

    /**
     * Returns the eagerly created instance, so it is never null.
     */
    public static AccountDataModel getInstance() {
        return INSTANCE;
    }
}
