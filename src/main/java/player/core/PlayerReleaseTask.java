/*
 * Runnable that stops and then releases one native player away from the caller. An
 * IllegalStateException from stop is ignored, so release still runs, and a failure in release is
 * only logged.
 */
package player.core;

import com.galravan.mdlog.MDLog;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public final class PlayerReleaseTask implements Runnable {
    public final IjkVodMediaPlayer mediaPlayer;

    public PlayerReleaseTask(IjkVodMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void run() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            try {
                mediaPlayer.release();
            } catch (Exception exp) {
                MDLog.printErrStackTrace("CosmosPlayer", exp);
            }
        }
    }
}
