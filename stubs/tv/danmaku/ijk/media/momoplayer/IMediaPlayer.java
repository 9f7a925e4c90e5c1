// Stand-in for the ijkplayer fork's tv.danmaku.ijk.media.momoplayer.IMediaPlayer (native player,
// not served): the listener types player.core uses.
package tv.danmaku.ijk.media.momoplayer;

/**
 * Only listener types are declared here, unlike ijkplayer's IMediaPlayer, which also declares the
 * player's control methods.
 */
public interface IMediaPlayer {
    interface OnPreparedListener { void onPrepared(IMediaPlayer mp); }
    interface OnCompletionListener { void onCompletion(IMediaPlayer mp); }
    interface OnBufferingUpdateListener { void onBufferingUpdate(IMediaPlayer mp, int percent); }
    interface OnSeekCompleteListener { void onSeekComplete(IMediaPlayer mp); }
    interface OnVideoSizeChangedListener { void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen); }
    interface OnVideoResolutionChangedListener { void onVideoResolutionChanged(IMediaPlayer mp, int width, int height); }
    interface OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra); }
    interface OnErrorListenerWithInfo extends OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra, String msg); }
    interface OnInfoListener { boolean onInfo(IMediaPlayer mp, int what, int extra); }
}
