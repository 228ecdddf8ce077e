package com.belvalix.mobile.libcommon.data.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson envelope of a REST server reply: result (0 is success), message, the "datas" payload, and
 * the text code ("1000000001") that IntercomRemoteRepository checks for expired tokens. It is
 * ApiWebResult's "result" shape; that class maps "code" to a number for the web server, so the
 * two stay apart.
 */
public class ApiResult<T> implements Serializable {
    @SerializedName("datas")
    private T data;
    private String message;
    private int result;
    private String code;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
