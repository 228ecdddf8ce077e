/*
 * Stand-in for Xiaomi MiPush's Logger (com.xiaomi.mipush.sdk): where the SDK's log lines go. The
 * stand-in SDK writes none.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface logger) {
    }
}
