package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.callback.UploadCallBack;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.SettingFaceUploadModel;

import java.io.File;

/**
 * Uploads the chosen face photo; the result comes back through the callback.
 */
public class SettingFaceUploadViewModel extends BaseViewModel {

    public void uploadFacialData(File file, UploadCallBack uploadCallBack) {
        SettingFaceUploadModel.getInstance().uploadFacialData(file, uploadCallBack);
    }
}
