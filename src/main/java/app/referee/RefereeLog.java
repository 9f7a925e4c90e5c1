/*
 * Static gate for referee logging to the Android Log under a single tag. Each method returns
 * without logging until setEnabled(true) is called. Every message except those from logError is
 * prefixed with "referee----".
 */
package app.referee;

import android.util.Log;

public class RefereeLog {

    /**
     * Defaults to false, so all output is off until it is enabled.
     */
    private static boolean enabled;
    private static final String TAG = "j";

    public static void setEnabled(boolean to){
        enabled = to;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 输出debug日志
     * @param msg 内容
     */
    public static void debug(String msg) {
        if(!enabled){
            return;
        }
        Log.d(TAG, "referee----" + msg);
    }

    /**
     * 输出Info日志
     * @param msg 内容
     */
    public static void logInfo(String msg) {
        if(!enabled){
            return;
        }
        Log.i(TAG, "referee----" + msg);
    }

    /**
     * 输出错误信息
     * @param exception 异常信息
     */
    public static void logError(Throwable exception) {
        if(!enabled){
            return;
        }
        // Logs an empty message with no prefix and attaches the exception's stack trace.
        Log.e(TAG, "", exception);
    }

    /**
     * 输出警告信息
     * @param msg 内容
     */
    public static void logWarning(String msg) {
        if(!enabled){
            return;
        }
        Log.w(TAG, "referee----" + msg);
    }

}
