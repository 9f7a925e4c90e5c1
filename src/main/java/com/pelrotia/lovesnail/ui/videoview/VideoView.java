/*
 * A TextureView that shows a MediaPlayer's video and scales it into the view's bounds.
 * setDataSource or setRawSource calls resetPlayer, which creates the player or returns it to idle.
 * Then prepare or prepareAsync is called, and start hands the player the Surface built when the
 * texture became available. When the video size changes, a scaling matrix is recomputed from
 * scalableType, and the ScaleListener hears about it when the aspect ratio is not 4:3. Most
 * wrapper methods do nothing while mediaPlayer is null, so listeners and settings must be applied
 * after a source has been set.
 */
package com.pelrotia.lovesnail.ui.videoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.talvetra.mmutil.log.Log4Android;

import androidx.annotation.Nullable;

import app.image.matrix.Dimensions;
import app.image.matrix.ImageMatrixCalculator;

import java.io.IOException;

/**
 * Acts as its own surface-texture, error and video-size listener; every constructor registers it
 * for texture events.
 */
public class VideoView extends TextureView
        implements TextureView.SurfaceTextureListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
    private String url;
    private Surface surface;
    /**
     * When true, onDetachedFromWindow releases the player; only the boolean constructor can set it
     * to false.
     */
    private boolean releaseOnDetach = true;

    //是否静音
    private boolean muted = false;

    /**
     * Passed to ImageMatrixCalculator.getMatrix; assigning the field directly skips reapplying the transform.
     */
    public int scalableType = 4;

    /**
     * Relays texture lifecycle, frame and player-error events to one outside listener.
     */
    public interface VideoListener {
        void onSurfaceAvailable();

        void onSurfaceDestroyed();

        void onFrameUpdated();

        void onPlayError(int what);
    }

    /**
     * Called after pause, start and release; pause notifies it even when no player exists.
     */
    public interface StateListener {
        void onPause();

        void onStart();

        void onRelease();
    }

    public interface ScaleListener {
        void onScaleChanged();
    }

    private VideoListener videoListener;
    private StateListener stateListener;
    private ScaleListener scaleListener;

    /**
     * Null until resetPlayer runs and null again after a successful release; every wrapper checks
     * it before use.
     */
    public MediaPlayer mediaPlayer;

    public VideoView(Context context) {
        this(context, null);
        setSurfaceTextureListener(this);
    }

    /**
     * Passing false keeps the player alive across detach, so the owner must call release itself.
     */
    public VideoView(Context context, boolean releaseOnDetach) {
        this(context, null);
        this.releaseOnDetach = releaseOnDetach;
        setSurfaceTextureListener(this);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setSurfaceTextureListener(this);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    private void onPreparedStart(MediaPlayer mediaPlayer) {
        start();
    }

    /**
     * Returns true only for a non-zero size whose ratio differs from 4:3. For example, 1920x1080
     * gives 1.78, not 1.33, so true; 640x480 gives exactly 4f/3f, so false; 0x0 skips the
     * transform and returns false.
     */
    private boolean updateTransform(int videoWidth, int videoHeight) {
        boolean hasScale = false;
        if (videoWidth != 0 && videoHeight != 0) {
            Dimensions viewSize = new Dimensions(this.getWidth(), this.getHeight());
            Dimensions videoSize = new Dimensions(videoWidth, videoHeight);
            ImageMatrixCalculator aspectScaler = new ImageMatrixCalculator(viewSize, videoSize);
            final Matrix matrix = aspectScaler.getMatrix(scalableType);
            // A null matrix leaves the previous transform in place.
            if (matrix != null) {
                setTransform(matrix);
            }
            hasScale = 4f / 3f != (videoWidth * 1f / videoHeight);
        }
        return hasScale;
    }

    /**
     * The first call builds the player and wires size and error callbacks to this view, applying
     * mute only at creation; later calls reset the existing instance so it can accept a new data
     * source.
     */
    public void resetPlayer() {
        setSurfaceTextureListener(this);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnErrorListener(this);
            if (muted) {
                mediaPlayer.setVolume(0, 0);
            }
        } else {
            mediaPlayer.reset();
        }
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * An IllegalStateException from the player is logged and reported as not playing.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            Log4Android.getInstance().logError(e);
        }
        return false;
    }

    /**
     * Installed as the completion callback by setAutoLoopVideo; it ignores its argument and
     * restarts the field's player.
     */
    public void restartPlayback(final MediaPlayer mediaPlayer) {
        start();
    }

    /**
     * With no player this returns without storing the flag, so a mute requested before
     * setDataSource is lost.
     */
    public void setMuted(final boolean muted) {
        if (mediaPlayer == null) {
            return;
        }
        this.muted = muted;
        if (muted) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(1, 1);
        }
    }

    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            if (stateListener != null) {
                stateListener.onPause();
            }
        } catch (IllegalStateException e) {
            Log4Android.getInstance().logError(e);
        }
    }

    /**
     * Reports 0 whenever playback is paused or stopped, and any error also yields 0;
     * getCurrentPositionForce skips the playing check.
     */
    public int getCurrentPosition() {
        int pos = 0;
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pos = mediaPlayer.getCurrentPosition();
            }
        } catch (Throwable ignored) {
        }
        return pos;
    }

    /**
     * 不判断播放状态，直接获取当前播放位置
     */
    public int getCurrentPositionForce() {
        int pos = 0;
        try {
            if (mediaPlayer != null) {
                pos = mediaPlayer.getCurrentPosition();
            }
        } catch (Throwable ignored) {
        }
        return pos;
    }

    /**
     * Unlike the position getters, this does not catch player state errors.
     */
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getVideoHeight() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getVideoWidth();
    }


    /**
     * Blocks until prepared, and exceptions reach the caller, whereas prepareAsync drops
     * IllegalStateException.
     */
    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException, IllegalStateException {
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.prepare();
        }
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.setOnPreparedListener(listener);
                mediaPlayer.prepareAsync();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Stops, resets and releases before nulling the field, then tells the state listener. If any
     * step throws, the error is logged and mediaPlayer may stay non-null.
     */
    public void release() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (isPlaying()) {
                stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            if (stateListener != null) {
                stateListener.onRelease();
            }
        } catch (Exception e) {
            Log4Android.getInstance().logError(e);
        }
    }

    /**
     * Unlike release, this keeps the player instance for reuse and fires no state callback.
     */
    public void reset() {
        if (mediaPlayer == null) {
            return;
        }
        if (isPlaying()) {
            stop();
        }
        try {
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            Log4Android.getInstance().logError(e);
        }
    }


    /**
     * Calls made while paused or stopped are ignored.
     */
    public void seekIfPlaying(int milliSeconds) {
        if (isPlaying()) {
            mediaPlayer.seekTo(milliSeconds);
        }
    }

    /**
     * The seek mode is honored only on API 26 and above; older versions fall back to a plain seek.
     */
    public void seekWithMode(int milliSeconds, int mod) {
        if (isPlaying()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(milliSeconds, mod);
            } else {
                mediaPlayer.seekTo(milliSeconds);
            }
        }
    }

    /**
     * Seeks in any state; every exception, including the one from a null player, is swallowed.
     */
    public void seekToQuietly(int milliSeconds) {
        try {
            mediaPlayer.seekTo(milliSeconds);
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetach) {
            release();
        }
    }

    /**
     * Returning false makes MediaPlayer follow up with its completion callback after the error.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (videoListener != null) {
            videoListener.onPlayError(what);
        }
        return false;
    }

    /**
     * The wrapped Surface is kept so start can attach it later, and it is passed to an existing
     * player right away.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        if (videoListener != null) {
            videoListener.onSurfaceAvailable();
        }
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(this.surface);
        }
    }

    /**
     * Both the Surface wrapper and the texture are released here, and returning false tells
     * TextureView not to release the texture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (videoListener != null) {
            videoListener.onSurfaceDestroyed();
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        surface.release();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (videoListener != null) {
            videoListener.onFrameUpdated();
        }
    }

    /**
     * The transform is not recomputed when the view is resized, only when the video size changes.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Only a non-4:3 video notifies the scale listener, even though the transform is applied for
     * every non-zero size.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (updateTransform(width, height)) {
            if (null != scaleListener) {
                scaleListener.onScaleChanged();
            }
        }
    }

    public void setVolume(float leftVol, float rightVol) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVol, rightVol);
        }
    }

    public void setWakeMode(Context context, int mode) {
        if (mediaPlayer != null) {
            mediaPlayer.setWakeMode(context, mode);
        }
    }

    /**
     * Re-attaching the saved surface on every start lets a player created after the texture
     * appeared still render.
     */
    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.start();
            if (stateListener != null) {
                stateListener.onStart();
            }
        } catch (IllegalStateException e) {
            Log4Android.getInstance().logError(e);
        }
    }

    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        }catch (IllegalStateException e) {
            Log4Android.getInstance().logError(e);
        }
    }

    /**
     * Passing false leaves any existing completion listener unchanged. Passing true replaces it
     * with restartPlayback, and it must be called after a player exists.
     */
    public void setAutoLoopVideo(boolean isAutoLoop) {
        if (!isAutoLoop) {
            return;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(this::restartPlayback);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * The url is stored before setDataSource runs, so getUrl returns it even if loading fails and
     * the error is only logged.
     */
    public void setDataSource(String url) {
        try {
            resetPlayer();
            this.url = url;
            mediaPlayer.setDataSource(url);
        } catch (Throwable e) {
            Log4Android.getInstance().logError(e);
        }
    }

    public void setLooping(boolean loop) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnBufferingUpdateListener(listener);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(listener);
        }
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnInfoListener(listener);
        }
    }

    public void setOnVideoScaleListener(ScaleListener listener) {
        scaleListener = listener;
    }

    /**
     * Reads through the view's Context and does not update url, so getUrl still returns the
     * previous string source.
     */
    public void setRawSource(Uri url) {
        try {
            resetPlayer();
            mediaPlayer.setDataSource(getContext(), url);
        } catch (IOException ignored) {
        }
    }

    /**
     * Reapplies the matrix at once using the player's current video size but does not notify the
     * scale listener.
     */
    public void setScalableType(int scalableType) {
        this.scalableType = scalableType;
        updateTransform(getVideoWidth(), getVideoHeight());
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }
}
