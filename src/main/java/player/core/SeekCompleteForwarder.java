/*
 * Adapts the native seek-complete callback to the SeekCompleteListener of one MediaPlayerImpl. The
 * listener is looked up at each callback, so one set after open still fires.
 */
package player.core;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class SeekCompleteForwarder implements IMediaPlayer.OnSeekCompleteListener {
    public final MediaPlayerImpl player;

    public SeekCompleteForwarder(MediaPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (MediaPlayerImpl.getSeekCompleteListener(player) != null) {
            MediaPlayerImpl.getSeekCompleteListener(player).onSeekComplete(player);
        }
    }
}
