/*
 * Encodes and decodes Base64 over the 64-symbol table below, whose last two symbols are '+' and
 * '-', and applies a Caesar shift to letters and digits. Encoding first turns a string into UTF-8
 * bytes and then packs each three bytes into four symbols. Decoding reverses that bit packing
 * through toInt, which the static block fills from the same table, so both directions use one
 * shared mapping.
 */
package com.belvalix.mobile.libcommon.utils;

import java.io.UnsupportedEncodingException;

public final class EncryptTools {
    private static final char[] ALPHABET	= "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+-".toCharArray();
    /**
     * Reverse lookup from symbol to 6-bit value, indexed by char code; codes not in the table, '='
     * included, stay 0.
     */
    private static int[] toInt 	= new int[128];

    static {
        for (int i = 0; i < ALPHABET.length; i++) {
            toInt[ALPHABET[i]] = i;
        }
    }


    public static String Base64Encode(String str) {
        if (str == null) {
            return null;
        }

        byte[] bytes;
        try {
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        return Base64Encode(bytes);
    }

    public static String Base64Decode(String str){
        if (str == null)
            return null;

        int offset = 0;
        int padding = 0;

        if(str.endsWith("==")){
            padding = 2;
        }else if(str.endsWith("=")){
            padding = 1;
        }

        // Output size is three bytes per four symbols minus the padding, so the input is expected
        // to be a multiple of 4 long; for "QQ==" that is 3 - 2 = 1 byte.
        byte[] bytes = new byte[((str.length() * 3) / 4) - padding];

        for (int i = 0; i < str.length();) {
            int b0 = toInt[str.charAt(i++)];
            int b1 = toInt[str.charAt(i++)];

            bytes[offset++] = (byte) (((b0 << 2) | (b1 >> 4)) & 0xff);

            // These checks end the loop once the padded tail is reached, so '=' symbols never
            // become bytes; with "QQ==", 'Q' and 'Q' (16, 16) give (64 | 1) = 65, then the loop
            // breaks.
            if (offset >= bytes.length) {
                break;
            }

            int b2 = toInt[str.charAt(i++)];
            bytes[offset++] = (byte) (((b1 << 4) | (b2 >> 2)) & 0xff);

            if (offset >= bytes.length) {
                break;
            }

            int b3 = toInt[str.charAt(i++)];
            bytes[offset++] = (byte) (((b2 << 6) | b3) & 0xff);
        }

        return new String(bytes);
    }

    public static String Base64Encode(byte[] bytes){
        if(bytes == null){
            return null;
        }

        int size = bytes.length;
        char[] ar = new char[((size + 2) / 3) * 4];
        int a = 0;
        int i = 0;

        while (i < size) {
            byte b0 = bytes[i++];
            // Missing trailing bytes count as 0; the & 0xFF on b1 and b2 keeps negative bytes from
            // sign-extending into the upper bits before the shift.
            byte b1 = (i < size) ? bytes[i++] : 0;
            byte b2 = (i < size) ? bytes[i++] : 0;
            int mask = 0x3F;

            ar[a++] = ALPHABET[(b0 >> 2) & mask];
            ar[a++] = ALPHABET[((b0 << 4) | ((b1 & 0xFF) >> 4)) & mask];
            ar[a++] = ALPHABET[((b1 << 2) | ((b2 & 0xFF) >> 6)) & mask];
            ar[a++] = ALPHABET[b2 & mask];
        }

        // Padding: one trailing byte needs "==", two trailing bytes need "="
        switch (size % 3) {
            case 1:
                // Case 1 has no break, so it falls through into case 2 and overwrites the last two
                // symbols; the single byte 0x41 first yields "QQAA", which becomes "QQ==" here.
                ar[--a] = '=';
            case 2:
                ar[--a] = '=';
        }
        return new String(ar);
    }

    /**
     * Caesar shift by key places: letters within their case, digits within 0-9, the rest as is.
     * For example ("az9", 3) gives "dc2".
     */
    public static String kaiserEncrypt(String str, int key) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (char c : str.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                // floorMod keeps the result in range for negative keys too, so 'a' with key -1
                // gives 'z'.
                c = (char) ('a' + Math.floorMod(c - 'a' + key, 26));
            } else if (c >= 'A' && c <= 'Z') {
                c = (char) ('A' + Math.floorMod(c - 'A' + key, 26));
            } else if (c >= '0' && c <= '9') {
                c = (char) ('0' + Math.floorMod(c - '0' + key, 10));
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
