package com.belvalix.mobile.libcommon.utils;

import android.content.Context;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Checks a configuration value against the pattern of its field.
 */
public class RegExTools {

    /**
     * 0 when the whole value matches the pattern ("\\d{1,5}" for a port), -1 when it does not, is
     * missing, or the pattern is not valid.
     */
    public static int checkFormat(Context context, String value, String regex) {
        if (value == null || regex == null) {
            return -1;
        }
        try {
            return Pattern.matches(regex, value) ? 0 : -1;
        } catch (PatternSyntaxException e) {
            Log.e("bad pattern " + regex);
            return -1;
        }
    }
}
