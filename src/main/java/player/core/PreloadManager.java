/*
 * Runs video preloading through a local proxy server and implements CacheController on top of it.
 * The constructor starts the proxy once, wires its completion and server-result callbacks, and
 * reads preload size and duration from PlayerSdk.config. Every add-task path ends in cacheSegment,
 * which keys the task by the URL path and records its id in taskIdMap; the proxy callbacks then
 * remove that entry and notify the CacheListener. Cache-tag fields are shared state: startTask
 * sets them and canCache clears them, and later task additions reuse whatever is stored.
 * saveFeedMarker keeps a separate disk cache of marker files under the same cache directory.
 */
package player.core;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.momo.proxy.ITaskInfo;
import com.momo.proxy.ProxyContextHolder;
import com.momo.proxy.ProxyPreload;

import app.util.HashUtil;
import video.player.util.context.ContextHolder;
import video.player.util.task.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CacheController backed by the local proxy preloader. Cache keys are URL paths, and each key's task id
 * is kept until the proxy reports completion or error.
 */
public final class PreloadManager implements CacheController {
    /**
     * Set once by the static initializer and again by stopAllTasks, so PlayerSdk.cacheDirPath must
     * be assigned before this class is first loaded.
     */
    private static String cacheDir;
    private String logTag = "IJKMediaPreLoader";
    /**
     * Cache key (URL path) to proxy task id; a second task on the same key overwrites the earlier
     * id, so only the newest task can be cancelled.
     */
    private Map<String, Integer> taskIdMap = new ConcurrentHashMap<>(10);
    /**
     * Instance field, so it only stops repeat initProxy calls on the same object; each new
     * PreloadManager sets up the proxy again.
     */
    private boolean proxyInitialized = false;
    private DiskCache diskCache;
    private int preloadDuration;
    private int preloadSizeBytes;
    /**
     * Passed to every proxyAddPreloadTaskWithPreloadDuration call; startTask fills both tags and
     * canCache resets them to null.
     */
    private String cacheTagOne = null;
    private String cacheTagTwo = null;
    private ProxyPreload.ProxyServerResultListener proxyServerResultListener;
    private ProxyPreload.PreloadTaskCompleteListener preloadCompleteListener;
    private CacheListener preloadCallback;

    static {
        initCacheDir();
    }

    /**
     * Sets up the proxy before the preload limits are read.
     */
    public PreloadManager() {
        initProxy();
        preloadDuration = PlayerSdk.config.preloadDuration;
        // Config is in KB; 512 becomes 524288 bytes. The multiply is int arithmetic, so 2097152 KB
        // or more wraps around.
        preloadSizeBytes = PlayerSdk.config.preloadSizeKb * 1024;
        // Durations are capped, e.g. a configured 8000 becomes 5000, while smaller values pass
        // through unchanged.
        if (preloadDuration > 5000) {
            preloadDuration = 5000;
        }
    }

    public static String switchPlayUrl(String url, String key, String session, String tagOne, String tagTwo) {
        return ProxyPreload.getInstance().proxySwitchPlayURL(url, key, session, tagOne, tagTwo);
    }

    public static void clearProxyCache() {
        MDLog.d("CosmosPlayer", "ijk begin clean cache");
        ProxyPreload.getInstance().proxyClearCache();
        MDLog.d("CosmosPlayer", "ijk end clean cache");
    }

    private static void initCacheDir() {
        File cacheDirFile;
        //优先使用外部设置的缓冲路径
        if (TextUtils.isEmpty(PlayerSdk.cacheDirPath)) {
            // Without an external path the cache lives in an ijkCache folder on external storage.
            cacheDirFile = new File(Environment.getExternalStorageDirectory(), "ijkCache");
        } else {
            cacheDirFile = new File(PlayerSdk.cacheDirPath);
        }
        // mkdirs result is not checked; cacheDir is set to the path either way.
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        cacheDir = cacheDirFile.getAbsolutePath();
    }

