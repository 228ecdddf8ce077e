/*
 * Screens scanner input before handing it to the ScanQrModel singleton: image decoding from a Uri,
 * JSON parsing into QrData, and login.
 */
package com.belvalix.mobile.libcommon.viewmodel;

import android.net.Uri;

import com.belvalix.mobile.libcommon.bean.QrData;
import com.belvalix.mobile.libcommon.model.qrcode.ScanQrModel;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import org.json.JSONObject;

public class ScanQrViewModel<M extends BaseViewModel> extends BaseViewModel {

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public String scanningImage(Uri uri){
        if(null == uri){
            return null;
        }
        return ScanQrModel.getInstance().scanningImage(uri);
    }

    /**
     * Returns null at the first failed step: an empty string, text that is not a JSON object, a
     * failed parse, or missing fields.
     */
    public QrData parserJson(String json){
        if (SystemTools.isEmpty(json)) {
            return null;
        }

        JSONObject jsonObject = ScanQrModel.getInstance().transferToJsonObject(json);
        if(null == jsonObject){
            return null;
        }

        QrData result = ScanQrModel.getInstance().parserJson(jsonObject);
        if(null == result){
            return null;
        }

        // A result is usable only when account, pwd and server are all non-empty, and only such a
        // result is saved.
        if (SystemTools.isEmpty(result.account) || SystemTools.isEmpty(result.pwd) || SystemTools.isEmpty(result.server)) {
            return null;
        }
        ScanQrModel.getInstance().saveQrData(result);
        return result;
    }

    public int requestLogin(QrData data , ScanQrModel.OnLoginListener listener){
        if(null == data){
            // -1 marks a missing data object; any other value comes from loginScanResult.
            return -1;
        }

        return ScanQrModel.getInstance().loginScanResult(data, listener);

    }

}
