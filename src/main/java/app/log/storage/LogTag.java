package app.log.storage;

import com.galravan.mdlog.MDLog;

/** Debug log of the request signing. */
public class LogTag {
    public static void log(String message) {
        MDLog.d("HttpSign", "%s", message);
    }
}
