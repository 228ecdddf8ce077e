/*
 * Callback run when the user taps the foreground notification; it receives the context and that
 * notification's intent.
 */
package com.belvalix.mobile.guard.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {

    /**
     * 系统通知点击事件
     * @param context 上下文
     * @param intent notification的intent
     */
    void foregroundNotificationClick(Context context, Intent intent);
}
