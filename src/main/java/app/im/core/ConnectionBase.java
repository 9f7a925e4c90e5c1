package app.im.core;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.referee.RefereeBanList;

/**
 * The IM connection's address state: the service's main host, the address in use, backup hosts,
 * and failure counts. Each address counts its consecutive failures; after MAX_HOST_FAILURES it is
 * skipped by the checks until it works again. The connection counts consecutive failed connects;
 * MAX_FAILURES of them start an address check round. Each round has its own task id, so results
 * of a cancelled round are told apart.
 */
public class ConnectionBase {
    public static final int MAX_HOST_FAILURES = 6;
    public static final int MAX_FAILURES = 3;
    private static final String TAG = "MOMOIMCORE";

    protected final String mainHost;
    protected String currentHost;
    protected int currentPort;
    protected final List<String> backupHosts = new ArrayList<>();
    protected final Object backupLock = new Object();
    /** Whether a check round is running. */
    protected final AtomicBoolean checking = new AtomicBoolean(false);
    /** Check rounds run since the last success. */
    protected int failCount;
    protected long startTime;

    private volatile String taskId = UUID.randomUUID().toString();
    private int connectFailures;
    private final Map<String, Integer> hostFailures = new HashMap<>();

    public ConnectionBase(String service, int port) {
        this.mainHost = service;
        this.currentHost = service;
        this.currentPort = port;
    }

    protected String taskId() {
        return taskId;
    }

    /** Starts a new round: results of earlier rounds no longer match taskId(). */
    protected void resetState() {
        taskId = UUID.randomUUID().toString();
    }

    /** Ends the running round. */
    protected void stopChecks() {
        checking.set(false);
    }

    /** Ends the running round and disowns its pending results. */
    protected void cancelAll() {
        stopChecks();
        resetState();
    }

    /** The address in use failed to connect: one more failure for it and for the connection. */
    protected synchronized void clearState() {
        connectFailures++;
        String key = currentHost + ":" + currentPort;
        Integer n = hostFailures.get(key);
        hostFailures.put(key, n == null ? 1 : n + 1);
    }

    /** The connection works: failure counts start again. */
    protected synchronized void onConnected() {
        connectFailures = 0;
        hostFailures.remove(currentHost + ":" + currentPort);
    }

    /** A check reached this host: its failures no longer count. */
    protected synchronized void recordUsableHost(String host) {
        hostFailures.keySet().removeIf(k -> k.startsWith(host + ":"));
    }

    protected synchronized boolean isHostUsable(String host, int port) {
        if (host == null || RefereeBanList.isIpBanned(host) || RefereeBanList.isPortBanned(port)) return false;
        Integer n = hostFailures.get(host + ":" + port);
        return n == null || n < MAX_HOST_FAILURES;
    }

    protected boolean isMainHostUsed() {
        return mainHost != null && mainHost.equals(currentHost);
    }

    protected synchronized int getFailureCount() {
        return connectFailures;
    }

    protected int getMaxFailures() {
        return MAX_FAILURES;
    }

    /** Sets the backup hosts tried when the delivered and main addresses fail. */
    public void setBackupHosts(List<String> hosts) {
        synchronized (backupLock) {
            backupHosts.clear();
            if (hosts != null) backupHosts.addAll(hosts);
        }
    }

    protected void logInfo(String msg) {
        MDLog.i(TAG, "%s", msg);
    }

    protected void logWarn(String msg) {
        MDLog.w(TAG, "%s", msg);
    }
}
