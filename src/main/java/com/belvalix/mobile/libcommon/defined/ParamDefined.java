/*
 * Holds the fixed key strings that other code uses as URL parameters, request body fields and HTTP
 * header names.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * Describe: URL或是HTTP请求体当中涉及的参数
 */
public class ParamDefined {

    /**
     * Keys mix capitalised and lower-case forms, so each must be sent exactly as written here.
     */
    public static final String PARAM_ID         = "ID";
    public static final String PARAM_ACCOUNT    = "account";
    public static final String PARAM_SITE       = "site";
    public static final String PARAM_RESULT     = "Result";
    public static final String PARAM_RESULT_DEAL= "Deal";
    public static final String PARAM_TRACE_ID   = "trace_id";

    /**
     * RTSP broadcast 广播登录的时候需要的URL参数，区分不同PM
     */
    public static final String PARAM_CALLER_SITE= "Caller-Site:";

    /**
     * HTTP HEADER：与网关服务器通信的时候需要使用到该参数作为身份
     * 的识别，该参数使用登录手机的protection的内容
     */
    public static final String PARAM_X_AUTO_TOKEN = "X-AUTO-TOKEN";
}
