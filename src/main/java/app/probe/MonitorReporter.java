package app.probe;

import org.json.JSONObject;

/** The bridge's monitor reporter (SdkMonitorAdapter): configured from JSON, then fed events, API errors and SLA samples. */
public abstract class MonitorReporter {
    private static volatile MonitorReporter current;

    static void install(MonitorReporter reporter) {
        current = reporter;
    }

    static MonitorReporter current() {
        return current;
    }

    public abstract boolean configure(String config);

    public abstract void reportEvent(String key, JSONObject category, JSONObject metric, JSONObject extra);

    public abstract void reportApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra);

    public abstract void reportSla(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra);
}
