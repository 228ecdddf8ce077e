/*
 * Wraps persisted key-value settings in typed getters and setters, one pair per key, and hands
 * each read and write to SharedPreferencesTools together with the inherited mApplicationContext.
 * Keys are sorted under six group names, passed as the second argument: notification_data,
 * setting_data, account_data, update_data, server_data and dnd_data. Accessors check the context
 * first. When it is null, writers return false or do nothing, and readers return a fixed fallback
 * that in most methods matches the default used when the key is absent. Some setters then notify
 * observers through a BaseLiveData flag after a successful write, so observers re-read the
 * matching getter. Callers reach all of this through the shared instance from getInstance.
 */
package com.belvalix.mobile.libcommon.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.DndData;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;

/**
 * The only inherited member used here is mApplicationContext. Until it is non-null, every reader
 * returns its fallback and every writer stores nothing.
 */
public class SharedPreferencesModel extends BaseModel {

    /**
     * Filled by the first getInstance call and never cleared by this class, so every later call
     * returns the same object.
     */
    private static SharedPreferencesModel mInstance;

    /**
     * Each change flag below pairs with one setter that updates it after writing. The value sent
     * is true, except in setUnReadNotificationCount, which posts the write result, and
     * setIsUpdateContact, which sets the stored boolean itself.
     */
    private BaseLiveData<Boolean> mUnReadNotificationCountChangeFlag;
    /**
     * Posted true by putNotificationId after the id is stored.
     */
    private BaseLiveData<Boolean> mLatestNotificationChangeFlag;
    /**
     * Posted true by setShowPayment after a successful write. Observers then read getShowPayment
     * for the new text.
     */
    private BaseLiveData<Boolean> mIsShowPaymentChangeFlag;
    /**
     * Posted true by setShowSubscription only. removeShowSubscription deletes the same key without
     * touching this flag.
     */
    private BaseLiveData<Boolean> mIsShowSubscriptionChangeFlag;
    /**
     * Posted true by setShowLandline after the int is stored.
     */
    private BaseLiveData<Boolean> mIsShowLandlineChangeFlag;
    /**
     * Posted true by setUserType. setLoginRole writes the same user_type key but does not post
     * here.
     */
    private BaseLiveData<Boolean> mUserTypeChangeFlag;
    /**
     * Set by setIsUpdateContact with setValue, carrying the stored boolean rather than a constant
     * true.
     */
    private BaseLiveData<Boolean> mContactChangeFlag;
    /**
     * Set to true by setDndData once the three DND values have been written.
     */
    private BaseLiveData<Boolean> mDndDataChangeFlag;
    /**
     * Posted true by setIsShowTempKey whether the stored value is true or false, so observers must
     * call isShowTempKey to learn which.
     */
    private BaseLiveData<Boolean> mTempKeyChangeFlag;
    /**
     * Posted true by setAlarmCount after a successful write. The count itself comes from
     * getAlarmCount.
     */
    private BaseLiveData<Boolean> mAlarmCountChangeFlag;
    /**
     * Posted true by setSurplusExpireDay after a successful write.
     */
    private BaseLiveData<Boolean> mSurplusExpireDayChangeFlag;
    /**
     * Posted true by setUnreadMsgActivitiesNum after the activities_num count is stored.
     */
    private BaseLiveData<Boolean> mUnreadMsgChangeFlag;
    private BaseLiveData<Boolean> mHomeModeFlag = new BaseLiveData<>();
    /**
     * Posted true by setLoginRole, and only when its isChangeView argument is true and the write
     * succeeded.
     */
    private BaseLiveData<Boolean> mIsChangeViewFlag = new BaseLiveData<>();

    /**
     * These getters return the flag objects themselves. No field is reassigned after construction,
     * so an observer attached once stays attached to the live flag for the life of the instance.
     */
    public BaseLiveData<Boolean> getUnReadNotificationCountChangeFlag() { return mUnReadNotificationCountChangeFlag; }
    public BaseLiveData<Boolean> getLatestNotificationChangeFlag() { return mLatestNotificationChangeFlag; }
    public BaseLiveData<Boolean> getIsShowPaymentChangeFlag() { return mIsShowPaymentChangeFlag; }
    public BaseLiveData<Boolean> getIsShowSubscriptionChangeFlag() { return mIsShowSubscriptionChangeFlag; }
    public BaseLiveData<Boolean> getIsShowLandlineChangeFlag() { return mIsShowLandlineChangeFlag; }
    public BaseLiveData<Boolean> getUserTypeChangeFlag() { return mUserTypeChangeFlag; }
    public BaseLiveData<Boolean> getContactChangeFlag() { return mContactChangeFlag; }
    public BaseLiveData<Boolean> getDndDataChangeFlag() { return mDndDataChangeFlag; }
    public BaseLiveData<Boolean> getTempKeyChangeFlag() { return mTempKeyChangeFlag; }
    public BaseLiveData<Boolean> getAlarmCountChangeFlag() { return mAlarmCountChangeFlag; }
    public BaseLiveData<Boolean> getSurplusExpireDayChangeFlag() { return mSurplusExpireDayChangeFlag; }
    public BaseLiveData<Boolean> getUnreadMsgChangeFlag() { return mUnreadMsgChangeFlag; }
    public BaseLiveData<Boolean> getHomeModeFlag() { return mHomeModeFlag; }
    public BaseLiveData<Boolean> getIsChangeViewFlag() { return mIsChangeViewFlag; }

