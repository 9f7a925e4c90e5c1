/*
 * Adapts the native video-size callback to the VideoSizeListener of one MediaPlayerImpl, passing
 * size and sample aspect ratio unchanged. The listener is read at each callback, and the call is
 * skipped when none is set.
 */
package player.core;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class VideoSizeForwarder implements IMediaPlayer.OnVideoSizeChangedListener {
    public final MediaPlayerImpl player;

    public VideoSizeForwarder(MediaPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        if (MediaPlayerImpl.getVideoSizeListener(player) != null) {
            MediaPlayerImpl.getVideoSizeListener(player).onVideoSizeChanged(player, width, height, sarNum, sarDen);
        }
    }
}
