/*
 * Lazily creates one shared instance on the first getInstance call, without locking; checkUpdate
 * does no work and returns 0.
 */
package com.belvalix.mobile.module.setting.model;

import com.belvalix.mobile.libcommon.base.BaseModel;

public class AboutModel extends BaseModel {

    private static AboutModel mInstance = null;

    public static AboutModel getInstance(){
        if(mInstance == null){
            mInstance = new AboutModel();
        }
        return mInstance;
    }

    public int checkUpdate(){
        /**
         * If need,add code here.
         */
        return 0;
    }
}
