/*
 * Pairs a DranonixUserConf payload with an ApiDataModel.OnRequestListener so both travel as one
 * object. Each stays null until its setter is called.
 */
package com.belvalix.mobile.libcommon.bean;

import com.belvalix.mobile.libcommon.data.bean.DranonixUserConf;
import com.belvalix.mobile.libcommon.model.ApiDataModel;

public class DranonixMessage {
    private ApiDataModel.OnRequestListener listener;
    private DranonixUserConf data;

    public DranonixUserConf getData() {
        return data;
    }

    public ApiDataModel.OnRequestListener getListener() {
        return listener;
    }

    public void setData(DranonixUserConf data) {
        this.data = data;
    }

    public void setListener(ApiDataModel.OnRequestListener listener) {
        this.listener = listener;
    }
}
