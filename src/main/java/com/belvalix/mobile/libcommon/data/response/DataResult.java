/*
 * Immutable carrier of a payload, a result code and an error message, all set once in the
 * constructor. The nested Result callback splits those same values into a success path that takes
 * the data and a failure path that takes the code and the message.
 */
package com.belvalix.mobile.libcommon.data.response;

public class DataResult<T>{
    private final T mData;
    private final int mResultCode;
    private final String mErrorMsg;

    public DataResult(T data, int resultCode, String errorMsg) {
        this.mData = data;
        this.mResultCode = resultCode;
        this.mErrorMsg = errorMsg;
    }

    public T getData() {
        return mData;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public interface Result <T>{
        void onSuccess(T data);
        void onFailure(int resultCode, String errorMsg);
    }
}
