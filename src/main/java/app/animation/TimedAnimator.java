/*
 * Runs a value animation from frame callbacks. start() creates a FrameClock whose callbacks reach
 * doAnimationFrame, which measures time from the first frame and turns it into an overall fraction
 * across all repeats. animateBasedOnTime folds that fraction into a per-iteration fraction,
 * reversed where REVERSE applies, and passes it to applyAnimatedFraction. applyAnimatedFraction
 * interpolates the fraction, updates the ValuesHolder and calls the update listeners. start,
 * cancel, end and resume throw on threads without a Looper, and a started animator must be
 * cancelled or ended before it is started again.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.device5.context.AppContext;
import com.galravan.mdlog.MDLog;

import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 基于 {@link FrameClock} 计时的数值动画器：按经过的时间计算动画进度，
 * 经插值器处理后通过 {@link ValuesHolder} 计算动画值并通知监听器。
 */
public class TimedAnimator extends AnimatorBase implements FrameClock.FrameCallback
{

	/**
	 * 默认插值器 (AccelerateDecelerateInterpolator)
	 */
	private static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
	/**
	 * Repeat count with no upper bound: clampFraction stops capping the fraction and
	 * getTotalDuration returns -1.
	 */
	public static final int INFINITE = -1;
	/**
	 * Repeat modes; with REVERSE, isReversedIteration flips the direction on alternate iterations.
	 */
	public static final int RESTART = 1;
	public static final int REVERSE = 2;

	private FrameClock frameClock;
	private ArrayList<UpdateListener> listeners;
	private long duration;
	/**
	 * Public so subclasses can install their own holder; applyAnimatedFraction skips value updates
	 * while it is null.
	 */
	public ValuesHolder valuesHolder;
	private float animatedFraction;
	private int repeatMode = RESTART;
	private int repeatCount;
	private long startDelay;
	private TimeInterpolator interpolator = DEFAULT_INTERPOLATOR;
	private long lastFrameTime;
	private boolean ended = false, started = false, running = false, paused = false, playingBackwards;
	private long startTime;
	/**
	 * pauseTime is -1 right after pause() and then holds the frame time of the first frame seen
	 * while paused; frameDelay is the milliseconds between frames, 1000 / frameRate.
	 */
	private long pauseTime, pauseElapsed, frameDelay;

	/**
	 * Elapsed time divided by duration across all iterations, clamped; its integer part counts the
	 * iterations already passed.
	 */
	private float overallFraction = 0;

	/**
	 * An exact positive integer counts as the end of the previous iteration rather than the start
	 * of the next: 1.5 gives 1 and 2.0 also gives 1, while 0 gives 0.
	 */
	private int getIterationIndex(float fraction)
	{
		fraction = clampFraction(fraction);
		double iteration = Math.floor(fraction);
		if (fraction == iteration && fraction > 0)
		{
			iteration--;
		}
		return (int) iteration;
	}

	/**
	 * With repeatCount 1 and REVERSE, 1.25 gives index 1 and local 0.25, which is reversed to
	 * 0.75; the final value 2.0 gives local 1.0, reversed to 0.0.
	 */
	private float getIterationFraction(float fraction)
	{
		fraction = clampFraction(fraction);
		int iteration = getIterationIndex(fraction);
		fraction -= iteration;
		if (isReversedIteration(iteration))
		{
			fraction = 1 - fraction;
		}
		return fraction;
	}

	/**
	 * Negative values become 0, and with a finite repeat count the fraction is capped at
	 * repeatCount + 1 (3.0 for a repeat count of 2).
	 */
	private float clampFraction(float fraction)
	{
		if (fraction < 0)
		{
			fraction = 0;
		} else if (repeatCount != INFINITE)
		{
			fraction = Math.min(fraction, (float) (repeatCount + 1));
		}
		return fraction;
	}

