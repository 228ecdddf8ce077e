/*
 * Defines the int result codes passed between request callers and handlers: 0 for success and
 * negative values for each failure kind.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * Describe: 前面与后面服务器结果返回定义
 */
public class ResultCode {
    public static final int RESULT_CODE_REQUEST_SUCCESS     = 0 ;

    public static final int RESULT_CODE_REQUEST_FAIL_NEW    = -1 ;

    public static final int RESULT_CODE_INVALID_PARAMS      = -2 ;

    public static final int RESULT_CODE_REQUEST_FAIL        = -3 ;

    public static final int RESULT_CODE_REQUEST_URL_IS_NULL = -4 ;

    public static final int RESULT_CODE_REQUEST_BODY_IS_NULL= -5 ;
}
