/*
 * Uploads a face image through FaceRecognitionModel and publishes the upload result again for the
 * screen. uploadFaceDynamic returns the model's immediate int. The later result code reaches
 * uploadCallBack, which logs it and posts it to mUploadFaceDynamicData for the screen to observe.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.callback.UploadCallBack;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.FaceRecognitionModel;

import java.io.File;

public class Camera2ViewModel extends BaseViewModel {

    private BaseLiveData<Integer> mUploadFaceDynamicData = new BaseLiveData<>();

    public BaseLiveData<Integer> getUploadFaceDynamicData() {
        return mUploadFaceDynamicData;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public void setUploadFaceDynamicData(int value) {
        mUploadFaceDynamicData.postValue(value);
    }

    public int uploadFaceDynamic(File file, String cloudFaceUrl, String bleFaceUrl) {
        return FaceRecognitionModel.getInstance().uploadFaceDynamic(file, cloudFaceUrl, bleFaceUrl, uploadCallBack);
    }

    /**
     * This callback is created with the view model, so every upload receives the same instance.
     * Only the result code is posted; the message is only logged.
     */
    private UploadCallBack uploadCallBack = new UploadCallBack() {
        @Override
        public void onResult(int result, String msg) {
            Log.e("FaceLog:", "result=" + result + ";msg=" + msg);
            setUploadFaceDynamicData(result);
        }
    };
}
