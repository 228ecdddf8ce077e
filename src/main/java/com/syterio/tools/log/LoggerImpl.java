/*
 * Sends leveled log calls to Android's Log.println, prefixing every tag with the prefix given at
 * construction and dropping messages below the current threshold. Every public method ends in the
 * private log method, which is the only place the threshold is checked; llog first cuts long
 * messages into 900-character chunks. The threshold starts at DEBUG and changes only through
 * setLogLevel.
 */
package com.syterio.tools.log;

import android.util.Log;

/**
 * Description : 日志实现类
 */
public class LoggerImpl implements ILogger {

    private final String preTag;
    private int logLevel = Log.DEBUG;


    public LoggerImpl(String preTag) {
        this.preTag = preTag;
    }

    @Override
    public void d(String TAG, String msg) {
        log(Log.DEBUG, TAG, msg, null);
    }

    @Override
    public void i(String TAG, String msg) {
        log(Log.INFO, TAG, msg, null);
    }

    @Override
    public void w(String TAG, String msg) {
        log(Log.WARN, TAG, msg, null);
    }

    @Override
    public void w(String TAG, String msg, Throwable tr) {
        log(Log.WARN, TAG, msg, tr);
    }

    @Override
    public void e(String TAG, String msg) {
        log(Log.ERROR, TAG, msg, null);
    }

    @Override
    public void e(String TAG, String msg, Throwable tr) {
        log(Log.ERROR, TAG, msg, tr);
    }

    @Override
    public void llog(int level, String TAG, String msg, Throwable tr) {
        if (msg != null) {
            //在这里实现超持打印
            int strLength = msg.length();
            int start = 0;
            int onceLength = 900;
            // The loop runs while more than 900 characters remain, so a 2000-character message
            // prints 0-900 and 900-1800 here and the last 200 below; 900 or fewer skips the loop.
            // Chunks are logged without a stack trace.
            while (start < strLength - onceLength) {
                //够打印一条
                log(level, TAG, msg.substring(start, start + onceLength), null);
                start += onceLength;
            }
            //打印剩余的
            log(level, TAG, msg.substring(start), null);
        }
    }

    private void log(int level, String TAG, String msg, Throwable tr) {
        if (level >= logLevel) {
            // The tag is preTag and TAG joined with no separator, and the stack trace text of tr
            // follows the message after a newline.
            Log.println(level, preTag + TAG, msg + "\n" + Log.getStackTraceString(tr));
        }
    }

    @Override
    public void setLogLevel(int level) {
        // Values below INFO, such as DEBUG or VERBOSE, are kept as given, while values above ERROR
        // are clamped, so ASSERT becomes ERROR.
        if (level < Log.INFO) {
            logLevel = level;
        } else if (level > Log.ERROR) {
            logLevel = Log.ERROR;
        } else {
            logLevel = level;
        }
    }
}
