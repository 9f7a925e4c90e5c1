// Stand-in for the media proxy library's com.momo.proxy.ProxyPreload (a native local HTTP proxy
// with a preload cache; not served). Called members only. It runs no proxy server: play URLs are
// handed back unchanged. Preload tasks are done in Java: the first preloadSize bytes of the URL are
// fetched (Range request) into the cache folder under the task key, then the complete (or error)
// listeners are told. proxyCheckCacheExist gives the cached byte count of a key (0 = none).
package com.momo.proxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyPreload {
    private static final ProxyPreload INSTANCE = new ProxyPreload();

    public interface PreloadTaskCompleteListener {
        void onPreloadTaskComplete(int taskId, int preloadType, String taskUrl, String cacheKey, String networkType, long durationMs, ITaskInfo info);

        void onPreloadError(int taskId, int what, int preloadType, String taskUrl, String cacheKey, String networkType, long durationMs, ITaskInfo info);

        double[] onGetCurrentUserLocation();
    }

    public interface ProxyServerResultListener {
        void onProxyServerResult(String result);
    }

    private final List<PreloadTaskCompleteListener> completeListeners = new CopyOnWriteArrayList<>();
    private final List<ProxyServerResultListener> serverListeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final ExecutorService pool = Executors.newFixedThreadPool(2);
    private volatile File cacheDir;
    private volatile String config = "{}";

    public static ProxyPreload getInstance() {
        return INSTANCE;
    }

    /**
     * Only the cache folder is taken. The host, port, buffer size and connection limit are
     * ignored, because this stub never starts the local HTTP server that the library serves play
     * URLs from.
     */
    public void proxyInit(String dir, String host, int port, int bufferSize, int maxConnections) {
        cacheDir = new File(dir);
        cacheDir.mkdirs();
    }

    public void proxyHttpServerStart() {
    }

    public void proxySetConfig(String json) {
        config = json;
    }

    public void p2pModuleSetEnableDebug(int enabled) {
    }

    public void p2pModuleSetEnable(int enabled) {
    }

    public void p2pModuleSetTransferMode(int mode) {
    }

    public void addOnPreloadTaskCompleteListener(PreloadTaskCompleteListener l) {
        completeListeners.add(l);
    }

    public void addProxyServerResultListener(ProxyServerResultListener l) {
        serverListeners.add(l);
    }

    public String proxySwitchPlayURL(String url, String key, String session, String tagOne, String tagTwo) {
        return url;
    }

    public String proxyGenerateSession() {
        return UUID.randomUUID().toString();
    }

    private File fileOf(String key) {
        File dir = cacheDir;
        if (dir == null || key == null) return null;
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(dir, String.format("%032x", new BigInteger(1, d)));
        } catch (Exception e) {
            return null;
        }
    }

    public int proxyCheckCacheExist(String key) {
        File f = fileOf(key);
        return f != null && f.isFile() ? (int) Math.min(Integer.MAX_VALUE, f.length()) : 0;
    }

    public int proxyAddPreloadTaskWithPreloadDuration(int preloadType, final String url, final String key, long start,
                                                      final int preloadSize, int preloadDuration, String extra, final int priority,
                                                      long timeoutUs, String session, String tagOne, String tagTwo) {
        final File target = fileOf(key);
        if (url == null || target == null) {
            return -1;
        }
        final int id = nextId.getAndIncrement();
        final ITaskInfo info = () -> priority;
        tasks.put(id, pool.submit(() -> {
            long begin = System.currentTimeMillis();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (preloadSize > 0) c.setRequestProperty("Range", "bytes=0-" + (preloadSize - 1));
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    long total = 0;
                    for (int n; (n = in.read(buf)) != -1 && (preloadSize <= 0 || total < preloadSize); total += n) {
                        out.write(buf, 0, n);
                    }
                }
                for (PreloadTaskCompleteListener l : completeListeners) {
                    l.onPreloadTaskComplete(id, preloadType, url, key, "", System.currentTimeMillis() - begin, info);
                }
            } catch (Exception e) {
                target.delete();
                for (PreloadTaskCompleteListener l : completeListeners) {
                    l.onPreloadError(id, -1, preloadType, url, key, "", System.currentTimeMillis() - begin, info);
                }
            } finally {
                tasks.remove(id);
            }
        }));
        return id;
    }

    public void proxyRemovePreloadTaskWithId(int taskId) {
        Future<?> f = tasks.remove(taskId);
        if (f != null) f.cancel(true);
    }

    public void proxyClearAllPreloadTask() {
        for (Integer id : tasks.keySet()) proxyRemovePreloadTaskWithId(id);
    }

    public void proxyClearCache() {
        File dir = cacheDir;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) for (File f : files) if (f.isFile()) f.delete();
    }

    public void proxyClearAllCache() {
        proxyClearAllPreloadTask();
        proxyClearCache();
    }
}
