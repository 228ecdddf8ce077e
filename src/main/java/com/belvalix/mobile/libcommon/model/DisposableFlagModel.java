/*
 * Gathers app-wide change flags in one model, each a BaseLiveData field built when the model is
 * constructed and exposed through a getter. Each getter returns the field object itself, so
 * callers working from the same model instance share those flag objects. getInstance lazily
 * creates one cached model and returns it on later calls. Boolean flags signal that something
 * happened, while the String and Map flags also carry a value.
 */
package com.belvalix.mobile.libcommon.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;

import java.util.Map;

public class DisposableFlagModel extends BaseModel {
    // 是否刷新首页所有fragment
    private BaseLiveData<Boolean> mIsNeedRefreshMainActivitiesFlag = new BaseLiveData<>();
    // 是否刷新所有H5页面
    private BaseLiveData<Boolean> mIsNeedRefreshAllH5PageFlag = new BaseLiveData<>();
    // 服务器列表加载完成
    private BaseLiveData<Boolean> mIsServerListLoadFinishFlag = new BaseLiveData<>();
    // 报警数量发生变化
    private BaseLiveData<Boolean> mIsAlarmCountChangeFlag = new BaseLiveData<>();
    // 当前用户的账号已过期
    private BaseLiveData<Boolean> mIsAccountExpireFlag = new BaseLiveData<>();
    // 当前用户无设备
    private BaseLiveData<Boolean> mIsNoDeviceFlag = new BaseLiveData<>();
    // 设备列表发生变化
    private BaseLiveData<Boolean> mUpdateDevFlag = new BaseLiveData<>();
    // 继电器状态发生变化，值为设备的MAC
    private BaseLiveData<String> mIsRelayChangeFlag = new BaseLiveData<>();
    // 用户配置刷新结束
    private BaseLiveData<Boolean> mRefreshEndFlag = new BaseLiveData<>();
    private BaseLiveData<Boolean> mNoticeContactDialogShowFlag = new BaseLiveData<>();
    private BaseLiveData<Boolean> mIsVersionUpgradeInfoChangeFlag = new BaseLiveData<>();
    // BSI门锁设置结果，"action" 和 "result"
    private BaseLiveData<Map<String, String>> mNoticeBsiSetResultFlag = new BaseLiveData<>();
    // NVR设备增删结果，"action" 和 "result"
    private BaseLiveData<Map<String, String>> mDranonixDeviceChangedFlag = new BaseLiveData<>();
    /**
     * Cache for getInstance; it stays null until the first call and then holds the model that
     * later calls return.
     */
    private static DisposableFlagModel mInstance;

    /**
     * Like every getter here, this returns the stored field rather than a new object, so values
     * set through it are visible to other holders of this model.
     */
    public BaseLiveData<Boolean> getUpdateDevFlag() {
        return mUpdateDevFlag;
    }

    public BaseLiveData<String> getIsRelayChangeFlag() {
        return mIsRelayChangeFlag;
    }

    public BaseLiveData<Boolean> getRefreshEndFlag() {
        return mRefreshEndFlag;
    }

    public BaseLiveData<Boolean> getNoticeContactDialogShowFlag() {
        return mNoticeContactDialogShowFlag;
    }

    public BaseLiveData<Boolean> getIsVersionUpgradeInfoChangeFlag() {
        return mIsVersionUpgradeInfoChangeFlag;
    }

    public BaseLiveData<Map<String, String>> getNoticeBsiSetResultFlag() {
        return mNoticeBsiSetResultFlag;
    }

    public BaseLiveData<Map<String, String>> getDranonixDeviceChangedFlag() {
        return mDranonixDeviceChangedFlag;
    }

    public BaseLiveData<Boolean> getIsNeedRefreshMainActivitiesFlag() {
        return mIsNeedRefreshMainActivitiesFlag;
    }

    public BaseLiveData<Boolean> getIsNeedRefreshAllH5PageFlag() {
        return mIsNeedRefreshAllH5PageFlag;
    }

    public BaseLiveData<Boolean> getIsServerListLoadFinishFlag() {
        return mIsServerListLoadFinishFlag;
    }

    public BaseLiveData<Boolean> getIsAlarmCountChangeFlag() {
        return mIsAlarmCountChangeFlag;
    }

    public BaseLiveData<Boolean> getIsAccountExpireFlag() {
        return mIsAccountExpireFlag;
    }

    public BaseLiveData<Boolean> getIsNoDeviceFlag() {
        return mIsNoDeviceFlag;
    }

    /**
     * Lazily builds the model on first use, so the flag fields are not constructed until some
     * caller asks for them.
     */
    public static DisposableFlagModel getInstance() {
        // Null means no earlier call has created the model; after the first call this check fails
        // and the cached object is reused.
        if (mInstance == null) {
            mInstance = new DisposableFlagModel();
        }
        return mInstance;
    }
}
