/*
 * Gson-mapped envelope for a server reply that can come in two shapes: one with result, message
 * and a "datas" payload, the other with code and a "data" payload. Callers read the pair their
 * endpoint fills, and the other pair stays at its default.
 */
package com.belvalix.mobile.libcommon.data.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiWebResult<T> implements Serializable {
    /**
     * Two fields share type T. JSON key "datas" fills this one and key "data" fills webData, so a
     * payload sent under the other key leaves this null.
     */
    @SerializedName("datas")
    private T data;

    //This is result.message
    private String message;
    //This is result.code
    @SerializedName("result")
    private int result;

    //This is the code of the web.
    @SerializedName("code")
    private int webCode;

    // This is the data
    @SerializedName("data")
    private T webData;

    /**
     * Only result decides success; webCode plays no part. Because an int defaults to 0, a reply
     * with no "result" key also counts as success.
     */
    public boolean isSuccess() {
        return result == 0;
    }

    @Override
    public String toString() {
        // The label code= prints result, not webCode; webCode has its own label at the end.
        return "ApiResult{" +
                "code=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", webData=" + webData +
                ", webCode=" + webCode +
                '}';
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public int getWebCode() {
        return webCode;
    }

    public T getWebData() {
        return webData;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setWebCode(int webCode) {
        this.webCode = webCode;
    }

    public void setWebData(T webData) {
        this.webData = webData;
    }
}
