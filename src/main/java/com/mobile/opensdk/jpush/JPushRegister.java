/*
 * Sends tag requests for this device to the JPush service and logs custom messages broadcast to
 * the app. Each request carries a sequence number: 1 for setting tags and 2 for deleting them.
 * TagAliasOperatorHelper reads that number back in its result callback to decide how to retry. Its
 * static callback flags are reset just before each request.
 */
package com.mobile.opensdk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushInterface;

import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.Set;

public class JPushRegister {

    public static final String logTag = "JPush";

    public static final String messageReceivedAction = "com.mobile.DranonixLink" + ".MESSAGE_RECEIVED_ACTION";
    public static final String titleKey = "title";
    public static final String messageKey = "message";
    public static final String extrasKey = "extras";

    public static final int sequenceSetTags = 1;
    public static final int sequenceDeleteTags = 2;

    /**
     * Holds the context from the last call that passed a non-null one, and stays null until then.
     */
    public Context context = null;

    public static boolean isConnected(Context context) {
        // Returns false when no network is active, and also when one exists but is not connected.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return (networkInfo != null) && (networkInfo.isConnected());
    }

    public void deleteTags(Context context, Set<String> tags) {
        if (context == null) {
            return;
        }
        this.context = context;
        TagAliasOperatorHelper.setIsDeleteCallBack(false);
        JPushInterface.deleteTags(context, sequenceDeleteTags, tags);
    }

    public void setJPushHostsTags(Context context, Set<String> tags) {
        if (context == null) {
            return;
        }
        this.context = context;
        // An empty set clears every tag instead of setting none. It reuses sequence 2, so its
        // result is handled as a delete.
        if (tags.size() == 0) {
            JPushInterface.cleanTags(context, sequenceDeleteTags);
        } else {
            // A stopped push service is resumed before tags are set, and any notifications already
            // shown are cleared.
            if (JPushInterface.isPushStopped(context)) {
                JPushInterface.resumePush(context);
                JPushInterface.clearAllNotifications(context);
            }
            TagAliasOperatorHelper.setIsRegisterCallBack(false);
            JPushInterface.setTags(context, sequenceSetTags, tags);
        }
    }

    public static class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored. Only the message and extras strings
            // are logged, and either may be null.
            if (JPushRegister.messageReceivedAction.equals(intent.getAction())) {
                String message = intent.getStringExtra(JPushRegister.messageKey);
                String extras = intent.getStringExtra(JPushRegister.extrasKey);
                BCLLog.d(JPushRegister.logTag, "KEY_MESSAGE: " + message + " KEY_EXTRAS: " + extras);
            }

        }
    }
}
