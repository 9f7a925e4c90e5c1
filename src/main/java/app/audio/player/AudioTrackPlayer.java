/*
 * Streams the bytes of audioFile into an AudioTrack as 16-bit mono PCM on a worker thread that
 * startPlayback creates. run tries AudioConfig.SAMPLE_RATES in order until a track initializes,
 * skips to a start offset, then copies 100-byte chunks into the track. pause, resume and stop
 * reach that loop through the paused flag, which is also the lock it waits on, and stop clears the
 * inherited playing flag. Each exit from run ends with onFinish, and onComplete fires only when
 * playing is still set after the loop.
 */
package app.audio.player;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.talvetra.momo.audio.IAudioPlayer;

import app.audio.AudioConfig;

import util.log.DebugLog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 此播放器使用AudioTrack直接播放音频数据
 */
public class AudioTrackPlayer extends IAudioPlayer implements Runnable {

    private AudioTrack track             = null;
    private InputStream          fileStream     = null;
    private DataInputStream      dataStream     = null;
    private BufferedInputStream  bufferedStream = null;
    /**
     * Byte offset in the file of the next chunk to read; it starts at the skip offset and grows by
     * each written count.
     */
    private long position = 0;

    /**
     * 同一的暂停信号(用于暂停播放)
     */
    private AtomicBoolean paused = new AtomicBoolean(false);

    /**
     * Closes the wrappers from the outermost inward; run calls it in its finally block after the
     * track is released.
     */
    private void closeStreams() {
        DebugLog.closeQuietly(dataStream);
        DebugLog.closeQuietly(bufferedStream);
        DebugLog.closeQuietly(fileStream);
    }

    @Override
    public long getDuration() {
        return 123456789;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /**
     * A paused player reports false even while playing is set.
     */
    @Override
    public boolean isPlaying() {
        return playing && !paused.get();
    }

    @Override
    public void pause() {
        // Only sets the flag; the worker sees it at the top of its next pass, so the chunk in
        // progress is still written.
        paused.set(true);
    }

    @Override
    public void resume() {
        synchronized(paused) {
            paused.set(false);
            paused.notify();
        }
    }

    @Override
    public void startPlayback() {
        // Returns at once; the sample-rate search and all playback happen on the new thread.
        Thread playThread = new Thread(this);
        playThread.start();
    }

    @Override
    public void run() {
        if (audioFile == null || !audioFile.exists()) {
            playing = false;
            onError();
            onFinish();
            return;
        }
        int bufferSize = 0;
        int index = 0;
        // try the configured sample rates in order until a track initializes
        do {
            if (track != null) {
                track.release();
                track = null;
            }

            DebugLog.logInfo("AudioPlayer", "+++++++++++++++++ while " + index);

            // An exception at one rate is logged and leaves track null, so the loop moves on to
            // the next rate.
            try {
                int sampleRate = AudioConfig.SAMPLE_RATES[index];
                bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                track = new AudioTrack(streamType, sampleRate,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                        AudioTrack.MODE_STREAM);
            } catch (Exception e) {
                DebugLog.logException("Exception has handled,just for debug", e);
            }
            if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
                break;
            }
            index++;
        } while (index < AudioConfig.SAMPLE_RATES.length);

        // Null when the constructor threw at the last rate tried.
        if (track == null) {
            playing = false;
            onError();
            onFinish();
            return;
        }

        if (track.getState() != AudioTrack.STATE_INITIALIZED) {
            // failed to initialize
            playing = false;
            track.release();
            track = null;
            onError();
            onFinish();
            return;
        }

        try {
            track.play();
            byte[] buffer = new byte[100];
            fileStream = new FileInputStream(audioFile);
            bufferedStream = new BufferedInputStream(fileStream);
            dataStream = new DataInputStream(bufferedStream);

            // A seek offset is used only if it lies strictly inside the file; for 0, a negative
            // value or one past the end, playback starts 200 bytes in and position is 200.
            if (seekPosition > 0 && seekPosition < audioFile.length()) {
                dataStream.skip(seekPosition);
                position = seekPosition;
            } else {
                position = 200l;
                dataStream.skip(200);
            }

            // Clears a pause issued before playback began, so the first pass does not block.
            paused.set(false);
            while (playing) {
                // 如果被要求暂停了，等待恢复后再继续
                // The flag is checked under the lock that resume and stop take to clear it, so their
                // notify cannot fall between the check and the wait.
                synchronized (paused) {
                    while (paused.get()) {
                        paused.wait();
                    }
                }
                // stop wakes the wait with playing cleared; this check keeps another chunk from
                // being written after that.
                if (!playing) {
                    break;
                }

                int n = dataStream.read(buffer);
                if (n == -1) {
                    break;
                }
                // A negative result is an error code from the track, and playback ends.
                if (track.write(buffer, 0, n) < 0) {
                    DebugLog.logInfo("AudioPlayer", "++++++++++ audio write error state");
                    break;
                }
                position += n;
            }
            DebugLog.logInfo("AudioPlayer", "+++++++++++++++ truck stop. bufferSize:"+bufferSize+" track:"+ track.hashCode());
        } catch (Throwable e) {
            // Clearing playing here keeps the finally block from reporting completion after an
            // error.
            playing = false;
            DebugLog.logException("AudioPlayer", e);
            onError();
        } finally {

            try {
                // Pausing and flushing drops audio still queued in the track before it is
                // released.
                track.pause();
                track.flush();
            } catch (Exception e) {
                DebugLog.logException("AudioPlayer", e);
            }

            try {
                track.release();
                track = null;
            } catch (Exception e) {
                DebugLog.logException("AudioPlayer", e);
            }
            track = null;
            // Still true only when the loop ended at end of file or on a write error.
            if (playing) {
                onComplete();
            }
            closeStreams();
            onFinish();
        }
    }

    @Override
    public void stop() {
        playing = false;

        synchronized (paused) {
            paused.set(false);
            paused.notify();
        }
    }
}
