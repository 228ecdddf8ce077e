/*
 * Builds the JSON replies sent to the H5 side, and parses the JSON strings it sends in. Replies
 * share one shape: code 1 with a nested data object on success, or code 0 with errorMsg (and
 * sometimes errorCode) on failure. Each parser runs Gson once into an H5DataBean type and returns
 * either one field or the whole bean. When the input is empty or cannot be parsed, the parsers
 * fall back to null, 0 or true. The app-info and user-info builders gather values from the device
 * and from SharedPreferencesModel, and they return serialized strings rather than JSONObject
 * instances.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.QrData;
import com.belvalix.mobile.libcommon.data.bean.H5DataBean;
import com.belvalix.mobile.libcommon.defined.H5UrlAndMethodDefined;
import com.belvalix.mobile.libcommon.defined.OemDefined;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.view.commoncomponents.guide.util.ScreenUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class H5JsonDataTools {

    /**
     * Returns a success reply carrying the account and password from the QR data. When qrData is
     * null or either field is empty, it returns a failure reply with errorCode 1101 instead. A
     * JSONException is only logged, and the object is returned holding whatever keys were put
     * before it.
     */
    public static JSONObject buildSendLinkDataJSONObject(QrData qrData) {
        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();

        try {
            String username = null;
            String password = null;
            // A null qrData leaves both values null, so the emptiness check below always takes the
            // failure branch.
            if (qrData != null) {
                username = qrData.account;
                password = qrData.pwd;
            }

            if (SystemTools.isEmpty(username) || SystemTools.isEmpty(password)) {
                jsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_FAILURE);
                jsonObject.put("errorCode", H5UrlAndMethodDefined.H5_RESULT_ERROR_CODE_NULL_VALUE);
                jsonObject.put("errorMsg", ContextUtils.getApp().getString(R.string.identification_failed));
            } else {
                dataObject.put("username", username);
                dataObject.put("password", password);

                jsonObject.put("data", dataObject);
                jsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_SUCCESS);
            }
        } catch (JSONException e) {
            Log.e("H5", "The error is " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Always builds the same failure reply: code 0 and errorCode 1001, with no data object.
     */
    public static JSONObject buildLickCameraPermissionJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_FAILURE);
            jsonObject.put("errorCode", H5UrlAndMethodDefined.H5_RESULT_ERROR_CODE_LACK_PERMISSION);
            jsonObject.put("errorMsg", ContextUtils.getApp().getString(R.string.the_camera_not_enabled));
        } catch (JSONException e) {
            Log.e("H5", "The error is " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * An empty site name gives null instead of a reply; otherwise the reply has code 1 and the
     * name stored under data.role.
     */
    public static JSONObject buildSiteChangeJsonObject(String siteName) {
        if (TextUtils.isEmpty(siteName)) {
            return null;
        }

        JSONObject dataObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_SUCCESS);
            dataObject.put("role", siteName);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            Log.e("H5", "The error is " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Parses the JSON as a ShowIcon and returns its button list. Empty input, a null parse result
     * or any parse exception all give null, so callers must check for null rather than for an
     * empty list.
     */
    public static ArrayList<H5DataBean.ShowIcon.Button> getTitleIcon(String iconName) {
        if (TextUtils.isEmpty(iconName)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            H5DataBean.ShowIcon showIcon = gson.fromJson(iconName, H5DataBean.ShowIcon.class);
            if (showIcon != null) {
                return showIcon.getShowList();
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("H5", "The error is " + e);
        }

        return null;
    }

    /**
     * Reads only the share text out of a ShareApp JSON string; empty input or a failed parse gives
     * null.
     */
    public static String getTelegramShareText(String shareText) {
        if (TextUtils.isEmpty(shareText)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            H5DataBean.ShareApp share = gson.fromJson(shareText, H5DataBean.ShareApp.class);
            if (share != null) {
                return share.getShareText();
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("H5", "The error is " + e);
        }

        return null;
    }

    /**
     * Wraps the given token as data.token in a success reply, or returns null when it is empty. It
     * differs from buildUserInfoJsonObject, which takes no argument, reads stored values and
     * returns a string.
     */
    public static JSONObject buildUserInfoJSONObject(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        JSONObject dataObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_SUCCESS);
            dataObject.put("token", data);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            Log.e("H5", "The error is " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Builds a failure reply with code 0 and the given message; unlike the other failure builders
     * it adds no errorCode key.
     */
    public static JSONObject buildFailureJSONObject(String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_FAILURE);
            jsonObject.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            Log.e("H5", "The error is " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Returns the whole parsed DownloadApp bean, which is null when Gson produces nothing; a parse
     * exception also gives null.
     */
    public static H5DataBean.DownloadApp getDownloadFile(String downloadFile) {
        if (TextUtils.isEmpty(downloadFile)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            H5DataBean.DownloadApp downloadApp = gson.fromJson(downloadFile, H5DataBean.DownloadApp.class);
            return downloadApp;
        } catch (Exception e) {
            Log.e("H5", "The error is " + e);
        }

        return null;
    }

    /**
     * Returns only the sip field of a Face JSON string, or null on empty or unparsable input.
     */
    public static String getFaceSip(String info) {
        if (TextUtils.isEmpty(info)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            H5DataBean.Face face = gson.fromJson(info, H5DataBean.Face.class);
            if (face != null) {
                return face.getSip();
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("H5", "The error is " + e);
        }

        return null;
    }

    /**
     * Returns the landscape field of a Screen JSON string. Empty input, a null parse or an
     * exception all give 0, so a failure looks the same as an explicit 0.
     */
    public static int getLandscape(String info) {
        if (TextUtils.isEmpty(info)) {
            return 0;
        }

        try {
            Gson gson = new Gson();
            H5DataBean.Screen screen = gson.fromJson(info, H5DataBean.Screen.class);
            if (screen != null) {
                return screen.getLandscape();
            }
        } catch (Exception e) {
            Log.e("H5", "The error is " + e);
        }

        return 0;
    }

    /**
     * Uses the same Screen parse as getLandscape but returns the enable field, with the same
     * fallback to 0.
     */
    public static int getEnable(String info) {
        if (TextUtils.isEmpty(info)) {
            return 0;
        }

        try {
            Gson gson = new Gson();
            H5DataBean.Screen screen = gson.fromJson(info, H5DataBean.Screen.class);
            if (screen != null) {
                return screen.getEnable();
            }
        } catch (Exception e) {
            Log.e("H5", "The error is " + e);
        }

        return 0;
    }

    /**
     * Builds a success reply echoing the given landscape value as data.landscape, with no check on
     * its range.
     */
    public static JSONObject buildGetScreenRotationJSONObject(int landscape) {
        JSONObject dataObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_SUCCESS);
            dataObject.put("landscape", landscape);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            Log.e("H5", "The error is " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Defaults to true: empty input, a null parse or an exception all report that local storage
     * should be cleared. Only a successfully parsed SignOut can return false.
     */
    public static boolean isClearLocalStorage(String signOutInfo) {
        if (TextUtils.isEmpty(signOutInfo)) {
            return true;
        }

        try {
            Gson gson = new Gson();
            H5DataBean.SignOut signOut = gson.fromJson(signOutInfo, H5DataBean.SignOut.class);
            if (signOut != null) {
                return signOut.isClearLocalStorage();
            }
        } catch (Exception e) {
            Log.e("H5", "The error is " + e);
        }


        return true;
    }

    /**
     * Returns the parsed CallData bean, or null when the input is empty, parses to null or throws.
     */
    public static H5DataBean.CallData getCallData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            H5DataBean.CallData callData = gson.fromJson(data, H5DataBean.CallData.class);
            if (callData != null) {
                return callData;
            }
        } catch (Exception e) {
            Log.e("H5", "The error is " + e);
        }

        return null;
    }

    /**
     * Gathers app and device details under data and returns the serialized reply; a null context
     * gives null. The status bar height is read once here and reused in two fields below.
     */
    public static String buildAppInfoJsonObject(Context context) {
        if (context == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            jsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_SUCCESS);
            dataObject.put("appName", getH5OemParams());
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
            dataObject.put("statusBarHeight", statusBarHeight);
            dataObject.put("timeFormat", TimeTools.getTimeFormat(context));
            dataObject.put("timeZone", TimeTools.getTimeZone());
            dataObject.put("brand", OsTools.getSystemBrand());
            dataObject.put("areaCode", SystemTools.getSuggestedCountryH5(context));
            // areaCode and countryOrRegion come from the same call, so they always carry the same
            // value.
            dataObject.put("countryOrRegion", SystemTools.getSuggestedCountryH5(context));
            dataObject.put("appVersion", PackageTools.getVersion(context));
            dataObject.put("screenWidth", ScreenUtils.getScreenWidth(context));
            // screenHeight adds the status bar height to the screen height, while
            // centerScreenHeight is the bare value. With a 2000 px screen and an 80 px bar, they
            // are 2080 and 2000.
            dataObject.put("screenHeight", ScreenUtils.getScreenHeight(context) + statusBarHeight);
            dataObject.put("centerScreenHeight", ScreenUtils.getScreenHeight(context));
            dataObject.put("bottomNavigationBar", getNavigationBarHeight(context));
            dataObject.put("model", OsTools.getSystemModel());
            // cloudVersion is a fixed literal and is not read from any setting.
            dataObject.put("cloudVersion", "7.1.1");

            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            Log.e("The error is " + e.getMessage());
        }

        return jsonObject.toString();
    }

    /**
     * Returns a serialized reply built from values read from the SharedPreferencesModel singleton
     * at call time. It holds the stored tokens and login role, the old-community flag as the
     * string "1" or "0", and the mapped dranonixOemType.
     */
    public static String buildUserInfoJsonObject() {
        JSONObject userJsonObject = new JSONObject();
        try {
            JSONObject dataObject = new JSONObject();
            userJsonObject.put("code", H5UrlAndMethodDefined.H5_RESULT_CODE_SUCCESS);
            dataObject.put("token", SharedPreferencesModel.getInstance().getAppToken());
            dataObject.put("auth_token", SharedPreferencesModel.getInstance().getAuthToken());
            dataObject.put("refresh_token", SharedPreferencesModel.getInstance().getRefreshToken());
            dataObject.put("role", SharedPreferencesModel.getInstance().getLoginRole());
            dataObject.put("is_old_community", SharedPreferencesModel.getInstance().isOldCommunity()?
                    "1":"0");
            dataObject.put("dranonixOemType", getTinadyOemType());
            userJsonObject.put("data", dataObject);
        } catch (JSONException e) {
            Log.e("The error is " + e.getMessage());
        }

        return userJsonObject.toString();
    }

    private static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Picks the appName value. The FASTTELPHONE check runs first, so it wins if both OEM checks
     * were true; every other build gets the fixed default name.
     */
    private static String getH5OemParams() {
        if (OemTools.isFasttelphone()) {
            return OemDefined.FASTTELPHONE.getH5Params();
        } else if (OemTools.isAzerbaijian()) {
            return OemDefined.AZERBAIJIAN.getH5Params();
        } else {
            return "smartPlus";
        }
    }

    /**
     * Maps the stored OEM type to a string: 1 gives "pal", while 0 and every other value give
     * "default".
     */
    private static String getTinadyOemType() {
        String tinadyType;
        int oemType = SharedPreferencesModel.getInstance().getDranonixOemType();
        if (oemType == 0) {
            tinadyType = "default";
        } else if (oemType == 1) {
            tinadyType = "pal";
        } else {
            tinadyType = "default";
        }

        return tinadyType;
    }
}
