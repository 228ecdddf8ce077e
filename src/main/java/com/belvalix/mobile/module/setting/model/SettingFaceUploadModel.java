/*
 * Uploads one face photo for the signed-in account as a multipart request to the face upload
 * endpoint. It reports the server's result code and message through an UploadCallBack. It does not
 * extend BaseModel, so it makes no application context check and runs on the calling thread.
 */
package com.belvalix.mobile.module.setting.model;

import android.util.Base64;

import com.belvalix.mobile.libcommon.bean.FileEntity;
import com.belvalix.mobile.libcommon.callback.UploadCallBack;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.module.setting.R;
import com.mob.tools.utils.Strings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFaceUploadModel {

    private static SettingFaceUploadModel mInstance;

    public static SettingFaceUploadModel getInstance() {
        if (mInstance == null) {
            mInstance = new SettingFaceUploadModel();
        }

        return mInstance;
    }

    /**
     * When no upload URL is available, the callback gets -1 with the localized upload-failed text
     * and nothing is sent.
     */
    public void uploadFacialData(File file, final UploadCallBack uploadCallBack) {
        String userName = (AccountModel.getInstance().getUserName(0));
        final String uploadFaceUrl = UrlTools.getPostUploadFaceUrl();
        if (uploadFaceUrl == null) {
            Log.e("UploadLog","bad uploadFaceUrl");
            uploadCallBack.onResult(-1,Strings.getString(R.string.upload_failed));
            return;
        }

        VolleyRequestTools.ResultCallback resultCallback = new VolleyRequestTools.ResultCallback<String>(uploadFaceUrl) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = Integer.parseInt(jsonObject.getString("result"));
                    String msg = jsonObject.getString("message");
                    // The server result and message pass through unchanged. Replies that cannot be
                    // parsed become -1 with the upload-failed text, as do network failures.
                    uploadCallBack.onResult(result, msg);
                } catch (JSONException | NumberFormatException e) {
                    uploadCallBack.onResult(-1,Strings.getString(R.string.upload_failed));
                    Log.e("Catch an exception:"+e.toString());
                 }
            }

            @Override
            public void onFailure(Exception e) {
                uploadCallBack.onResult(-1,Strings.getString(R.string.upload_failed));
            }

        };
        Map<String, Object> params = new HashMap<String, Object>();

        String text = "smartplus:" +SystemTools.GetMD5Code("aknms" + userName);
        try {
            Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            Log.e("Catch an exception:"+e.toString());
        }

        Map<String, String> header = new HashMap<String, String>();
        header.put("api-version", "5.4");
        FileEntity fileEntity = new FileEntity();
        fileEntity.mName = "fileupload";
        // The file part is named after the account user name, for example "user01.jpg". It is sent
        // under the field fileupload with api-version 5.4 and an empty parameter map.
        fileEntity.mFileName = userName + ".jpg";
        fileEntity.mFile = file;
        fileEntity.mMime = "multipart/form-data";

        VolleyRequestTools.postMultipart(uploadFaceUrl, resultCallback, fileEntity, params, header);
    }
}
