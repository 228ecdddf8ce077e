/*
 * Serves the log export screen: it reads and stores the log level through SettingModel and starts
 * log uploads through ExportLogModel.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.ExportLogModel;

public class ExportLogViewModel extends BaseViewModel {
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public int getLogLevel() {
        return SettingModel.getInstance().getLogLevel();
    }

    public int saveLogLevel(int settingLevel) {
        if (settingLevel < 0 || settingLevel > 7) {
            Log.e("level is out of boundary");
        }
        Log.e("saveLogLevel " + settingLevel);
        return SettingModel.getInstance().setLogLevel(settingLevel);
    }

    /**
     * Uploads the named log and reports the outcome through the callback. uploadXLogToCloud below
     * starts an upload with no callback, so its outcome is not reported back through this view
     * model.
     */
    public void uploadLogToCloud(String xLogName, CommonCallback<Boolean> callback) {
        ExportLogModel.getInstance().uploadLog(xLogName, callback);
    }

    public void uploadXLogToCloud() {
        ExportLogModel.getInstance().uploadXLogToCloud();
    }
}
