/*
 * Holds the application Context in static fields, filled either by an explicit init or lazily in
 * getContext by asking ActivityThread for the current Application through reflection. init also
 * derives the four debug flags from the manifest's debuggable flag. The package, process and
 * device-id helpers all go through getContext, so they need a context to be found first.
 */
package app.device5.context;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

/**
 * The application context for code that has none at hand. The Application calls {@link #init};
 * before that the process's current Application is looked up.
 */
public class AppContext {
    @SuppressLint("StaticFieldLeak")
    public static Context sContext;
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    /** True for a debuggable build; the four names are read by different callers. */
    public static boolean debug, DEBUG, isDebug, debugEnabled;
    /** Old-device mode of the swipe-back screens: off unless the app turns it on. */
    public static boolean legacyMode;
    private static String channel = "official";

    public static void init(Context c) {
        // The application context is stored instead of the one passed in, so an Activity given
        // here is not retained; c itself is kept only when getApplicationContext returns null.
        Context app = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        sContext = app;
        context = app;
        boolean dbg = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // All four debug names are assigned in one chain, so they always agree after init.
        debug = DEBUG = isDebug = debugEnabled = dbg;
    }

    /**
     * A null channel is ignored and the current value, "official" until set, is kept.
     */
    public static void setChannel(String c) { if (c != null) channel = c; }

    public static Context getContext() {
        if (sContext == null) {
            try {
                // currentApplication is a hidden static method of ActivityThread; if reflection
                // fails or no Application exists yet, sContext stays null and null is returned.
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) init((Application) app);
            } catch (ReflectiveOperationException ignored) {
                // no Application in this process yet
            }
        }
        return sContext;
    }

    public static Context get() { return getContext(); }

    public static Context getAppContext() { return getContext(); }

    public static Application getApplication() { return (Application) getContext(); }

    public static boolean isEnabled() { return getContext() != null; }

    public static boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }

    public static String getPackageName() { return getContext().getPackageName(); }

    public static String getPlatform() { return "android"; }

    public static String getChannel() { return channel; }

    public static String getProcessName() {
        // From API 28 the platform reports the process name directly; before that the running
        // processes are scanned for this pid, with the package name as the fallback when none
        // matches.
        if (android.os.Build.VERSION.SDK_INT >= 28) return Application.getProcessName();
        android.app.ActivityManager am = (android.app.ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) return p.processName;
            }
        }
        return getPackageName();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is turned into an empty string.
        return id == null ? "" : id;
    }
}
