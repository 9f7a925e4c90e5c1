package com.talvetra.momo.audio;

import android.media.AudioManager;

import java.io.File;

/**
 * Base of the voice players: holds the file, stream type and start offset, the playing flag, and
 * reports completion, errors and the end of playback to one listener.
 */
public abstract class IAudioPlayer {
    protected File audioFile;
    protected int streamType = AudioManager.STREAM_MUSIC;
    /** Byte offset to start from; 0 plays from the beginning. */
    protected long seekPosition;
    protected volatile boolean playing;
    private OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onComplete();

        void onError();

        void onFinish();
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Marks the player as playing and starts the subclass's playback. */
    public void start() {
        playing = true;
        startPlayback();
    }

    protected void onComplete() {
        if (listener != null) listener.onComplete();
    }

    protected void onError() {
        if (listener != null) listener.onError();
    }

    protected void onFinish() {
        playing = false;
        if (listener != null) listener.onFinish();
    }

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void resume();

    public abstract void startPlayback();

    public abstract void stop();
}
