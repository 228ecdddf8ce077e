/*
 * Gives the main screen its startup state and prompts. initData posts the update-check, expiration
 * and active flags and watches contact changes to raise a contact-setup prompt. initObserver keeps
 * the unread-message count current and starts an alarm-count request whenever the alarm flag turns
 * true. The remaining methods are thin wrappers over SharedPreferencesModel, MainModel and
 * DisposableFlagModel singletons, plus a check that a launch URI carries a host/path and a number.
 */
package com.belvalix.mobile.module.main.viewmodel;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.UrlParser;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.model.MainModel;

public class MainViewModel extends BaseViewModel {

    /**
     * These defaults (no update check, not expired, active) are what observers see until the posts
     * in initData are delivered.
     */
    private MutableLiveData<Boolean> mIsNeedCheckUpdateLiveData = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> mIsAccountExpirationLiveData = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> mIsAccountActiveLiveData = new MutableLiveData<>(true);
    private MutableLiveData<Boolean> mIsSetContactLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mUnreadMsgLiveData = new MutableLiveData<>();

    public MainViewModel() {
    }

    public boolean getIsFirstUsing() {
        return SharedPreferencesModel.getInstance().isFirstUsing();
    }

    private boolean getIsNeedCheckUpdate() {
        // An update check is needed only when force-upgrade is set and this is still the first
        // use. For example, force-upgrade true with first use false yields false.
        return SharedPreferencesModel.getInstance().isForceUpgrade() && getIsFirstUsing();
    }

    @Override
    protected void initData() {
        super.initData();
        // These three values are read once, so later preference changes are not reflected until
        // initData runs again.
        mIsNeedCheckUpdateLiveData.postValue(getIsNeedCheckUpdate());
        mIsAccountExpirationLiveData.postValue(SharedPreferencesModel.getInstance().isExpiration());
        mIsAccountActiveLiveData.postValue(SharedPreferencesModel.getInstance().isActive());

        SharedPreferencesModel.getInstance().getContactChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                // The prompt needs a true flag, the landline setting equal to 1, and the ignore
                // setting off. This observer only ever posts true and never resets the value to
                // false.
                if (flag && getIsShowLandline() && !getIsUpdateContactIgnore()) {
                    mIsSetContactLiveData.postValue(true);
                }
            }
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        DisposableFlagModel.getInstance().getIsAlarmCountChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag) {
                    // A null callback is passed, so this path only triggers the request through
                    // MainModel and receives no result here.
                    requestAlarmCount(null);
                }
            }
        });

        SharedPreferencesModel.getInstance().getUnreadMsgChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag) {
                    setUnreadMsgLiveData();
                }
            }
        });

        // This is posted once after the observer is registered, so the count is set even before
        // any change flag fires.
        setUnreadMsgLiveData();
    }

    public boolean getIsShowLandline() {
        return SharedPreferencesModel.getInstance().getShowLandline() == 1 ? true : false;
    }

    public boolean isFirstSetContact() {
        return SharedPreferencesModel.getInstance().getIsFirstSetContact();
    }

    public boolean setIsFirstSetContact(boolean isFirstSetContact) {
        return SharedPreferencesModel.getInstance().setIsFirstSetContact(isFirstSetContact);
    }

    public boolean isMessageReceivePermission() {
        // When no context is available, this returns false without querying MainModel.
        if (mContext == null) {
            Log.e("mContext is null");
            return false;
        }

        boolean isNotificationEnabled = MainModel.getInstance().isNotificationEnabled();
        boolean isAlertWindowEnabled = MainModel.getInstance().isAlertWindowEnabled();
        Log.d("isNotificationEnabled:"+isNotificationEnabled+";isAlertWindowEnabled:"+isAlertWindowEnabled);

        // Both permissions are required. Notifications enabled with the alert window disabled
        // returns false.
        if (isNotificationEnabled && isAlertWindowEnabled) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNeedCheckMessageReceivePermission() {
        return MainModel.getInstance().isNeedCheckNotificationPermission();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public MutableLiveData<Boolean> getIsAccountExpirationLiveData() {
        return mIsAccountExpirationLiveData;
    }

    public MutableLiveData<Boolean> getIsNeedCheckUpdateLiveData() {
        return mIsNeedCheckUpdateLiveData;
    }

    public MutableLiveData<Boolean> getIsAccountActiveLiveData() {
        return mIsAccountActiveLiveData;
    }

    public MutableLiveData<Boolean> getIsSetContactLiveData() {
        return mIsSetContactLiveData;
    }

    public MutableLiveData<Integer> getUnreadMsgLiveData() {
        return mUnreadMsgLiveData;
    }

    private void setUnreadMsgLiveData() {
        mUnreadMsgLiveData.postValue(SharedPreferencesModel.getInstance().getUnreadMsgActivitiesNum());
    }

    public void setIsFirstUsing(boolean flag) {
        SharedPreferencesModel.getInstance().setIsFirstUsing(flag);
    }

    /**
     * The callback may be null, as the alarm-flag observer in initObserver passes it.
     */
    public void requestAlarmCount(CommonCallback<Integer> resultCallback) {
        MainModel.getInstance().requestAlarmCount(resultCallback);
    }

    public BaseLiveData<Boolean> getServerListLoadFinishFlag() {
        return DisposableFlagModel.getInstance().getIsServerListLoadFinishFlag();
    }

    /**
     * Checks an intent scheme url for a host/path and a "number" parameter.
     * @param uri the intent uri
     * @return 0 if both are present, otherwise -1
     */
    public int handleIntentUrl(Uri uri) {
        // A null URI counts as invalid.
        if (uri == null) {
            return -1;
        }
        String host = UrlParser.getUrlHostAndPath(uri.toString());
        String number = UrlParser.getUriParam(uri, "number");
        Log.i("Customer Uri = " + uri.toString());
        // Both parts must be non-empty. For example, a URI with a host but no number parameter
        // returns -1.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(number)) {
            return -1;
        }
        return 0;
    }

}