	/**
	 * Returns true when the animation should finish; without a clock it returns true so that the
	 * caller finishes at once.
	 */
	private boolean animateBasedOnTime(long currentTime)
	{
		FrameClock frameClock = this.frameClock;
		if (frameClock == null)
		{
			if (AppContext.DEBUG)
				MDLog.e("ValueAnimator", "animateBasedOnTime handler is null, " + ended + " " + started + " " + (Looper.getMainLooper() == Looper.myLooper()));
			return true;
		}
		boolean done = false;
		if (running)
		{
			long duration = this.duration;
			long elapsed = currentTime - startTime;

			float fraction = duration > 0 ? (float) elapsed / (float) duration : 1;
			// True when the integer part has grown past that of the previous frame: with duration
			// 500 and elapsed 520, fraction 1.04 has crossed from iteration 0 into iteration 1.
			boolean inIteration = (int) (fraction) > (int) overallFraction;

			// With repeatCount 1, the end is reached once fraction is at least 2.
			boolean atEnd = (repeatCount != INFINITE && fraction >= repeatCount + 1);
			if (duration == 0)
			{
				// duration为0时直接结束。
				done = true;
			} else if (inIteration && !atEnd)
			{
				// 新的重复遍历过程已进入
				fraction = Math.round(fraction);
				notifyIterationEnd();
				scheduleFrameDelay();
			} else if (!atEnd)
			{
				// 仍在当前迭代中：帧延迟不超过到本次迭代结束的剩余时间。
				long timeToEndOfIteration = duration - (elapsed % duration);
				// Shortens the next delay so that the next frame lands on the iteration boundary:
				// with duration 500, elapsed 980 and a 16 ms delay, it waits 20 ms.
				if (timeToEndOfIteration < frameDelay)
				{
					frameClock.setFrameDelay(timeToEndOfIteration);
				} else
				{
					frameClock.setFrameDelay(frameDelay);
				}
			} else
			{
				done = true;
			}
			// The overall fraction is stored before folding so that the next frame's boundary
			// check compares against it.
			this.overallFraction = clampFraction(fraction);
			fraction = getIterationFraction(this.overallFraction);

			applyAnimatedFraction(fraction);
		}
		return done;
	}

	/**
	 * Caps the frame delay at the duration: at 10 fps the delay is 100 ms, but with a 50 ms
	 * duration the clock waits 50 ms.
	 */
	private void scheduleFrameDelay()
	{
		long frameDelay = this.frameDelay;
		long duration = this.duration;
		if (frameDelay > duration)
		{
			frameClock.setFrameDelay(duration);
		} else
		{
			frameClock.setFrameDelay(frameDelay);
		}

	}

	/**
	 * Guarded by ended, so further calls do nothing. It stops and drops the clock so that a later
	 * start builds a new one. If the animator never ran, startFrameLoop first sends the start
	 * notification before onFinish. The flags are then reset so the animator can be started again.
	 */
	private void finishAnimation()
	{
		if (ended)
		{
			return;
		}
		ended = true;
		if (frameClock != null)
		{
			frameClock.stop();
			frameClock = null;
		}
		active = false;
		if (!running)
		{
			startFrameLoop();

		}
		onFinish();
		running = false;
		started = false;
		finished = false;
		playingBackwards = false;
		lastFrameTime = 0;
	}

	/**
	 * Only a REVERSE iteration above 0 and within the repeat range alternates direction; iteration
	 * 0, iterations past the end and other modes just follow playingBackwards. Playing forward,
	 * iteration 1 is reversed and iteration 2 is not.
	 */
	private boolean isReversedIteration(int iteration)
	{
		if (iteration > 0 && repeatMode == REVERSE && (iteration < (repeatCount + 1) || repeatCount == INFINITE))
		{
			// 返回是否 根据iteration反转，只有当 iteration不为0并且呢个处于重复的有效范围
			return playingBackwards ? (iteration % 2 == 0) : (iteration % 2 != 0);
		} else
		{
			return playingBackwards;
		}
	}

	/**
	 * Each start gets a fresh clock, and the frame delay is recomputed from the inherited
	 * frameRate. With no start delay the animator enters running here; otherwise doAnimationFrame
	 * does so on its first frame.
	 */
	private void startAnimation(boolean inReverse)
	{
		if (Looper.myLooper() == null)
		{
			throw new AndroidRuntimeException("Animators may only be run on Looper threads");
		}
		this.playingBackwards = inReverse;
		this.started = true;
		this.active = false;
		this.ended = this.running = false;
		if (frameClock != null)
		{
			if (AppContext.DEBUG)
			{
				throw new IllegalStateException("this animation is started once but not ended or canceled. please call cancel or end before start.\n" +
						"中文：如果animator实例是同一个，在调用start前要确保这个animator已经被cancel或end了。");
			}
			frameClock.stop();
		}
		frameClock = new FrameClock();
		frameClock.setCallback(this);
		this.frameDelay = 1000 / frameRate;
		scheduleFrameDelay();
		frameClock.start(startDelay);
		if (startDelay <= 0)
		{
			startFrameLoop();
		}
	}

	/**
	 * Resets the overall fraction so that iteration counting starts from zero, then sends the
	 * start notification.
	 */
	private void startFrameLoop()
	{
		ended = false;
		running = true;
		this.overallFraction = 0f;
		notifyStart();
	}

	public static TimedAnimator ofFloat(float... values)
	{
		TimedAnimator borderAnimator = new TimedAnimator();
		borderAnimator.setFloatValues(values);
		return borderAnimator;
	}

	public static TimedAnimator ofInt(int... values)
	{
		TimedAnimator borderAnimator = new TimedAnimator();
		borderAnimator.setIntValues(values);
		return borderAnimator;
	}

