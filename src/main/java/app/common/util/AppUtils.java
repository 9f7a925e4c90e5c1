/*
 * Static helpers built around an application Context stored by setAppContext. Until it is set, the
 * Context-based lookups return null or false instead of failing, except getContentResolver, which
 * dereferences it. The process name comes from ActivityManager's running-process list, with
 * /proc/<pid>/cmdline as a fallback, and isMainProcess compares it with the package name. The
 * package name and ContentResolver are cached in static fields on first use, without
 * synchronization.
 */
package app.common.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 应用工具类
 */
public class AppUtils {

    /**
     * 是否初始化过
     */
    public static boolean initialized = false;

    public static boolean forceDebug = false;
    
    /**
     * 应用上下文
     */
    public static Context appContext;

    /**
     * 主包名的缓存
     */
    private static String packageNameCache;

    /**
     * 进程名的缓存
     */
    private static String processNameCache;

    /**
     * ContentResolver的缓存
     */
    private static ContentResolver contentResolverCache;

    /**
     * A null array and null elements are skipped. An IOException from one element is dropped, so
     * later elements still get closed, but unchecked exceptions propagate.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                // silence errors
            }
        }
    }

    /**
     * 获取ContentResolver
     */
    public static ContentResolver getContentResolver() {
        // Requires appContext to be set first; the resolver fetched on the first call is reused
        // for every later call.
        if (contentResolverCache == null) {
            contentResolverCache = AppUtils.getAppContext().getContentResolver();
        }
        return contentResolverCache;
    }

    /**
     * 获取应用上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Return current process name.
     */
    public static String getProcessName() {
        if (appContext == null) {
            return null;
        }
        if (!TextUtils.isEmpty(processNameCache)) {
            return processNameCache;
        }

        int pid = android.os.Process.myPid();
        if (pid <= 0) {
            return "";
        }

        ActivityManager am = (ActivityManager) AppUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo info = null;
        // Any exception here, including one from a null process list, is ignored, so the /proc
        // fallback still runs.
        try {
            List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appList) {
                if (runningAppProcessInfo.pid == pid) {
                    info = runningAppProcessInfo;
                    break;
                }
            }
        } catch (Exception e) {
            // ignore exception.
        }
        if (info != null) {
            return info.processName;
        }

        // Fallback: cmdline holds the process name followed by a NUL byte. A single read of at
        // most 128 bytes is taken, so longer names are cut at 128.
        byte[] buffer = new byte[128];
        String nameCmdline = null;
        FileInputStream cmdlineData = null;
        try {
            cmdlineData = new FileInputStream("/proc/" + pid + "/cmdline");
            int len = cmdlineData.read(buffer);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // The name ends at the first byte that is zero or negative. Java bytes are
                    // signed, so any byte of 0x80 or above also ends it; for example,
                    // "app.main:push\0" gives "app.main:push".
                    if (buffer[i] > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                nameCmdline = new String(buffer, 0, len);
            }
        } catch (Exception e) {
            // Read failures give an empty string, so null only comes back when appContext is
            // missing.
            return "";
        } finally {
            closeQuietly(cmdlineData);
        }

        return (nameCmdline == null || "".equals(nameCmdline)) ? "" : nameCmdline;

    }

    /**
     * 获取主进程名 （过滤掉:service后面的）
     */
    public static String getMainPackageName() {
        if (appContext == null) {
            return null;
        }
        if (packageNameCache == null) {
            // A name containing a colon is cut at its last colon, so "a.b:push" becomes "a.b". The
            // cache is filled once and never refreshed.
            packageNameCache = AppUtils.getAppContext().getPackageName();
            if (packageNameCache.indexOf(":") >= 0) {
                packageNameCache = packageNameCache.substring(0, packageNameCache.lastIndexOf(":"));
            }
        }
        return packageNameCache;
    }

    /**
     * 获取国家
     */
    public static String getCountry() {
        // Both locale getters read the JVM default Locale on every call, so they follow
        // Locale.setDefault.
        return Locale.getDefault().getCountry();
    }

    /**
     * 获取语言
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * @param context Application Context
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * 应用是否在前台
     *
     * @return true:前台 false:后台
     */
    public static boolean isAppInForeground() {
        if (appContext == null) {
            return false;
        }

        try {
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // A null list, a missing Context or any exception all count as background.
            if (appProcesses == null) {
                return false;
            }
            final int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only IMPORTANCE_FOREGROUND for this app's own pid counts; lower importances such
                // as visible or service return false.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.pid == pid) {
                    return true;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }


    /**
     * @return Whether we run in main process.
     */
    public static boolean isMainProcess() {
        String processName = getProcessName();
        // With no Context, getProcessName returns null and the isEmpty check short-circuits before
        // appContext is dereferenced. A secondary process named "pkg:push" never equals the
        // package name, so it is not the main process.
        return !TextUtils.isEmpty(processName)
                && processName.equals(appContext.getPackageName());
    }

    /**
     * @return True if called from main thread, and false otherwise.
     */
    public static boolean isMainThread() {
        // Threads without a Looper get null from myLooper, so this returns false for them.
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * 设置初始化标记
     */
    public static void setInitialized() {
        initialized = true;
    }

    public static void setForceDebug(boolean forceDebug) {
        AppUtils.forceDebug = forceDebug;
    }

}
