package com.belvalix.mobile.libcommon.view.commoncomponents.guide.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen and view sizes in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The padding in pixels for a value given in dp.
     */
    public static int getPadding(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * The system's status bar height, or 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Measures the view without limits and returns its wanted width, so it also works on a view
     * that is not laid out yet.
     */
    public static int getViewWeight(View view) {
        measureUnspecified(view);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        measureUnspecified(view);
        return view.getMeasuredHeight();
    }

    private static void measureUnspecified(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
