package app.anim.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * bezier插值器
 */
public class BezierInterpolator implements Interpolator {

	private static final int k_SampleCount = 4096;
	private int k_lastSampleIndex = 0;

	private final PointF p1 = new PointF();
	private final PointF p2 = new PointF();

	/**
	 * 参数
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	public BezierInterpolator(float x1, float y1, float x2, float y2)
	{
		this.p1.x = x1;
		this.p1.y = y1;
		this.p2.x = x2;
		this.p2.y = y2;
	}

	@Override
	public float getInterpolation(float input) {
		// Samples x in 1/4096 steps from the last matched index, restarting from zero when the
		// input goes back. The index resets once output passes 0.999.
		double x = 0.0;
		int i = k_lastSampleIndex;
		if (i > 0 && bezierValue((i - 1) * 1.0f / k_SampleCount, 0.0, p1.x, p2.x, 1.0) >= input)
		{
			i = 0;
		}
		for (; i < k_SampleCount; i++) {
			x = i * 1.0f / k_SampleCount;
			if (bezierValue(x, 0.0, p1.x, p2.x, 1.0) >= input)
			{
				k_lastSampleIndex = i;
				break;
			}
		}
		double result = bezierValue(x, 0.0, p1.y, p2.y, 1.0);
		if (result > 0.999)
		{
			result = 1.0;
			k_lastSampleIndex = 0;
		}
		return ((float)result);
	}
	
	/**
	 * One-dimensional cubic Bezier with control values P0..P3 at parameter U.
	 */
	public static double bezierValue(double U, double P0, double P1, double P2, double P3)
	{
		return (P0 * ((1.0 - U) * (1.0 - U) * (1.0 - U)) + 3.0 * P1 * U * ((1.0 - U) * (1.0 - U)) + 3.0 * P2 * (U * U) * (1.0 - U) + P3 * (U * U) * U);
	}
}
