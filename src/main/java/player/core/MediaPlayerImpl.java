/*
 * Drives one native VOD player at a time behind MediaPlayerApi. Every open variant funnels into
 * openSource, which hands any existing player to a background release task, then builds and
 * configures a fresh one, resolves the play URL and calls prepareAsync. Native callbacks come back
 * to this object directly or through small forwarder classes that read its listener fields via
 * static accessors. A state field, moved by onPrepared, onInfo and onCompletion, gates control
 * calls and stats through hasActivePlayer, while playWhenReady decides whether preparation ends in
 * start or pause. For http and https sources a background task fills cacheCheckMap, and
 * collectStats consumes each entry on render start.
 */
package player.core;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.galravan.mdlog.MDLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.CacheFileUtil;
import video.player.util.task.TaskExecutor;
import video.player.util.toast.ToastUtil;

import video.player.core.model.PlaybackOption;
import video.player.core.stats.StatsReporter;

import tv.danmaku.ijk.media.momoplayer.IMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.IjkMediaMeta;
import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;
import tv.danmaku.ijk.media.momoplayer.pullDetect;

/**
 * Wraps one IjkVodMediaPlayer. It is created on each open, replacing any earlier one, and dropped
 * by release. Native callbacks are turned into the MediaPlayerApi listener calls and stats
 * reports.
 */
