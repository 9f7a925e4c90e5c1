package app.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Frame source of {@link TimedAnimator}: calls its callback every frame delay on the looper of the
 * thread that created it. A frame with no callback set stops the clock; {@link #start(long)}
 * restarts it.
 */
public class FrameClock
{
	public interface FrameCallback
	{
		void doAnimationFrame(long frameTime);
	}

	private final Handler handler;
	private FrameCallback callback;
	private long frameDelay = 16;
	private boolean running;
	private final Runnable frame = new Runnable()
	{
		@Override
		public void run()
		{
			FrameCallback cb = callback;
			if (!running || cb == null)
			{
				running = false;
				return;
			}
			cb.doAnimationFrame(getCurrentTime());
			if (running && callback != null)
			{
				handler.postDelayed(this, frameDelay);
			} else
			{
				running = false;
			}
		}
	};

	public FrameClock()
	{
		Looper looper = Looper.myLooper();
		handler = new Handler(looper != null ? looper : Looper.getMainLooper());
	}

	public void setCallback(FrameCallback callback)
	{
		this.callback = callback;
	}

	public void setFrameDelay(long frameDelay)
	{
		this.frameDelay = Math.max(1, frameDelay);
	}

	/** Starts (or restarts) the frames; the first comes after the given delay. */
	public void start(long delay)
	{
		handler.removeCallbacks(frame);
		running = true;
		handler.postDelayed(frame, Math.max(0, delay));
	}

	public void stop()
	{
		running = false;
		handler.removeCallbacks(frame);
	}

	public long getCurrentTime()
	{
		return SystemClock.uptimeMillis();
	}
}
