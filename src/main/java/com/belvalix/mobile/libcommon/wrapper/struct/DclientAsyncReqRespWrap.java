/*
 * Subclass of the JNI async request/response struct whose second constructor copies trace ID,
 * response and type from an existing instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ASYNC_REQ_RESP;

public class DclientAsyncReqRespWrap extends DCLIENT_WRAP_ASYNC_REQ_RESP {
    public DclientAsyncReqRespWrap() {
    }

    public DclientAsyncReqRespWrap(DCLIENT_WRAP_ASYNC_REQ_RESP src) {
        setSzTraceID(src.getSzTraceID());
        setSzResp(src.getSzResp());
        setSzType(src.getSzType());
    }
}
