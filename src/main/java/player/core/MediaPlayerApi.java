/*
 * Public playback interface: state constants, several open variants, transport controls, and one
 * listener interface per player event. The open variants differ in how much of the cache flag,
 * MediaCodec choice, source title and extra options the caller supplies. Listeners are set
 * separately from opening, and release drops the current native player.
 */
package player.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import video.player.core.model.PlaybackOption;

public interface MediaPlayerApi {

    // Player state constants

    int STATE_IDLE = 1;

    int STATE_PREPARED = 2;

    /**
     * In MediaPlayerImpl, BUFFERING and BUFFERED follow the native info codes 701 and 702, and
     * PLAYING is set on render start (code 3), not by start().
     */
    int STATE_BUFFERING = 3;

    int STATE_BUFFERED = 4;

    int STATE_PLAYING = 5;

    int STATE_COMPLETED = 6;

    /**
     * Source-only annotation with no members, so it leaves nothing in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerFlag {
    }


    void openDefault(String uri);
    void setSurface(Surface surface);
    void setSurfaceTexture(SurfaceTexture surfaceTexture);
    void setVolume(float volume);
    void setMute(boolean mute);
    void setLooping(boolean looping);
    /**
     * Remembered even before a source is prepared; MediaPlayerImpl applies it in onPrepared, or at
     * once when a player is already active.
     */
    void setPlayWhenReady(boolean playWhenReady);
    boolean isPlayWhenReady();
    /**
     * The cookie and token reach the play-URL switch only on the next open of an http or https
     * source.
     */
    void setHeaders(String cookie, String authToken);


    boolean isPlaying();
    void start();
    void pause();
    long getCurrentPosition();
    long getDuration();
    /**
     * In MediaPlayerImpl this marks a seek as in progress, so buffering events are not reported
     * until the next buffering end.
     */
    void seekTo(long i);
    void release();


    void setOnErrorListener(ErrorListener listener);
    void setOnBufferingListener(BufferingListener listener);
    void setOnBufferUpdateListener(BufferUpdateListener listener);
    void setOnStateChangedListener(StateListener listener);
    void setOnPreparedListener(PreparedListener listener);
    void setOnVideoSizeChangedListener(VideoSizeListener listener);
    void setOnVideoResolutionChangedListener(VideoResolutionListener listener);
    void setOnCompletionListener(CompletionListener listener);
    void setOnRenderStartListener(RenderStartListener listener);
    void setOnSeekCompleteListener(SeekCompleteListener listener);


    /**
     * open video source with the MediaCodec setting from the player config
     * @param uri video source uri
     */
    void openWithDefaultCache(String uri, String title);


    /**
     * open video source
     * @param resolvedUrl mp4 url, or m3u8 url
     * @param cacheable use MediaCodec or not
     */
    void openWithCacheFlag(String resolvedUrl, boolean cacheable);
    void openWithCache(String resolvedUrl, String source, boolean cacheable);


    /**
     * open video source
     * @param uri video source
     * @param title original video source
     * @param cacheable use MediaCodec or not
     * @param options ffmpeg options
     */
    void openWithOptions(String uri, String title, boolean cacheable, PlaybackOption... options);

    /**
     * In MediaPlayerImpl the third argument enables MediaCodec and the fourth is forwarded to the
     * play-URL switch; every other open variant ends in this method.
     */
    void openSource(String source, String title, boolean tryHard, String traceId, PlaybackOption... options);

    interface BufferingListener {
        void onBufferingEnd();
        void onBufferingStart();
    }

    interface PreparedListener {
        void onPrepared(MediaPlayerApi impl);
    }

    interface BufferUpdateListener {
        void onBufferUpdate(MediaPlayerApi impl, int percent);
    }

    interface CompletionListener {
        void onCompletion(MediaPlayerApi impl);
    }

    interface ErrorListener {
        /**
         * MediaPlayerImpl does not use the returned boolean; its toast and error report follow
         * either way.
         */
        boolean onError(MediaPlayerApi impl, int arg1, int arg2, String msg);
    }
    interface RenderStartListener {
        void onRenderStart();
    }

    interface SeekCompleteListener {
        void onSeekComplete(MediaPlayerApi impl);
    }

    interface StateListener {
        /**
         * Receives one of the STATE_ constants after each change of state.
         */
        void onStateChanged(int newState);
    }

    interface VideoSizeListener {
        /**
         * sarNum and sarDen are the sample aspect ratio, forwarded unchanged from the native
         * player.
         */
        void onVideoSizeChanged(MediaPlayerApi impl, int width, int height, int sarNum, int sarDen);
    }

    interface VideoResolutionListener {
        void onVideoResolutionChanged(MediaPlayerApi impl, int width, int height);
    }
}
