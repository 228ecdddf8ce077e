/*
 * Bridges to the native nfc_belvalix bindings. setNfcSn hands the card number to native code and
 * also stores it in the "setting_data" preferences under "nfc_code", and getNfcSn reads that
 * stored copy back. processApdu forwards an APDU command string to native code and returns its
 * reply. getInstance builds both the singleton and the nfc_belvalix object, although the native
 * calls used here are static.
 */
package com.belvalix.mobile.libcommon.control;

import android.content.Context;

import com.belvalix.mobile.libcommon.jni.nfc_belvalix;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;

/**
 * Singleton that also lazily creates the shared native nfc_belvalix object on each getInstance call.
 */
public class SdkControl {
    public static SdkControl mRef;
    public static nfc_belvalix mNfcAk;

    public static SdkControl getInstance() {
        if (mRef == null) {
            mRef = new SdkControl();
        }
        if (mNfcAk == null) {
            mNfcAk = new nfc_belvalix();
        }
        return mRef;
    }

    /********************************************************************************************************
     函数功能: 设置nfc 对应的  nfc 号码，并保存到本地
     ********************************************************************************************************/
    public int setNfcSn(String nfcSn, Context context) {
        // The length argument is always 16, whatever nfcSn's actual length is.
        int ret = nfc_belvalix.nfc_set_rfid_sn(nfcSn, 16);
        Log.e("setNfcSn ret=" + ret);
        // The number is saved whatever ret is, so getNfcSn returns it even when the native call
        // reported failure.
        SharedPreferencesTools.putString(context, "setting_data", "nfc_code", nfcSn);
        return ret;

    }

    /********************************************************************************************************
     函数功能: 处理 nfc 的  apdu  指令并返回应答
     ********************************************************************************************************/
    public String processApdu(String nfcCommand, int nfcCommandLength) {
        // nfcCommandLength is passed through unchanged and is never checked against nfcCommand.
        return nfc_belvalix.nfc_process_apdu(nfcCommand, nfcCommandLength);
    }

    /********************************************************************************************************
     函数功能: 获取nfc设置的 卡号
     ********************************************************************************************************/
    public String getNfcSn(Context context) {
        // Reads only the saved preference, not native state, and gives an empty string when
        // nothing has been saved.
        return SharedPreferencesTools.getString(context, "setting_data", "nfc_code", "");
    }
}
