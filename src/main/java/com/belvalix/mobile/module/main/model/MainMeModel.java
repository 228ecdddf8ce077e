/*
 * Sends the logout message to the cloud through DclientModel for the main screen's Me page. It
 * uses one instance, created on the first getInstance call and reused afterwards.
 */
package com.belvalix.mobile.module.main.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.model.dclient.DclientModel;

/**
 * 主界面我的功能处理模块
 */
public class MainMeModel extends BaseModel {

    private static MainMeModel mInstance = null;

    /**
     * 获取MainMeModel实例
     * @return MainMeModel
     */
    public static MainMeModel getInstance() {
        if (null == mInstance) {
            mInstance = new MainMeModel();
        }

        return mInstance;
    }

    public void logoutToDclient() {
        DclientModel.getInstance().sendLogoutMsgToCloud();
    }
}
