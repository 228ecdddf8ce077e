/*
 * Converts dp to pixels as dp times display density, rounded: 10 dp at density 1.5 gives 15.
 */
package com.belvalix.mobile.libcommon.view.pulltorefresh.util;

import android.content.Context;

public class Utils {

    private Utils() {
    }

    public static int convertDpToPixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
