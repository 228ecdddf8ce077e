/*
 * Numbers the kinds of Volley request the app can build, from GET with or without headers to plain
 * POST, JSON or file bodies.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * Describe: Volley请求的几种类型集合
 * Attention: 以下参数类型为HTTP服务器请求相关的参数 + 后缀
 * EMPTY_HEADERS：请求内容为空，包含没有HEADERS，不包括HEADERS里面为空
 * POST_JSON: 请求包含HEADERS + 请求体为JSON
 */
public class VolleyRequestType {
    /**
     * Values run 0 to 7 with no gaps, so each kind stays unique.
     */
    public static final int REQUEST_TYPE_GET_EMPTY_HEADERS	            = 0 ;
    public static final int REQUEST_TYPE_GET_HEADERS		            = 1 ;
    public static final int REQUEST_TYPE_GET_HEADERS_TIME               = 2 ;
    public static final int REQUEST_TYPE_POST                           = 3 ;
    public static final int REQUEST_TYPE_POST_JSON		 	            = 4 ;
    public static final int REQUEST_TYPE_POST_SINGLE_FILE				= 5 ;
    public static final int REQUEST_TYPE_POST_MULTIPLE_FILE				= 6 ;
    public static final int REQUEST_TYPE_POST_JSON_OBJECT				= 7 ;

}
