package momo.log;

import com.galravan.mdlog.MDLog;

/** Debug print of the log library. */
public class LogPrinter {
    public static void print(String message) {
        MDLog.d("momo-log", "%s", message);
    }
}
