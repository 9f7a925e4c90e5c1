package app.animation;

import android.animation.TimeInterpolator;

import java.util.ArrayList;

/**
 * Base of the frame-clock animators: start/end/cancel/pause contract, frame rate and life-cycle
 * listeners. {@link #active} is true while the animator is paused.
 */
public abstract class AnimatorBase implements Cloneable
{
	public interface AnimatorListener
	{
		void onAnimationStart(AnimatorBase animator);

		void onAnimationEnd(AnimatorBase animator);

		void onAnimationCancel(AnimatorBase animator);

		void onAnimationRepeat(AnimatorBase animator);
	}

	/** True while paused. */
	protected boolean active;
	/** True from the end notification until the subclass resets its state. */
	protected boolean finished;
	/** Frames per second, 1..60. */
	protected int frameRate = 60;
	private ArrayList<AnimatorListener> animatorListeners;
	private boolean startNotified;

	public abstract void start();

	public abstract void cancel();

	public abstract void end();

	public abstract boolean isRunning();

	public abstract long getDuration();

	public abstract AnimatorBase setDuration(long duration);

	public abstract long getStartDelay();

	public abstract void setStartDelay(long startDelay);

	public abstract void setInterpolator(TimeInterpolator interpolator);

	public abstract TimeInterpolator getInterpolator();

	public abstract long getTotalDuration();

	public boolean isStarted()
	{
		return isRunning();
	}

	public boolean isPaused()
	{
		return active;
	}

	public void setFrameRate(int frameRate)
	{
		this.frameRate = Math.max(1, Math.min(60, frameRate));
	}

	public void pause()
	{
		if (isStarted() && !active)
		{
			active = true;
		}
	}

	public void resume()
	{
		active = false;
	}

	public void addListener(AnimatorListener listener)
	{
		if (animatorListeners == null)
		{
			animatorListeners = new ArrayList<>();
		}
		animatorListeners.add(listener);
	}

	public void removeListener(AnimatorListener listener)
	{
		if (animatorListeners != null)
		{
			animatorListeners.remove(listener);
		}
	}

	/** Drops every life-cycle listener. */
	public void release()
	{
		animatorListeners = null;
	}

	/** Called when a run enters its frame loop; reports the start once per run. */
	protected void notifyStart()
	{
		if (!startNotified)
		{
			startNotified = true;
			for (AnimatorListener l : listenersCopy())
			{
				l.onAnimationStart(this);
			}
		}
	}

	protected void notifyIterationEnd()
	{
		for (AnimatorListener l : listenersCopy())
		{
			l.onAnimationRepeat(this);
		}
	}

	/** Reports a cancel; the end is reported by {@link #onFinish()} afterwards. */
	protected void stopBase()
	{
		for (AnimatorListener l : listenersCopy())
		{
			l.onAnimationCancel(this);
		}
	}

	protected void onFinish()
	{
		finished = true;
		startNotified = false;
		for (AnimatorListener l : listenersCopy())
		{
			l.onAnimationEnd(this);
		}
	}

	@SuppressWarnings("unchecked")
	private ArrayList<AnimatorListener> listenersCopy()
	{
		return animatorListeners == null ? new ArrayList<>() : (ArrayList<AnimatorListener>) animatorListeners.clone();
	}

	@Override
	public AnimatorBase clone()
	{
		try
		{
			AnimatorBase copy = (AnimatorBase) super.clone();
			if (animatorListeners != null)
			{
				copy.animatorListeners = new ArrayList<>(animatorListeners);
			}
			copy.startNotified = false;
			return copy;
		} catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}
}
