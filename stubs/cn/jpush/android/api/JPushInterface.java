/*
 * Stand-in for the JPush push SDK (not served; a push service is not rebuilt). Nothing is ever
 * pushed: the device gets no registration id, and the tags asked for are only kept here. The
 * push is stopped until init.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final Set<String> tags = new HashSet<>();
    private static boolean started;

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        started = true;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return !started;
    }

    public static synchronized void resumePush(Context context) {
        started = true;
    }

    public static void clearAllNotifications(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        if (oldTags != null) {
            tags.removeAll(oldTags);
        }
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }
}
