/*
 * Captures recent logcat output into a minute-stamped text file on a BaseModel task executor
 * thread. The file either stays on the device or is uploaded. Uploads go to the report-log URL as
 * a multipart form with Basic authorization derived from the current account name. A separate path
 * uploads an existing XLog.txt from the app's external "log" directory with no caller feedback.
 * Results reach an optional CommonCallback<Boolean>, which may run on the executor thread or in
 * the request callback.
 */
package com.belvalix.mobile.module.setting.model;

import android.util.Base64;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.FileEntity;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExportLogModel extends BaseModel{

    private static ExportLogModel mInstance = null;

    /**
     * Lazy singleton without locking.
     */
    public static ExportLogModel getInstance() {
        if(null == mInstance) {
            mInstance = new ExportLogModel();
        }
        return mInstance;
    }

    private ExportLogModel() {
        if(null == mApplicationContext) {}
    }

    /**
     * An empty path fails at once on the calling thread. Every other outcome is reported from the
     * executor thread.
     */
    public void exportLogToLocalDevice(final String path, final CommonCallback<Boolean> callback) {
        if(SystemTools.isEmpty(path)) {
            if(callback != null) {
                callback.onResult(false);
            }
            return;
        }
        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                try {
                    // The name has minute resolution: 09:05 yields "..-09_05_log.txt", so two
                    // exports in the same minute request the same file name.
                    SimpleDateFormat dataTime = new SimpleDateFormat("yyyy-MM-dd-HH_mm", Locale.getDefault());
                    File logFile = SystemTools.createFile(path, dataTime.format(SystemTools.getCurTime()) + "_log.txt");
                    if(logFile == null) {
                        Log.e("create file failed");
                        if(callback != null) {
                            callback.onResult(false);
                        }
                        return;
                    }
                    // Standard logcat options: -d dumps and exits, -v threadtime adds thread and
                    // time columns, -t 5000 keeps the last 5000 lines, and -r 20480 sets the
                    // rotation size in kilobytes for the -f output file.
                    SystemTools.execCommand("logcat -d -v threadtime -r " + 20480 + " -t " + 5000 + " -f " + logFile.getAbsolutePath());

                    // Success is judged only by the file being non-empty after the command runs.
                    if(logFile.length() > 0) {
                        isSuccess = true;
                    }
                }catch (Exception e) {
                    Log.e("Catch an exception" + e.toString());
                }

                if(callback != null) {
                    callback.onResult(isSuccess);
                }
            }
        });
    }

    /**
     * Fire-and-forget: the upload is skipped, with only a log line, when the file is absent, and
     * the upload result itself is only logged.
     */
    public void uploadXLogToCloud() {
        Log.e("uploadXLogToCloud");
        if(null == mApplicationContext) {
            return;
        }

        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Uses the account name at index 0, which also becomes the "account" header and
                // feeds the authorization password.
                String accountName = AccountModel.getInstance().getUserName(0);
                String xLogFilePath = mApplicationContext.getExternalFilesDir("log") + File.separator + "XLog" + ".txt";
                Log.e("uploadXLogToCloud path=" + xLogFilePath);
                File xLogFile = null;
                try {
                    xLogFile =new File(xLogFilePath);
                }catch (Exception e) {
                    Log.e("Catch an exception " + e.toString());
                    e.printStackTrace();
                }
                if((null == xLogFile) || !xLogFile.exists()) {
                    Log.e("file don't exiting!");
                    return;
                }

                // A null callback means the private upload only logs its outcome.
                uploadLog(accountName, xLogFile, null);

            }
        });

    }

    /**
     * Captures logcat into exportDir exactly as exportLogToLocalDevice does, then uploads the
     * file. A missing context returns -1 without calling the callback; otherwise the method
     * returns 0 once the work is queued. The account name is read on the calling thread before the
     * task runs.
     */
    public int uploadLog(final String exportDir, final CommonCallback<Boolean> callback) {
        if(null == mApplicationContext) {
            return -1;
        }
        final String accountName = AccountModel.getInstance().getUserName(0);
        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                File logFile = null;
                try {
                    SimpleDateFormat dataTime = new SimpleDateFormat("yyyy-MM-dd-HH_mm", Locale.getDefault());
                    logFile = SystemTools.createFile(exportDir, dataTime.format(SystemTools.getCurTime()) + "_log.txt");
                    if(logFile == null) {
                        Log.e("create file failed");
                        if(callback != null) {
                            callback.onResult(false);
                        }
                        return;
                    }
                    SystemTools.execCommand("logcat -d -v threadtime -r " + 20480 + " -t " + 5000 + " -f " + logFile.getAbsolutePath());

                    if(logFile.length() > 0) {
                        isSuccess = true;
                    }
                }catch (Exception e) {
                    Log.e("Catch an exception" + e.toString());
                }

                // Uploads only a non-empty capture; an empty or failed capture reports false
                // without any network call.
                if(isSuccess){
                    uploadLog(accountName, logFile, callback);
                } else {
                    if(callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });

        return 0;
    }

    /**
     * Checks the file and account name, then posts the file. The Basic credential pairs a fixed
     * user name with an MD5 of a fixed prefix joined to the account name, so the server can check
     * it against the "account" header.
     */
    private void uploadLog(String accountName, File logFile, final CommonCallback<Boolean> callback) {
        MessageEvent mse = new MessageEvent();
        if(null == logFile || SystemTools.isEmpty(accountName)) {
            if(callback != null) {
                callback.onResult(false);
            }
            return;
        }
        String postLogUrl = UrlTools.getPostReportLogUrl();
        if(null == postLogUrl) {
            mse.arg1 = -1;
            Log.e("UploadLog", "bad postLogUrl");
            if(callback != null) {
                callback.onResult(false);
            }
            return;
        }

        VolleyRequestTools.ResultCallback<String> resultCallback = new VolleyRequestTools.ResultCallback<String>(
                postLogUrl) {
            @Override
            public void onSuccess(String response) {
                Log.i("UploadLog","request success , response = " + response);
                try {
                    // The upload counts as successful only when "result" parses to 0. A
                    // non-numeric result is caught together with JSON errors and reported as
                    // false.
                    JSONObject jsonObject = new JSONObject(response);

                    String result = jsonObject.getString("result");
                    int resultCode = Integer.parseInt(result);
                    if(callback != null) {
                        callback.onResult(resultCode == 0);
                    }
                }catch (JSONException | NumberFormatException e) {
                    if(callback != null) {
                        callback.onResult(false);
                    }
                    Log.e("Catch an exception:" + e.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.i("UploadLog","request failed , e = " + e.toString());
                if(callback != null) {
                    callback.onResult(false);
                }
            }
        };
        Map<String,Object> params = new HashMap<String,Object>();

        String authorAccount = "smartplus";
        String password = SystemTools.GetMD5Code("aknms" + accountName);
        String authorization = authorAccount + ":" + password;
        try {
            // NO_WRAP keeps the Base64 value on one line; a line break inside it would corrupt the
            // Authorization header.
            authorization = Base64.encodeToString(authorization.getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (UnsupportedEncodingException e){
            Log.e("Catch an exception:" + e.toString());
        }
        Log.i("UploadLog","authorAccount :" + authorAccount + "  sipAccount:" + accountName);
        Map<String,String> head = new HashMap<String,String>();
        head.put("api-version", "1.0");
        head.put("account", accountName);
        head.put("Authorization", "Basic " + authorization);

        // The server always receives form field "fileupload" named SmartPlusLog.txt, whatever the
        // local file name is.
        FileEntity fileEntity = new FileEntity();
        fileEntity.mName = "fileupload";
        fileEntity.mFileName = "SmartPlusLog.txt";
        fileEntity.mFile = logFile;
        fileEntity.mMime = "multipart/form-data";

        // params is sent empty; all identifying data travels in the headers.
        VolleyRequestTools.postMultipart(postLogUrl, resultCallback, fileEntity, params, head);
    }
}
