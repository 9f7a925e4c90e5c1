// Stand-in for the ByteDance SDKMonitor (an outside monitoring service that no registry here serves):
// one monitor. It sends nothing; the events it is given are kept in memory with its common params.
package com.bytedance.framwork.core.sdkmonitor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SDKMonitor {
    public interface IGetExtendParams {
        Map<String, String> getCommonParams();

        String getSessionId();
    }

    final IGetExtendParams params;
    final JSONObject config;
    private final List<Object[]> events = new ArrayList<>();

    SDKMonitor(JSONObject config, IGetExtendParams params) {
        this.config = config;
        this.params = params;
    }

    public synchronized void monitorEvent(String key, JSONObject category, JSONObject metric, JSONObject extra) {
        events.add(new Object[]{key, category, metric, extra, params == null ? null : params.getCommonParams()});
    }

    public synchronized void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        events.add(new Object[]{"api_error", url, status, duration, sendTime});
    }

    public synchronized void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        events.add(new Object[]{"sla", url, status, duration, sendTime});
    }

    public synchronized List<Object[]> getEvents() { return new ArrayList<>(events); }
}
