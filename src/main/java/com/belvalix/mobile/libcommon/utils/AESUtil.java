/*
 * Static AES helpers in three forms. encrypt and decrypt work on raw bytes under ECB, with a key
 * that createKey builds from any password. The Csgate pair use CBC with a fixed IV and a key made
 * of the caller's first 16 characters followed by CSGATE_KEY, with Base64 text on the outside.
 * decryptString reads Base64 ECB text under the key bytes exactly as given. Each cipher method
 * catches its exceptions, logs them and returns null rather than throwing. The two hex encoders
 * differ in letter case and in how they treat empty input.
 */
package com.belvalix.mobile.libcommon.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public
class AESUtil {
    public static final String BLE_AES_PASSWORD="PLACEHOLDER";
    public static final String UUID_IMMEDIATE_ALERT_SERVICE="00001802-0000-1000-8000-00805f9b34fb";
    public static final String UUID_ALERT_LEVEL_CHARACTERISTIC="00002a06-0000-1000-8000-00805f9b34fb";
    private static final String KEY_ALGORITHM = "AES";
    /**
     * PKCS5 padding rounds the output up to the next multiple of 16 bytes: 5 plaintext bytes give
     * 16, and exactly 16 give 32.
     */
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";//默认的加密算法
    private static final String CHARSET_NAME = "UTF-8";//默认的UTF-8

    private static final String CSGATE_KEY = "PLACEHOLDER_KEY!";
    private static final String CSGATE_IV = "1234567887654321";
    private static final String CSGATE_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";


    /**
     * Encrypts the UTF-8 bytes of content. Any failure, including null content, yields null.
     */
    public static byte[] encrypt(String content, String password){
        try{
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            byte[] plainText = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, createKey(password));
            byte[] cipherText = cipher.doFinal(plainText);
            return cipherText;
        }catch (Exception e){
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, e);
        }
        return null;
    }

    /**
     * Needs the same password that encrypt used. A wrong one usually fails the padding check and
     * gives null.
     */
    public static byte[] decrypt(byte[] content, String password){
        try{
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, createKey(password));
            return cipher.doFinal(content);
        }catch (Exception e){
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, e);
        }
        return null;
    }

    /**
     * Pads the password with '0' characters up to 32 or cuts it at 32. For example, "abc" becomes
     * "abc" followed by 29 zeros, and passwords that differ only after the 32nd character give the
     * same key. ASCII text then gives 32 bytes, which is AES-256. Non-ASCII characters take more
     * than one UTF-8 byte, so the key grows past 32 bytes and cipher init fails in the caller.
     */
    private static SecretKeySpec createKey(String keyparam) {
        if (keyparam == null) {
            keyparam = "";
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append(keyparam);
        while (sb.length() < 32) {
            sb.append("0");
        }
        if (sb.length() > 32) {
            sb.setLength(32);
        }
        byte[] raw = null;
        try {
            raw = sb.toString().getBytes(CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            Log.e("Catch an exception:" + e.toString());;
        }

        SecretKeySpec skeySpec = new SecretKeySpec(raw, KEY_ALGORITHM);
        return skeySpec;
    }


    /**
     * Uppercase hex with two characters per byte, e.g. {0x0A, 0xFF} gives "0AFF". Empty input
     * gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            v = bytes[j] & 0xFF;
            // Masking with 0xFF first makes the shift see 0 to 255, so a negative byte such as -1
            // yields 'F' and not an index error.
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * The lowercase variant, e.g. {0x0A, 0xFF} gives "0aff". Null or empty input returns null
     * rather than an empty string.
     */
    public static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * value must be Base64 text made by encryptCsgate under the same key. A key shorter than 16
     * characters throws inside the try and yields null. The plaintext is decoded with the platform
     * default charset.
     */
    public static String decryptCsgate(String value, String key) {
        String Decrypted = null;
        String csGate_key = null;
        try {
            // 16 caller characters joined to the 16-character CSGATE_KEY make 32 characters, which
            // is AES-256 when both are ASCII.
            csGate_key = key.substring(0, 16) + CSGATE_KEY;
            byte[] raw = csGate_key.getBytes("utf-8");
            SecretKeySpec secretKey = new SecretKeySpec(raw, "AES");
            // CBC needs a 16-byte IV. Both Csgate methods build it from the same CSGATE_IV, so
            // they stay compatible.
            IvParameterSpec ivspec = new IvParameterSpec(CSGATE_IV.getBytes());

            Cipher cipher = Cipher.getInstance(CSGATE_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivspec);
            byte[] original = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
            Decrypted = new String(original);

            return Decrypted;
        } catch (Exception ex) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public static String encryptCsgate(String value, String key) {
        try
        {
            String csGate_key = key.substring(0, 16) + CSGATE_KEY;
            byte[] raw = csGate_key.getBytes("utf-8");
            SecretKeySpec secretKey = new SecretKeySpec(raw, "AES");
            IvParameterSpec ivspec = new IvParameterSpec(CSGATE_IV.getBytes());

            Cipher cipher = Cipher.getInstance(CSGATE_CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivspec);
            // Encodes value with the platform default charset. Base64.DEFAULT wraps lines and ends
            // with a newline, which the decode in decryptCsgate accepts.
            byte[] encrypted = cipher.doFinal(value.getBytes());

            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        }
        catch (Exception ex)
        {
            Log.e("Catch an exception:" + ex.toString());;
        }
        return null;
    }

    /**
     * Decrypts Base64 text that AES/ECB/PKCS5Padding made under the key's bytes (a 16-character
     * key gives AES-128); null when it does not decrypt.
     */
    public static String decryptString(String value, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            // The key bytes are used unchanged, so any length other than 16, 24 or 32 bytes fails
            // in init and the method returns null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(CHARSET_NAME), KEY_ALGORITHM));
            return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), CHARSET_NAME);
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return null;
    }
}
