/*
 * Every method forwards to android.util.Log under this instance's tag, and String.valueOf turns a
 * null message into "null". print and trace both log at verbose level, while log and debug both
 * log at debug level. logError is the same as error(Throwable), which logs an empty message with
 * the stack trace.
 */
package com.talvetra.mmutil.log;

import android.util.Log;

/**
 * App logger, reached as {@code getInstance().log/info/warn/error(...)}.
 */
public class Log4Android {
    private static final Log4Android INSTANCE = new Log4Android("Log4Android");
    private final String tag;

    public Log4Android(String tag) { this.tag = tag; }

    public static Log4Android getInstance() { return INSTANCE; }

    public void log(String msg) { Log.d(tag, String.valueOf(msg)); }

    public void print(String msg) { Log.v(tag, String.valueOf(msg)); }

    public void trace(String msg) { Log.v(tag, String.valueOf(msg)); }

    public void debug(String msg) { Log.d(tag, String.valueOf(msg)); }

    public void info(String msg) { Log.i(tag, String.valueOf(msg)); }

    public void warn(String msg) { Log.w(tag, String.valueOf(msg)); }

    public void error(String msg) { Log.e(tag, String.valueOf(msg)); }

    public void error(Throwable t) { Log.e(tag, "", t); }

    public void logError(Throwable t) { error(t); }
}
