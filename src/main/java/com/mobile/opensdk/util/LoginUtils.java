package com.mobile.opensdk.util;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.opensdk.po.UserInfo;

/**
 * Keeps the logged-in cloud user (UserInfo as JSON) in the app's preferences; a logout stores a
 * UserInfo marked logged out.
 */
public class LoginUtils {
    private static final String SP_NAME = "opensdk_user";
    private static final String KEY_USER_INFO = "userInfo";

    /**
     * The stored user, or null when none was stored or context is null.
     */
    public static UserInfo getUserInfo(Context context) {
        if (context == null) {
            return null;
        }
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_USER_INFO, "");
        if (json.isEmpty()) {
            return null;
        }
        return GsonUtils.fromJson(json, UserInfo.class);
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        if (context == null || userInfo == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_INFO, GsonUtils.toJson(userInfo)).apply();
    }
}
