/*
 * Handles the results JPush reports for alias, tag, tag-check and mobile-number operations,
 * logging each outcome and retrying failed tag requests. A lazily created singleton keeps the
 * application context taken from the latest callback. Static flags hold callback state that
 * JPushRegister resets before each request. Tag results are told apart by sequence: 1 means a set,
 * and 2 means a delete or clean, matching JPushRegister's constants.
 */
package com.mobile.opensdk.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.bclloglibrary.core.BCLLog;

public class TagAliasOperatorHelper {
    private static final String TAG = "JPush-TagAliasOperatorHelper";
    private Context context;
    private static volatile TagAliasOperatorHelper mInstance = null;
    /**
     * JPushRegister clears both flags just before a delete or set request; here only their
     * accessors touch them.
     */
    private static boolean isDeleteCallBack = false;
    private static boolean isRegisterCallBack = false;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        // The unlocked test skips the lock once the instance exists. The second test inside the
        // lock stops two threads from each building one.
        if (mInstance == null)
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        return mInstance;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return (networkInfo != null) && (networkInfo.isConnected());
    }

    public static boolean isIsDeleteCallBack() {
        return isDeleteCallBack;
    }

    public static boolean isIsRegisterCallBack() {
        return isRegisterCallBack;
    }

    public static void setIsDeleteCallBack(boolean isDeleteCallBack) {
        TagAliasOperatorHelper.isDeleteCallBack = isDeleteCallBack;
    }

    public static void setIsRegisterCallBack(boolean isRegisterCallBack) {
        TagAliasOperatorHelper.isRegisterCallBack = isRegisterCallBack;
    }

    public void init(Context context) {
        if (context != null) {
            // The application context is kept rather than the caller's, so a callback's
            // short-lived context is not held. A null context leaves the previous one in place.
            this.context = context.getApplicationContext();
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        int sequence = message.getSequence();
        BCLLog.i(TAG, "action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + message.getAlias());
        init(context);
        // Error code 0 means success in each of these callbacks; any other code is only logged.
        if (message.getErrorCode() == 0) {
            BCLLog.i(TAG, "action - modify alias Success,sequence:" + sequence);
        } else {
            BCLLog.e(TAG, "Failed to modify alias, errorCode:" + message.getErrorCode());
        }
    }

    public void onCheckTagOperatorResult(Context context,JPushMessage message) {
        BCLLog.i(TAG, "action - onCheckTagOperatorResult, sequence:" + message.getSequence() + ",checktag:" + message.getCheckTag());
        init(context);
        if (message.getErrorCode() == 0) {
            BCLLog.i(TAG, "modify tag " + message.getCheckTag() + " bind state success,state:" + message.getTagCheckStateResult());
        } else {
            BCLLog.e(TAG, "Failed to modify tags, errorCode:" + message.getErrorCode());
        }
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        int sequence = message.getSequence();
        BCLLog.i(TAG, "action - onMobileNumberOperatorResult, sequence:" + sequence + ",mobileNumber:" + message.getMobileNumber());
        init(context);
        if (message.getErrorCode() == 0) {
            BCLLog.i(TAG, "action - set mobile number Success,sequence:" + sequence);
        } else {
            BCLLog.e(TAG, "Failed to set mobile number, errorCode:" + message.getErrorCode());
        }
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        int sequence = message.getSequence();
        // The failure branches build up this message and log it once at the end. The retried codes
        // are the exception: they log and return early.
        String logText = "Failed to modify tags,sequence:"+sequence;
        init(context);
        if (message.getErrorCode() == 0) {
            BCLLog.i(TAG, "RESID:"+JPushInterface.getRegistrationID(context));
            // After a successful delete or clean (sequence 2) while a user is logged in, the
            // returned tags are set again with sequence 1. A successful set never triggers this.
            if (TDDataSDK.getInstance().isLogin() && sequence == JPushRegister.sequenceDeleteTags) {
                BCLLog.i(TAG, "retry setTags");
                JPushInterface.setTags(context, JPushRegister.sequenceSetTags, message.getTags());
            }
            BCLLog.i(TAG, "action - modify tag Success, sequence:" + sequence);
        } else {
            if (message.getErrorCode() == 6018){
                logText += ", tags is exceed limit need to clean, errorCode:"+message.getErrorCode();
            } else if (message.getErrorCode() == 6002 || message.getErrorCode() == 6011) {
                BCLLog.e(TAG, logText +", set tag failed, errorCode:"+message.getErrorCode());
                // Without a network the failed request is only logged, not retried.
                if (isConnected(context)) {
                    try {
                        // wait before retrying when the operation was rejected as too frequent
                        if (message.getErrorCode() == 6011) {
                            // This blocks the calling thread for 20 seconds. If interrupted, the
                            // retry below is skipped and the stack trace is printed.
                            Thread.sleep(20000);
                        }
                        // The retry repeats the original operation: sequence 1 sets the tags
                        // again, and any other sequence deletes them. A failed clean is therefore
                        // retried as a delete of the message's tags.
                        if (sequence == JPushRegister.sequenceSetTags){
                            JPushInterface.setTags(context, JPushRegister.sequenceSetTags, message.getTags());
                        }else {
                            JPushInterface.deleteTags(context, JPushRegister.sequenceDeleteTags, message.getTags());
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    BCLLog.e(TAG, "No network");
                }
                return;
            } else {
                logText +=  ", errorCode:" + message.getErrorCode();
            }
            BCLLog.e(TAG, logText);
        }
    }
}
