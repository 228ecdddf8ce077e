/*
 * Callback contract for a scan: onSuccess receives the decoded string, onFailure an error message.
 */
package com.belvalix.mobile.libcommon.scanner.callback;

public interface ScanCodeResultCallback {
    /**
     * 码扫取描结果
     * @param code result 扫码结果字符串
     */
    void onSuccess(String code);

    /**
     * 扫码失败
     * @param errorMsg 错误信息
     */
    void onFailure(String errorMsg);
}
