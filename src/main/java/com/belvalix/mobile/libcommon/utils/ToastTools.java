/*
 * Shows short toast messages from any thread. Each public form picks a duration and a background
 * colour and hands the text to the private show method. show drops calls without a context or
 * text, builds a custom centred view with rounded corners, and runs it on the main thread. It runs
 * at once when already on the main thread, otherwise through one shared main-looper handler. The
 * resource-id forms check the context themselves because they call getString before show can check
 * it.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short messages to the user. They may be asked for from any thread and are shown on the main
 * thread. The forms with a success flag show the text on green (success) or red (failure).
 */
public class ToastTools {
    private static final int COLOR_SUCCESS = 0xE02E7D32;
    private static final int COLOR_FAILURE = 0xE0C62828;
    private static final int COLOR_PLAIN = 0xE0303030;
    private static final int COLOR_TRANSLUCENT = 0x80303030;
    /**
     * Created once when the class loads and bound to the main looper, so a runnable posted from
     * any thread runs where the toast view is built and shown.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showTips(Context context, int resId) {
        if (context != null) {
            // The null check must come before getString, since show's own context check would come
            // too late here.
            show(context, context.getString(resId), Toast.LENGTH_SHORT, COLOR_PLAIN);
        }
    }

    public static void showTips(Context context, String content) {
        show(context, content, Toast.LENGTH_SHORT, COLOR_PLAIN);
    }

    public static void showTips(Context context, int resId, boolean isSuccess) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT, isSuccess ? COLOR_SUCCESS : COLOR_FAILURE);
        }
    }

    public static void showTips(Context context, String content, boolean isSuccess) {
        show(context, content, Toast.LENGTH_SHORT, isSuccess ? COLOR_SUCCESS : COLOR_FAILURE);
    }

    public static void showLongTips(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_LONG, COLOR_PLAIN);
        }
    }

    /**
     * The text on a see-through dark plate, for screens with video behind it.
     */
    public static void showTipsByTrans(Context context, String content) {
        show(context, content, Toast.LENGTH_SHORT, COLOR_TRANSLUCENT);
    }

    private static void show(Context context, final String content, final int duration, final int color) {
        if (context == null || SystemTools.isEmpty(content)) {
            return;
        }
        // Falls back to the given context when getApplicationContext returns null; the runnable
        // below only captures this chosen context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable showToast = new Runnable() {
            @Override
            public void run() {
                // makeText supplies only the toast and its duration; its default view is replaced
                // by the TextView set below.
                Toast toast = Toast.makeText(appContext, content, duration);
                TextView textView = new TextView(appContext);
                textView.setText(content);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 12 dp converted to pixels; at density 2.0 this is 24 px, giving 48 px side
                // padding, 24 px top and bottom padding, and a 24 px corner radius.
                int padding = (int) (12 * appContext.getResources().getDisplayMetrics().density);
                textView.setPadding(padding * 2, padding, padding * 2, padding);
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(padding);
                background.setColor(color);
                textView.setBackground(background);
                toast.setView(textView);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        // On the main thread the toast shows synchronously within this call; from other threads it
        // waits for the main looper to reach the posted runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            MAIN_HANDLER.post(showToast);
        }
    }
}
