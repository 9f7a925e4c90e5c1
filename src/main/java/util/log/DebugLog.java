/*
 * Static logging and reporting hub: enabled gates all Log output, while errors, data, stop events
 * and cache-file lookups go to an optional AudioCallback listener set by init or initWithListener.
 */
package util.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util.StringUtil;
import app.media.voice.sdk.AudioCallback;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugLog {
    /**
     * 设置 enabled 为 true 输出所有的 log.
     */
    public static boolean enabled = true;
    private static AudioCallback listener;
    public static Context appContext;

    /**
     * Same as initWithListener with no listener, so the report calls do nothing.
     */
    public static void init(Context context, boolean needReportData) {
        initWithListener(context, needReportData, null);
    }

    /**
     * Null or empty input is rejected before StringUtil checks it.
     */
    public static boolean isValidPath(String url){
        if(TextUtils.isEmpty(url))
            return false;
        return StringUtil.isValidPath(url);
    }
    public static void initWithListener(Context context, boolean needReportData, AudioCallback listener1) {
        appContext = context;
        // The same flag decides whether logs print; OpusBufferManager reads it once in its
        // constructor to set the encoder debug level.
        enabled = needReportData;
        listener = listener1;
    }
    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
    public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
    /**
     * Prints the whole stack trace into a string so it goes out as one error entry.
     */
    public static void logException(String tag, Throwable throwable) {
        if (enabled) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            String stackTrace = writer.toString();
            Log.e(tag, stackTrace);
        }
    }
    /**
     * Unlike logging, reporting ignores enabled and needs only a listener; OpusBufferManager sends
     * 9 when denoise setup returns nonzero and 10 when processing fails.
     */
    public static void reportError(int code){
        if(listener !=null) {
            listener.onError(code);
        }
    }

    public static void reportData(String type, byte[] buffer) {
        if(listener !=null){
            listener.onData(type,buffer);
        }
    }

    public static void reportStop(String type) {
        if(listener !=null){
            listener.onStop(type);
        }
    }

    /**
     * Null is ignored and close failures are swallowed.
     */
    public static void closeQuietly(Closeable closeable){
        if(closeable != null){
            try {
                closeable.close();
            } catch (IOException e) {

            }
        }
    }
    /**
     * Returns null when no listener is set, so callers must handle null.
     */
    public static File getCacheFile(String requestId) throws Exception{
        if(listener !=null){
            return listener.getFile(requestId);
        }
        return  null;
    }
}
