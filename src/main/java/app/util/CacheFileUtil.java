package app.util;

import com.momo.proxy.ProxyPreload;

/** Whether the video preload cache holds data for a cache key (a URL path). */
public final class CacheFileUtil {
    private CacheFileUtil() {
    }

    public static boolean isCached(String key) {
        return key != null && ProxyPreload.getInstance().proxyCheckCacheExist(key) > 0;
    }
}
