package app.im.core.client;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM connection of one app id. It is told of network changes so the connection can be
 * checked again at once: it counts them and keeps the time of the last one (the IM client's
 * connection loop re-establishes itself on its next attempt).
 */
public final class ConnectionManager {
    private static final Map<String, ConnectionManager> INSTANCES = new HashMap<>();

    private final String appId;
    private int networkChanges;
    private long lastNetworkChange;

    private ConnectionManager(String appId) {
        this.appId = appId;
    }

    public static synchronized ConnectionManager getInstance(String appId) {
        ConnectionManager m = INSTANCES.get(appId);
        if (m == null) INSTANCES.put(appId, m = new ConnectionManager(appId));
        return m;
    }

    public synchronized void notifyNetworkChange() {
        networkChanges++;
        lastNetworkChange = System.currentTimeMillis();
    }

    public synchronized int getNetworkChanges() {
        return networkChanges;
    }

    public synchronized long getLastNetworkChange() {
        return lastNetworkChange;
    }

    public String getAppId() {
        return appId;
    }
}
