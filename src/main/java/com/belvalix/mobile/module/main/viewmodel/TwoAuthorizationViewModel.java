/*
 * Handles the two-factor sign-in steps: requesting a code with a temporary token, sending the
 * verification code, and keeping saved codes per user. Saved codes live in one preferences string
 * as a JSON object that maps each user name to its code, read and rewritten as a whole with Gson.
 * Requests and saved entries are both keyed by the user name currently stored in preferences.
 */
package com.belvalix.mobile.module.main.viewmodel;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.data.bean.LoginBean;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.response.DataResult;
import com.belvalix.mobile.libcommon.model.ApiDataModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class TwoAuthorizationViewModel extends BaseViewModel {
    public void requestCode(String token, DataResult.Result<ApiResult<String>> mResult) {
        Map<String, String> params = new HashMap<>();
        // The request pairs the temporary token with the stored login account; the result is
        // delivered asynchronously through mResult.
        params.put("two_factor_auth_temp_token", token);
        params.put("login_account", getUserName());
        ApiDataModel.getInstance().requestTwoFactorCode(params, mResult);
    }

    public void requestPmVerifyCode(String verifyNumber, DataResult.Result<ApiResult<LoginBean>> mResult) {
        Map<String, String> params = new HashMap<>();
        params.put("verify_code", verifyNumber);
        params.put("user", getUserName());
        ApiDataModel.getInstance().requestPmVerifyCode(params, mResult);
    }

    public void saveTwoAuthCode(String code) {
        // An empty code is ignored, so a blank value never replaces a saved one.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String twoAuthInfo = SharedPreferencesModel.getInstance().getPmTwoAuthCode();
        // A missing or empty stored value is treated as an empty JSON object, so the first save
        // creates the map.
        if (TextUtils.isEmpty(twoAuthInfo)) {
            twoAuthInfo = "{}";
        }
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(twoAuthInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        // If parsing gives no map, a new one is used so the save still goes ahead.
        if (map == null) {
            map = new HashMap<>();
        }
        // Example: stored {"a":"1"}, user b, code 2 gives {"a":"1","b":"2"}; saving again for b
        // replaces its code.
        map.put(getUserName(), code);
        String newTwoAuth = gson.toJson(map);
        SharedPreferencesModel.getInstance().setPmTwoAuthCode(newTwoAuth);
    }

    public void removeTwoAuth() {
        String twoAuthInfo = SharedPreferencesModel.getInstance().getPmTwoAuthCode();
        if (TextUtils.isEmpty(twoAuthInfo)) {
            twoAuthInfo = "{}";
        }
        Gson gson = new Gson();
        Map<String, String> map = gson.fromJson(twoAuthInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        // If parsing gives no map, nothing is written back; otherwise only the current user's
        // entry is removed and the rest are kept.
        if (map != null) {
            String name = getUserName();
            map.remove(name);
            Log.i("LoginInfo", "Remove " + name + " two-auth code");
            String newTwoAuth = gson.toJson(map);
            SharedPreferencesModel.getInstance().setPmTwoAuthCode(newTwoAuth);
        }
    }

    public String getUserName() {
        return SharedPreferencesModel.getInstance().getUsername();
    }

    public String getTwoAuthEmail() {
        return SharedPreferencesModel.getInstance().getTwoAuthEmail();
    }
}
