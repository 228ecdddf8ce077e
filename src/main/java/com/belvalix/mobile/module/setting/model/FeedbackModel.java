/*
 * Supports the feedback screen. It turns picked image Uris into files, finds an image's subtype,
 * checks the text and email fields, reports the server region, and posts the feedback with its
 * images as one multipart request. The checks return int codes rather than booleans, and the send
 * reports only success or failure through a CommonCallback<Boolean>.
 */
package com.belvalix.mobile.module.setting.model;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.FileEntity;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ServerTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UriTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackModel extends BaseModel {

    private static FeedbackModel mInstance;

    public static FeedbackModel getInstance() {
        if (mInstance == null) {
            mInstance = new FeedbackModel();
        }

        return mInstance;
    }

    /**
     * Resolves the Uri to a filesystem path through UriTools. Any exception, including one raised
     * when the path cannot be turned into a File, is logged and null is returned.
     */
    public File getFile(Uri uri) {
        File file = null;
        try {
            final String filePath = UriTools.getRealPathFromUri(mApplicationContext, uri);
            file = new File(filePath);
        } catch (Exception e) {
            Log.e("Catch an exception " + e.toString());
        }

        return file;
    }

    /**
     * Reads only the image header (inJustDecodeBounds) and returns the MIME subtype after the
     * six-character "image/" prefix; for example, "image/png" gives "png". Returns null for a null
     * file, or when decoding throws, such as when no MIME type is found.
     */
    public String isImageFileType(File file) {
        String type = null;
        try {
            if (file == null) {
                return type;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), o);
            type = o.outMimeType.substring(6);
        } catch (Exception e) {
            Log.e("Catch an exception "+e.toString());
        }

        return type;
    }

    /**
     * Returns 0 for null or empty content and 1 for anything else, including whitespace only.
     */
    public int checkContentValid(String content) {
        if (content== null || content.length()==0) {
            return 0;
        }
        return 1;
    }

    public int checkEmailValid(String mail) {
        if (mApplicationContext == null) {
            return 0;
        }
        if (SystemTools.isEmpty(mail) || !mail.contains("@")) {
            return 1;
        } else if (mail.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
            return 1;
        } else {
            return -1;
        }
    }

    public int getAreaByLanguage() {
        if (mApplicationContext == null) {
            return -1;
        }
        return ServerTools.getInstance(mApplicationContext).getSeverByRegion();
    }

    /**
     * A null Uri list returns without calling back, while a missing URL calls back false. Success
     * is reported only when the server result is 0; parse errors and network failures report
     * false. The callback may be null and is checked before each use.
     */
    public void sendFeedbackToCloud(String email, String content, List<Uri> path, final CommonCallback<Boolean> callback) {
        if (path == null) {
            return;
        }

        final String sendFeedbackUrl = UrlTools.getPostFeedbackUrl();

        int imageCount = path.size();
        if (sendFeedbackUrl == null) {
            Log.e("UploadLog","bad sendFeedbackUrl");
	    if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        VolleyRequestTools.ResultCallback resultCallback = new VolleyRequestTools.ResultCallback<String>(sendFeedbackUrl) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = Integer.parseInt(jsonObject.getString("result"));
                    if (callback != null) {
                        callback.onResult(result == 0);
                    }
                    Log.e("response:" + s);
                } catch (JSONException | NumberFormatException e) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    Log.e("Catch an exception:"+e.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onResult(false);
                }
                Log.e("Catch an exception:"+e.toString());
            }

        };


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("email", email);
        params.put("content", content);

        Map<String, String> header = new HashMap<String, String>();
        // Sent as api-version 6.0, unlike the 5.4 used by the face endpoints.
        header.put("api-version", "6.0");

        List<FileEntity> fileList = new ArrayList<FileEntity>();

        // Each Uri is copied to a reachable file and sent as its own part, named fileupload0,
        // fileupload1 and so on. Each part's file name, such as "Feedback0.jpeg", is built from
        // the detected subtype.
        for (int i = 0; i < imageCount; i++) {
            File file = UriTools.getReachableFileFromUri(mApplicationContext, path.get(i), "feedBack" + i);
            FileEntity fileEntity = new FileEntity();
            fileEntity.mName = "fileupload" + i;
            fileEntity.mFileName = "Feedback" + i + "." + isImageFileType(file);
            fileEntity.mFile = file;
            fileEntity.mMime = "multipart/form-data";
            fileList.add(i, fileEntity);
        }

        VolleyRequestTools.postMultipart(sendFeedbackUrl, resultCallback, fileList, params, header);
    }
}
