/*
 * Declares the control surface offered to callers: playback lifecycle calls, renderer attachment
 * per stream type, effect settings, and registration of the player's error, completion, prepared
 * and position callbacks.
 */
package media.player;

import app.effect.filter.Track;

import media.render.Renderer;

import java.util.List;

/**
 * 播放器控制器，对业务层提供简单的编辑控制能力。
 */

public interface PlaybackControl {

    interface OnTracksListener {
        void onTracksChanged(List<Track> tracks);
    }

    void start();

    void pause();

    void stop();

    void prepareAsync();

    boolean isPlaying();

    /**
     * Listener types here are reused from Player instead of being declared again.
     */
    void setOnErrorListener(Player.OnErrorListener l);

    void setCompletionListener(Player.OnCompletionListener l);

    void setOnPreparedListener(Player.OnPreparedListener l);

    void attachRenderer(int streamType, Renderer renderer);

    void setEffectConfig(EffectConfig config);

    void setPositionChangedListener(Player.OnPositionChangedListener l);
}
