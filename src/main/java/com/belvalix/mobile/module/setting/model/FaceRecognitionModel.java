/*
 * Talks to the face-recognition endpoints on the server. It reads the account's face status,
 * deletes the stored face, and uploads one face image as multipart form data. The status and
 * delete requests are queued on the base model's task executor and return 0 at once, or -1 when no
 * application context is set; their outcome arrives later through the listener. The upload builds
 * and sends its request on the calling thread and reports through an UploadCallBack. Each request
 * passes the version string "5.4", which the upload also sends as its api-version header.
 */
package com.belvalix.mobile.module.setting.model;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.FileEntity;
import com.belvalix.mobile.libcommon.callback.UploadCallBack;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.FaceRecognitionViewModel;
import com.mob.tools.utils.Strings;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceRecognitionModel extends BaseModel {

    /**
     * Single shared instance, created by getInstance on its first call and reused afterwards.
     */
    private static FaceRecognitionModel mInstance;

    public static FaceRecognitionModel getInstance() {
        if (mInstance == null) {
            mInstance = new FaceRecognitionModel();
        }

        return mInstance;
    }

    /**
     * Returns only whether the request was queued; the face status itself goes to the listener.
     * With result 0, the integer under datas.status is passed along with the server message. A
     * reply without that key still calls onSuccess, but with -1 and a fixed text, so callers must
     * read -1 in onSuccess as "no status data".
     */
    public int getFaceStatus(final FaceRecognitionViewModel.GetFaceStatusListener listener) {
        if (mApplicationContext == null) {
            Log.e("mContext is null !");
            return -1;
        }

        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String getFaceStatusUrl = UrlTools.getGetFaceStatusUrl();
                VolleyRequestTools.ResultCallback resultCallback = new VolleyRequestTools.ResultCallback<String>(getFaceStatusUrl) {
                    @Override
                    public void onSuccess(String s) {
                        // An empty or null body is reported as a failure before parsing, because
                        // it could not be parsed as a JSON object.
                        if(TextUtils.isEmpty(s)) {
                            listener.onFailure(-1,"response is empty");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            String msg = jsonObject.getString("message");
                            // The result code arrives as a string and is parsed to an int. Any
                            // non-zero value becomes onFailure(-1, "result =N"); for example,
                            // result "3" gives "result =3".
                            int result = Integer.parseInt(jsonObject.getString("result"));
                            if (result == 0) {
                                JSONObject jsonObj = jsonObject.getJSONObject("datas");
                                if (jsonObj.has("status")) {
                                    int status = jsonObj.getInt("status");
                                    listener.onSuccess(status, msg);
                                } else {
                                    listener.onSuccess(-1,"has not status data");
                                }
                            } else {
                                listener.onFailure(-1, "result =" +result);
                            }
                        } catch (JSONException e) {
                            Log.e("Catch an exception:"+e.toString());
                            listener.onFailure(-1, e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Network errors from Volley are forwarded with code -1 and the exception
                        // text.
                        listener.onFailure(-1, e.toString());
                    }
                };
                VolleyRequestTools.get(getFaceStatusUrl, resultCallback, "5.4");
            }
        });

        return 0;
    }


    /**
     * Follows the same request pattern as getFaceStatus. A reply with result 0 is reported as
     * onSuccess(0, message) and carries no data.
     */
    public int deleteFace(final FaceRecognitionViewModel.DeleteFaceListener listener) {
        if (mApplicationContext == null) {
            Log.e("mApplicationContext is null !");
            return -1;
        }

        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String getDeleteFaceUrl = UrlTools.getGetDeleteFaceUrl();
                VolleyRequestTools.ResultCallback resultCallback = new VolleyRequestTools.ResultCallback<String>(getDeleteFaceUrl) {
                    @Override
                    public void onSuccess(String s) {
                        if(TextUtils.isEmpty(s)) {
                            listener.onFailure(-1,"response is empty");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            String msg = jsonObject.getString("message");
                            int result = Integer.parseInt(jsonObject.getString("result"));
                            if (result == 0) {
                                listener.onSuccess(result, msg);
                            } else {
                                listener.onFailure(-1, "result =" +result);
                            }
                        } catch (JSONException e) {
                            Log.e("Catch an exception:"+e.toString());
                            listener.onFailure(-1, e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        listener.onFailure(-1, e.toString());
                    }
                };
                VolleyRequestTools.get(getDeleteFaceUrl, resultCallback, "5.4");
            }
        });

        return 0;
    }

    /**
     * Unlike the other two requests, this runs on the calling thread and does not check the
     * application context. It returns -1 when no upload URL is available, after it has already
     * called uploadCallBack. Otherwise it returns 0 once the request is handed to Volley.
     */
    public int uploadFaceDynamic(File file, String tag, final String action_index, final UploadCallBack uploadCallBack) {
        final String uploadFaceDynamicUrl = UrlTools.getPostUploadFaceDynamicUrl();
        if (uploadFaceDynamicUrl == null) {
            Log.e("UploadLog","bad uploadFaceUrl");
            uploadCallBack.onResult(-1,Strings.getString(R.string.upload_failed));
            return -1;
        }

        VolleyRequestTools.ResultCallback resultCallback = new VolleyRequestTools.ResultCallback<String>(uploadFaceDynamicUrl) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = Integer.parseInt(jsonObject.getString("result"));
                    String msg = jsonObject.getString("message");
                    // The server's own result code and message are passed through unchanged, so a
                    // non-zero result still arrives through onResult rather than as an error. Only
                    // unparseable replies are mapped to -1 with the localized upload-failed text.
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

        Map<String, String> header = new HashMap<String, String>();
        header.put("api-version", "5.4");
        // The form fields sent with the image are tag, the fixed value "3" under "all", and the
        // action index.
        String all = "3";
        Map<String, Object> postParams = new HashMap<String, Object>();
        postParams.put("tag",tag);
        postParams.put("all",all);
        postParams.put("index", action_index);
        FileEntity fileEntity = new FileEntity();
        String userName = (AccountModel.getInstance().getUserName(0));
        fileEntity.mName = "fileupload";
        // The uploaded file name joins the account user name and the index; for example, user
        // "user01" and index "2" give "user01_2.jpg".
        fileEntity.mFileName = userName + "_" + action_index + ".jpg";
        fileEntity.mFile = file;
        fileEntity.mMime = "multipart/form-data";
        Log.e("FaceLog:","uploadFaceDynamicUrl"+uploadFaceDynamicUrl);
        Log.e("FaceLog:","postParams"+postParams.toString());
        VolleyRequestTools.postMultipart(uploadFaceDynamicUrl, resultCallback, fileEntity, postParams, header);

        return 0;
    }

}
