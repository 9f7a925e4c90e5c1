package app.referee;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.device5.context.AppContext;

/**
 * The referee (address failover) state: the candidate hosts the referee server gives for each host,
 * the ones that failed, and the banned addresses. A request goes to the first candidate of its host that
 * has not failed; a reported failure moves it to the next one.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile RefereeConfig config = new RefereeConfig();
    private final Map<String, List<String>> candidates = new ConcurrentHashMap<>();
    private final Set<String> failed = ConcurrentHashMap.newKeySet();
    private volatile int version;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(RefereeConfig config) {
        this.config = config;
        RefereeLog.setEnabled(config.isVerbose());
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    public int getConnectTimeout() {
        return config.getConnectTimeout();
    }

    public int getMaxRetry() {
        return config.getRetryCount();
    }

    public String getDefaultHost() {
        return config.getApiHost();
    }

    public int getDefaultPort() {
        return config.getPort();
    }

    /** The host to use for the url's host: its first candidate that has not failed, or "" for none. */
    public String getRefereeHost(String url) {
        String host = hostOf(url);
        List<String> list = host == null ? null : candidates.get(host);
        if (list != null) {
            for (String candidate : list) {
                if (!failed.contains(candidate)) return candidate;
            }
        }
        return "";
    }

    public String resolveHost(String url) {
        return getRefereeHost(url);
    }

    /** A request to this url (its host a candidate) failed: later requests take the next candidate. */
    public void reportFail(String url) {
        String host = hostOf(url);
        if (!TextUtils.isEmpty(host)) {
            failed.add(host);
            RefereeLog.logWarning("host failed: " + host);
        }
    }

    public void markFailed(String url) {
        reportFail(url);
    }

    /**
     * Fetches the config from the referee server, in the background when async, and applies it. The
     * callback hears the outcome; false means no fetch was started (the referee is off).
     */
    public boolean fetchConfig(boolean async, final FailureCallback callback) {
        if (!config.isEnabled()) {
            return false;
        }
        Runnable fetch = () -> {
            String json = new HttpUtil2().fetchConfig(null, version);
            boolean ok = json != null && applyConfig(json);
            if (config.callback != null) config.callback.onConfigFetched(ok);
            if (callback != null) {
                if (ok) callback.onSuccess(); else callback.onFailure();
            }
        };
        if (async) new Thread(fetch, "referee-config").start(); else fetch.run();
        return true;
    }

    /** Applies a config: {version, hosts: {host: [candidate…]}, banned_ips: […], banned_ports: […]}, top level or under "data". */
    public boolean applyConfig(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
            JSONObject hosts = data.optJSONObject("hosts");
            if (hosts != null) {
                Map<String, List<String>> fresh = new ConcurrentHashMap<>();
                for (Iterator<String> it = hosts.keys(); it.hasNext(); ) {
                    String host = it.next();
                    JSONArray array = hosts.getJSONArray(host);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
                    fresh.put(host, list);
                }
                candidates.putAll(fresh);
                candidates.keySet().retainAll(fresh.keySet());
                failed.clear();
            }
            JSONArray ips = data.optJSONArray("banned_ips");
            if (ips != null) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < ips.length(); i++) list.add(ips.getString(i));
                RefereeBanList.setBannedIps(list);
            }
            JSONArray ports = data.optJSONArray("banned_ports");
            if (ports != null) {
                ArrayList<Integer> list = new ArrayList<>();
                for (int i = 0; i < ports.length(); i++) list.add(ports.getInt(i));
                RefereeBanList.setBannedPorts(list);
            }
            version = data.optInt("version", version);
            return true;
        } catch (Exception e) {
            RefereeLog.logError(e);
            return false;
        }
    }

    private static String hostOf(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }
}
