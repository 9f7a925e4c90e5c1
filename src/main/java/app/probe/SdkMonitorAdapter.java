/*
 * Adapts the SDKMonitor library to the MonitorReporter interface. configure must run first: it
 * parses a JSON config, registers the config and report URL lists under the monitor ID, removes
 * two keys from the JSON, starts the monitor with a callback that supplies common parameters, and
 * keeps the resulting instance. Until that instance exists the report methods return at once.
 * After that they forward events, API errors and SLA records to it.
 */
package app.probe;

import android.content.Context;
import android.util.Log;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkMonitorAdapter extends MonitorReporter {
    /**
     * Set only at the end of a configure call that gets past parsing. While it is null, every
     * report method returns immediately.
     */
    private SDKMonitor sdkMonitor;

    @Override
    public final boolean configure(String config) {
        Context context = AppContextHolder.get().getContext();
        JSONObject json = null;
        try {
            json = new JSONObject(config);
        } catch (JSONException e) {
            StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]);
        }
        // Config text that cannot be parsed ends configure here with false and leaves the monitor
        // unset.
        if (json == null) {
            return false;
        }
        String monitorId = null;
        String commonValue = null;
        try {
            monitorId = json.getString((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]));
            commonValue = json.getString((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]));
            ArrayList configUrls = new ArrayList();
            ArrayList reportUrls = new ArrayList();
            JSONArray configUrlArray = json.getJSONArray((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]));
            JSONArray reportUrlArray = json.getJSONArray((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]));
            for (int i = 0; i < configUrlArray.length(); i++) {
                configUrls.add(configUrlArray.getString(i));
            }
            for (int i = 0; i < reportUrlArray.length(); i++) {
                reportUrls.add(reportUrlArray.getString(i));
            }
            // Both URL lists need at least one entry. An empty array in either returns false
            // before anything is registered.
            if (configUrls.size() <= 0 || reportUrls.size() <= 0) {
                return false;
            }
            SDKMonitorUtils.setConfigUrl(monitorId, configUrls);
            SDKMonitorUtils.setDefaultReportUrl(monitorId, reportUrls);
        } catch (JSONException e) {
            StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]);
        }
        // Same object as json, captured for the callback. The callback reads a boolean from it
        // each time parameters are requested, after the two removals below.
        final JSONObject monitorConfig = json;
        json.remove((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]));
        json.remove((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]));
        final String paramValue = commonValue;
        SDKMonitorUtils.initMonitor(context, monitorId, json, new SDKMonitor.IGetExtendParams() {
            @Override
            public Map<String, String> getCommonParams() {
                // Builds a new map on each call. The first entry's value is one of two choices
                // picked by a boolean config flag; the second entry holds the common value read in
                // configure. A missing flag drops only the first entry.
                HashMap<String, String> params = new HashMap<>();
                try {
                    params.put((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]), (String) (monitorConfig.getBoolean((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0])) ? StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]) : StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0])));
                } catch (JSONException e) {
                    StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]);
                }
                params.put((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]), paramValue);
                return params;
            }

            @Override
            public String getSessionId() {
                return null;
            }
        });
        // Fetches the instance just initialised under the same ID; the report methods send to it.
        this.sdkMonitor = SDKMonitorUtils.getInstance(monitorId);
        return true;
    }

    @Override
    public final void reportEvent(String key, JSONObject value, JSONObject value1, JSONObject value2) {
        new StringBuilder().append((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0])).append(key);
        if (this.sdkMonitor == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]), key);
            event.put((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]), value);
            event.put((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]), value1);
            event.put((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]), value2);
            Log.e((String) StringDecryptor.decrypt(16777217, 0, 0, "", new byte[0]), event.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An event whose first two objects are both empty is logged but not sent. value and value1
        // must be non-null for length() to work.
        if (value.length() > 0 || value1.length() > 0) {
            this.sdkMonitor.monitorEvent(key, value, value1, value2);
        }
    }

    @Override
    public final void reportApiError(long value, long value1, String key, String key1, String string, int value2, JSONObject value3) {
        if (this.sdkMonitor == null) {
            return;
        }
        // The trailing JSONObject argument is not passed on; null goes in its place.
        this.sdkMonitor.monitorApiError(value, value1, key, key1, string, value2, null);
    }

    @Override
    public final void reportSla(long value, long value1, String key, String key1, String string, int value2, JSONObject value3) {
        if (this.sdkMonitor == null) {
            return;
        }
        // As with API errors, only the numbers and strings are forwarded.
        this.sdkMonitor.monitorSLA(value, value1, key, key1, string, value2, null);
    }
}