public final class MediaPlayerImpl implements MediaPlayerApi, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListenerWithInfo, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    private BufferingListener bufferingListener;
    private BufferUpdateListener bufferUpdateListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private RenderStartListener renderStartListener;
    private SeekCompleteListener seekCompleteListener;
    private StateListener stateListener;
    private VideoSizeListener videoSizeListener;
    private VideoResolutionListener videoResolutionListener;
    /**
     * Null before the first open and after release; most calls check it and do nothing while it is
     * null.
     */
    private IjkVodMediaPlayer mediaPlayer;
    /**
     * Surface this object created from a SurfaceTexture; it is owned here, released when replaced,
     * and attached to each newly created player.
     */
    private Surface textureSurface;
    /**
     * Parsed from the resolved URL, not from the switched play URL; open, stats and error reports
     * are keyed by it.
     */
    private Uri mediaUri;
    private PreparedListener preparedListener;
    /**
     * Reset on each open and set on render start, so error reports carry whether the current
     * source has rendered a frame.
     */
    private boolean rendering = false;
    /**
     * Taken from the sid query parameter of the switched play URL; it keeps the previous value
     * when the switch returns null.
     */
    private String sessionId = "";
    /**
     * 统计开始缓冲时间
     */
    private long bufferStartTime = System.currentTimeMillis();
    /**
     * 设置prepared后是否立刻播放
     */
    private boolean playWhenReady = true;
    /**
     * 设置播放完成后是否循环播放
     */
    private boolean looping = true;
    /**
     * Unlike rendering, this is never reset on reopen, so once any source has rendered, buffering
     * events of later sources are reported even before their first frame.
     */
    private boolean hasRendered = false;
    /**
     * 当前的播放器状态
     */
    private int state = MediaPlayerApi.STATE_IDLE;
    private String cookie = "";
    private String authToken = "";
    /**
     * 当前是否正在seek
     */
    private boolean seeking;
    /**
     * 当前是否是MediaCodec解码
     */
    private boolean mediaCodecEnabled;

    // 视频路径对应的缓存状态
    private Map<String, Integer> cacheCheckMap = new ConcurrentHashMap<>();

    /**
     * 检查播放器是否可操作
     *
     * @return true 播放器可操作；false 不可操作
     */
    private boolean hasActivePlayer() {
        // Both checks are needed: a player may exist but not yet be prepared, or a prepared state
        // may outlive a released player.
        return state != STATE_IDLE && mediaPlayer != null;
    }

    @Override
    public void start() {
        // Goes through setPlayWhenReady, so a start before preparation is remembered and applied
        // in onPrepared.
        setPlayWhenReady(true);
    }

    @Override
    public void setHeaders(String cookie, String authtoken) {
        this.cookie = cookie;
        this.authToken = authtoken;
    }

    @Override
    public void setOnBufferUpdateListener(BufferUpdateListener bufferUpdateListener) {
        this.bufferUpdateListener = bufferUpdateListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    @Override
    public void setOnBufferingListener(BufferingListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void openWithDefaultCache(String resolvedUrl, String source) {
        // The cache flag comes from the parsed remote player config and ends up as the MediaCodec
        // switch in openSource.
        openWithCache(resolvedUrl, source, PlayerSdk.configParser.isCacheEnabled());
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 when no player exists, including after release.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;

        // Before preparation only the flag changes, and onPrepared applies it later.
        if (hasActivePlayer()) {
            // An IllegalStateException from a player state that rejects start or pause is
            // swallowed; the flag is still kept for onPrepared.
            try {
                if (playWhenReady) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public void setOnStateChangedListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * <p>Open a media source with PlaybackOptions
     * <p>Creates a {@link IjkVodMediaPlayer} if none exists, set options to it, then call {@link IjkVodMediaPlayer#prepareAsync()} to load source.
     *
     * @param resolvedUrl         resolved video url
     * @param source              original video source
     * @param enableMediaCodec    use MediaCodec
     * @param hdrStamp            passed on when switching the play url
     * @param playbackOptions use the specified options to open source
     */
    @Override
    public void openSource(String resolvedUrl, String source, boolean enableMediaCodec, String hdrStamp, PlaybackOption... playbackOptions) {
        // Cleared first, so an error raised while opening is reported as happening before
        // rendering.
        rendering = false;
        // Options, MediaCodec choice and callbacks are applied only when the player is created. A
        // reopen releases the current player first, so the new values take effect.
        release();
        // Always true here, because release has just nulled the field; the check only guards the
        // configuration block.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkVodMediaPlayer();
            // Categories 1, 2 and 4 are ijkplayer's format, codec and player option groups.
            mediaPlayer.setOption(4, "overlay-format", 844318047L);
            //sdk超时设置
            mediaPlayer.setOption(1, "timeout", 20_000_000);

            mediaPlayer.setOption(4, "framedrop", 12);
            // Range detection is turned off both as a raw format option here and through
            // setAvOption below.
            mediaPlayer.setOption(1, "http-detect-range-support", 0);

            //client custom
            if (!TextUtils.isEmpty(PlayerSdk.userAgent)) {
                // Only set when the host app supplied an agent through PlayerSdk.setUserAgent.
                mediaPlayer.setOption(1, "user_agent", PlayerSdk.userAgent);
            }
            //skip_loop_filter 图像环路过滤
            mediaPlayer.setOption(2, "skip_loop_filter", 0);

            mediaPlayer.setOption(4, "ignore-duration-first-video", 1);
            mediaPlayer.setOption(4, "opensles", 0);

            //按配置开启缓存时长控制
            if (PlayerSdk.configParser.isCacheDurationEnabled()) {
                // Inside this branch the ternary yields 1; the cache is capped at 3000 ms and the
                // minimum watch time is 3100 ms.
                mediaPlayer.setOption(4, "enable_cache_duration", (PlayerSdk.configParser.isCacheDurationEnabled() ? 1 : 0));
                mediaPlayer.setOption(4, "max_cache_duration_inms", 3_000);
                mediaPlayer.setOption(4, "min_watch_time_in_ms", 3_100);
            }
            // Caller options are set after the defaults above, so a caller option with the same
            // category and key is set last; a null array or null entry is skipped.
            if (playbackOptions != null && playbackOptions.length > 0) {
                for (final PlaybackOption option : playbackOptions) {
                    if (option != null) {
                        // An option with a long value is sent as a number, otherwise its string
                        // value is used.
                        if (option.getLongValue() != null) {
                            mediaPlayer.setOption(option.getCategory(), option.getKey(), option.getLongValue());
                        } else {
                            mediaPlayer.setOption(option.getCategory(), option.getKey(), option.getStringValue());
                        }
                    }
                }
            }
            //MediaCodec
            mediaPlayer.setMediaCodecEnabled(enableMediaCodec);
            mediaCodecEnabled = enableMediaCodec;

            mediaPlayer.setAvOption(AvFormatOption_HttpDetectRangeSupport.Disable);
            // This object handles error, prepared, completion and info itself; the other four
            // events go through forwarders that look up the current listener at callback time.
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeForwarder(this));
            mediaPlayer.setOnVideoResolutionChangedListener(new VideoResolutionForwarder(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferUpdateForwarder(this));
            mediaPlayer.setOnSeekCompleteListener(new SeekCompleteForwarder(this));
            // A reopen draws into the surface the previous player was given.
            if (textureSurface != null) {
                mediaPlayer.setSurface(textureSurface);
            }
        }

        // Any failure in parsing, URL switching, setDataSource or prepareAsync is passed to
        // onError.
        try {
            // Set before the URL switch, so the open report and later stats and errors refer to
            // this source.
            mediaUri = Uri.parse(resolvedUrl);
            StatsReporter.reportOpen(mediaUri);
            String playUrl;
            // Only http and https sources go through the URL switch and the cache check; any other
            // scheme, such as a local file path, is played as given.
            if (("https".equalsIgnoreCase(mediaUri.getScheme()) || "http".equalsIgnoreCase(mediaUri.getScheme()))) {
                // The cache key is the original source when one is given, else the path of the
                // resolved URL; a resolved URL with path /v/a.mp4 and no source gives the key
                // /v/a.mp4.
                String key = source;
                if (TextUtils.isEmpty(source)) {
                    key = mediaUri.getPath();
                }
                PlayerSdk.getCacheController();
                // The switch may return a different URL to play; hdrStamp, cookie and token are
                // passed through to it.
                playUrl = PreloadManager.switchPlayUrl(resolvedUrl, key, hdrStamp, cookie, authToken);
                if (playUrl != null) {
                    Uri uri = Uri.parse(playUrl);
                    if (null != uri) {
                        sessionId = uri.getQueryParameter("sid");
                    } else {
                        sessionId = "";
                    }
                    MDLog.d("CosmosPlayer", "Player SessionID=" + sessionId);
                }
                //并行处理
                Uri finalMediaUri = mediaUri;
                // Runs alongside preparation, and its result must reach cacheCheckMap before
                // render start for collectStats to report a hit.
                TaskExecutor.execute(2, new CacheCheckTask(this, finalMediaUri));
            } else {
                playUrl = resolvedUrl;
            }
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            // 1 is the player's unknown-error code.
            onError(mediaPlayer, 1, 0, e.getMessage());
        }
    }

    @Override
    public void setOnCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void openWithCache(String resolvedUrl, String source, boolean cacheable) {
        openWithOptions(resolvedUrl, source, cacheable, null);
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surface) {
        // Has no effect before the first open or after release; the texture is not stored for a
        // later player.
        if (mediaPlayer != null) {
            // Wraps the texture in a new Surface on every call and releases the previous one.
            Surface previous = textureSurface;
            textureSurface = new Surface(surface);
            mediaPlayer.setSurface(textureSurface);
            // The old surface is released only after setSurface, so the player never holds a
            // released surface.
            if (previous != null) {
                previous.release();
            }
        }
    }

    @Override
    public void setOnVideoResolutionChangedListener(VideoResolutionListener listener) {
        videoResolutionListener = listener;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // The listener runs before the state changes to COMPLETED and before looping restarts
        // playback.
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
        state = STATE_COMPLETED;
        notifyStateChanged();
        // Looping uses this instance's flag, true by default and changed only by setLooping; it
        // rewinds to 0 and starts whatever playWhenReady says.
        if (mediaPlayer != null && looping) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    private void notifyStateChanged(){
        // Copied to a local, so a listener swapped in between cannot turn the null check into a
        // call on null.
        StateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(state);
        }
    }

    // accessors used by the listener forwarders and the cache check task
    public static VideoResolutionListener getResolutionListener(MediaPlayerImpl player) {
        return player.videoResolutionListener;
    }

    public static BufferUpdateListener getBufferUpdateListener(MediaPlayerImpl player) {
        return player.bufferUpdateListener;
    }

    public static SeekCompleteListener getSeekCompleteListener(MediaPlayerImpl player) {
        return player.seekCompleteListener;
    }

    public static Map getCacheCheckMap(MediaPlayerImpl player) {
        // Returns the live concurrent map as a raw Map; CacheCheckTask puts Integer values into
        // it, keyed by URI path.
        return player.cacheCheckMap;
    }

    public static VideoSizeListener getVideoSizeListener(MediaPlayerImpl player) {
        return player.videoSizeListener;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int arg1, int arg2, String msg) {
        // The listener's return value is not used; the toast and the error report follow either
        // way.
        if (errorListener != null) {
            errorListener.onError(this, arg1, arg2, msg);
        }
        // Code -2005 never shows the toast; every other code does unless tips are suppressed
        // through PlayerSdk.
        if (!PlayerSdk.suppressErrorTips && arg1 != -2005) {
            ToastUtil.show("\u89c6\u9891\u64ad\u653e\u51fa\u9519\u4e86" + arg1);
        }
        StatsReporter.reportError(mediaUri, rendering, arg1, arg2, msg);
        // Returning true tells the native player that the error was handled.
        return true;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Does nothing; only the overload that carries a message notifies listeners and reports.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        MDLog.e("CosmosPlayer", "what " + what);
        if (701 == what) {//开始缓冲
            // The start time is updated on every 701, but reports are skipped during a seek and
            // before any frame has rendered.
            bufferStartTime = System.currentTimeMillis();
            state = STATE_BUFFERING;
            if (!seeking && hasRendered)
                StatsReporter.reportBufferingStart(mediaUri, sessionId, collectStats(null), mediaPlayer, seeking);
            BufferingListener bl = bufferingListener;
            if (bl != null) {
                bl.onBufferingStart();
            }
            notifyStateChanged();
        } else if (702 == what) {//缓冲结束
            state = STATE_BUFFERED;
            if (!seeking && hasRendered)
                StatsReporter.reportBufferingEnd(mediaUri, sessionId, collectStats(null), mediaPlayer, seeking, bufferStartTime);
            // Cleared only here, so a seek that produces no buffering end leaves seeking set until
            // the next one.
            seeking = false;
            BufferingListener bl = bufferingListener;
            if (bl != null) {
                bl.onBufferingEnd();
            }
            notifyStateChanged();
        } else if (3 == what) {//开始渲染
            rendering = true;
            hasRendered = true;
            state = STATE_PLAYING;
            // Render start is the only caller that passes a URI, so the cache hit is looked up and
            // consumed here.
            long[] stats = collectStats(mediaUri);
            StatsReporter.reportRenderStart(mediaUri, sessionId, stats, mediaPlayer);
            RenderStartListener rl = renderStartListener;
            if (rl != null) {
                rl.onRenderStart();
            }
            notifyStateChanged();
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The prepared listener runs before the state becomes PREPARED and before start or pause
        // is applied.
        PreparedListener l = preparedListener;
        if (l != null) {
            l.onPrepared(this);
        }
        state = STATE_PREPARED;
        notifyStateChanged();
        // playWhenReady, true by default, decides whether the prepared source starts.
        if (mediaPlayer != null) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void setOnRenderStartListener(RenderStartListener listener) {
        this.renderStartListener = listener;
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            // The same gain is set on both channels and nothing is stored, so a volume set before
            // open is lost and a new player starts at its own default.
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * release player instance
     */
    @Override
    public void release() {
        if (mediaPlayer != null) {
            // The surface is detached on the calling thread before stop and release are handed to
            // the task executor, so the next player can take the same surface at once.
            mediaPlayer.setSurface(null);
            TaskExecutor.execute(3, new PlayerReleaseTask(mediaPlayer));
            // Nulling the field at once turns later calls into no-ops and lets the next open
            // create a new player; state is left unchanged.
            mediaPlayer = null;
        }
    }

    @Override
    public void openWithCacheFlag(String resolvedUrl, boolean cacheable) {
        openWithCache(resolvedUrl, null, cacheable);
    }

    @Override
    public void seekTo(long i) {
        // Set even without a player, so a seek before open suppresses buffering reports of the
        // next source until a 702 arrives.
        seeking = true;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            // The surface is not stored here, so unlike one made by setSurfaceTexture it is not
            // reattached after a reopen.
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setMute(boolean muted) {
        if (mediaPlayer != null) {
            // Unmuting sets gain 1 on both channels, overwriting any earlier setVolume value.
            mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        }
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public void openWithOptions(String resolvedUrl, String source, boolean cacheable, PlaybackOption... options) {
        // A null stamp is passed on to the URL switch.
        openSource(resolvedUrl, source, cacheable, null, options);
    }

    @Override
    public void setOnPreparedListener(PreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void openDefault(String url) {
        // No source title is given, so the cache key falls back to the URL path.
        openWithCacheFlag(url, PlayerSdk.configParser.isCacheEnabled());
    }

    /**
     * 统计播放性能数据，此方法一般在播放器分发回调时调用
     *
     * @param statsUri 用于查询缓存命中的uri，可为null
     * @return 0 audio_bitrate,
     * 1 video_bit_rate,
     * 2 width,
     * 3 height,
     * 4 datasize,
     * 5 pull_detect_timestamp,
     * 6 pull_detect_timestamp + first_packet_time,
     * 7 has_cache,
     * 8 use_media_codec(0|1),
     * 9 always 0,
     * 10 always 1.
     */
    private long[] collectStats(final Uri statsUri) {
        // Slots stay 0 when there is no active player or when a block below throws; the three try
        // blocks are independent, so one failure keeps the values the others read.
        long[] stats = new long[11];
        if (hasActivePlayer()) {
            // audio
            try {
                // A missing audio stream throws here and leaves slot 0 at 0.
                stats[0] = mediaPlayer.getMediaInfo().mMeta.mAudioStream.mBitrate;
            } catch (Exception ignored) {
            }
            try {
                IjkMediaMeta meta = mediaPlayer.getMediaInfo().mMeta;
                // video
                IjkMediaMeta.IjkStreamMeta videoStream = meta.mVideoStream;
                stats[1] = videoStream.mBitrate;
                stats[2] = videoStream.mWidth;
                stats[3] = videoStream.mHeight;
                // net
                stats[4] = meta.getInt("datasize");

                // With a null URI, slot 7 takes whatever meta.isCached already holds.
                if (statsUri != null) {
                    // 添加缓存命中信息
                    final Long isCacheExist;
                    // A hit needs both the file check and a map entry; the entry is removed once
                    // read, so a second render start of the same path reports 0 unless the check
                    // task runs again.
                    if (CacheFileUtil.isCached(statsUri.getPath()) && cacheCheckMap.containsKey(statsUri.getPath())) {
                        isCacheExist = (long) cacheCheckMap.get(statsUri.getPath());
                        cacheCheckMap.remove(statsUri.getPath());
                        MDLog.d("CosmosPlayer", String.format("isCacheExist:%d, path:%s, Map size:%d", isCacheExist, mediaUri.getPath(), cacheCheckMap.size()));
                    } else {
                        MDLog.d("CosmosPlayer", String.format("path:%s is not exit, cacheMap size:%d", mediaUri.getPath(), cacheCheckMap.size()));
                        isCacheExist = 0L;
                    }
                    meta.isCached = isCacheExist.intValue();
                }
                stats[7] = meta.isCached;
                stats[8] = mediaCodecEnabled ? 1 : 0;
                stats[9] = 0;
                stats[10] = 1;

            } catch (Exception ignored) {
            }

            try {
                pullDetect[] pullDetectArray = mediaPlayer.getPullDetectStatus();
                if (null != pullDetectArray && pullDetectArray.length > 0) {
                    // Slot 6 adds firstPacketTime to the first entry's timestamp; for example,
                    // timestamp 1000 and firstPacketTime 250 give 1250.
                    stats[5] = pullDetectArray[0].timestamp;
                    stats[6] = pullDetectArray[0].timestamp + pullDetectArray[0].firstPacketTime;
                }
            } catch (Exception ex) {
                MDLog.printErrStackTrace("CosmosPlayer", ex);
            }
        }

        return stats;
    }
}
