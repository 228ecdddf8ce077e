/*
 * Carries everything one HTTP request needs in a single object: the target URL, the API version,
 * string or object parameters, request headers, an initial timeout, one file or a list of files,
 * and a callback typed for either a String or a JSONObject response. The ResultCallback type comes
 * from VolleyRequestTools. The bean only stores what it is given and checks nothing, so which
 * fields must be set is up to the code that reads it.
 */
package com.belvalix.mobile.libcommon.bean;

import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestBean {
    /**
     * Two callback slots are kept because a response may be delivered either as raw text or as
     * parsed JSON. Which one is used is decided by the code that reads the bean.
     */
    private VolleyRequestTools.ResultCallback<String> callbackString;
    private VolleyRequestTools.ResultCallback<JSONObject> callbackJSONObject;
    private String url;
    private Map<String, String> params;
    // request head parameter
    private Map<String, String> headers;
    /**
     * Sits beside params for values that are not plain strings.
     */
    private Map<String, Object> paramsObject;
    private String apiVersion;
    private int type;
    private int initialTimeoutMs;
    /**
     * Both a single file and a list of files can be held. Nothing here stops both from being set
     * at once.
     */
    private List<FileEntity> fileEntityList;
    private FileEntity fileEntity;

    public String getApiVersion() {
        return apiVersion;
    }

    public VolleyRequestTools.ResultCallback<JSONObject> getCallbackJSONObject() {
        return callbackJSONObject;
    }

    public VolleyRequestTools.ResultCallback<String> getCallbackString() {
        return callbackString;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public List<FileEntity> getFileEntityList() {
        return fileEntityList;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getInitialTimeoutMs() {
        return initialTimeoutMs;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, Object> getParamsObject() {
        return paramsObject;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setCallbackJSONObject(VolleyRequestTools.ResultCallback<JSONObject> callbackJSONObject) {
        this.callbackJSONObject = callbackJSONObject;
    }

    public void setCallbackString(VolleyRequestTools.ResultCallback<String> callbackString) {
        this.callbackString = callbackString;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    /**
     * The list and the maps are kept by reference, not copied. A change the caller makes after
     * setting them is seen by whoever reads the bean later.
     */
    public void setFileEntityList(List<FileEntity> fileEntityList) {
        this.fileEntityList = fileEntityList;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setInitialTimeoutMs(int initialTimeoutMs) {
        this.initialTimeoutMs = initialTimeoutMs;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setParamsObject(Map<String, Object> paramsObject) {
        this.paramsObject = paramsObject;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
