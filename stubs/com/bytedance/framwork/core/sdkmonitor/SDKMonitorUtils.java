// Stand-in for the ByteDance SDKMonitor (an outside monitoring service that no registry here serves):
// keeps each monitor id's config and report URLs and its SDKMonitor; it contacts none of the URLs.
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SDKMonitorUtils {
    private static final Map<String, List<String>> configUrls = new HashMap<>();
    private static final Map<String, List<String>> reportUrls = new HashMap<>();
    private static final Map<String, SDKMonitor> monitors = new HashMap<>();

    private SDKMonitorUtils() {}

    public static synchronized void setConfigUrl(String monitorId, List<String> urls) { configUrls.put(monitorId, urls); }

    public static synchronized void setDefaultReportUrl(String monitorId, List<String> urls) { reportUrls.put(monitorId, urls); }

    public static synchronized void initMonitor(Context context, String monitorId, JSONObject config, SDKMonitor.IGetExtendParams params) {
        monitors.put(monitorId, new SDKMonitor(config, params));
    }

    public static synchronized SDKMonitor getInstance(String monitorId) { return monitors.get(monitorId); }
}
