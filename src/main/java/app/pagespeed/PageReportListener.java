/*
 * Receiver for page-speed JSON that PageSpeedMonitor posts through TaskExecutor.
 */
package app.pagespeed;

import org.json.JSONObject;

public abstract interface PageReportListener {
    public abstract void onPageReport(JSONObject jsonObject);

}
