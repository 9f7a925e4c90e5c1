/*
 * Adapts the native resolution-change callback to the VideoResolutionListener of one
 * MediaPlayerImpl, passing width and height unchanged. The listener is read at callback time, and
 * nothing happens when none is set.
 */
package player.core;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class VideoResolutionForwarder implements IMediaPlayer.OnVideoResolutionChangedListener {
    public final MediaPlayerImpl player;

    public VideoResolutionForwarder(MediaPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void onVideoResolutionChanged(IMediaPlayer mp, int width, int height) {
        if (MediaPlayerImpl.getResolutionListener(player) != null) {
            MediaPlayerImpl.getResolutionListener(player).onVideoResolutionChanged(player, width, height);
        }
    }
}
