/*
 * Exposes one shared entry point for push tokens, notifications, third-party SDK setup, WeChat
 * image sharing and the keep-alive guard. The eager singleton builds a push provider, a
 * third-party provider and a keep-alive provider once in its private constructor. Each public
 * method checks its arguments and hands the call to one of these providers. On invalid input it
 * returns early, or returns null for the notification getter, and throws nothing.
 */
package com.belvalix.mobile.libcommon.model.channel;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.model.push.IPushTokenProvider;
import com.belvalix.mobile.libcommon.model.push.PushTokenCallback;
import com.belvalix.mobile.libcommon.model.push.PushTokenProviderImpl;

/**
 * ChannelModel class used to manage tools library.
 * This class provides some push/share tools which are involved some third-party libraries.
 */

public class ChannelModel extends BaseModel {

    /**
     * Created when the class loads, so every caller of getInstance shares these three providers.
     */
    private static final ChannelModel INSTANCE = new ChannelModel();

    private IThirdProvider mThirdProvider = null;
    private IPushTokenProvider mPushProvider = null;
    private IKeepAliveProvider mKeepProvider = null;

    /**
     * The fields are private and set only here, so the providers stay fixed for the life of the
     * singleton.
     */
    private ChannelModel(){
        mPushProvider = new PushTokenProviderImpl();
        mThirdProvider = new ThirdProviderImpl();
        mKeepProvider = new KeepAliveProviderImpl();
    }


    /**
     * init push token provider, need transfer {@link PushTokenCallback} to get request result
     */
    public void initPush(PushTokenCallback pushTokenListener){
        if (null == mPushProvider){
            return;
        }

        // Initialises the provider before asking it for a token, so the callback gets the result
        // of the first request made after setup.
        mPushProvider.initPush();
        mPushProvider.getNewPushToken(pushTokenListener);
    }

    /**
     * used to request new push token
     */
    public void getPushToken(PushTokenCallback pushTokenListener){
        if (null == mPushProvider){
            return;
        }

        // Unlike initPush, this only asks for a new token and does not run provider setup again.
        mPushProvider.getNewPushToken(pushTokenListener);
    }

    /**
     * cancel specify notification
     * @param context context
     * @param id notification id
     */
    public void cancelNotification(Context context, int id){
        if (null == context || null == mPushProvider){
            return;
        }

        mPushProvider.cancelNotification(context, id);
    }

    /**
     * init third party sdk provider
     * @param context context
     */
    public void initThirdParty(Context context){
        if (null == mThirdProvider || null == context){
            return;
        }

        mThirdProvider.init(context);
    }

    /**
     * share to wechat
     */
    public void shareImgToWechat(Context context, String base64Img){
        // A null or empty image string is dropped here, before the provider is reached.
        if (null == context || TextUtils.isEmpty(base64Img)){
            return;
        }

        if (null == mThirdProvider){
            return;
        }

        mThirdProvider.shareImgToWechat(context, base64Img);
    }

    public void openPushNotification(Context context){
        if (null == context){
            return;
        }

        if (null == mPushProvider){
            return;
        }

        mPushProvider.openPushNotification(context);
    }

    /**
     * All three arguments must be non-null; the callback's onSuccess fires once the guard reports
     * it is working.
     */
    public void initGuard(Application application, KeepAliveCallback callback){
        if (null == mKeepProvider || null == application || null == callback){
            return;
        }

        mKeepProvider.startKeepAlive(application, callback);
    }


    /**
     * Returns null when any argument is missing, so callers must handle a null notification.
     */
    public Notification getGuardNotification(Context context, Intent intent){
        if (null == mKeepProvider || null == context || null == intent){
            return null;
        }

        return mKeepProvider.getGuardNotification(context, intent);
    }


    public static ChannelModel getInstance(){
        return INSTANCE;
    }
}
