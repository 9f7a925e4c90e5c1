/*
 * Static front for LogTrackerImpl that forwards calls only when its gates pass. enable() must have
 * been called first. Traces and records also need TraceSwitch on, while pages, tags and start/stop
 * also need isLogAllowed. logEvent checks isLogAllowed alone and logs an error when it fails.
 */
package k.a.a.log;

import k.a.a.config.EventTracker;
import mk.web.kit.config.settings.AppSettings;
import mk.web.kit.core.env.EnvConfig;
import mk.web.kit.core.monitor.trace.TraceEvent;
import mk.web.kit.core.monitor.trace.TraceRecord;
import mk.web.kit.core.monitor.trace.TraceSwitch;
import mk.util.unzip.Logger;

public class LogTracker {
    public static final String TAG = "LogTracker";
    /**
     * Set only by enable() and never cleared here, so enabling cannot be undone.
     */
    private static boolean enabled;

    /**
     * True in a debug environment or when AppSettings reports enabled or forced.
     */
    private static boolean isLogAllowed() {
        return EnvConfig.AppEnvironment.isDebug() || AppSettings.isEnabled() || AppSettings.isForced();
    }

    /**
     * 记录任务
     */
    public static void logRecord(TraceRecord record) {
        if (enabled && TraceSwitch.isOn()) {
            LogTrackerImpl.getInstance().traceRecord(record);
        }
    }
    /**
     * 记录埋点
     */
    public static void logTrace(TraceEvent traceEvent) {
        if (enabled && TraceSwitch.isOn()) {
            LogTrackerImpl.getInstance().traceEvent(traceEvent);
        }
    }

    /**
     * 记录页面信息
     */
    public static void logPage(String page) {
        if (enabled && isLogAllowed()) {
            LogTrackerImpl.getInstance().page(page);
        }
    }

    /**
     * 记录标签
     */
    public static void logTag(String tag, String value) {
        if (enabled && isLogAllowed()) {
            LogTrackerImpl.getInstance().tag(tag, value);
        }
    }

    public static void onStart() {
        if (enabled && isLogAllowed()) {
            LogTrackerImpl.getInstance().start();
        }
        // EventTracker is started and stopped on every call, even when the gate above is closed.
        EventTracker.getInstance().start();
    }

    public static void onStop() {
        if (enabled && isLogAllowed()) {
            LogTrackerImpl.getInstance().stop();
        }
        EventTracker.getInstance().stop();
    }

    public static void enable() {
        enabled = true;
    }

    public static void logEvent(LogEvent event) {
        // Events pass before enable() is called, since only isLogAllowed is checked.
        if (isLogAllowed()) {
            LogTrackerImpl.getInstance().event(event);
        } else {
            Logger.e(TAG, "global log disable");
        }
    }
}
