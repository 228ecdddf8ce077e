/*
 * Singleton for the guide flow. It reads the authorization, policy, init and login flags from the
 * account_data and server_data preferences files and opens the preference web page through the
 * router. The keys and route are the same as those in AuthorizeModel, so both models see the same
 * stored state.
 */
package com.belvalix.mobile.module.main.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.defined.H5PageIdDefine;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.module.main.R;
import com.github.mzule.activityrouter.router.Routers;

public class GuideModel extends BaseModel {
    private static GuideModel mInstance = null;
    private NetModel mNetModel = null;

    public GuideModel() {
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp();
        }
        mNetModel = NetModel.getInstance();
    }

    public static GuideModel getInstance() {
        if (mInstance == null) {
            mInstance = new GuideModel();
        }
        return mInstance;
    }

    public boolean getIsAuthorize() {
        // Reads the flag that AuthorizeModel.setIsAuthorize writes; it is false when never set.
        return SharedPreferencesTools.getBoolean(mApplicationContext, "account_data", "is_authorize", false);
    }

    public boolean getIsPolicy() {
        return SharedPreferencesTools.getBoolean(mApplicationContext, "account_data", "is_login_agree", false);
    }

    public boolean getIsInit() {
        String strIsInit = SharedPreferencesTools.getString(mApplicationContext, "server_data", "is_init", "1");
        // With no stored value the default "1" makes this true.
        return !SystemTools.isEmpty(strIsInit) && strIsInit.equals("1");

    }

    public boolean getIsLogin() {
        return SharedPreferencesTools.getBoolean(mApplicationContext, "server_data", "is_login", false);
    }

    public int goToPreferencesPage() {
        // Returns -1 when the context or network model is missing, no URL exists for the
        // preference page id, or the router does not open the route; otherwise it returns 0.
        if (mApplicationContext == null || mNetModel == null) {
            Log.e("bad params");
            return -1;
        }
        String preferencesUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PREFERENCE);
        if (preferencesUrl == null) {
            Log.e("bad preferencesUrl");
            return -1;
        }
        if (Routers.open(mApplicationContext, "module://simpleWeb/" + preferencesUrl + "/" + R.string.app_name)) {
            return 0;
        } else {
            return -1;
        }

    }
}
