/*
 * Holds the result of setting one device's activation password, keyed by MAC; it is the payload of
 * an activation notice, from which NetAdminController reads mac and result.
 */
package com.mobile.wiget.callback;

//
//  ActiveModifyPwd   设备激活密码设置结果
//
//
public class ActiveModifyPwd {

    public int size;
    public String mac;
    /**
     * Any nonzero value makes the controller skip the reserve info request.
     */
    public int result; // 0: 设置成功

    public String getMac() {
        return mac;
    }

    public int getResult() {
        return result;
    }

    public int getSize() {
        return size;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