    /**
     * Creates the twelve flags that are not built at their declaration. Afterwards every flag
     * getter returns a non-null object.
     */
    public SharedPreferencesModel() {
        mUnReadNotificationCountChangeFlag = new BaseLiveData<>();
        mLatestNotificationChangeFlag = new BaseLiveData<>();
        mIsShowPaymentChangeFlag = new BaseLiveData<>();
        mIsShowSubscriptionChangeFlag = new BaseLiveData<>();
        mIsShowLandlineChangeFlag = new BaseLiveData<>();
        mUserTypeChangeFlag = new BaseLiveData<>();
        mContactChangeFlag = new BaseLiveData<>();
        mDndDataChangeFlag = new BaseLiveData<>();
        mTempKeyChangeFlag =new BaseLiveData<>();
        mAlarmCountChangeFlag = new BaseLiveData<>();
        mSurplusExpireDayChangeFlag= new BaseLiveData<>();
        mUnreadMsgChangeFlag = new BaseLiveData<>();
    }

    /**
     * Builds the instance on the first call and returns it on every later call. The constructor is
     * public, so an object made with new has its own separate flags, and observers on those flags
     * never see posts made through this shared one.
     */
    public static SharedPreferencesModel getInstance() {

        if (mInstance == null) {
            mInstance = new SharedPreferencesModel();
        }
        return mInstance;
    }

    /**
     * Writes the unread count under notification_data and reports through
     * mUnReadNotificationCountChangeFlag.
     */
    public boolean setUnReadNotificationCount(int count) {

        // A null context returns before anything is posted, so observers hear nothing in that
        // case.
        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putInt(mApplicationContext,
                "notification_data", "notification_count", count);

        // Posts the raw write result, so observers receive false when putInt failed. The other
        // notifying setters post only on success.
        mUnReadNotificationCountChangeFlag.postValue(result);

        return result;
    }

    /**
     * Reads the count stored by setUnReadNotificationCount.
     */
    public int getUnReadNotificationCount() {

        if (mApplicationContext == null) {
            // 0 is both the no-context fallback and the unset default, so a caller cannot tell
            // "nothing stored" from "stored zero".
            return 0;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "notification_data", "notification_count", 0);
    }


    /**
     * Stores the latest notification id in the same notification_data group as the unread count.
     */
    public boolean putNotificationId(String id) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putString(mApplicationContext,
                "notification_data", "notification_id", id);

        // Observers of mLatestNotificationChangeFlag are woken only after a successful write. A
        // failed write leaves them unaware.
        if (result) {
            mLatestNotificationChangeFlag.postValue(true);
        }

