package com.belvalix.mobile.libcommon.callback;

/**
 * The end of an upload: the result code (0 success, below 0 failure) and a message for the user.
 */
public interface UploadCallBack {
    void onResult(int result, String msg);
}
