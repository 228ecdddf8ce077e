/*
 * Routes one push message string to an action. It first tries to read the string as an intent URI
 * and, if an installed activity resolves that intent, starts it in a new task. Otherwise, a string
 * that parses as a JSON object goes to handleSptMsg, and one starting with "command" goes to
 * handleCustomerMsg. Anything else is only logged. Exceptions thrown inside the routing block are
 * caught and logged rather than passed to the caller.
 */
package com.belvalix.mobile.libcommon.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.belvalix.mobile.libcommon.utils.Log;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OMessageDispatcher {
    public static void dispatch(Context context, String message) {
        Intent intent = null;
        try {
            // On a parse failure intent stays null, and isSupportByIntent reports null as
            // unsupported, so the string falls through to the JSON and "command" checks.
            intent = Intent.parseUri(message, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        try {
            // When an installed activity can take the intent, it is started and nothing else is done here.
            if (!isSupportByIntent(context, intent)) {
                if (isJson(message)) {// json 透传消息
                    Log.d("json command:" + message);
                    handleSptMsg(context, message);
                } else if (message.startsWith("command")) {// 自定义命令消息
                    Log.d("run command:" + message);
                    handleCustomerMsg(context, message);
                } else {
                    Log.d("unknow command:" + message);
                }
            } else {
                // Needed because the context passed in may be an application context, which cannot
                // start an activity without NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
    }

    private static void handleCustomerMsg(Context context, String message) {
    }

    /**
     * optString yields an empty string for a missing key and optJSONObject yields null, so absent
     * fields do not throw; only the JSONObject constructor can.
     */
    private static void handleSptMsg(Context context, String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        String actionUrl = json.optString("actionUrl");
        String actionActivity = json.optString("actionActivity");
        String logoUrl = json.optString("logoUrl");
        String title = json.optString("title");
        String content = json.optString("content");
        JSONObject params = json.optJSONObject("actionParams");
        // isApplicationInBackground returns false both when this app is on top and when no task
        // info is available, so both cases reach this log.
        if (!isApplicationInBackground(context)) {
            Log.d("应用在前台，打开透传消息指定的网页");
        }
    }

    private static boolean isSupportByIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which implicit
        // startActivity calls require.
        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolves != null && resolves.size() > 0;
    }

    /**
     * Parses the string only as a test; a JSON array or plain text throws and gives false.
     */
    private static boolean isJson(String content) {
        try {
            new JSONObject(content);
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Looks at the single top task from getRunningTasks(1) and returns true only when its top
     * activity belongs to another package.
     */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && !taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
