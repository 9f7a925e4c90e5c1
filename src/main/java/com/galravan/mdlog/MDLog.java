/*
 * Each level method goes through log(). log() drops entries below the minimum level, formats the
 * message, may prefix a call site, then writes to Logcat and appends a timestamped line to the
 * file if one is set. Settings are volatile statics, so a change on one thread is seen by loggers
 * on others.
 */
package com.galravan.mdlog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/** Tagged log used across the app: format strings, a minimum level, console and optional file output. */
public class MDLog {
    private static volatile int level = Log.VERBOSE;
    private static volatile boolean consoleOpen = true;
    private static volatile boolean stackInfo = false;
    private static volatile File logFile;

    public static void setLevel(int minLevel) { level = minLevel; }

    public static void setConsoleLogOpen(boolean open) { consoleOpen = open; }

    public static void setOpenStackInfo(boolean open) { stackInfo = open; }

    /** Appends every later line to {@code file}; {@code dir} is used when file is null. */
    public static void openFileWrite(String dir, String file) {
        // With both arguments null, the file is cleared and file output stops.
        logFile = file != null ? new File(file) : dir != null ? new File(dir, "mdlog.txt") : null;
    }

    public static void v(String tag, String fmt, Object... args) { log(Log.VERBOSE, tag, fmt, args); }

    public static void d(String tag, String fmt, Object... args) { log(Log.DEBUG, tag, fmt, args); }

    public static void i(String tag, String fmt, Object... args) { log(Log.INFO, tag, fmt, args); }

    public static void w(String tag, String fmt, Object... args) { log(Log.WARN, tag, fmt, args); }

    public static void e(String tag, String fmt, Object... args) { log(Log.ERROR, tag, fmt, args); }

    public static void printErrStackTrace(String tag, Throwable t) { printErrStackTrace(tag, t, ""); }

    public static void printErrStackTrace(String tag, Throwable t, String fmt, Object... args) {
        StringWriter sw = new StringWriter();
        if (t != null) t.printStackTrace(new PrintWriter(sw));
        // The combined text goes in with null args, so format() returns it unchanged and a '%' in
        // the trace is never parsed.
        log(Log.ERROR, tag, format(fmt, args) + "\n" + sw, (Object[]) null);
    }

    static String format(String fmt, Object... args) {
        if (fmt == null) return "null";
        // With no args, the text is kept as is. A pattern that String.format rejects is logged raw
        // instead of throwing.
        if (args == null || args.length == 0) return fmt;
        try {
            return String.format(Locale.US, fmt, args);
        } catch (RuntimeException e) {
            return fmt;
        }
    }

    private static void log(int priority, String tag, String fmt, Object... args) {
        // Compares Log priorities, e.g. a level of Log.WARN drops VERBOSE, DEBUG and INFO.
        if (priority < level) return;
        String msg = format(fmt, args);
        if (stackInfo) {
            StackTraceElement[] st = Thread.currentThread().getStackTrace();
            // The frame at index 4 is used as the call site; a shorter stack leaves the message
            // unprefixed.
            if (st.length > 4) msg = "[" + st[4].getFileName() + ":" + st[4].getLineNumber() + "] " + msg;
        }
        if (consoleOpen) Log.println(priority, tag == null ? "MDLog" : tag, msg);
        // Read once so the file cannot change between the check and the write. The class lock
        // keeps lines from different threads whole.
        File f = logFile;
        if (f != null) {
            synchronized (MDLog.class) {
                try (FileWriter w = new FileWriter(f, true)) {
                    w.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
                } catch (IOException ignored) {
                    // the console line above is all that can be done
                }
            }
        }
    }
}
