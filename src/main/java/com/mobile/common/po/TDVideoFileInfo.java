/*
 * Holds two ints for a vendor playback file: the encryption flag (0 plain, 1 SDK-encrypted, 2
 * TS-encrypted) and a mode value whose meaning depends on that flag, with plain getters and
 * setters.
 */
package com.mobile.common.po;

/**
 *厂商信息回放中
 */
public class TDVideoFileInfo {


    /**
     * 加解密方式:0-明文传输 1-SDK加密传输2-TS加密传输
     */
    private int is_encrypt;

    /**
     * 取决于is_encrypt字段，是当前文件的2.0文件封装中keyID
     */
    private int mode;

    public int getIs_encrypt() {
        return is_encrypt;
    }

    public int getMode() {
        return mode;
    }

    public void setIs_encrypt(int is_encrypt) {
        this.is_encrypt = is_encrypt;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
