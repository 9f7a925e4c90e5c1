/*
 * Holds the process-wide provider of common upload fields in a volatile field, readable from any
 * thread. It also writes log-library errors, with stack trace, to Logcat.
 */
package momo.log;

import android.util.Log;

public final class LogUtil {
    private static volatile LogCommonInfo.BaseInfoProvider baseInfoProvider;

    private LogUtil() {
    }

    public static LogCommonInfo.BaseInfoProvider getBaseInfoProvider() {
        return baseInfoProvider;
    }

    public static void setBaseInfoProvider(LogCommonInfo.BaseInfoProvider provider) {
        baseInfoProvider = provider;
    }

    public static void reportError(Throwable e) {
        Log.e("MomoLog", "log error", e);
    }
}
