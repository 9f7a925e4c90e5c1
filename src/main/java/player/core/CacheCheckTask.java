/*
 * Runnable that asks the PlayerSdk cache controller for a URI's cache status and records it in the
 * player's cache-check map under the URI path, where stats collection later picks it up.
 */
package player.core;

import android.net.Uri;

import com.galravan.mdlog.MDLog;

public final class CacheCheckTask implements Runnable {
    public final MediaPlayerImpl player;
    public final Uri uri;

    public CacheCheckTask(MediaPlayerImpl player, Uri uri) {
        this.player = player;
        this.uri = uri;
    }

    @Override
    public void run() {
        if (uri != null) {
            int isCacheExistInt = PlayerSdk.getCacheController().getCacheStatus(uri);
            MDLog.d("CosmosPlayer", String.format("isCached:%d, uri:%s", isCacheExistInt, uri.getPath()));
            MediaPlayerImpl.getCacheCheckMap(player).put(uri.getPath(), isCacheExistInt);
        }
    }
}
