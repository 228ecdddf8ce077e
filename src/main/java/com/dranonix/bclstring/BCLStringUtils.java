package com.dranonix.bclstring;

public class BCLStringUtils {
    /**
     * String.format with the default locale; without arguments the pattern comes back unchanged.
     */
    public static String format(String str, Object... args) {
        if (str == null || args == null || args.length == 0) {
            return str;
        }
        return String.format(str, args);
    }
}
