/*
 * Checks whether bytes follow UTF-8's lead-byte and continuation-byte patterns, one sequence at a
 * time; null gives false and an empty array gives true.
 */
package com.mobile.wiget.util;

public class CommonUtil {
    /**
     * True when the bytes are well-formed UTF-8 (device channel names come as UTF-8 or GB2312).
     */
    public static boolean isUTF8(byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        int i = 0;
        while (i < bytes.length) {
            // Masking gives 0..255, so bytes 0x80 and above compare as unsigned values.
            int b = bytes[i] & 0xFF;
            int following;
            // Leads from 0x80 to 0xC1 and above 0xF4 fail; for example, E4 B8 AD is a lead needing
            // two bytes of the form 10xxxxxx, and both of them pass.
            if (b < 0x80) {
                following = 0;
            } else if (b >= 0xC2 && b <= 0xDF) {
                following = 1;
            } else if (b >= 0xE0 && b <= 0xEF) {
                following = 2;
            } else if (b >= 0xF0 && b <= 0xF4) {
                following = 3;
            } else {
                return false;
            }
            // A sequence cut off by the end of the array fails.
            if (i + following >= bytes.length) {
                return false;
            }
            for (int k = 1; k <= following; k++) {
                if ((bytes[i + k] & 0xC0) != 0x80) {
                    return false;
                }
            }
            i += following + 1;
        }
        return true;
    }
}
