/*
 * Keys of the report map, which become field names in the JSON body. postReport fills os, os_ver,
 * vender and time; the handlers fill code and msg, and onAPIError rewrites api. account is also
 * sent as a request header, and result and message are read from the server's response.
 */
package com.belvalix.mobile.erroruploadsdk.defined;

public class ErrorJsonNameDefine {
    public static final String JSON_NAME_OS = "os";
    public static final String JSON_NAME_OS_VER = "os_ver";
    public static final String JSON_NAME_APP = "app";
    public static final String JSON_NAME_APP_VER = "app_ver";
    public static final String JSON_NAME_VENDER = "vender";

    public static final String JSON_NAME_SERVER_IP = "server_ip";
    public static final String JSON_NAME_GATE_SERVER = "gate_server";

    public static final String JSON_NAME_ACCOUNT = "account";
    public static final String JSON_NAME_API = "api";
    public static final String JSON_NAME_TIME = "time";
    public static final String JSON_NAME_MSG = "msg";
    public static final String JSON_NAME_CODE = "code";

    public static final String JSON_NAME_MESSAGE = "message";
    public static final String JSON_NAME_RESULT = "result";
}
