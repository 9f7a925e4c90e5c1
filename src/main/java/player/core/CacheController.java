/*
 * Contract for the media cache the player uses: status queries, whole-file, segment and byte-range
 * caching tasks, cancellation, host and white/black-list filtering, and a listener for cache start
 * and end.
 */
package player.core;

import android.net.Uri;

import java.util.List;

public interface CacheController {

    boolean isCacheExist(String filePath);

    /**
     * Returns an int status rather than a boolean; MediaPlayerImpl stores it per path and reports
     * it as the has_cache stat.
     */
    int getCacheStatus(Uri uri);

    boolean isCacheComplete(String filePath);

    boolean isCacheValid(String filePath, String url);

    void deleteCacheFile(String filePath);

    boolean startTask(String url, String path, String md5);

    boolean cacheSegment(String url, String path, int segment, int fileBlockSize);

    boolean cacheRange(String url, int from, int to);

    void cancelTask(String url);

    void clearAll();

    void stopAllTasks();

    boolean canCache(String url);

    void setCacheListener(CacheListener cacheListener);

    void setFilterLists(List<String> whiteList, List<String> blackList);

    void setCacheHosts(List<String> mCacheHosts);

    interface CacheListener {
        void onCacheStart(String path, long pos);
        void onCacheEnd(String path, long pos);
    }

}