    /**
     * Order matters: the context must be in place and the proxy initialised and started before
     * config, P2P settings and listeners are applied.
     */
    private synchronized void initProxy() {
        ProxyContextHolder.sContext = ContextHolder.getContext();
        MDLog.d(logTag, "initProxy:" + proxyInitialized);
        if (proxyInitialized) {
            MDLog.d(logTag, "Proxy is initialized");
            return;
        }
        proxyInitialized = true;
        // The proxy serves on the loopback port of the setting (9001 by default), cache under cacheDir.
        ProxyPreload.getInstance().proxyInit(cacheDir, "127.0.0.1", app.net.config.ApiConfig.getPreloadProxyPort(),
                PlayerSdk.config.bufferSize, PlayerSdk.config.maxConnections);
        ProxyPreload.getInstance().proxyHttpServerStart();
        ProxyPreload.getInstance().p2pModuleSetEnableDebug(0);

        JSONObject jSONObject = new JSONObject();
        try {
            // Non-positive limits fall back to 1024 before being sent as the proxy's JSON config.
            int cacheMaxLimitSize = PlayerSdk.cacheMaxLimitSize;
            if (cacheMaxLimitSize <= 0) {
                cacheMaxLimitSize = 1024;
            }
            jSONObject.put("cache_max_limit_size", cacheMaxLimitSize);
            String config = jSONObject.toString();
            MDLog.d("CosmosPlayer", "json = " + config);
            ProxyPreload.getInstance().proxySetConfig(config);
        } catch (JSONException ignored) {
        }

        ProxyPreload.getInstance().p2pModuleSetEnable(0);
        ProxyPreload.getInstance().p2pModuleSetTransferMode(1);

        // Clearing the proxy cache runs on the executor so startup does not wait for it; any
        // failure is only logged.
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public final void run() {
                try {
                    PreloadManager.clearProxyCache();
                } catch (Throwable error) {
                    MDLog.printErrStackTrace("CosmosPlayer", error);
                }
            }
        });

        try {
            // Both callbacks drop the key from taskIdMap first, so the entry goes away even when
            // the URL is null and the listener is skipped.
            preloadCompleteListener = new ProxyPreload.PreloadTaskCompleteListener() {
                @Override
                public final void onPreloadTaskComplete(int taskId, int preloadType, String taskUrl, String cacheKey, String networkType, long durationMs, ITaskInfo itaskInfo) {
                    taskIdMap.remove(cacheKey);
                    // Only priority 2 tasks are logged, which is the priority cacheSegment submits
                    // with.
                    if (itaskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadTaskComplete url:%s key:%s ", taskUrl, cacheKey);
                    }
                    if (taskUrl == null) {
                        return;
                    }
                    if (preloadCallback != null) {
                        preloadCallback.onCacheEnd(cacheKey, durationMs);
                    }
                }

                @Override
                public final void onPreloadError(int taskId, int what, int preloadType, String taskUrl, String cacheKey, String networkType, long durationMs, ITaskInfo itaskInfo) {
                    taskIdMap.remove(cacheKey);
                    if (itaskInfo.getPriority() == 2) {
                        MDLog.i("CosmosPlayer", "onPreloadError url:%s key:%s ", taskUrl, cacheKey);
                    }
                    if (taskUrl == null) {
                        return;
                    }
                    // On error the listener's onCacheStart receives the key and duration, not
                    // onCacheEnd.
                    if (preloadCallback != null) {
                        preloadCallback.onCacheStart(cacheKey, durationMs);
                    }
                }

                @Override
                public final double[] onGetCurrentUserLocation() {
                    // Always reports a zeroed two-element location.
                    return new double[2];
                }
            };
            ProxyPreload.getInstance().addOnPreloadTaskCompleteListener(preloadCompleteListener);
            proxyServerResultListener = new ProxyPreload.ProxyServerResultListener() {
                @Override
                public final void onProxyServerResult(String result) {
                    MDLog.d("CosmosPlayer", result);
                    try {
                        // A msg_type_int of 1 only triggers a log line; unparsable results are
                        // swallowed.
                        boolean isSessionStop = new JSONObject(result).optInt("msg_type_int") == 1;
                        if (isSessionStop) {
                            MDLog.d("CosmosPlayer", "ProxyServer session stop, start loading");
                        }
                    } catch (Exception ignored) {
                    }
                }
            };
            ProxyPreload.getInstance().addProxyServerResultListener(proxyServerResultListener);
        } catch (Throwable error) {
            MDLog.printErrStackTrace("CosmosPlayer", error);
        }
    }


    /**
     * 清空标签后为视频链接添加预加载任务，以链接路径作为缓存key
     */
    @Override
    public final boolean canCache(String videoUrl) {
        // Uses the URL path as the cache key, so URLs differing only by query or host share one
        // cache entry.
        Uri url = Uri.parse(videoUrl);
        String path = url.getPath();
        cacheTagOne = null;
        cacheTagTwo = null;
        return isCacheValid(videoUrl, path);
    }

    @Override
    public final boolean cacheRange(String url, int preloadSizeBytes, int preloadDuration) {
        // Uses the URL's path as the key and the caller's size and duration instead of the
        // configured ones.
        return cacheSegment(url, Uri.parse(url).getPath(), preloadSizeBytes, preloadDuration);
    }

    @Override
    public final void setCacheListener(CacheListener cacheListener) {
        preloadCallback = cacheListener;
    }

    @Override
    public final void setFilterLists(List<String> videoUrls, List<String> removeUrls) {
        // Pairs lists by index: removeUrls must be at least as long as videoUrls or get(i) throws;
        // each pair starts a task keyed by removeUrls entry.
        for (int i = 0; i < videoUrls.size(); i++) {
            isCacheValid(videoUrls.get(i), removeUrls.get(i));
        }
    }

    @Override
    public final void setCacheHosts(List<String> hosts) {
        // A null list is ignored; each host's path becomes its cache key before delegating.
        if (hosts == null) {
            return;
        }
        ArrayList<String> removeUrls = new ArrayList<>(hosts.size());
        for (String host : hosts) {
            removeUrls.add(Uri.parse(host).getPath());
        }

        this.setFilterLists(hosts, removeUrls);
    }

    @Override
    public final void clearAll() {
        // Local bookkeeping is cleared before the proxy drops its tasks, so later callbacks find
        // nothing to remove.
        taskIdMap.clear();
        MDLog.i("CosmosPlayer", "clearAll preload Task");
        ProxyPreload.getInstance().proxyClearAllPreloadTask();
    }

    @Override
    public final boolean isCacheComplete(String key) {
        // Empty or null keys throw instead of returning false; proxy failures are logged and
        // reported as not cached.
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("isTaskCachedByKey \u5165\u53c2\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            try {
                // Any positive proxy result counts as cached.
                return ProxyPreload.getInstance().proxyCheckCacheExist(key) > 0;
            } catch (Throwable error) {
                MDLog.printErrStackTrace("CosmosPlayer", error);
                return false;
            }
        }
    }

    @Override
    public final boolean isCacheExist(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("isTakCachedByUrl \u5165\u53c2\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            // The full URL is reduced to its path so it matches the key cacheSegment stored.
            String path = Uri.parse(url).getPath();
            try {
                return ProxyPreload.getInstance().proxyCheckCacheExist(path) > 0;
            } catch (Throwable error) {
                MDLog.printErrStackTrace("CosmosPlayer", error);
                return false;
            }
        }
    }

    @Override
    public final boolean cacheSegment(String videoUrl, String removeUrl, int preloadSizeBytes, int preloadDuration) {
        // Each task gets a fresh session from the proxy.
        String generateSession = ProxyPreload.getInstance().proxyGenerateSession();
        // Submits with priority 2 and the current tag fields; the literal 1, 0L and 5000000L
        // arguments are passed as given.
        int taskId = ProxyPreload.getInstance().proxyAddPreloadTaskWithPreloadDuration(1, videoUrl, removeUrl, 0L, preloadSizeBytes, preloadDuration, null, 2, 5000000L, generateSession, cacheTagOne, cacheTagTwo);
        MDLog.i("CosmosPlayer", "add preload taskid:%d url:%s key:%s preloadSize:%d preloadTime:%d", taskId, videoUrl, removeUrl, preloadSizeBytes, preloadDuration);
        // Stored even when the id is not positive, so a failed add still occupies the key.
        taskIdMap.put(removeUrl, taskId);
        return taskId > 0;
    }

    @Override
    public final void deleteCacheFile(String videoUrl) {
        String path = Uri.parse(videoUrl).getPath();
        // Only tasks still in taskIdMap are removed; finished or failed tasks were already dropped
        // by the callbacks.
        Integer taskId = taskIdMap.get(path);
        if (taskId != null) {
            ProxyPreload.getInstance().proxyRemovePreloadTaskWithId(taskId);
        }
    }

    @Override
    public final int getCacheStatus(Uri uri) {
        // Null or empty URIs return -1 after logging a stack trace.
        if (uri == null || "".equals(uri.toString())) {
            MDLog.printErrStackTrace("CosmosPlayer", new Exception("isCached uri is null"));
            return -1;
        }

        String scheme = uri.getScheme();
        if (scheme == null) {
            MDLog.d("CosmosPlayer", "uri = " + uri.toString());
            return -1;
        } else {
            MDLog.d("CosmosPlayer", "uri = " + uri.toString());
            // Only http and https are cache-checked; any other scheme returns -1.
            if (!scheme.equals("http") && !scheme.equals("https")) {
                return -1;
            } else {
                try {
                    // Returns the proxy's raw value, unlike isCacheComplete, which reduces it to a
                    // boolean.
                    return ProxyPreload.getInstance().proxyCheckCacheExist(uri.getPath());
                } catch (Throwable error) {
                    MDLog.printErrStackTrace("CosmosPlayer", error);
                    return -1;
                }
            }
        }
    }

    @Override
    public final void stopAllTasks() {
        ProxyPreload.getInstance().proxyClearAllCache();
        // Re-runs directory setup so the folder exists again and any new PlayerSdk.cacheDirPath is
        // picked up.
        initCacheDir();
    }

    @Override
    public final boolean startTask(String url, String tagOne, String tagTwo) {
        // Tags stay set after this call and apply to later tasks until canCache clears them.
        cacheTagOne = tagOne;
        cacheTagTwo = tagTwo;
        return isCacheValid(url, Uri.parse(url).getPath());
    }

    @Override
    public final boolean isCacheValid(String url, String cacheKey) {
        // Uses the size and duration set up in the constructor.
        return cacheSegment(url, cacheKey, preloadSizeBytes, preloadDuration);
    }

    @Override
    public final void cancelTask(String url) {
        MDLog.i("CosmosPlayer", "clear task  key:%s", url);
        // Looks the argument up as is, so it matches only if the caller passes the stored key (the
        // URL path) rather than the full URL.
        Integer taskId = taskIdMap.get(url);
        if (taskId != null) {
            ProxyPreload.getInstance().proxyRemovePreloadTaskWithId(taskId);
        }
    }

    /**
     * 为每一个缓存成功的feedId在磁盘缓存中写入一个标记文件，已存在时返回false。
     */
    public final synchronized boolean saveFeedMarker(String marker) {
        try {
            // The marker is hashed so the disk-cache key is independent of its characters.
            String key = HashUtil.hash(marker);
            // The disk cache is opened lazily on first use; the method is synchronized, so only
            // one thread opens it.
            if (diskCache == null) {
                long startTime = System.currentTimeMillis();
                diskCache = DiskCache.open(new File(cacheDir, "diskcache"));
                MDLog.d("CosmosPlayer", "open disk cache cost " + (System.currentTimeMillis() - startTime) + " ms in thread" + Thread.currentThread().getId());
            }
            // An existing entry means this marker was already saved, so false is returned.
            if (diskCache.get(key) != null) {
                return false;
            }
            // A null editor skips the write but still returns true below.
            DiskCache.DiskCacheEditor editor = diskCache.edit(key);
            if (editor != null) {
                try {
                    OutputStreamWriter writer = null;
                    try {
                        FileOutputStream outputStream = new FileOutputStream(editor.getFile());
                        writer = new OutputStreamWriter(outputStream, IoUtils.charset);
                        writer.write("1");
                    } finally {
                        IoUtils.closeQuietly(writer);
                    }
                    // Commits only after the writer is closed, then marks the editor committed so
                    // close does not discard it.
                    DiskCache.completeEdit(editor.diskCache, editor, true);
                    editor.committed = true;
                } finally {
                    editor.close();
                }
                MDLog.d("CosmosPlayer", "feedId:" + key + " saved");
            }
            return true;
        } catch (IOException e) {
            MDLog.d("CosmosPlayer", e.getMessage());
            return false;
        }
    }

}
