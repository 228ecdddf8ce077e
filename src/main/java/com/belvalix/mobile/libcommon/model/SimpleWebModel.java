/*
 * Thin wrappers over IntercomRemoteRepository for minor API calls. Each one builds the request
 * parameters, sends them, and reduces the outcome to a result for a CommonCallback.
 */
package com.belvalix.mobile.libcommon.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.repository.IntercomRemoteRepository;
import com.belvalix.mobile.libcommon.data.response.DataResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 一些边缘API
 */


public class SimpleWebModel extends BaseModel {

    private static final SimpleWebModel INSTANCE = new SimpleWebModel();

    /**
     * Wire values for the "notice" parameter.
     */
    private static final String READ = "1";
    private static final String UN_READ = "0";

    private SimpleWebModel() {

    }

    public void requestSetMsgRead(boolean isRead, CommonCallback<Boolean> callback) {
        // Without a callback, no request is sent at all.
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        String read = isRead ? READ : UN_READ;
        params.put("notice", read);
        IntercomRemoteRepository.getInstance().requestSetMsgRead(params, new DataResult.Result<ApiResult<String>>() {
            @Override
            public void onSuccess(ApiResult<String> webResponse) {
                // Success requires a non-null response whose result code is 0; any other code,
                // like a transport failure, reports false.
                callback.onResult(webResponse != null && webResponse.getResult() == 0);
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                callback.onResult(false);
            }
        });
    }

    public static SimpleWebModel getInstance(){
        return INSTANCE;
    }

}
