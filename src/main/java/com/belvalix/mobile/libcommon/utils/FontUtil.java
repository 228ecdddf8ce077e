/*
 * Measures text with an Android Paint. Each method returns 0 for a null paint, and the width
 * method also returns 0 for empty text.
 */
package com.belvalix.mobile.libcommon.utils;

import android.graphics.Paint;
import android.text.TextUtils;

public class FontUtil {

    /**
     * get font length
     */
    public static float getFontlength(Paint paint, String str) {
        if(paint==null||TextUtils.isEmpty(str))
            return 0;
        return paint.measureText(str);
    }

    /**
     * get font height
     */
    public static float getFontHeight(Paint paint) {
        if(paint==null)
            return 0;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so ascent -20 and descent 5 give a height of 25.
        return fm.descent - fm.ascent;
    }

    public static float getFontLeading(Paint paint) {
        if(paint==null)
            return 0;
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.leading - fm.ascent;
    }

}
