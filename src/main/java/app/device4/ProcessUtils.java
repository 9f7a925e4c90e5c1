/*
 * Works out which of the app's processes is running and caches the answers in static fields.
 * getProcessName reads the process's own cmdline from /proc and falls back to ActivityManager's
 * running-process list. getProcessSuffix and isMainProcess compare that name with the package
 * name. isServiceRunning scans the running services for a class name inside this app's package.
 */
package app.device4;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.device5.context.AppContext;

public class ProcessUtils {
    /**
     * Filled by isMainProcess on first use and kept for the process.
     */
    private static volatile String cachedPackageName;
    private static volatile String cachedProcessName;
    public static String getProcessName(Context context) {
        // Only non-empty names are cached, so a failed lookup is retried on the next call; the
        // null-context check comes after this, so a cached name is returned even for a null
        // context.
        if (!TextUtils.isEmpty(cachedProcessName)) return cachedProcessName;

        int pid = android.os.Process.myPid();
        if (context == null || pid <= 0) return "";

        FileInputStream in = null;
        try {
            String fn = "/proc/" + pid + "/cmdline";
            in = new FileInputStream(fn);
            // Names longer than 128 bytes are cut to their first 128.
            byte[] buffer = new byte[128];
            int len = in.read(buffer);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Stops at the first NUL or any byte of 128 or above (the signed test catches
                    // both), so only argv[0] in plain ASCII is kept; e.g. "com.app:push\0" gives
                    // "com.app:push".
                    if ((buffer[i] & 0xFF) > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                // If the first byte already ends the name, "" is returned here without trying the
                // ActivityManager fallback.
                return (cachedProcessName = new String(buffer, 0, len));
            }
        } catch (Exception e) {
            // Don't deal with this exception
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                // Don't deal with this exception
            }
        }

        // Reached only when the read threw or returned no bytes.
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return "";

        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager
                .getRunningAppProcesses();
        if (processInfoList == null) return "";

        ActivityManager.RunningAppProcessInfo target = null;
        try {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    target = processInfo;
                    break;
                }
            }
        } catch (Exception e) {
            // Don't deal with this exception
        }
        // No matching pid or an empty name gives "", which is not cached.
        if (target == null || TextUtils.isEmpty(target.processName)) return "";

        return (cachedProcessName = target.processName);

    }

    /**
     * 获取Process的后缀，如果是主进程，返回 main，否则返回进程名中冒号之后的部分，都不是则返回空串
     */
    public static String getProcessSuffix(Context context) {
        String processName = getProcessName(context);
        // Needs a non-null context here, unlike getProcessName.
        if (TextUtils.equals(processName, context.getPackageName())) {
            return "main";
        } else if (processName != null && processName.contains(":") && processName.indexOf(":") > 0) {
            return processName.substring(processName.indexOf(":") + 1);
        }
        return "";
    }
    /**
     * Set only once a real answer is known; while it is null the result is recomputed.
     */
    private static AtomicBoolean mainProcessFlag;
    /**
     * 是否是App的主进程
     *
     * @param context 上下文
     * @param def     没有找到主进程的缺省值。
     * @return 当前是否是在主进程中。
     */
    public static boolean isMainProcess(Context context, boolean def) {
        if (mainProcessFlag != null) {
            return mainProcessFlag.get();
        }

        if (cachedPackageName == null) {
            cachedPackageName = context.getPackageName();
        }
        String processName = getProcessName(context);

        if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(cachedPackageName)) {
            // The fallback is returned but not cached, so a later call can still settle the flag.
            return def;
        }

        mainProcessFlag = new AtomicBoolean(processName.equals(cachedPackageName));
        return mainProcessFlag.get();
    }

    /**
     * 判断一个Service是否在运行
     *
     * @param className 全名(包名 + 类名)
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> list = null;
        try {
            // Looks at no more than 1000 running services; any failure makes the method report
            // false.
            list = activityManager.getRunningServices(1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (list == null) {
            return false;
        }

        boolean isServiceRunning = false;
        for (int i = 0; i < list.size(); i++) {
            // Both class and package must match, so a service of the same class name in another
            // app doesn't count.
            if (list.get(i).service.getClassName().equals(className) && list.get(i).service.getPackageName().equals(AppContext.getPackageName())) {
                isServiceRunning = true;
                break;
            }
        }

        return isServiceRunning;

    }
}
