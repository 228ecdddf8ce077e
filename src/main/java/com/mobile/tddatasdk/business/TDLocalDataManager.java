/*
 * Keeps the login flag, the app token and its create and expire times in the default SPUtils
 * store, through static accessors, and hands a newly saved token to TDDataBusinessController. A
 * lazily created singleton exists only for getGesturePasswordInfo, the one instance method.
 */
package com.mobile.tddatasdk.business;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.mobile.tddatasdk.bean.GesturePasswordInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

/**
 * Description: 本地数据管理器
 */
public class TDLocalDataManager {

    private static TDLocalDataManager uniqueInstance = null;

    /**
     * Synchronized so that two threads making the first call at once cannot create two instances.
     */
    public static synchronized TDLocalDataManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new TDLocalDataManager();
        }
        return uniqueInstance;
    }

    /**
     * 获取本地图案密码信息
     */
    public GesturePasswordInfo getGesturePasswordInfo() {
        // Builds a new object on each call from fixed values, without reading storage, so it is
        // always marked as set.
        GesturePasswordInfo gesturePasswordInfo = new GesturePasswordInfo();
        gesturePasswordInfo.setPasswordIsSetted(true);
        gesturePasswordInfo.setStrPassword("gesturePassword");
        return gesturePasswordInfo;
    }

    public static boolean isLogin() {
        return SPUtils.getInstance().getBoolean("isLogin",false);
    }

    public static void setLogin(boolean isLogin) {
        SPUtils.getInstance().put("isLogin",isLogin);
    }



    /**
     * The token is stored in every case. An empty or null token resets the create time to 0, while
     * a non-empty one is stamped with the current epoch milliseconds and then passed to
     * TDDataBusinessController.
     */
    public static void setAppToken(String token) {
        BCLLog.e("tyd---setAppToken:token empty:"+TextUtils.isEmpty(token));
        SPUtils.getInstance().put("appToken",token);
        if(TextUtils.isEmpty(token)) {
            setTokenCreateTime(0);
        }else {
            setTokenCreateTime(System.currentTimeMillis());
            TDDataBusinessController.getInstance().setUserToken(token);
        }
    }

    public static String getAppToken() {
        return SPUtils.getInstance().getString("appToken","");
    }

    public static void setTokenCreateTime(long createTime) {
        SPUtils.getInstance().put("tokenCreateTime",createTime);
    }

    public static long getTokenCreateTime() {
        return SPUtils.getInstance().getLong("tokenCreateTime");
    }



    public static void setTokenExpireTime(long expireTime) {
        SPUtils.getInstance().put("tokenExpireTime",expireTime);
    }

    public static long getTokenExpireTime() {
        return SPUtils.getInstance().getLong("tokenExpireTime");
    }

}
