// Stand-in for the ijkplayer fork's tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer (native
// ffmpeg player that can't run on the JVM). Called members only. It decodes no frames: prepare
// reads an MP4 source (file path, file:// or http(s)://, the latter downloaded to a temp file) with
// isoparser for its duration, video size and bitrates, then reports prepared and the video size on
// the main thread; playback is a clock (position, render start = info 3, completion at the
// duration, seek complete). A source that can't be read reports an error (-10000).
package tv.danmaku.ijk.media.momoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.googlecode.mp4parser.util.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.momoplayer.option.format.AvFormatOption_HttpDetectRangeSupport;

/**
 * Nothing is decoded, played or drawn here: the surface, the codec flag and the options are only
 * stored, while the native ffmpeg player renders video into the surface and applies them to
 * playback.
 */
public class IjkVodMediaPlayer implements IMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnVideoSizeChangedListener onVideoSize;
    private OnVideoResolutionChangedListener onResolution;
    private OnBufferingUpdateListener onBuffering;
    private OnSeekCompleteListener onSeekComplete;
    private String source;
    private final IjkMediaInfo info = new IjkMediaInfo();
    private final pullDetect detect = new pullDetect();
    private volatile boolean prepared;
    private volatile boolean released;
    private boolean playing;
    private boolean rendered;
    private long durationMs;
    private long basePosition;
    private long startedAt;
    private float volume = 1f;
    private Surface surface;
    private boolean mediaCodec;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            basePosition = durationMs;
            playing = false;
            if (onCompletion != null) onCompletion.onCompletion(IjkVodMediaPlayer.this);
        }
    };

    public void setOption(int category, String name, long value) { options.put(category + ":" + name, value); }
    public void setOption(int category, String name, String value) { options.put(category + ":" + name, value); }
    public Object getOption(int category, String name) { return options.get(category + ":" + name); }
    public void setMediaCodecEnabled(boolean enabled) { mediaCodec = enabled; }
    public void setAvOption(AvFormatOption_HttpDetectRangeSupport option) { options.put("av:" + option.getClass().getSimpleName(), option.name()); }
    public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    public void setOnErrorListener(OnErrorListener l) { onError = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSize = l; }
    public void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener l) { onResolution = l; }
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { onBuffering = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekComplete = l; }
    public void setSurface(Surface s) { surface = s; }
    /**
     * Only the louder of the two levels is kept, and no sound is made; the native player sets each
     * channel.
     */
    public void setVolume(float left, float right) { volume = Math.max(left, right); }
    public float getVolume() { return volume; }
    public String getDataSource() { return source; }

    public void setDataSource(String path) {
        if (source != null) throw new IllegalStateException("data source already set");
        source = path;
    }

    public void prepareAsync() {
        if (source == null) throw new IllegalStateException("no data source");
        final String src = source;
        new Thread(() -> {
            detect.timestamp = System.currentTimeMillis();
            try {
                File file = localFile(src);
                detect.firstPacketTime = System.currentTimeMillis() - detect.timestamp;
                readMeta(file, src.startsWith("http"));
                main.post(this::notifyPrepared);
            } catch (final Exception e) {
                main.post(() -> {
                    if (released) return;
                    if (onError instanceof OnErrorListenerWithInfo) {
                        ((OnErrorListenerWithInfo) onError).onError(this, -10000, 0, String.valueOf(e.getMessage()));
                    } else if (onError != null) {
                        onError.onError(this, -10000, 0);
                    }
                });
            }
        }, "IjkVodPrepare").start();
    }

    private static File localFile(String src) throws Exception {
        if (src.startsWith("http://") || src.startsWith("https://")) {
            File tmp = File.createTempFile("ijk", ".mp4");
            tmp.deleteOnExit();
            try (InputStream in = new URL(src).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[16384];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
            return tmp;
        }
        File f = new File(src.startsWith("file://") ? src.substring(7) : src);
        if (!f.isFile()) throw new java.io.FileNotFoundException(src);
        return f;
    }

    private void readMeta(File file, boolean remote) throws Exception {
        IsoFile iso = new IsoFile(file.getAbsolutePath());
        try {
            MovieHeaderBox mvhd = Path.getPath(iso, "moov[0]/mvhd[0]");
            if (mvhd == null) throw new java.io.IOException("not an mp4 movie: " + file);
            durationMs = mvhd.getTimescale() == 0 ? 0 : mvhd.getDuration() * 1000 / mvhd.getTimescale();
            IjkMediaMeta meta = new IjkMediaMeta();
            List<TrackBox> tracks = iso.getMovieBox().getBoxes(TrackBox.class);
            for (TrackBox t : tracks) {
                TrackHeaderBox tkhd = t.getTrackHeaderBox();
                IjkMediaMeta.IjkStreamMeta s = new IjkMediaMeta.IjkStreamMeta();
                s.mWidth = (int) tkhd.getWidth();
                s.mHeight = (int) tkhd.getHeight();
                if (s.mWidth > 0 && meta.mVideoStream == null) meta.mVideoStream = s;
                else if (s.mWidth == 0 && meta.mAudioStream == null) meta.mAudioStream = s;
            }
            long bits = file.length() * 8;
            long seconds = Math.max(1, durationMs / 1000);
            // The bitrate is the whole file's size over the whole seconds, audio included, so a
            // 10,000,000-byte file lasting 8 s gives 10,000,000 bps; the native player reports the
            // video stream's own rate.
            if (meta.mVideoStream != null) meta.mVideoStream.mBitrate = bits / seconds;
            meta.values.put("datasize", file.length());
            meta.isCached = remote ? 0 : 1;
            info.mMeta = meta;
        } finally {
            iso.close();
        }
    }

    private void notifyPrepared() {
        if (released) return;
        prepared = true;
        if (onBuffering != null) onBuffering.onBufferingUpdate(this, 100);
        if (onPrepared != null) onPrepared.onPrepared(this);
        IjkMediaMeta.IjkStreamMeta v = info.mMeta == null ? null : info.mMeta.mVideoStream;
        if (v != null) {
            // The aspect ratio is always reported as 1:1, whatever the track stores.
            if (onVideoSize != null) onVideoSize.onVideoSizeChanged(this, v.mWidth, v.mHeight, 1, 1);
            if (onResolution != null) onResolution.onVideoResolutionChanged(this, v.mWidth, v.mHeight);
        }
    }

    public void start() {
        if (!prepared || released || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!rendered) {
            rendered = true;
            // This rendering-start report (3) comes on the first start with no frame shown,
            // whereas the native player sends it once the first video frame is drawn.
            if (onInfo != null) onInfo.onInfo(this, 3, 0);
        }
        main.removeCallbacks(completion);
        main.postDelayed(completion, Math.max(0, durationMs - basePosition));
    }

    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        main.removeCallbacks(completion);
    }

    public void seekTo(long ms) {
        boolean wasPlaying = playing;
        pause();
        basePosition = Math.max(0, Math.min(ms, durationMs));
        if (wasPlaying) start();
        if (prepared && onSeekComplete != null) main.post(() -> onSeekComplete.onSeekComplete(this));
    }

    public boolean isPlaying() { return playing; }

    public long getCurrentPosition() {
        return playing ? Math.min(durationMs, basePosition + SystemClock.uptimeMillis() - startedAt) : basePosition;
    }

    public long getDuration() { return durationMs; }

    public IjkMediaInfo getMediaInfo() { return info; }

    public pullDetect[] getPullDetectStatus() { return prepared ? new pullDetect[]{detect} : new pullDetect[0]; }

    public void stop() {
        pause();
        basePosition = 0;
    }

    public void release() {
        stop();
        released = true;
        prepared = false;
    }
}
