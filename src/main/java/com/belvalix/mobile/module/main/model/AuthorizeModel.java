/*
 * Singleton for the authorization flow. It reads and writes consent and login flags in the
 * account_data and server_data preferences files. It also opens three pages: the preference web
 * page through the router, the auto-start settings screen, and the system app details screen.
 * Before it uses the application context, it fills that context from ContextUtils when the base
 * model has none.
 */
package com.belvalix.mobile.module.main.model;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.defined.H5PageIdDefine;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.setting.view.NotificationPermissionActivity;
import com.github.mzule.activityrouter.router.Routers;

public class AuthorizeModel extends BaseModel {
    private static AuthorizeModel mInstance = null;
    private NetModel mNetModel = null;

    /**
     * Constructor
     */
    public AuthorizeModel() {
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp();
        }
        mNetModel = NetModel.getInstance();
    }

    /**
     * Gets the single instance of AuthorizeModel.
     *
     * @return single instance of AuthorizeModel
     */
    public static AuthorizeModel getInstance() {
        if (mInstance == null) {
            mInstance = new AuthorizeModel();
        }
        return mInstance;
    }

    public boolean setIsAuthorize(boolean isAuthorize) {
        // Writes is_authorize in account_data, the key that GuideModel.getIsAuthorize reads.
        return SharedPreferencesTools.putBoolean(mApplicationContext, "account_data", "is_authorize", isAuthorize);
    }

    public boolean getIsPolicy() {
        return SharedPreferencesTools.getBoolean(mApplicationContext, "account_data", "is_login_agree", false);
    }

    public boolean getIsInit() {
        // With no stored value the default "1" makes this true; only a stored string other than
        // "1" gives false.
        String strIsInit = SharedPreferencesTools.getString(mApplicationContext, "server_data", "is_init", "1");
        return !SystemTools.isEmpty(strIsInit) && strIsInit.equals("1");

    }

    public boolean getIsLogin() {
        return SharedPreferencesTools.getBoolean(mApplicationContext, "server_data", "is_login", false);
    }

    public int goToPreferencesPage() {
        if (mApplicationContext == null || mNetModel == null) {
            Log.e("bad params");
            return -1;
        }
        String preferencesUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PREFERENCE);
        if (preferencesUrl == null) {
            Log.e("bad preferencesUrl");
            return -1;
        }
        // Returns 0 only when Routers.open reports that it handled the route; otherwise it returns
        // -1.
        if (Routers.open(mApplicationContext, "module://simpleWeb/" + preferencesUrl + "/" + R.string.app_name)) {
            return 0;
        } else {
            return -1;
        }

    }

    public boolean goToAutoStartPage () {
        if(mApplicationContext==null) {
            Log.e("bad params");
            return false;
        }

        NotificationPermissionActivity.startToAutoStartSetting(mApplicationContext);
        return true;
    }

    public boolean goToAppPermissionPage () {
        if(mApplicationContext==null) {
            Log.e("bad params");
            return false;
        }
        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI makes the settings screen open on this app's own details page.
        Uri uri = Uri.fromParts("package", mApplicationContext.getPackageName(), null);
        intent.setData(uri);
        mApplicationContext.startActivity(intent);
        return true;
    }
}
