/*
 * Plays one video at a time inside a FrameLayout that stacks a TextureView under a cover
 * ImageView. Each playVideo call tears down any previous player, creates a new MediaPlayerImpl and
 * a new TextureView, registers this view for size callbacks and opens the source. The
 * SurfaceTexture the TextureView reports is kept in a field and handed to the player, and the
 * first drawn frame hides the cover. Reported video sizes drive a transform matrix chosen by
 * scaleType. The loop flag, state listener, user agent and cookie are kept in fields so that each
 * new player picks them up.
 */
package com.mm.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galravan.mdlog.MDLog;

import player.core.MediaPlayerApi;
import player.core.MediaPlayerImpl;
import player.core.PlayerSdk;
import video.player.core.model.PlaybackOption;
import lib.media.player.scale.ScaleCalculator;
import lib.media.player.scale.Size;

/**
 * 轻量级可配置的视频View
 *
 */
public class VideoView extends FrameLayout implements MediaPlayerApi.VideoResolutionListener,
        MediaPlayerApi.VideoSizeListener {
    /**
     * Replaced on every playVideo call and null after reset; every public control method checks it
     * for null first.
     */
    private MediaPlayerApi player;
    private ImageView coverView;
    private TextureView textureView;
    private int scaleType;
    /**
     * Kept across surface callbacks because onSurfaceTextureDestroyed returns false, which leaves
     * releasing it to releaseSurfaceTexture.
     */
    private SurfaceTexture surfaceTexture;
    private boolean coverVisible = true;
    private MediaPlayerApi.StateListener stateListener;
    private int videoWidth;
    private int videoHeight;
    /**
     * Read only inside playVideo through setHeaders; play() clears both this and cookie.
     */
    public String userAgent = null;
    public String cookie = null;

    /**
     * Applied with setLooping to each new player; this is separate from the loop argument passed
     * to openSource.
     */
    private boolean loopPlay = true;

    public VideoView(Context context) {
        super(context);
        setupCoverView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCoverView();
    }

    private void setupTextureView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Declared inside this method so it refers to the player created just before; playVideo
        // must assign player before calling this.
        TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width
                    , int height) {
                // When a texture is already held, it is reattached to the view instead of taking
                // the new one, so the player keeps the surface it was given.
                if (surfaceTexture != null) {
                    if (textureView.getSurfaceTexture() != surfaceTexture) {
                        textureView.setSurfaceTexture(surfaceTexture);
                    }
                } else {
                    surfaceTexture = surface;
                    player.setSurfaceTexture(surfaceTexture);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface
                    , int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // The first frame drawn hides the cover, so it stays visible until video actually
                // renders.
                if (coverVisible) {
                    hideCover();
                }
            }
        };
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        if (getChildAt(0) != textureView) {
            // Index 0 places the texture beneath the cover view added in the constructor, so the
            // cover draws on top.
            addView(textureView, 0);
        }
    }

    private void setupCoverView() {
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(coverView);
    }

    private void resetPlayer(boolean visible) {
        // Zeroing the sizes makes the next player's first onVideoSizeChanged pass the duplicate
        // check and set a transform.
        videoWidth = 0;
        videoHeight = 0;
        if (visible) {
            showCover();
        }
        if (player != null) {
            player.pause();
            player.release();
            player = null;
        }
        // The texture view is created again by the next playVideo, so the old one is dropped along
        // with its texture.
        removeView(textureView);
        releaseSurfaceTexture();
    }

    private void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    private void updateTransform(int width, int height) {
        // A zero video dimension would divide by zero in the scale ratios below, so nothing is
        // applied until both are known.
        if (width != 0 && height != 0) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();

            Size viewSize = new Size(viewWidth, viewHeight);
            Size videoSize = new Size(width, height);
            ScaleCalculator scaler = new ScaleCalculator(viewSize, videoSize);
            Matrix matrix = null;
            // 2: 拉伸铺满, 4: 等比完整显示, 25: 等比裁剪铺满
            switch (this.scaleType) {
                case 2:
                    matrix = scaler.computeMatrix(1, 1, 2);
                    break;
                // Example: view 1080x1920, video 1920x1080 gives ratios 0.5625 and 1.7778; the
                // minimum 0.5625 yields factors 1 and 0.3164.
                case 4:
                    float fitXScale = (float) scaler.viewSize.width / scaler.videoSize.width;
                    float fitYScale = (float) scaler.viewSize.height / scaler.videoSize.height;
                    float fitMinScale = Math.min(fitXScale, fitYScale);
                    float fitFinalXScale = fitMinScale / fitXScale;
                    float fitFinalYScale = fitMinScale / fitYScale;
                    matrix = scaler.computeMatrix(fitFinalXScale, fitFinalYScale, 4);
                    break;
                // With the same sizes, the maximum 1.7778 yields factors 3.1605 and 1, so the
                // frame overflows horizontally.
                case 25:
                    float cropXScale = (float) scaler.viewSize.width / scaler.videoSize.width;
                    float cropYScale = (float) scaler.viewSize.height / scaler.videoSize.height;
                    float cropMaxScale = Math.max(cropXScale, cropYScale);
                    float cropFinalXScale = cropMaxScale / cropXScale;
                    float cropFinalYScale = cropMaxScale / cropYScale;
                    matrix = scaler.computeMatrix(cropFinalXScale, cropFinalYScale, 25);
                    break;
            }
            // Any scaleType other than 2, 4 or 25 leaves matrix null and the texture keeps its
            // current transform.
            if (matrix != null) {
                textureView.setTransform(matrix);
            }
        }
    }

    private void hideCover() {
        coverView.setVisibility(GONE);
        this.coverVisible = false;
    }

    private void showCover() {
        coverVisible = true;
        coverView.setVisibility(VISIBLE);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayerApi mp, int width, int height, int sarNum
            , int sarDen) {
        // Repeated reports of the same size are ignored, so the transform is only recomputed on a
        // real change.
        if (videoWidth == width && videoHeight == height) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        // The view's current getWidth and getHeight are read at this point, so the matrix reflects
        // the layout size when the callback arrives.
        updateTransform(videoWidth, videoHeight);
    }

    @Override
    public void onVideoResolutionChanged(MediaPlayerApi playerApi, int width, int height) {
        MDLog.d("CosmosPlayer", "Video width=" + width + " height=" + height);
    }

    public ImageView getCoverView() {
        return this.coverView;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        // Without a player, position and duration both report 0.
        return 0L;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0L;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void play(String uri) {
        // Clearing these stops a user agent or cookie from an earlier playWithAgent being sent
        // with this URL.
        userAgent = null;
        cookie = null;
        playUrl(uri, null);
    }

    public void playUrl(String uri, String headers) {
        // The loop argument comes from the global SDK settings, not from loopPlay.
        playVideo(uri, headers, PlayerSdk.settings.shouldLoop(), null);
    }

    public void playVideo(String uri, String headers, boolean loop,
                          String pathPrefix, PlaybackOption... uncheckedOptions) {
        // An empty or null URI returns before touching the current player, which keeps playing.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (this.player != null) {
            // Passing false releases the old player without showing the cover again.
            resetPlayer(false);
        }
        Log.e("CosmosPlayer", "VideoPlayItemFragment playVideo " + uri);
        this.player = new MediaPlayerImpl();
        // The player must exist before this runs, since the surface listener hands its texture to
        // player.
        setupTextureView();
        if (this.stateListener != null) {
            this.player.setOnStateChangedListener(this.stateListener);
        }
        this.player.setLooping(loopPlay);
        this.player.setOnVideoSizeChangedListener(this);
        this.player.setOnVideoResolutionChangedListener(this);
        this.player.setHeaders(userAgent,cookie);
        // An empty header string is sent to openSource as null.
        if (!TextUtils.isEmpty(headers)) {
            this.player.openSource(uri, headers, loop, pathPrefix, uncheckedOptions);

        } else {
            this.player.openSource(uri, null, loop, pathPrefix, uncheckedOptions);
        }
    }

    public void playVideoWithFlag(String uri, boolean loop) {
        playVideoWithOptions(uri, null, loop);
    }

    public void playVideoWithOptions(String uri, String pathPrefix,
                                     boolean loop, PlaybackOption... uncheckedOptions) {
        playVideo(uri, null, loop, pathPrefix, uncheckedOptions);
    }

    public void playWithAgent(String url, String userAgent, String cookies) {
        // These stay set for later playVideo calls until play() clears them.
        this.userAgent = userAgent;
        this.cookie = cookies;
        playUrl(url, null);
    }

    public void reset() {
        // Unlike a new playVideo, this shows the cover again and leaves no player, so later
        // control calls do nothing.
        resetPlayer(true);
    }

    public void seekTo(long pos) {
        if (player != null) {
            player.seekTo(pos);
        }
    }

    public void setCookie(String cookie){
        this.cookie = cookie;
    }

    /**
     * 设置原生视频播放视频模式为循环播放
     */
    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
        // The flag is also stored so the next player created by playVideo uses it.
        if (player != null) {
            player.setLooping(loopPlay);
        }
    }

    public void setMuteMode(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    /**
     * The listener is kept and given to each player that playVideo creates.
     */
    public void setOnStateChangedListener(MediaPlayerApi.StateListener l) {
        stateListener = l;
        if (player != null) {
            player.setOnStateChangedListener(l);
        }
    }

    /**
     * 设置视频缩放类型
     *
     */
    public void setScaleType(int type) {
        this.scaleType = type;
        // Only the cover's scaling changes immediately; the video transform is recomputed on the
        // next size change.
        if (scaleType == 25) {
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == 4) {
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (scaleType == 2) {
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
    public void setUserAgnet(String userAgnet){
        // Takes effect on the next playVideo, unless play() clears it first.
        this.userAgent = userAgnet;
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }
}
