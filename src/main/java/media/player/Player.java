/*
 * Declares the contract for a player built on an underlying media engine. A source is set by path
 * or asset descriptor together with a start value, prepared asynchronously, then sought, paused or
 * reset, while results arrive through the nested callback interfaces.
 */
package media.player;

import android.content.res.AssetFileDescriptor;

import androidx.annotation.IntDef;

import app.effect.filter.Display2;
import app.effect.filter.Track;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A player must stand on a anthor media player, e.g. ijkplayer, android media player.
 */

public interface Player {

    void pause();

    void setDataSourcePath(String path, int start);

    void setDataSourceFd(AssetFileDescriptor afd, int start);

    void setEffectConfig(EffectConfig config);

    void setTrack(Track track);

    void seekTo(int pos, int flag);

    void prepareAsync();

    void reset();

    void setDisplay(Display2 display);

    /**
     * Takes an untyped object, unlike setDisplay, which requires a Display2.
     */
    void setDisplayObject(Object s);

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        /**
         * The boolean result reports whether the error was handled.
         */
        boolean onError(Player mp, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnVideoSizeListener {
        void onVideoSizeChanged(int width, int height);

    }

    interface OnPositionChangedListener {
        void onPositionChanged(long position);
    }

    void setPositionListener(OnPositionChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setVideoSizeListener(OnVideoSizeListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    int STATE_IDLE = 1;
    int STATE_PREPARED = 2;

    /**
     * SOURCE retention keeps the annotation only for lint checks of int values; it is dropped from
     * compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_IDLE, STATE_PREPARED})
    @interface State {
    }
}
