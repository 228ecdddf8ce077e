/*
 * Adds to the web view model a net-change signal, read and write access to the stored resume
 * action, and access to shared one-shot refresh flags.
 */
package com.belvalix.mobile.libcommon.viewmodel;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;

public class SimpleWebViewModel extends BaseWebViewModel{

    private BaseLiveData<Boolean> mNetChangeFlag = new BaseLiveData<>();

    public BaseLiveData<Boolean> getNetChangeFlag() {
        return mNetChangeFlag;
    }


    @Override
    protected void initObserver() {
        super.initObserver();
        // Passing this as the lifecycle owner ties the subscription to this view model's
        // lifecycle.
        NetModel.getInstance().getNetChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bChanged) {
                // Every change is forwarded as true, whatever value the network flag carried.
                mNetChangeFlag.postValue(true);
            }
        });
    }

    public String getResumeAction(){
        return SharedPreferencesModel.getInstance().getResumeAction();
    }

    public boolean setResumeAction(String action){
        return SharedPreferencesModel.getInstance().setResumeAction(action);
    }

    public void notifyMotionLogsPageFinish(){
        // Sets the shared flag telling the main activities screen that it needs a refresh.
        DisposableFlagModel.getInstance().getIsNeedRefreshMainActivitiesFlag().postValue(true);
    }

    public BaseLiveData<Boolean> getIsNeedRefreshAllH5PageFlag() {
        return DisposableFlagModel.getInstance().getIsNeedRefreshAllH5PageFlag();
    }
}
