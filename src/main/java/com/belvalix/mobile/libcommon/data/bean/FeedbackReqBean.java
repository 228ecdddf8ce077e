package com.belvalix.mobile.libcommon.data.bean;

import com.belvalix.mobile.libcommon.bean.FileEntity;

import java.util.List;
import java.util.Map;

/**
 * The parts of a feedback upload: the pictures, the form values and the headers.
 */
public class FeedbackReqBean {
    private List<FileEntity> fileEntity;
    private Map<String, Object> params;
    private Map<String, String> headers;

    public List<FileEntity> getFileEntity() {
        return fileEntity;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
