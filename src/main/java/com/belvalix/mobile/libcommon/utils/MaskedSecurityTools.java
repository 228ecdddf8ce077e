/*
 * Encrypts and decrypts stored secrets with AES256Util, and replaces secret fields in a JSON
 * string with a fixed mask. There are two stored formats. Short values are recognized by
 * AES256Util.isPasswordEncrypted, while large values carry the FIX_VALUE prefix before their
 * ciphertext. The getMasked methods migrate lazily: encrypted input is decrypted and returned.
 * Plain input is encrypted, written back to its store (shared preferences, AccountModel or
 * DeviceModel), and the plaintext recovered from that ciphertext is returned. The public set and
 * get methods do their work under the singleton's single mLock.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;

import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaskedSecurityTools {
    /**
     * Marker prefix for large values. isLargeEncrypted treats a value as encrypted only when at
     * least one character follows this prefix.
     */
    private static final String FIX_VALUE = "SMARTPLUS#_";
    /**
     * Fixed replacement written over every secret field by getMaskedJsonString.
     */
    private static final String CIPHERTEXT = "****";

    private static MaskedSecurityTools mInstance;
    /**
     * Lock shared by the set and getMasked methods, so their encrypt, write-back and decrypt steps
     * do not interleave on the singleton.
     */
    private final Object mLock = new Object();

    public static MaskedSecurityTools getInstance() {
        if (mInstance == null) {
            mInstance = new MaskedSecurityTools();
        }

        return mInstance;
    }

    /**
     * Overwrites secret fields under datas with CIPHERTEXT, in place, and returns the
     * re-serialized string. These are the app_conf SIP passwords, each dev_list rtsp_pwd, both
     * tokens, third-party camera passwords and the password. Only keys already present are
     * overwritten, so nothing is added, and input without datas comes back re-serialized but
     * unmasked. Malformed JSON, or a listed key whose value has the wrong type, throws
     * JSONException to the caller.
     */
    public String getMaskedJsonString(String jsonInfo) throws JSONException {
        if (SystemTools.isEmpty(jsonInfo)) {
            return null;
        }

        JSONObject jsonObject = new JSONObject(jsonInfo);

        if (jsonObject.has("datas")) {
            JSONObject datasObject = jsonObject.getJSONObject("datas");

            if (datasObject.has("app_conf")) {
                JSONObject appConfObject = datasObject.getJSONObject("app_conf");
                if (appConfObject.has("sip_passwd")) {
                    appConfObject.put("sip_passwd", CIPHERTEXT);
                }

                if (appConfObject.has("main_sip_passwd")) {
                    appConfObject.put("main_sip_passwd", CIPHERTEXT);
                }
            }

            if (datasObject.has("dev_list")) {
                JSONArray devlistArray = datasObject.getJSONArray("dev_list");
                // Each dev_list entry must be an object; otherwise getJSONObject throws and the
                // whole masking call fails.
                for (int index = 0; index < devlistArray.length(); index++) {
                    JSONObject devlistObject = devlistArray.getJSONObject(index);

                    if (devlistObject.has("rtsp_pwd")) {
                        devlistObject.put("rtsp_pwd", CIPHERTEXT);
                    }
                }
            }

            if (datasObject.has("token")) {
                datasObject.put("token", CIPHERTEXT);
            }

            if (datasObject.has("refresh_token")) {
                datasObject.put("refresh_token", CIPHERTEXT);
            }

            if (datasObject.has("third_party_dev_list")) {
                JSONObject thirdPartyDeviceListObject =
                        datasObject.getJSONObject("third_party_dev_list");

                if (thirdPartyDeviceListObject.has("camera_dev_list")) {
                    JSONArray cameraDeviceListArray =
                            thirdPartyDeviceListObject.getJSONArray("camera_dev_list");
                    int length = cameraDeviceListArray.length();

                    if (length > 0) {
                        for(int index = 0; index < length; index++) {
                            JSONObject object = cameraDeviceListArray.getJSONObject(index);

                            if (object.has("password")) {
                                object.put("password", CIPHERTEXT);
                            }
                        }
                    }
                }
            }

            if (datasObject.has("password")) {
                datasObject.put("password", CIPHERTEXT);
            }
        }

        return jsonObject.toString();
    }

    /**
     * Encrypts a short value for storage; empty input is returned as is. When encryptValue yields
     * nothing, including for input that already looks encrypted, the original value is returned.
     * The result can therefore be either ciphertext or plaintext.
     */
    public String setMaskedPassword(String password) {
        if (SystemTools.isEmpty(password)) {
            return password;
        }

        synchronized(mLock) {
            try {
                String encyptPwd = encryptValue(password);

                if (!SystemTools.isEmpty(encyptPwd)) {
                    return encyptPwd;
                } else {
                    Log.e("The password encryption failed, so return true value");
                }
            } catch (Exception e) {
                Log.e("The password encryption failed, so return true value, e is "
                        + e.toString());
            }
        }

        return password;
    }

    /**
     * Decrypts one ciphertext. An empty result returns the input itself, while an exception
     * returns null. Callers can therefore get the plaintext, the ciphertext back, or null.
     */
    private String getDecryptValue(String encryptvalue) {
        try {
            String value = AES256Util.decryptPKCS7Padding(encryptvalue);
            if (!SystemTools.isEmpty(value)) {
                return value;
            } else {
                Log.e("The password decryption failed, so return true val");
                return encryptvalue;
            }
        }catch(Exception e){
            Log.e("The password decryption failed, so return true value, e is "
                    + e.toString());
            return null;
        }
    }

    /**
     * Returns the plaintext password. Encrypted input is decrypted. Plain input is encrypted,
     * stored under server_data/pass_word, and then decrypted back from that ciphertext, so the
     * caller still receives plaintext. If encryption fails, nothing is stored and the input is
     * returned.
     */
    public String getMaskedPassword(Context mContext , String password) {
        if (SystemTools.isEmpty(password) || mContext == null) {
            return password;
        }

        synchronized(mLock) {
            try {
                if (AES256Util.isPasswordEncrypted(password)) {
                    password = getDecryptValue(password);
                } else {
                    String encyptPwd = encryptValue(password);

                    if (!SystemTools.isEmpty(encyptPwd)) {
                        SharedPreferencesTools.putString(mContext, "server_data",
                                "pass_word", encyptPwd);
                        password = AES256Util.decryptPKCS7Padding(encyptPwd);
                        Log.e("The password encryption success, so return decrypt value");
                    } else {
                        Log.e("The password encryption failed, so return true value");
                    }
                    Log.e("The password encryption, so return decrypt value");
                }
            } catch (Exception e) {
                Log.e("The password decryption failed, so return true value, e is "
                        + e.toString());
            }
        }

        return password;
    }

    /**
     * Follows the same flow as getMaskedPassword, but the new ciphertext is written through
     * AccountModel.updateMaskedPassword for the given account id.
     */
    public String getMaskedSipPwd(Context mContext, int id, String password) {
        if (SystemTools.isEmpty(password) || mContext == null) {
            return password;
        }

        synchronized(mLock) {
            try {
                if (AES256Util.isPasswordEncrypted(password)) {
                    password = getDecryptValue(password);
                } else {
                    String encyptPwd = encryptValue(password);

                    if (!SystemTools.isEmpty(encyptPwd)) {
                        AccountModel.getInstance().updateMaskedPassword(id, encyptPwd);
                        password = AES256Util.decryptPKCS7Padding(encyptPwd);
                        Log.e("The sip encryption success, so return decrypt value");
                    } else {
                        Log.e("The sip encryption failed, so return true value");
                    }
                    Log.e("The sip encryption, so return decrypt value");
                }
            } catch (Exception e) {
                Log.e("The sip decryption failed, so return true value, e is "
                        + e.toString());
            }
        }

        return password;
    }

    /**
     * Returns ciphertext only after a round trip. Input already recognized as encrypted gives
     * null. The result is kept only if both the encryption and its decryption are non-empty, and
     * any exception also gives null.
     */
    public String encryptValue(String data) {
        try {
            if (AES256Util.isPasswordEncrypted(data)) {
                return null;
            }

            String encyptPwd = AES256Util.encryptPKCS7Padding(data);
            String decyptPwd = AES256Util.decryptPKCS7Padding(encyptPwd);

            if (!SystemTools.isEmpty(encyptPwd) && !SystemTools.isEmpty(decyptPwd)) {
                return encyptPwd;
            }
        } catch (Exception e) {
            Log.e("The password encryption failed, so return true value, e is "
                    + e.toString());
        }

        return null;
    }

    /**
     * Encrypts a large value and puts FIX_VALUE in front of it; on any exception the input is
     * returned unchanged.
     */
    public String setMaskedLargeValue(String value) {
        if (SystemTools.isEmpty(value)) {
            return value;
        }

        synchronized(mLock) {
            try {
                // Re-encrypt until the ciphertext cannot be mistaken for a prefixed value
                String encyptPwd = encryptLarge(value);
                while (encyptPwd.startsWith(FIX_VALUE)) {
                    encyptPwd = encryptLarge(value);
                }

                // With ciphertext "abc" the stored form is "SMARTPLUS#_abc", which
                // isLargeEncrypted later reports as encrypted.
                encyptPwd = FIX_VALUE + encyptPwd;
                if (!SystemTools.isEmpty(encyptPwd)) {
                    return encyptPwd;
                } else {
                    Log.e("The large password encryption failed, so return true value");
                }
            } catch (Exception e) {
                Log.e("The large password encryption failed, so return true value, e is "
                        + e.toString());
            }
        }

        return value;
    }

    /**
     * Performs the same round-trip check as encryptValue, but the already-encrypted test is the
     * FIX_VALUE prefix check. The returned ciphertext has no prefix; callers add it.
     */
    public String encryptLarge(String value) {
        try {
            if (isLargeEncrypted(value)) {
                return null;
            }

            String encyptPwd = AES256Util.encryptPKCS7Padding(value);
            String decyptPwd = AES256Util.decryptPKCS7Padding(encyptPwd);

            if (!SystemTools.isEmpty(encyptPwd) && !SystemTools.isEmpty(decyptPwd)) {
                return encyptPwd;
            }
        } catch (Exception e) {
            Log.e("The large password encryption failed, so return true value, e is "
                    + e.toString());
        }

        return null;
    }

    /**
     * For example, "SMARTPLUS#_" alone is false because nothing follows the prefix, while
     * "SMARTPLUS#_x" is true; null or empty input is false.
     */
    private static boolean isLargeEncrypted(String value) {
        boolean bRet = false;

        if (!SystemTools.isEmpty(value)) {
            if (value.startsWith(FIX_VALUE)) {
                String encryptValue = value.substring(FIX_VALUE.length());

                if (!SystemTools.isEmpty(encryptValue)) {
                    bRet = true;
                }
            }
        }

        return bRet;
    }

    /**
     * Returns the plaintext RTSP password. A prefixed value has the prefix stripped and the rest
     * decrypted. A plain value is encrypted, prefixed, saved through DeviceModel.updateMaskedPwd
     * for the device id, and decrypted back from the stored form. On failure the input stays the
     * result.
     */
    public String getMaskedRtspPwd(Context mContext, String id, String value) {
        if (SystemTools.isEmpty(value) || mContext == null) {
            return value;
        }

        synchronized(mLock) {
            try {
                if (isLargeEncrypted(value)) {
                    if (value.length() > FIX_VALUE.length()) {
                        String encryptValue = value.substring(FIX_VALUE.length());

                        if (!SystemTools.isEmpty(encryptValue)) {
                            // getDecryptValue returns null when decryption throws, so this method
                            // can return null for a prefixed input.
                            value = getDecryptValue(encryptValue);
                        }
                    }
                } else {
                    String encyptPwd = encryptLarge(value);

                    if (!SystemTools.isEmpty(encyptPwd)) {
                        encyptPwd = FIX_VALUE + encyptPwd;
                        DeviceModel.getInstance().updateMaskedPwd(id, encyptPwd);
                        // The prefix is removed before decrypting, because the ciphertext was
                        // produced without it.
                        value = AES256Util.decryptPKCS7Padding(encyptPwd.substring(FIX_VALUE.length()));
                        Log.e("The rtsp pwd encryption success, so return decrypt value");
                    } else {
                        Log.e("The rtsp pwd encryption failed, so return true value");
                    }
                    Log.e("The rtsp pwd encryption, so return decrypt value");
                }
            } catch (Exception e) {
                Log.e("The rtsp pwd decryption failed, so return true value, e is "
                        + e.toString());
            }
        }

        return value;
    }

    /**
     * Follows the same flow as getMaskedRtspPwd for the RTSP value, with the encrypted form saved
     * through DeviceModel.updateMaskedRtsp.
     */
    public String getMaskedRtsp(Context mContext, String id, String rtsp) {
        if (SystemTools.isEmpty(rtsp) || mContext == null) {
            return rtsp;
        }

        synchronized(mLock) {
            try {
                if (isLargeEncrypted(rtsp)) {
                    if (rtsp.length() > FIX_VALUE.length()) {
                        String encryptValue = rtsp.substring(FIX_VALUE.length());

                        if (!SystemTools.isEmpty(encryptValue)) {
                            rtsp = getDecryptValue(encryptValue);
                        }
                    }
                } else {
                    String encyptPwd = encryptLarge(rtsp);

                    if (!SystemTools.isEmpty(encyptPwd)) {
                        encyptPwd = FIX_VALUE + encyptPwd;
                        DeviceModel.getInstance().updateMaskedRtsp(id, encyptPwd);
                        rtsp = AES256Util.decryptPKCS7Padding(encyptPwd.substring(FIX_VALUE.length()));
                        Log.e("The rtsp encryption success, so return decrypt value");
                    } else {
                        Log.e("The rtsp encryption failed, so return true value");
                    }
                    Log.e("The rtsp encryption, so return decrypt value");
                }
            } catch (Exception e) {
                Log.e("The rtsp decryption failed, so return true value, e is "
                        + e.toString());
            }
        }

        return rtsp;
    }

    /**
     * Applies the same prefixed large-value flow to the token, writing the encrypted form back
     * under server_data/token in shared preferences. The plaintext token is returned either way,
     * or the input itself if encryption fails.
     */
    public String getMaskedToken(Context mContext , String token) {
        if (SystemTools.isEmpty(token) || mContext == null) {
            return token;
        }

        synchronized(mLock) {
            try {
                if (isLargeEncrypted(token)) {
                    if (token.length() > FIX_VALUE.length()) {
                        String encryptValue = token.substring(FIX_VALUE.length());

                        if (!SystemTools.isEmpty(encryptValue)) {
                            token = getDecryptValue(encryptValue);
                        }
                    }
                } else {
                    String encyptToken = encryptLarge(token);

                    if (!SystemTools.isEmpty(encyptToken)) {
                        encyptToken = FIX_VALUE + encyptToken;
                        SharedPreferencesTools.putString(mContext, "server_data",
                                "token", encyptToken);
                        token = AES256Util.decryptPKCS7Padding(encyptToken.substring(FIX_VALUE.length()));
                        Log.e("The token encryption success, so return decrypt value");
                    } else {
                        Log.e("The token encryption failed, so return true value");
                    }
                    Log.e("The token encryption, so return decrypt value");
                }
            } catch (Exception e) {
                Log.e("The token decryption failed, so return true value, e is "
                        + e.toString());
            }
        }

        return token;
    }
}
