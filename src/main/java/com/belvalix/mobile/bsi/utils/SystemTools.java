/*
 * Converts between bytes, hex text and decimal text for the lock frames, and tests strings for
 * null or empty.
 */
package com.belvalix.mobile.bsi.utils;

import android.util.Log;

import java.util.Locale;

public class SystemTools {
    //将二进制byte转成字符串
    private static final String strDigits[] = { "0", "1", "2", "3", "4", "5",  "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    public static String byteToArrayString(byte bByte) {
        int iRet = bByte;
        // Java bytes are signed, so adding 256 turns -1 into 255, which splits into 15 and 15 and
        // gives "ff".
        if (iRet < 0) { iRet += 256; }
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        return strDigits[iD1] + strDigits[iD2];
    }
    //转换字节数组为字符串
    public static String byteToString(byte[] bByte) {
        StringBuffer sBuffer = new StringBuffer();
        for (byte aBByte : bByte) {
            sBuffer.append(byteToArrayString(aBByte));
        }
        return sBuffer.toString();
    }

    public static String bytes2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte aByte : bytes) {
            // Masking with 0xFF keeps negative bytes in the range 0x80 to 0xff instead of a
            // sign-extended int.
            tmp = Integer.toHexString(0xFF & aByte);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            sb.append(tmp.toUpperCase(Locale.CHINA));
        }

        if (SystemTools.isEmpty(sb.toString())) {
            return null;
        }

        // Returns the decimal value of the joined hex, not the hex itself: 0x01 0x2c give "300".
        // An empty array gives null, and a value too large for an int is logged and gives "".
        return string16To10(sb.toString());
    }
    public static byte[] hex2bytes(String hex) {
        if (SystemTools.isEmpty(hex)) {
            return null;
        }

        // An odd-length string loses its last character. Both letter cases parse, so "7D" and "7d"
        // both give 0x7d.
        int len = (hex.length() / 2);
        char[] hexChars = (hex.toCharArray());
        String[] temp = new String[len];
        byte[] b = new byte[len];
        for (int i = 0, j = 0; i < len; i++, j += 2) {
            temp[i] = "" + hexChars[j] + hexChars[j + 1];
            b[i] = (byte) Integer.parseInt(temp[i], 16);
        }
        return b;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String string10To16(String string10) {
        if (SystemTools.isEmpty(string10)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        try {
            int int10 = Integer.parseInt(string10);
            String string16 = Integer.toHexString(int10);
            sb = new StringBuilder(string16);
            // Pads to at least four hex digits, while a negative int gets eight digits from
            // toHexString. If parsing fails, the builder is still empty and "" is returned.
            while (sb.length() < 4) {
                sb.insert(0, "0");
            }
        } catch (Exception e) {
            Log.e("AKPTBle", "Catch an exception is " + e.toString());
        }

        return sb.toString();
    }

    public static String string16To10(String string16) {
        if (SystemTools.isEmpty(string16)) {
            return null;
        }
        String string10 = "";
        try {
            // Returns "" rather than null when the text is not hex or does not fit in an int.
            int int10 = Integer.parseInt(string16, 16);
            string10 = String.valueOf(int10);
        } catch (Exception e) {
            Log.e("AKPTBle", "Catch an exception is " + e.toString());
        }

        return string10;
    }
}
