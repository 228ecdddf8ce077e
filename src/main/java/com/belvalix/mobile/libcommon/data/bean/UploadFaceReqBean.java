/*
 * Bundles the parts of one upload request: a FileEntity, a map of string headers and a map of body
 * values. It has no Gson annotations and no logic; the setters store the given references, so
 * later changes to a passed map show through the getters.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.belvalix.mobile.libcommon.bean.FileEntity;

import java.util.Map;

public class UploadFaceReqBean {
    private FileEntity fileEntity;
    private Map<String, String> headers;
    private Map<String, Object> body;

    public Map<String, Object> getBody() {
        return body;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setBody(Map<String, Object> body) {
        this.body = body;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