	public static TimedAnimator ofObject(TypeEvaluator evaluator, Object... values)
	{
		TimedAnimator borderAnimator = new TimedAnimator();
		borderAnimator.setObjectValues(evaluator, values);
		return borderAnimator;
	}

	/**
	 * The base class stores frameRate; integer division gives 16 ms at 60 fps. A running clock
	 * picks up the new delay at once.
	 */
	@Override
	/**
	 * frameRate 范围 [1~60]
	 */
	public void setFrameRate(@IntRange(from = 1, to = 60) int frameRate)
	{
		super.setFrameRate(frameRate);
		this.frameDelay = 1000 / this.frameRate;
		if (frameClock != null)
		{
			frameClock.setFrameDelay(this.frameDelay);
		}
	}

	@Override
	public void setInterpolator(TimeInterpolator interpolator)
	{
		// Null selects a linear interpolator, so getInterpolation is never called on null.
		if (interpolator != null)
		{
			this.interpolator = interpolator;
		} else
		{
			this.interpolator = new LinearInterpolator();
		}
	}

	@Override
	/**
	 * 设置开始动画的延长时间，在调用 {@link #start() }之后
	 */
	public void setStartDelay(long startDelay)
	{
		this.startDelay = startDelay;
	}

	/**
	 * Receives the per-iteration fraction after reversal. PathAnimator overrides this and calls it
	 * first, then reads the value it computed.
	 */
	public void applyAnimatedFraction(float fraction)
	{
		animatedFraction = interpolator.getInterpolation(fraction);
		if (valuesHolder != null)
		{
			// The interpolated fraction chooses the value segment and places the value inside it.
			valuesHolder.setFraction(fraction);
			valuesHolder.updateValue(animatedFraction);
		}
		// 执行监听器
		if (listeners != null)
		{
			@SuppressWarnings("unchecked")
			ArrayList<UpdateListener> tmpListeners = (ArrayList<UpdateListener>) listeners.clone();
			int numListeners = tmpListeners.size();
			for (int i = 0; i < numListeners; ++i)
			{
				tmpListeners.get(i).onAnimationUpdate(this);
			}
		}
	}

	@Override
	public void start()
	{
		startAnimation(false);
	}

	public void addListener(UpdateListener listener)
	{
		if (listeners == null)
		{
			listeners = new ArrayList<>();
		}
		listeners.add(listener);
	}

	@Override
	public TimedAnimator clone()
	{
		// Copies the listener list and the values holder and resets every run-state field, so the
		// copy has no clock and starts from the beginning.
		TimedAnimator animationProxy = (TimedAnimator) super.clone();
		if (listeners != null)
		{
			ArrayList<UpdateListener> oldListeners = listeners;
			animationProxy.listeners = new ArrayList<>(oldListeners);
		}

		animationProxy.playingBackwards = false;

		animationProxy.started = false;
		animationProxy.running = false;
		animationProxy.active = false;
		animationProxy.paused = false;
		animationProxy.finished = false;
		animationProxy.startTime = 0;
		animationProxy.ended = false;
		animationProxy.pauseTime = 0;
		animationProxy.lastFrameTime = 0;
		animationProxy.overallFraction = 0;
		animationProxy.animatedFraction = 0;
		animationProxy.frameClock = null;

		if (valuesHolder != null)
		{
			ValuesHolder oldValuesHolder = valuesHolder;
			animationProxy.valuesHolder = oldValuesHolder.clone();
		}
		return animationProxy;
	}

	public Object getAnimatedValue()
	{
		if (valuesHolder != null)
		{

			return valuesHolder.getAnimatedValue();
		}
		return null;
	}

	public int getRepeatCount()
	{
		return repeatCount;
	}

	public int getRepeatMode()
	{
		return repeatMode;
	}

	public void removeAllListeners()
	{
		if (listeners == null)
		{
			return;
		}
		// Dropping the list lets applyAnimatedFraction skip listener dispatch entirely.
		listeners.clear();
		listeners = null;
	}

	public void removeListener(UpdateListener listener)
	{
		if (listeners == null)
		{
			return;
		}
		listeners.remove(listener);
		if (listeners.size() == 0)
		{
			listeners = null;
		}
	}

	@Override
	public void doAnimationFrame(long frameTime)
	{
		FrameClock frameClock = this.frameClock;
		// 如果第一帧还没到来
		if (lastFrameTime == 0)
		{
			if (startDelay > 0)
			{
				// 有startDelay时，在延迟结束后的第一帧才进入运行状态
				startFrameLoop();
			}
			startTime = frameTime;
		}
		lastFrameTime = frameTime;

		// 在 +startDelay +暂停持续时间之后，第一个有效的帧就到来了，具体取决于是否已经进行了暂停
		if (active)
		{
			pauseTime = frameTime;
			frameClock.setCallback(null);
			return;
		} else if (paused)
		{
			paused = false;
			if (pauseTime > 0)
			{
				startTime += (frameTime - pauseTime);
			}
			frameClock.setCallback(this);
		}
		// Keeps elapsed time from going negative.
		frameTime = Math.max(frameTime, startTime);
		if (animateBasedOnTime(frameTime))
		{
			finishAnimation();
		}
	}