        return result;
    }

    /**
     * Returns null when there is no context and also when no id has been stored yet.
     */
    public String getNotificationId() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "notification_data", "notification_id", null);
    }

    /**
     * Stores a free-form action string under setting_data without notifying anyone, so readers
     * must poll getResumeAction.
     */
    public boolean setResumeAction(String action) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "setting_data", "action", action);
    }

    /**
     * null covers both a missing context and an action never stored.
     */
    public String getResumeAction() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "setting_data", "action", null);
    }

    /**
     * Returns false both without context and before setIsBleUnlock has stored anything.
     */
    public boolean isBleUnlock() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_ble_unlock", false);
    }

    /**
     * Writes the boolean that isBleUnlock reads. The result only says whether putBoolean
     * succeeded.
     */
    public boolean setIsBleUnlock(boolean isBleUnlock) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_ble_unlock", isBleUnlock);
    }

    /**
     * Same pattern as isBleUnlock under its own key. Both readers and writers fall back to false.
     */
    public boolean isNfcUnlock() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_nfc_unlock", false);
    }

    /**
     * Writes the value that isNfcUnlock reads back.
     */
    public boolean setIsNfcUnlock(boolean isNfcUnlock) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_nfc_unlock", isNfcUnlock);
    }

    /**
     * Stores the code string under setting_data. A null argument is passed through to putString
     * unchanged.
     */
    public boolean setBleCode(String code) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "setting_data", "ble_code", code);
    }

    /**
     * null when there is no context or no code has been stored.
     */
    public String getBleCode() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "setting_data", "ble_code", null);
    }

    /**
     * Returns false both without context and when the key is unset.
     */
    public boolean isRtpConfuse() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_rtp_confuse", false);
    }

    /**
     * Writes the boolean read by isRtpConfuse. No change flag is posted.
     */
    public boolean setIsRtpConfuse(boolean confuse) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_rtp_confuse", confuse);
    }

    /**
     * Reads the setting_data boolean is_show_tempkey. This is a different key and group from the
     * server_data string show_tempkey read by getNewTempKeyPermission.
     */
    public boolean isShowTempKey() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_show_tempkey", false);
    }

    /**
     * Stores the boolean and then wakes observers of mTempKeyChangeFlag.
     */
    public boolean setIsShowTempKey(boolean showTempKey) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_show_tempkey", showTempKey);

        // Posting happens on every successful write, even when the stored value is unchanged. For
        // example, storing true twice posts true twice.
        if (result) {
            mTempKeyChangeFlag.postValue(true);
        }

        return result;
    }

    /**
     * Reads account_data is_authorize and defaults to false.
     */
    public boolean isAuthorize() {

        if (mApplicationContext == null) {
            // Logs before returning the fallback, which makes a missing context visible in the
            // log, unlike most accessors here.
            Log.e("mContext is null");
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "account_data", "is_authorize", false);
    }

    /**
     * Reads whether login agreement was stored as true. The fallback is false both without context
     * and when unset.
     */
    public boolean isLoginAgree() {

        if (mApplicationContext == null) {
            Log.e("mContext is null");
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "account_data", "is_login_agree", false);
    }

    /**
     * Writes the value isLoginAgree reads, logging and returning false when there is no context.
     */
    public boolean setIsLoginAgree(boolean isLoginAgree) {

        if (mApplicationContext == null) {
            Log.e("mContext is null");
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "account_data", "is_login_agree", isLoginAgree);
    }

    /**
     * Reads account_data country_is_first, which defaults to true when unset, so a fresh store
     * reads true until setIsFirstInit(false) is written.
     */
    public boolean isFirstInit() {

        if (mApplicationContext == null) {
            Log.e("mContext is null");
            // Without a context this returns false, the opposite of the unset default at the next
            // line.
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "account_data", "country_is_first", true);
    }

    /**
     * Writes country_is_first. Passing false makes isFirstInit return false from then on.
     */
    public boolean setIsFirstInit(boolean isFirst) {

        if (mApplicationContext == null) {
            Log.e("mContext is null");
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "account_data", "country_is_first", isFirst);
    }

    /**
     * Reads update_data is_first, which is a different group and key from isFirstInit. It defaults
     * to true when unset.
     */
    public boolean isFirstUsing() {

        if (mApplicationContext == null) {
            // As in isFirstInit, a missing context gives false rather than the unset default of
            // true.
            Log.e("bad params");
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "update_data", "is_first", true);
    }

    /**
     * Writes update_data is_first, logging "bad params" and returning false when there is no
     * context.
     */
    public boolean setIsFirstUsing(boolean isFirstUsing) {

        if (mApplicationContext == null) {
            Log.e("bad params");
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "update_data", "is_first", isFirstUsing);
    }

    /**
     * Returns false both without context and when the key is unset.
     */
    public boolean isExpiration() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "account_data", "is_expiration", false);
    }

    /**
     * Writes account_data is_expiration for isExpiration to read.
     */
    public boolean setIsExpiration(boolean isExpiration) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "account_data", "is_expiration", isExpiration);
    }

    /**
     * Unlike most readers, this returns true both without context and when the key is unset, so an
     * account counts as active until false is stored.
     */
    public boolean isActive() {

        if (mApplicationContext == null) {
            return true;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "account_data", "is_active", true);
    }

    /**
     * Writes is_active. Only a successful write of false changes what isActive reports.
     */
    public boolean setIsActive(boolean active) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "account_data", "is_active", active);
    }

    /**
     * Stores the int under account_data login_result with putInt, so anything reading it back must
     * use the int accessor on the same key.
     */
    public boolean setLoginResult(int res) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putInt(mApplicationContext,
                "account_data", "login_result", res);
    }

    /**
     * The message is stored under the key logout_time. getLogoutMsg reads that same key.
     */
    public boolean setLogoutMsg(String msg) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "account_data", "logout_time", msg);
    }

    /**
     * Returns "" both without context and when nothing has been stored, never null from this
     * method's own fallbacks.
     */
    public String getLogoutMsg() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "account_data", "logout_time", "");
    }


    /**
     * Reads update_data is_force_upgrade. It is false without context and when unset.
     */
    public boolean isForceUpgrade() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "update_data", "is_force_upgrade", false);
    }

    /**
     * Writes the flag read by isForceUpgrade under update_data.
     */
    public boolean setIsForceUpgrade(boolean isForceUpgrade) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "update_data", "is_force_upgrade", isForceUpgrade);
    }

    /**
     * Reads the same server_data is_login key as isLogin, with the same false fallbacks, so the
     * two methods return the same value.
     */
    public boolean getIsLogin() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "server_data", "is_login", false);
    }

    /**
     * Returns "" without context and when no token is stored. Callers can test isEmpty rather than
     * null.
     */
    public String getAppToken() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "token", "");
    }

    /**
     * Writes the token that getAppToken returns.
     */
    public boolean setAppToken(String token) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "token", token);
    }

    /**
     * Reads server_data user_type, the same key getLoginRole reads, with "" as both fallbacks.
     */
    public String getUserType() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "user_type", "");
    }

    /**
     * Writes user_type and then notifies mUserTypeChangeFlag.
     */
    public boolean setUserType(String userType) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "user_type", userType);

        // Only a successful write posts. A null context returns false before this point.
        if (result) {
            mUserTypeChangeFlag.postValue(true);
        }
        return result;
    }

    /**
     * -1 is returned both without context and when unset, so -1 means "unknown" while a stored 0
     * comes back as 0.
     */
    public int getSurplusExpireDay() {

        if (mApplicationContext == null) {
            return -1;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "server_data", "surplus_expire_day", -1);
    }

    /**
     * Stores the int and then wakes observers of mSurplusExpireDayChangeFlag.
     */
    public boolean setSurplusExpireDay(int surplusExpireDay) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "surplus_expire_day", surplusExpireDay);

        if (result) {
            mSurplusExpireDayChangeFlag.postValue(true);
        }
        return result;
    }

    /**
     * Reads the server_data activities_num count. -1 marks "not stored" and is kept distinct from
     * a stored 0.
     */
    public int getUnreadMsgActivitiesNum() {

        if (mApplicationContext == null) {
            return -1;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "server_data", "activities_num", -1);
    }

    /**
     * Stores the count under activities_num and then posts mUnreadMsgChangeFlag on success.
     */
    public boolean setUnreadMsgActivitiesNum(int num) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "activities_num", num);

        if (result) {
            mUnreadMsgChangeFlag.postValue(true);
        }
        return result;
    }

    /**
     * Returns "" without context or when unset, matching getAppToken's fallbacks.
     */
    public String getAuthToken() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "auth_token", "");
    }

    /**
     * Writes the auth_token key read by getAuthToken.
     */
    public boolean setAuthToken(String authToken) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "auth_token", authToken);
    }

    /**
     * Returns null without context but "0" when the key is unset, so callers must handle both.
     */
    public String getPushMode() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "push_mode", "0");
    }

    /**
     * Writes the push_mode string read by getPushMode.
     */
    public boolean setPushMode(String pushMode) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "push_mode", pushMode);
    }

    /**
     * Reads the server_data show_tempkey string. It is "0" both without context and when unset.
     */
    public String getNewTempKeyPermission() {

        if (mApplicationContext == null) {
            return "0";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "show_tempkey", "0");
    }

    /**
     * Writes show_tempkey under server_data. This does not affect isShowTempKey or post
     * mTempKeyChangeFlag.
     */
    public boolean setNewTempKeyPermission(String show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "show_tempkey", show);
    }

    /**
     * Returns null without context but "" when the key is unset.
     */
    public String getUsername() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "user_name", "");
    }

    /**
     * Writes user_name, read back by getUsername.
     */
    public boolean setUsername(String username) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "user_name", username);
    }

    /**
     * Same fallback split as getUsername: null without context, "" when the key is unset.
     */
    public String getPassword() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "pass_word", "");
    }

    /**
     * Writes the given string under pass_word for getPassword to return.
     */
    public boolean setPassword(String password) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "pass_word", password);
    }

    /**
     * Returns false without context and when unset. After removeIsLogin deletes the key, it
     * returns false again.
     */
    public boolean isLogin() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "server_data", "is_login", false);
    }

    /**
     * Writes the server_data is_login boolean shared by isLogin and getIsLogin.
     */
    public boolean setIsLogin(boolean isLogin) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "is_login", isLogin);
    }

    /**
     * Defaults to 1, not 0, both without context and when the key is unset.
     */
    public int getLoginMode() {

        if (mApplicationContext == null) {
            return 1;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "server_data", "login_mode", 1);
    }

    /**
     * Writes login_mode with putInt. getLoginMode returns 1 until something is stored.
     */
    public boolean setLoginMode(int loginMode) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "login_mode", loginMode);
    }

    /**
     * Despite the name this returns a string: "1" both without context and when unset, so callers
     * compare text rather than test a boolean.
     */
    public String isInit() {

        if (mApplicationContext == null) {
            return "1";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "is_init", "1");
    }

    /**
     * Stores the given string under is_init. getIsInit is not involved; isInit reads this key
     * back.
     */
    public boolean setIsInit(String isInit) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "is_init", isInit);
    }

    /**
     * Reads server_data is_get_gate_server. It is false without context and when unset.
     */
    public boolean isGetGatewayServer() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "server_data", "is_get_gate_server", false);
    }

    /**
     * Writes the boolean read by isGetGatewayServer.
     */
    public boolean setIsGetGatewayServer(boolean isGetGatewayServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "is_get_gate_server", isGetGatewayServer);
    }

    /**
     * Returns "" without context and when no value is stored.
     */
    public String getGatewayMac() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "gate_mac", "");
    }

    /**
     * Writes gate_mac, read by getGatewayMac.
     */
    public boolean setGatewayMac(String gatewayMac) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "gate_mac", gatewayMac);
    }

    /**
     * -1 means no position has been stored (or no context). A stored 0 is returned as 0.
     */
    public int getGateServerPosition() {

        if (mApplicationContext == null) {
            return -1;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "server_data", "server_position", -1);
    }

    /**
     * Writes server_position with putInt.
     */
    public boolean setGateServerPosition(int position) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "server_position", position);
    }

    /**
     * Reads need_get_rest_server. It is false without context and when unset.
     */
    public boolean isNeedGetRestServer() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "server_data", "need_get_rest_server", false);
    }

    /**
     * Writes the boolean read by isNeedGetRestServer.
     */
    public boolean setIsNeedGetRestServer(boolean needGetRestServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "need_get_rest_server", needGetRestServer);
    }

    /**
     * Stored as text. It is "0" both without context and when unset.
     */
    public String getShowPayment() {

        if (mApplicationContext == null) {
            return "0";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "show_payment", "0");
    }

    /**
     * Writes show_payment and then notifies mIsShowPaymentChangeFlag.
     */
    public boolean setShowPayment(String showPayment) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "show_payment", showPayment);

        // Posting depends only on write success, not on whether the text differs from the previous
        // value.
        if (result) {
            mIsShowPaymentChangeFlag.postValue(true);
        }

        return result;
    }

    /**
     * Returns "0" without context, when unset, and after removeShowSubscription has deleted the
     * key.
     */
    public String getShowSubscription() {

        if (mApplicationContext == null) {
            return "0";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "show_subscription", "0");
    }

    /**
     * Writes show_subscription and then notifies mIsShowSubscriptionChangeFlag.
     */
    public boolean setShowSubscription(String showSubscription) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "show_subscription", showSubscription);

        // Only successful writes post. A null context has already returned false.
        if (result) {
            mIsShowSubscriptionChangeFlag.postValue(true);
        }

        return result;
    }

    /**
     * Unlike the payment and subscription values, this one is an int, defaulting to 0 both without
     * context and when unset.
     */
    public int getShowLandline() {

        if (mApplicationContext == null) {
            return 0;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "server_data", "show_landline", 0);
    }

    /**
     * Stores the int with putInt and then notifies mIsShowLandlineChangeFlag on success.
     */
    public boolean setShowLandline(int showLandline) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "show_landline", showLandline);

        if (result) {
            mIsShowLandlineChangeFlag.postValue(true);
        }

        return result;
    }

    /**
     * Text value with "0" as both fallbacks, like getShowPayment.
     */
    public String getHavePublicDevice() {

        if (mApplicationContext == null) {
            return "0";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "have_public_device", "0");
    }

    /**
     * Writes have_public_device without notifying any flag.
     */
    public boolean setHavePublicDevice(String havePublicDevice) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "have_public_device", havePublicDevice);
    }

    /**
     * Deletes show_subscription so getShowSubscription falls back to "0".
     * mIsShowSubscriptionChangeFlag is not posted, so observers only see the change when they next
     * read.
     */
    public boolean removeShowSubscription() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "show_subscription");
    }

    /**
     * Deletes is_login, after which isLogin and getIsLogin both return false.
     */
    public boolean removeIsLogin() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "is_login");
    }

    /**
     * Returns null both without context and when no version is stored.
     */
    public String getPlatformVersion() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "platform_ver", null);
    }

    /**
     * Writes platform_ver, read by getPlatformVersion.
     */
    public boolean setPlatformVersion(String version) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "platform_ver", version);
    }

    /**
     * Each server address reader from here on returns null both without context and when the key
     * is unset. removeAllServerAddress restores that state for most of them.
     */
    public String getAccessServer() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "access_server", null);
    }

    /**
     * Writes access_server. removeAllServerAddress deletes this key.
     */
    public boolean setAccessServer(String accessServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "access_server", accessServer);
    }

    /**
     * IPv6 counterpart of getAccessServer, stored under its own key.
     */
    public String getAccessServerIPV6() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "access_server_ipv6", null);
    }

    /**
     * Writes access_server_ipv6. The parameter name is the same as in setAccessServer, but the key
     * differs.
     */
    public boolean setAccessServerIPV6(String accessServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "access_server_ipv6", accessServer);
    }

    /**
     * Reads rest_server, one of the keys removeAllServerAddress clears.
     */
    public String getRestServer() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "rest_server", null);
    }

    /**
     * Writes rest_server for getRestServer.
     */
    public boolean setRestServer(String restServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "rest_server", restServer);
    }

    /**
     * IPv6 counterpart of getRestServer, under rest_server_ipv6.
     */
    public String getRestServerIPV6() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "rest_server_ipv6", null);
    }

    /**
     * Writes rest_server_ipv6.
     */
    public boolean setRestServerIPV6(String restServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "rest_server_ipv6", restServer);
    }

    /**
     * Writes rest_server_https. This is a separate key from rest_server, so both can hold
     * different values.
     */
    public boolean setRestServerHttps(String RestServerHttps) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "rest_server_https", RestServerHttps);
    }

    /**
     * Reads rest_server_https. It is null without context or when unset.
     */
    public String getRestServerHttps() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "rest_server_https", null);
    }

    /**
     * Writes rest_server_https_ipv6, the fourth REST address key.
     */
    public boolean setRestServerHttpsIPV6(String RestServerHttpsIPV6) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "rest_server_https_ipv6", RestServerHttpsIPV6);
    }

    /**
     * Reads rest_server_https_ipv6. It is null without context or when unset.
     */
    public String getRestServerHttpsIPV6() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "rest_server_https_ipv6", null);
    }


    /**
     * Writes vrtsp_server. removeAllServerAddress deletes it.
     */
    public boolean setVrtspServer(String vrtspServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "vrtsp_server", vrtspServer);
    }

    /**
     * Reads vrtsp_server. It is null without context or when unset.
     */
    public String getVrtspServer() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "vrtsp_server", null);
    }

    /**
     * Writes vrtsp_server_ipv6.
     */
    public boolean setVrtspServerIPV6(String vrtspServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "vrtsp_server_ipv6", vrtspServer);
    }

    /**
     * IPv6 counterpart of getVrtspServer.
     */
    public String getVrtspServerIPV6() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "vrtsp_server_ipv6", null);
    }

    /**
     * Writes pbx_server. removeAllServerAddress deletes it.
     */
    public boolean setPbxServer(String pbxServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "pbx_server", pbxServer);
    }

    /**
     * Reads pbx_server. It is null without context or when unset.
     */
    public String getPbxServer() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "pbx_server", null);
    }

    /**
     * Writes pbx_server_ipv6.
     */
    public boolean setPbxServerIPV6(String pbxServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "pbx_server_ipv6", pbxServer);
    }

    /**
     * IPv6 counterpart of getPbxServer.
     */
    public String getPbxServerIPV6() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "pbx_server_ipv6", null);
    }

    /**
     * Writes web_server. removeAllServerAddress deletes it, but not web_backend_server.
     */
    public boolean setWebServer(String webServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "web_server", webServer);
    }

    /**
     * Reads web_server. It is null without context or when unset.
     */
    public String getWebServer() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "web_server", null);
    }

    /**
     * Writes web_server_ipv6.
     */
    public boolean setWebServerIPV6(String webServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "web_server_ipv6", webServer);
    }

    /**
     * IPv6 counterpart of getWebServer.
     */
    public String getWebServerIPV6() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "web_server_ipv6", null);
    }

    /**
     * Writes gate_server. This key is not among those removeAllServerAddress clears, so it
     * survives that call.
     */
    public boolean setGateServer(String gateServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "gate_server", gateServer);
    }

    /**
     * Reads gate_server, which stays set after removeAllServerAddress.
     */
    public String getGateServer() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "gate_server", null);
    }

    /**
     * Writes gate_server_ipv6, which is also kept by removeAllServerAddress.
     */
    public boolean setGateServerIPV6(String gateServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "gate_server_ipv6", gateServer);
    }

    /**
     * IPv6 counterpart of getGateServer. It is null without context or when unset.
     */
    public String getGateServerIPV6() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data",
                "gate_server_ipv6", null);
    }

    /**
     * Stores the alarm count and then wakes observers of mAlarmCountChangeFlag.
     */
    public boolean setAlarmCount(int count) {

        if (mApplicationContext == null) {
            return false;
        }
        boolean result = SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "alarm_count", count);

        // Only successful writes post. Observers read the number through getAlarmCount.
        if (result) {
            mAlarmCountChangeFlag.postValue(true);
        }

        return result;
    }

    /**
     * 0 both without context and when unset, so "no alarms stored" and "stored zero" look the
     * same.
     */
    public int getAlarmCount() {

        if (mApplicationContext == null) {
            return 0;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "server_data", "alarm_count", 0);

    }

    /**
     * Deletes the twelve access, REST, REST HTTPS, VRTSP, PBX and web address keys, each in its
     * plain and IPv6 form. The gate server keys (including the _new ones), web_backend_server and
     * platform_ver are left in place.
     */
    public void removeAllServerAddress() {

        if (mApplicationContext == null) {
            return;
        }
        // Each remove result is discarded and the method is void, so a caller cannot tell whether
        // any single deletion failed.
        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "access_server");
        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "access_server_ipv6");
        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "rest_server");
        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "rest_server_ipv6");

        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "rest_server_https");
        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "rest_server_https_ipv6");

        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "vrtsp_server");
        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "vrtsp_server_ipv6");

        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "pbx_server");
        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "pbx_server_ipv6");

        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "web_server");
        SharedPreferencesTools.remove(mApplicationContext,
                "server_data", "web_server_ipv6");
    }

    /**
     * Writes is_update_contact and then sets mContactChangeFlag to the stored value itself, so
     * observers receive true or false rather than a bare "changed" signal.
     */
    public boolean setIsUpdateContact(boolean isUpdate) {

        if (mApplicationContext == null || mContactChangeFlag == null) {
            return false;
        }

        boolean result = SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_update_contact", isUpdate);

        if (result) {
            // Uses setValue rather than the postValue used by the other notifying setters in this
            // class.
            mContactChangeFlag.setValue(isUpdate);
        }
        return result;
    }

    /**
     * Defaults to true both without context and when unset, so contacts count as needing an update
     * until false is stored.
     */
    public boolean getIsUpdateContact() {

        if (mApplicationContext == null) {
            return true;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_update_contact", true);
    }

    /**
     * Shares the null-flag guard with setIsUpdateContact but writes is_ignore_contact without
     * updating mContactChangeFlag.
     */
    public boolean setIsUpdateContactIgnore(boolean ignore) {

        if (mApplicationContext == null || mContactChangeFlag == null) {
            return false;
        }

        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_ignore_contact", ignore);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean getIsUpdateContactIgnore() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_ignore_contact", false);
    }

    /**
     * The key is written exactly as is_fist_set_contact. getIsFirstSetContact uses the same text,
     * and changing it in only one place would make reads miss earlier writes.
     */
    public boolean setIsFirstSetContact(boolean isFirst) {

        if (mApplicationContext == null || mContactChangeFlag == null) {
            return false;
        }

        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_fist_set_contact", isFirst);
    }

    /**
     * Defaults to true both without context and when unset, so the first-set state holds until
     * false is stored.
     */
    public boolean getIsFirstSetContact() {

        if (mApplicationContext == null) {
            return true;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_fist_set_contact", true);
    }

    /**
     * Writes call_contact under setting_data, read back by getCallContact.
     */
    public boolean setCallContact(String contact) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "setting_data", "call_contact", contact);
    }

    /**
     * null without context or when no contact is stored.
     */
    public String getCallContact() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "setting_data", "call_contact", null);
    }

    /**
     * Splits a DndData into its status, end time and start time and stores each under dnd_data. A
     * null argument returns at once without writing or notifying.
     */
    public void setDndData(DndData dndData) {

        if (dndData == null || mDndDataChangeFlag == null) {
            return;
        }

        // The three setter results are not checked, and each setter returns false by itself when
        // the context is null.
        setDndStatus(dndData.status);
        setDndEndTime(dndData.endTime);
        setDndStartTime(dndData.startTime);
        // The flag is set to true once the three writes have run. Observers then read
        // getDndStatus, getDndStartTime and getDndEndTime.
        mDndDataChangeFlag.setValue(true);
    }

    /**
     * Returns false without context and when no status has been stored.
     */
    public boolean getDndStatus() {

        if (mApplicationContext == null) {
            return false;
        }

        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "dnd_data", "dnd_status", false);
    }

    /**
     * Writes dnd_status. Called directly, this does not notify mDndDataChangeFlag; only setDndData
     * does.
     */
    public boolean setDndStatus(boolean status) {

        if (mApplicationContext == null) {
            return false;
        }

        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "dnd_data", "dnd_status", status);
    }

    /**
     * Start time as stored text. It is null without context or when unset.
     */
    public String getDndStartTime() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "dnd_data", "start_time", null);
    }

    /**
     * Writes start_time without notifying observers.
     */
    public boolean setDndStartTime(String startTime) {

        if (mApplicationContext == null) {
            return false;
        }

        return SharedPreferencesTools.putString(mApplicationContext,
                "dnd_data", "start_time", startTime);
    }

    /**
     * End time as stored text. It is null without context or when unset.
     */
    public String getDndEndTime() {

        if (mApplicationContext == null) {
            return null;
        }

        return SharedPreferencesTools.getString(mApplicationContext,
                "dnd_data", "end_time", null);
    }

    /**
     * Writes end_time without notifying observers.
     */
    public boolean setDndEndTime(String endTime) {

        if (mApplicationContext == null) {
            return false;
        }

        return SharedPreferencesTools.putString(mApplicationContext,
                "dnd_data", "end_time", endTime);
    }

    /**
     * null without context or when no value is stored.
     */
    public String getLoginAccountSip() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "login_account_sip", null);
    }

    /**
     * Writes login_account_sip under server_data.
     */
    public boolean setLoginAccountSip(String sip) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "login_account_sip", sip);
    }

    /**
     * Reads main_sip, a separate key from login_account_sip, so the two can differ.
     */
    public String getMainSip() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "main_sip", null);
    }

    /**
     * Writes main_sip for getMainSip.
     */
    public boolean setMainSip(String mainSip) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "main_sip", mainSip);
    }

    /**
     * Returns "" rather than null on both fallbacks, matching getAppToken and getAuthToken.
     */
    public String getRefreshToken() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "refresh_token", "");
    }

    /**
     * Writes refresh_token, read by getRefreshToken.
     */
    public boolean setRefreshToken(String refreshToken) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "refresh_token", refreshToken);
    }

    /**
     * Writes web_backend_server. removeAllServerAddress does not delete this key.
     */
    public boolean setWebBackendServer(String server) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "web_backend_server", server);
    }

    /**
     * Reads gate_server_new, which is separate from gate_server. It is null without context or
     * when unset.
     */
    public String getGateServerNew() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "gate_server_new", null);
    }

    /**
     * Writes gate_server_new. It is not cleared by removeAllServerAddress.
     */
    public boolean setGateServerNew(String gateServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "gate_server_new", gateServer);
    }

    /**
     * Reads gate_server_ipv6_new. It is null without context or when unset.
     */
    public String getGateServerIPV6New() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "gate_server_ipv6_new", null);
    }

    /**
     * Writes gate_server_ipv6_new.
     */
    public boolean setGateServerIPV6New(String gateServer) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "gate_server_ipv6_new", gateServer);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean getIsSiteLink() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "server_data", "is_site_link", false);
    }

    /**
     * Writes is_site_link for getIsSiteLink.
     */
    public boolean setIsSiteLink(boolean isSiteLink) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "is_site_link", isSiteLink);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean isOldCommunity() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "server_data", "is_old_community", false);
    }

    /**
     * Writes is_old_community for isOldCommunity.
     */
    public boolean setIsOldCommunity(boolean isOldCommunity) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "is_old_community", isOldCommunity);
    }

    /**
     * Reads the int login_user_type, a separate key from the string user_type behind getUserType
     * and getLoginRole. It is 0 on both fallbacks.
     */
    public int getLoginUserType() {

        if (mApplicationContext == null) {
            return 0;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "server_data", "login_user_type", 0);
    }

    /**
     * Writes current_landline under server_data.
     */
    public boolean setCurrentLandline(String landline) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "current_landline", landline);
    }

    /**
     * Reads all_site_landline. It is null without context or when unset.
     */
    public String getAllSiteLandline() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "all_site_landline", null);
    }

    /**
     * Writes all_site_landline for getAllSiteLandline.
     */
    public boolean setAllSiteLandline(String landline) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "all_site_landline", landline);
    }

    /**
     * Stored with putInt, so the value must be read back as an int from enable_pin_config.
     */
    public boolean setEnablePinConfig(int enablePin) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "enable_pin_config", enablePin);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean getShowThirdPartyLock() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "server_data", "show_third_party_lock", false);
    }

    /**
     * Writes show_third_party_lock, read by getShowThirdPartyLock.
     */
    public boolean setShowThirdPartyLock(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "show_third_party_lock", show);
    }

    /**
     * This and the boolean setters that follow each write one server_data key and return only
     * whether the write succeeded. None of them posts a change flag.
     */
    public boolean setShowFace(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "show_face", show);
    }

    /**
     * Writes show_pin as a boolean.
     */
    public boolean setShowPin(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "show_pin", show);
    }

    /**
     * Writes show_rf_card as a boolean.
     */
    public boolean setShowRfCard(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "show_rf_card", show);
    }

    /**
     * Writes show_id_access as a boolean.
     */
    public boolean setShowIdAccess(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "show_id_access", show);
    }

    /**
     * Writes show_property_management as a boolean.
     */
    public boolean setShowPropertyManagement(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "show_property_management", show);
    }

    /**
     * Writes enable_confirm_flag as a boolean.
     */
    public boolean setEnableConfirmFlag(boolean enable) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "enable_confirm_flag", enable);
    }

    /**
     * Stores the boolean under community_contact. No contact change flag is touched.
     */
    public boolean setCommunityContact(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "community_contact", show);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean getEnableSmartHome() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "server_data", "enable_smart_home", false);
    }

    /**
     * Writes enable_smart_home, read by getEnableSmartHome.
     */
    public boolean setEnableSmartHome(boolean enable) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "enable_smart_home", enable);
    }

    /**
     * Writes is_show_booking as a boolean.
     */
    public boolean setIsShowBooking(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "is_show_booking", show);
    }

    /**
     * Writes hold_open as a boolean.
     */
    public boolean setHoldOpen(boolean holdOpen) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "hold_open", holdOpen);
    }

    /**
     * Writes is_show_enable_strong_alarm, a separate key from enable_strong_alarm.
     */
    public boolean setIsShowEnableStrongAlarm(boolean show) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "is_show_enable_strong_alarm", show);
    }

    /**
     * Writes enable_strong_alarm.
     */
    public boolean setEnableStrongAlarm(boolean enable) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "enable_strong_alarm", enable);
    }

    /**
     * Writes a server_data boolean. As with the setters above, false means either no context or a
     * failed write.
     */
    public boolean setIsHaveDormakaba(boolean isHave) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "is_have_dormakaba", isHave);
    }

    /**
     * Writes is_have_door_devices as a boolean.
     */
    public boolean setIsHaveDoorDevices(boolean isHave) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "server_data", "is_have_door_devices", isHave);
    }

    /**
     * Int value that is 0 both without context and when unset.
     */
    public int getDranonixOemType() {

        if (mApplicationContext == null) {
            return 0;
        }
        return SharedPreferencesTools.getInt(mApplicationContext,
                "server_data", "dranonix_oem_type", 0);
    }

    /**
     * Writes the int read by the method above with putInt under the same key.
     */
    public boolean setDranonixOemType(int type) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "dranonix_oem_type", type);
    }

    /**
     * Writes is_agree_policy_sign under account_data, not server_data.
     */
    public boolean setIsAgreePolicySign(boolean isAgree) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "account_data", "is_agree_policy_sign", isAgree);
    }

    /**
     * Returns "" without context and when unset.
     */
    public String getPmTwoAuthCode() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "account_data", "pm_two_auth_code", "");
    }

    /**
     * Writes pm_two_auth_code under account_data.
     */
    public boolean setPmTwoAuthCode(String code) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "account_data", "pm_two_auth_code", code);
    }

    /**
     * Returns "" without context and when no email is stored.
     */
    public String getTwoAuthEmail() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "account_data", "two_auth_email", "");
    }

    /**
     * Writes app_latest_version under update_data.
     */
    public boolean setAppLatestVersion(String version) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "update_data", "app_latest_version", version);
    }

    /**
     * Writes is_upgrade under update_data. This is separate from is_force_upgrade.
     */
    public boolean setIsUpgrade(boolean isUpgrade) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "update_data", "is_upgrade", isUpgrade);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean isCardMode() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_card_mode", false);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean isKeepAlive() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_keep_alive", false);
    }

    /**
     * Writes is_keep_alive for isKeepAlive.
     */
    public boolean setKeepAlive(boolean keepAlive) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_keep_alive", keepAlive);
    }

    /**
     * null without context or when no token is stored.
     */
    public String getPushToken() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "setting_data", "push_token", null);
    }

    /**
     * Writes push_token under setting_data.
     */
    public boolean setPushToken(String token) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "setting_data", "push_token", token);
    }

    /**
     * Stores a token under its own setting_data key, separate from push_token, so getPushToken
     * never returns this value.
     */
    public boolean setHuaweiToken(String token) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putString(mApplicationContext,
                "setting_data", "huawei_token", token);
    }

    /**
     * Reads key_file_path. It is null without context or when unset.
     */
    public String getKeyFilePath() {

        if (mApplicationContext == null) {
            return null;
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "setting_data", "key_file_path", null);
    }

    /**
     * Returns false without context and when unset, so the option reads as unchecked until true is
     * stored.
     */
    public boolean isTaskbarLockChecked() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_taskbar_lock_checked", false);
    }

    /**
     * Writes is_taskbar_lock_checked.
     */
    public boolean setIsTaskbarLockChecked(boolean checked) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_taskbar_lock_checked", checked);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean isLockScreenChecked() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_lock_screen_checked", false);
    }

    /**
     * Writes is_lock_screen_checked.
     */
    public boolean setIsLockScreenChecked(boolean checked) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_lock_screen_checked", checked);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean isAlwaysRunChecked() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_always_run_checked", false);
    }

    /**
     * Writes is_always_run_checked.
     */
    public boolean setIsAlwaysRunChecked(boolean checked) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_always_run_checked", checked);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean isIgnoreBatteryOptionChecked() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_ignore_battery_option_checked", false);
    }

    /**
     * Writes is_ignore_battery_option_checked.
     */
    public boolean setIsIgnoreBatteryOptionChecked(boolean checked) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_ignore_battery_option_checked", checked);
    }

    /**
     * Returns false without context and when unset.
     */
    public boolean isHuaWeiPopCheck() {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.getBoolean(mApplicationContext,
                "setting_data", "is_huawei_pop_check", false);
    }

    /**
     * Writes the boolean read by the method above under the same setting_data key.
     */
    public boolean setIsHuaWeiPopCheck(boolean checked) {

        if (mApplicationContext == null) {
            return false;
        }
        return SharedPreferencesTools.putBoolean(mApplicationContext,
                "setting_data", "is_huawei_pop_check", checked);
    }

    /**
     * The login role code ("20", "40", ...) that RoleModel reads: the user type that the login
     * stores (setUserType). With isChangeView the home screens are told to rebuild for the new
     * role.
     */
    public boolean setLoginRole(String role, boolean isChangeView) {

        // Without a context nothing is stored and mIsChangeViewFlag is never posted.
        if (mApplicationContext == null) {
            return false;
        }
        // Writes the same server_data user_type key as setUserType, but mUserTypeChangeFlag is not
        // posted here, so observers of that flag miss role changes made through this method.
        boolean result = SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "user_type", role);

        // Both conditions must hold. For example, a successful write with isChangeView false
        // stores the role and returns true with no post.
        if (result && isChangeView) {
            mIsChangeViewFlag.postValue(true);
        }

        return result;
    }

    /**
     * Reads user_type, the key setLoginRole and setUserType both write, so it returns the same
     * value as getUserType.
     */
    public String getLoginRole() {

        if (mApplicationContext == null) {
            return "";
        }
        return SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "user_type", "");
    }

    /**
     * Only the counts of the site the user is logged in to are kept (isMainSite).
     */
    public boolean setGroupNum(int num, boolean isMainSite) {

        // A non-main site returns false without writing, the same result as a missing context. For
        // example, setGroupNum(5, false) leaves group_num unchanged and returns false.
        if (mApplicationContext == null || !isMainSite) {
            return false;
        }
        return SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "group_num", num);
    }

    /**
     * Follows the same main-site rule as setGroupNum, for personnel_num.
     */
    public boolean setPersonnelNum(int num, boolean isMainSite) {

        // A false isMainSite leaves any earlier stored count in place.
        if (mApplicationContext == null || !isMainSite) {
            return false;
        }
        return SharedPreferencesTools.putInt(mApplicationContext,
                "server_data", "personnel_num", num);
    }

    /**
     * Milliseconds since the epoch, kept as text.
     */
    public long getTokenExpirationTime() {

        // 0 is also what the parse failure path returns, so 0 covers "no context", "unset" and
        // "unreadable".
        if (mApplicationContext == null) {
            return 0;
        }
        // The unset default is the text "0", which parses to 0L.
        String time = SharedPreferencesTools.getString(mApplicationContext,
                "server_data", "token_expiration_time", "0");
        try {
            // For example, a stored "12345" returns 12345L. A stored "abc" or a null string makes
            // Long.parseLong throw NumberFormatException.
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            // Any unparsable text is mapped to 0 rather than passed on to the caller.
            return 0;
        }
    }

    /**
     * Stores the long as decimal text so getTokenExpirationTime can parse it back.
     */
    public boolean setTokenExpirationTime(long time) {

        if (mApplicationContext == null) {
            return false;
        }
        // For example, 12345L is written as "12345", and a negative value keeps its minus sign,
        // which Long.parseLong accepts on the way back.
        return SharedPreferencesTools.putString(mApplicationContext,
                "server_data", "token_expiration_time", String.valueOf(time));
    }
}
