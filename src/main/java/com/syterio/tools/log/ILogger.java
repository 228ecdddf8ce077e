package com.syterio.tools.log;

/**
 * A leveled logger with a tag on each call; LoggerImpl writes to Android's log.
 */
public interface ILogger {
    void d(String TAG, String msg);

    void i(String TAG, String msg);

    void w(String TAG, String msg);

    void w(String TAG, String msg, Throwable tr);

    void e(String TAG, String msg);

    void e(String TAG, String msg, Throwable tr);

    void llog(int level, String TAG, String msg, Throwable tr);

    void setLogLevel(int level);
}
