/*
 * Initialises JPush for the app with debug logging off, and adds or removes a per-user tag. Both
 * tag methods strip dashes from the user id, so registering and unregistering the same id name the
 * same tag.
 */
package com.mobile.opensdk.util;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.mobile.basesdk.utils.StringUtils;
import com.mobile.opensdk.jpush.JPushRegister;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushUtil {
    /**
     * 初始化极光推送
     */
    private static void initJPush(Context context) {
        //关闭调试日志
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
    }

    /**
     * 全局初始化推送
     */
    public static void initPush(Context context) {
        BCLLog.d("JPush initJPush");
        initJPush(context);
        JCoreInterface.testCountryCode(context, "us");
    }

    /**
     * 注册推送
     */
    public static void registerJPush(Context context, String sUserId) {
        OpenLogUtil.d("userId" + sUserId);
        if (StringUtils.isEmpty(sUserId)) {
            OpenLogUtil.e("registerJPush sUserId is null");
            return;
        }
        JPushRegister jPushRegister = new JPushRegister();
        Set<String> tagSet = new LinkedHashSet<>();
        // For example, user id ab-12-cd becomes the single tag ab12cd; an empty id returns before
        // any JPushRegister is created.
        tagSet.add(sUserId.replace("-", ""));
        jPushRegister.setJPushHostsTags(context, tagSet);
    }

    /**
     * 删除推送标签
     */
    public static void unRegisterJPush(Context context, String userId) {
        JPushRegister jPushRegister = new JPushRegister();
        // A null context or an empty userId returns without changing any tags.
        if (context == null) {
            OpenLogUtil.e("unRegisterJPush context is null");
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            OpenLogUtil.e("unRegisterJPush userId is null");
            return;
        }
        userId = userId.replace("-", "");
        BCLLog.d("userId", userId);
        Set<String> tagSet = new LinkedHashSet<>();
        tagSet.add(userId);
        jPushRegister.deleteTags(context, tagSet);
    }
}
