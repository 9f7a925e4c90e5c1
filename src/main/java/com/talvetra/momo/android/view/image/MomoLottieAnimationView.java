/*
 * Lottie animation view that limits how often its drawable is redrawn and remembers whether a
 * pause interrupted a running animation. The fps from the layout attribute or setFps becomes a
 * minimum gap between accepted invalidateDrawable calls. pauseAnimation, resumeAnimation and
 * playAnimation share the wasPlaying flag, so resume only continues an animation that
 * pauseAnimation actually stopped.
 */
package com.talvetra.momo.android.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.IntRange;

import app.config4.AppResources;

public class MomoLottieAnimationView extends LottieAnimationView {
    private long lastFrameTime = 0L;
    /**
     * Minimum milliseconds between redraws; 100 matches DEFAULT_FPS, so a view built without
     * attributes also runs at 10 fps.
     */
    private int frameIntervalMs = 100;
    private static final int DEFAULT_FPS = 10;
    private boolean wasPlaying = false;

    public MomoLottieAnimationView(Context context) {
        this(context, null);
    }

    public MomoLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomoLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AttrIds.MomoLottieAnimationView);
        if (a != null) {
            setFps(a.getInt(AppResources.AttrIds.MomoLottieAnimationView_fps, DEFAULT_FPS));
            a.recycle();
        }
    }


    @Override
    public void resumeAnimation() {
        // Calls through only after pauseAnimation() has set wasPlaying; the flag is cleared either way.
        if (wasPlaying) {
            super.resumeAnimation();
        }
        wasPlaying = false;
    }

    /**
     * Pauses regardless of whether the animation is running, without remembering it.
     */
    public void forcePause() {
        // Leaves wasPlaying unchanged, so a later resumeAnimation() only resumes if an earlier
        // pauseAnimation() had set it.
        super.pauseAnimation();
    }

    /**
     * 重写ImageView动画帧回调throttle
     */
    @Override
    public void invalidateDrawable(Drawable dr) {
        //ImageView对于invalidate()的调用可能很频繁，需要限制其刷新率
        long currentTime = SystemClock.uptimeMillis();
        // Calls arriving sooner than the interval after the last accepted one are dropped; at 10
        // fps a call 60 ms after the last is skipped, and one 101 ms after goes through.
        if (currentTime - lastFrameTime > frameIntervalMs) {
            super.invalidateDrawable(dr);
            lastFrameTime = currentTime;
        }
    }

    /**
     * 设置动画播放的帧率，范围为1-60，值必须大于0，超过60将被设为60
     */
    public void setFps(@IntRange(from = 1L, to = 60L) int fps) {
        if (fps <= 0) {
            throw new IllegalStateException("fps must be more than 0");
        }
        //(1000/fps)：每帧渲染时间
        if(fps > 60){
            fps = 60;
        }
        // Integer division: 60 fps gives 16 ms and 7 fps gives 142 ms.
        frameIntervalMs = 1000 / (fps);
    }

    @Override
    public void pauseAnimation() {
        // wasPlaying is set only when the animation was running and got paused.
        if (isAnimating()) {
            super.pauseAnimation();
            wasPlaying = true;
        }
    }

    @Override
    public void playAnimation() {
        super.playAnimation();
        // Clears the flag so a resume after a fresh play is not treated as pending.
        wasPlaying = false;
    }
}
