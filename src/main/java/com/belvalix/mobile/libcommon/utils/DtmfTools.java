package com.belvalix.mobile.libcommon.utils;

/**
 * Maps a DTMF key to its event code (RFC 4733): '0'..'9' are 0..9, '*' 10, '#' 11, 'A'..'D'
 * 12..15.
 */
public class DtmfTools {

    /**
     * The event code of the key, -1 for a character that is no DTMF key.
     */
    public static int getDtmfId(char key) {
        if (key >= '0' && key <= '9') {
            return key - '0';
        }
        switch (Character.toUpperCase(key)) {
            case '*':
                return 10;
            case '#':
                return 11;
            case 'A':
                return 12;
            case 'B':
                return 13;
            case 'C':
                return 14;
            case 'D':
                return 15;
            default:
                return -1;
        }
    }
}
