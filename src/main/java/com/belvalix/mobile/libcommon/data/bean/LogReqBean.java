package com.belvalix.mobile.libcommon.data.bean;

import com.belvalix.mobile.libcommon.bean.FileEntity;

import java.util.Map;

/**
 * The parts of a log upload: the log file, the form values and the headers.
 */
public class LogReqBean {
    private FileEntity fileEntity;
    private Map<String, Object> params;
    private Map<String, String> headers;

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
