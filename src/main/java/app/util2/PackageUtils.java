/*
 * Answers questions about installed packages and running processes. getRunningAppInfos builds
 * AppInfo entries from the AndroidProcesses library, and getSortedProcessNames filters and sorts
 * their process names. getCurrentProcessName reads /proc/<pid>/cmdline and falls back to
 * ActivityManager only if reading fails. Two partition methods split installed packages on
 * ApplicationInfo.FLAG_SYSTEM, and getTargetSdkVersion caches the app's target SDK.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.tantanapp.common.utils.CrashHelper;
import app.util.context.ContextHolder;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    /**
     * Drops null entries and entries with empty process names, maps the rest to names, then sorts
     * them by String.compareTo. The sort is case-sensitive and keeps duplicates.
     */
    public static List<String> getSortedProcessNames() {
        List<AppInfo> activeApps = getRunningAppInfos(ContextHolder.getContext());
        List<AppInfo> processInfos = CollectionUtils.filter(activeApps,
                bean -> bean != null && !TextUtils.isEmpty(bean.processName));
        List<String> processNames = new ArrayList<>();
        processNames.addAll(CollectionUtils.mapList(processInfos, input -> input.processName));
        CollectionUtils.insertionSort(processNames, (s1, s2) -> {
            return s1.compareTo(s2);
        });
        return processNames;
    }


    /***
     * 查询指定包名的应用是否安装
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager manager = ContextHolder.getContext().getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // turns into false.
            manager.getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAnyPackageInstalled(String[] packageNames) {
        // Returns at the first installed name; an empty array gives false.
        for (String packageName : packageNames) {
            if (isPackageInstalled(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前进程的名称
     */
    public static String getCurrentProcessName() {
        String currentProcName = null;
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/"+ android.os.Process.myPid()+"/cmdline"));
            int c;
            StringBuilder processName = new StringBuilder();
            // cmdline holds the name followed by NUL bytes, so the loop stops at the first 0 byte
            // or at end of file (-1). For example, "app.main:push\0" gives "app.main:push".
            while (   (c = cmdlineReader.read()) > 0) {
                processName.append((char)c);
            }
            currentProcName = processName.toString();
            // This return runs after the finally block closes the reader. The ActivityManager
            // lookup below is reached only when opening or reading threw.
            return currentProcName;
        } catch (FileNotFoundException e) {
            CrashHelper.reportToPrimary(e);
        } catch (IOException e) {
            CrashHelper.reportToPrimary(e);
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    CrashHelper.reportToPrimary(e);
                }
            }
        }
        int pid = android.os.Process.myPid();
        ActivityManager.RunningAppProcessInfo currentProcess = null;
        ActivityManager am = (ActivityManager) ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo.pid == pid) {
                currentProcess = procInfo;
                break;
            }
        }
        // currentProcName is still null on this path, so no matching pid gives null.
        return currentProcess == null ? currentProcName : currentProcess.processName;
    }

    public static List<PackageInfo> getInstalledPackages(@androidx.annotation.NonNull Context context, int flags) {
        return context.getPackageManager().getInstalledPackages(flags);
    }

    /**
     * processName and uid are filled only by getRunningAppInfos. The partition methods set just
     * label and packageName.
     */
    public static class AppInfo {
        public String label;
        public String packageName;
        public String processName;
        public int uid;
    }
    // 安装类型分类
    public static Pair<List<AppInfo>, List<AppInfo>> partitionAppsByType(@androidx.annotation.NonNull Context context) {
        List<AppInfo> userAppList = new ArrayList<>();
        List<AppInfo> systemAppList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = getInstalledPackages(context, 0);
        for (PackageInfo packageInfo : installedPackages) {
            // A clear FLAG_SYSTEM bit puts the package in the user list and a set bit puts it in
            // the system list. The Pair holds the user list first and the system list second.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                AppInfo info = new AppInfo();
                info.label = packageInfo.applicationInfo.loadLabel(pm).toString();
                info.packageName = packageInfo.packageName;
                userAppList.add(info);
            } else {
                AppInfo info = new AppInfo();
                info.label = packageInfo.applicationInfo.loadLabel(pm).toString();
                info.packageName = packageInfo.packageName;
                systemAppList.add(info);
            }
        }
        return new Pair<>(userAppList, systemAppList);
    }

    public static Intent getLaunchIntent(@androidx.annotation.NonNull Context context, String packageName) {
        // PackageManager returns null when the package has no launchable activity.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
    // 安装类型分类
    public static Pair<List<PackageInfo>, List<PackageInfo>> partitionPackagesBySystem(@androidx.annotation.NonNull Context context) {
        List<PackageInfo> userList = new ArrayList<>();
        List<PackageInfo> systemList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = getInstalledPackages(context, 0);
        for (PackageInfo packageInfo : installedPackages) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userList.add(packageInfo);
            } else {
                systemList.add(packageInfo);
            }
        }
        return new Pair<>(userList, systemList);
    }


    public static List<AppInfo> getRunningAppInfos(@androidx.annotation.NonNull Context context) {

        List<AndroidAppProcess> processes = com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcesses();
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> result = new ArrayList<>();
        for (final AndroidAppProcess process: processes) {
            AppInfo info = new AppInfo();
            try {
                // When the package cannot be resolved, NameNotFoundException skips this process
                // and reports it with flag 50. The result then holds fewer entries than processes.
                PackageInfo packageInfo = process.getPackageInfo(context, 0);
                info.label = packageInfo.applicationInfo.loadLabel(pm).toString();
                info.packageName = process.getPackageName();
                info.uid = process.uid;
                info.processName = process.name;
                result.add(info);
            } catch (PackageManager.NameNotFoundException e) {
                CrashHelper.reportWithFlag(e, 50);
            }
        }
        return result;
    }

    public static List<ResolveInfo> queryActivities(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull Intent intent, int flags) {
        return context.getPackageManager().queryIntentActivities(intent, flags);
    }


    /**
     * Zero means not loaded yet. A failed lookup leaves it at 0, so the next call tries again.
     */
    private static int targetSdkCache = 0;
    public static int getTargetSdkVersion(){
        if (targetSdkCache <= 0) {
            try {
                ApplicationInfo appInfo = ContextHolder.getContext().getPackageManager().getApplicationInfo(ContextHolder.getContext().getPackageName(), 0);
                targetSdkCache = appInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException ex) {
                CrashHelper.reportToPrimary(ex);
            }
        }
        return targetSdkCache;
    }

}
