/*
 * Maps each status code string returned by the app server to a string resource shown in a dialog
 * and to an English log tip. The three static lookups scan values() in declaration order and
 * compare with equals, so a null or unknown code never matches and falls through to each lookup's
 * own default. A message of 0 marks a known code that carries no dialog text.
 */
package com.belvalix.mobile.libcommon.defined;

import com.belvalix.mobile.atalk.R;

/**
 * Describe: App服务器的请求响应状态码，类似于:000000，100000等这种
 */
public enum RequestCode {
    /**
     * CODE_X is the only entry with a negative code and "0" is the success code; both are matched
     * as plain strings, not as numbers.
     */
    CODE_X("-1" ,0                      ,"Fail"),
    CODE_0000000000("0" ,0              ,"Success"),
    CODE_1000000001("1000000001" ,0     ,"Token error or invalid"),
    CODE_1000000002("1000000002" ,0     ,"Token expires"),
    CODE_1000000003("1000000003" ,0     ,"Operation without permission"),
    CODE_1000000004("1000000004" ,0     ,"Account activated but expired"),
    CODE_1000000005("1000000005" ,0     ,"Main account not activated"),
    CODE_1000000006("1000000006" ,0     ,"No main account not activated"),
    CODE_1000000007("1000000007" ,0     ,"PM is not associated with the community"),
    CODE_1000000008("1000000008" ,0     ,"Upgrade"),
    CODE_1000000009("1000000009" ,0     ,"Login interception prompt"),
    CODE_1000000010("1000000010" ,0     ,"Account not within login time"),
    CODE_1000000011("1000000011" ,R.string.please_contact_your_service   ,"Salto token is expired"),
    CODE_1000000013("1000000013" ,R.string.open_door_failed             ,"Third-party lock open failed"),
    CODE_1000000014("1000000014" ,0     ,"PM login secondary verification, verification code authentication failed"),
    CODE_1000000015("1000000015" ,0     ,"Email does not exist"),
    CODE_1000000016("1000000016" ,0     ,"The device failed to open the door."),
    CODE_1000000017("1000000017" ,0     ,"Limit the number of SMS verification codes."),
    CODE_1000000018("1000000018" ,0     ,"Admin App Close."),
    CODE_1000000019("1000000019" ,R.string.lock_delete_please_update,"TTLock delete."),
    CODE_1000000020("1000000020" ,R.string.lock_delete_please_contact_your_service ,"iTec delete."),
    CODE_1000000021("1000000021" ,0,"This phone number has not created an Admin App before."),
    CODE_1000000022("1000000022" ,R.string.lock_delete_please_contact_your_service ,"Dormakaba delete."),

    /**
     * Codes starting with 100010 form a second group whose tips concern gateway tokens, login,
     * verification and request format, alongside the 100000 group above.
     */
    CODE_1000100001("1000100001" ,0     ,"Gateway token error"),
    CODE_1000100002("1000100002" ,0     ,"Gateway token expired"),
    CODE_1000100003("1000100003" ,0     ,"Refresh token error, exiting from another location"),
    CODE_1000100004("1000100004" ,0     ,"The user account does not exist or password error"),
    CODE_1000100005("1000100005" ,0     ,"PM App not created"),
    CODE_1000100006("1000100006" ,0     ,"AK Partner App status is closed"),
    CODE_1000100007("1000100007" ,R.string.invalid_code_please_re_enter ,"Verification code is invalid."),
    CODE_1000100008("1000100008" ,0     ,"HTTP body is unavailable."),
    CODE_1000100009("1000100009" ,0     ,"HTTP header is empty."),
    CODE_1000100010("1000100010" ,0     ,"Admin App not created.")
    ;

    /**
     * 状态码
     */
    private String code;

    /**
     * 弹框信息
     */
    private int message;

    /**
     * 日志相关提示
     */
    private String tips;

    /**
     * The msg argument is stored as the message resource id; 0 means no dialog text for that code.
     */
    private RequestCode(String code, int msg, String tips) {
        this.code = code;
        this.message = msg;
        this.tips = tips;
    }

    /**
     * Describe：根据code获取返回message
     * Param： code: App服务器返回具体状态码
     * Return：message:该状态码需要在页面弹框的信息
     */
    public static int getMessageByCode(String code) {
        // For example "1000000013" returns R.string.open_door_failed, "1000000001" returns 0, and
        // an unlisted "123" returns R.string.invalid_operate.
        for (RequestCode c : RequestCode.values()) {
            if (c.getCode().equals(code)) {
                return c.getMessage();
            }
        }
        return R.string.invalid_operate;
    }

    /**
     * Describe: 根据code获取描述信息
     * Param：code,App服务器返回的具体状态值
     * Param: tips,该状态码需要在日志中显示的信息信息
     */
    public static String getTipsByCode(String code) {
        for (RequestCode c : RequestCode.values()) {
            if (c.getCode().equals(code)) {
                return c.getTips();
            }
        }
        // Unknown or null codes give null, so callers that log the result must allow for it.
        return null;
    }

    /**
     * True only when the code string equals one of the entries; "1000000012" is absent from the
     * list, so it returns false.
     */
    public static boolean isCodeValid(String code){
        for (RequestCode c : RequestCode.values()) {
            if (c.getCode().equals(code)) {
                return true;
            }
        }
        return false;
    }
    public String getCode() {
        return code;
    }

    public int getMessage() {
        return message;
    }

    public String getTips() {
        return tips;
    }

    /**
     * Setters change the enum constant itself, so a new value is seen by every later lookup across
     * the app for as long as the process lives.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
