/*
 * Adapts the native buffering-percentage callback to the BufferUpdateListener of one
 * MediaPlayerImpl. The listener is read again at each callback, so one registered after open still
 * receives updates.
 */
package player.core;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;

public final class BufferUpdateForwarder implements IMediaPlayer.OnBufferingUpdateListener {
    public final MediaPlayerImpl player;

    public BufferUpdateForwarder(MediaPlayerImpl player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (MediaPlayerImpl.getBufferUpdateListener(player) != null) {
            MediaPlayerImpl.getBufferUpdateListener(player).onBufferUpdate(player, percent);
        }
    }
}
