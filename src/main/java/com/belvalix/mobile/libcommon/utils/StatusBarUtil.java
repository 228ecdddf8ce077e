/*
 * Screens call setTranslucentStatus to lay their content out under a clear status bar, then use
 * setRootViewFitsSystemWindows or the status bar height to decide how their own layout keeps clear
 * of it.
 */
package com.belvalix.mobile.libcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets screens draw under a see-through status bar and tells the bar's and the screen's height.
 */
public class StatusBarUtil {

    /**
     * Sets whether the screen's root view keeps clear of the system bars.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        if (activity == null) {
            return;
        }
        // The content frame holds the layout given to setContentView; before that call it has no
        // child and nothing changes.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A window with the translucent flag ignores setStatusBarColor, and the bar background is
        // drawn only with the draws flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // The height is looked up by name among the system's resources; 0 when no such resource
        // exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