	/**
	 * Unlike end(), cancel stops at the current value without applying the final fraction; an
	 * animator that is already ended is left as it is.
	 */
	@Override
	public void cancel()
	{
		if (Looper.myLooper() == null)
		{
			throw new AndroidRuntimeException("Animators may only be run on Looper threads");
		}
		if (ended)
		{
			return;
		}
		if (!running)
		{
			startFrameLoop();
		}
		stopBase();

		finishAnimation();

	}

	@Override
	public void pause()
	{
		boolean previouslyPaused = this.active;
		super.pause();
		if (!previouslyPaused && active)
		{
			// -1 marks that a pause was requested but no paused frame has been seen yet;
			// doAnimationFrame replaces it with that frame's time.
			pauseTime = -1;
			paused = false;
			if (frameClock != null)
			{
				pauseElapsed = frameClock.getCurrentTime();
			}

		}
	}

	@Override
	public void resume()
	{
		if (Looper.myLooper() == null)
		{
			throw new AndroidRuntimeException("Animators may only be resumed from the " + "same thread that the animator was started on");
		}
		// paused here marks a pending resume, which the next frame uses to shift startTime. The
		// clock is restarted only if a frame was recorded during the pause.
		if (active && !paused)
		{
			paused = true;
			if (pauseTime > 0)
			{
				if (frameClock != null)
				{
					frameClock.setCallback(this);
					frameClock.start(pauseTime - pauseElapsed);
				}
			}
		}
		super.resume();
	}

	public interface UpdateListener
	{
		void onAnimationUpdate(TimedAnimator animation);
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface RepeatMode
	{
	}

	@Override
	public long getDuration()
	{
		return duration;
	}

	@Override
	public TimedAnimator setDuration(long duration)
	{
		// A duration of 0 is allowed and finishes on the first frame.
		if (duration < 0)
		{
			throw new IllegalArgumentException("Animators cannot have negative duration: " + duration);
		}
		this.duration = duration;
		return this;
	}

	@Override
	public TimeInterpolator getInterpolator()
	{
		return interpolator;
	}

	public void setEvaluator(TypeEvaluator evaluator)
	{
		if (valuesHolder == null)
		{
			valuesHolder = new ValuesHolder();
		}
		valuesHolder.setEvaluator(evaluator);
	}

	/**
	 * 设置浮点型动画展示值
	 */
	public void setFloatValues(float... values)
	{
		// Null or empty input leaves the current values unchanged; a holder is created on demand.
		if (values == null || values.length == 0)
			return;
		if (valuesHolder == null)
		{
			valuesHolder = new ValuesHolder();
		}
		valuesHolder.setFloatValues(values);
	}

	public void setIntValues(int... values)
	{
		if (values == null || values.length == 0)
			return;
		if (valuesHolder == null)
		{
			valuesHolder = new ValuesHolder();
		}
		valuesHolder.setIntValues(values);
	}

	public void setObjectValues(TypeEvaluator evaluator, Object... values)
	{
		if (values == null || values.length == 0)
			return;
		if (valuesHolder == null)
		{
			valuesHolder = new ValuesHolder();
		}
		valuesHolder.setValues(values);
		valuesHolder.setEvaluator(evaluator);
	}

	public void setRepeatCount(int repeatCount)
	{
		this.repeatCount = repeatCount;
	}

	public void setRepeatMode(int repeatMode)
	{
		this.repeatMode = repeatMode;
	}

	@Override
	public long getStartDelay()
	{
		return startDelay;
	}

	@Override
	public long getTotalDuration()
	{
		// With a start delay of 100, a duration of 300 and a repeat count of 2, this returns 100 +
		// 900 = 1000.
		return (repeatCount == INFINITE) ? -1 : startDelay + (duration * (repeatCount + 1));
	}

	@Override
	public void end()
	{
		if (Looper.myLooper() == null)
		{
			throw new AndroidRuntimeException("Animators may only be run on Looper threads");
		}
		// An animator that has not started is put into the running state first, so the start
		// notification comes before the finish.
		if (!running)
		{
			// 动画尚未开始，先强制进入运行状态。
			startFrameLoop();
			started = true;
		}
		// Applies the last iteration's end value: with REVERSE and a repeat count of 1, iteration
		// 1 is reversed, so the fraction is 0.
		applyAnimatedFraction(isReversedIteration(repeatCount) ? 0f : 1f);
		finishAnimation();

	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

}
