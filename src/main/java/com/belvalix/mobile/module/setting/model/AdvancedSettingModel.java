/*
 * Exposes advanced settings: cache size and clearing, the video diagnosis flag stored in
 * VideoData.isShowRate, and the echo cancellation flag stored in AudioData.isEchoCancellation. The
 * flags are read and written through the shared VideoModel and AudioModel, which are captured once
 * when the singleton is built. cacheClear starts a background task that clears the cache and posts
 * its result over EventBus. It also clears on the calling thread and returns that result directly.
 */
package com.belvalix.mobile.module.setting.model;

import android.content.Context;
import android.os.AsyncTask;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.AudioData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.VideoData;
import com.belvalix.mobile.libcommon.model.config.AudioModel;
import com.belvalix.mobile.libcommon.model.config.VideoModel;
import com.belvalix.mobile.libcommon.utils.CacheClearTools;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;

import org.greenrobot.eventbus.EventBus;

public class AdvancedSettingModel extends BaseModel{

    private Context mContext = null;
    private AsyncTask mCacheClearTask = null;
    private VideoModel mVideoModel = null;
    private AudioModel mAudioModel = null;
    private static AdvancedSettingModel mInstance = null;

    /**
     * Synchronized, so concurrent first calls still build a single instance and capture the
     * context and config models once.
     */
    public static synchronized AdvancedSettingModel getInstance(){
        if(mInstance == null){
            mInstance = new AdvancedSettingModel();
        }
        return mInstance;
    }

    private AdvancedSettingModel(){
        mContext = ContextUtils.getApp();
        mVideoModel = VideoModel.getInstance();
        mAudioModel = AudioModel.getInstance();
    }

    /**
     * Returns null when no application context was available at construction; otherwise returns
     * the size text that CacheClearTools computes.
     */
    public String getTotalCacheSize(){
        if(mContext == null){
            return null;
        }
        return CacheClearTools.getTotalCacheSize(mContext);
    }

    /**
     * Cancels any previously started task before starting a new one, so this model keeps a
     * reference to at most one task. The boolean returned comes from the synchronous clearAllCache
     * call, not from the task.
     */
    public boolean cacheClear(){
        if(mCacheClearTask != null){
            mCacheClearTask.cancel(true);
        }
        mCacheClearTask = new CacheClearTask();
        mCacheClearTask.execute();
        return CacheClearTools.clearAllCache(mContext);
    }

    public boolean getIsVideoDignosis(){
        if(mVideoModel == null){
            Log.e("params is null");
            return false;
        }
        VideoData data = mVideoModel.getData();
        if(null == data){
            return false;
        }
        return data.isShowRate;
    }

    /**
     * Unlike setIsAECMode, a missing VideoData is not a failure here: a fresh VideoData is created
     * so the flag can still be saved.
     */
    public boolean setIsVideoDignosis(boolean isVideoDignosis){
        if(mVideoModel == null){
            Log.e("params is null");
            return false;
        }
        VideoData data = mVideoModel.getData();
        if(data == null){
            data = new VideoData();
        }
        data.isShowRate = isVideoDignosis;
        mVideoModel.updateData(data);
        return true;
    }

    public boolean getIsAECMode(){
        if(mAudioModel == null){
            return false;
        }
        AudioData data = mAudioModel.getData();
        if(null == data){
            return false;
        }
        return data.isEchoCancellation;
    }

    /**
     * Returns false without saving when AudioData is absent, so the flag can only be changed once
     * audio config data exists.
     */
    public boolean setIsAECMode(boolean isAECMode){
        if(mAudioModel == null){
            return false;
        }
        AudioData data = mAudioModel.getData();
        if(null == data){
            return false;
        }
        data.isEchoCancellation = isAECMode;
        mAudioModel.updateData(data);
        return true;
    }

    /**
     * Result codes: 1 when clearAllCache reports success, -1 otherwise. The code is delivered to
     * the view through an EventBus MessageEvent rather than a return value.
     */
    private class CacheClearTask extends AsyncTask{

        private int mCacheClearResult = -1;

        @Override
        protected Object doInBackground(Object[] params) {

            if(mContext == null){
                mCacheClearResult = -1;
            }

            if(CacheClearTools.clearAllCache(mContext)){
                mCacheClearResult = 1;
            }else {
                mCacheClearResult = -1;
            }

            MessageEvent mse = new MessageEvent();
            // cache clear result event
            mse.id = MessageDefined.MSG_MODEL_TO_VIEW_CACHE_CLEAR_FINISHED_ADVANCED_SETTING;
            // arg1 carries the result code, 1 or -1, to subscribers of the cache-clear-finished
            // event.
            mse.arg1 = mCacheClearResult;
            EventBus.getDefault().post(mse);
            return null;
        }
    }
}
