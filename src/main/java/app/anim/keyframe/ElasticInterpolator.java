/*
 * Eases linearly from 0 to 1 until switchPoint, then oscillates around 1 on a sine wave whose
 * swing shrinks exponentially, so the value overshoots and settles.
 */
package app.anim.keyframe;

import android.view.animation.Interpolator;

/**
 * 回弹插值器
 */
public class ElasticInterpolator implements Interpolator {

	//振幅
	public float amplitude = 0.3f;
	//频率
	public float frequency = 2f;
	//衰变
	public float decay = 5f;

	public float switchPoint = 0.16666f;

	public ElasticInterpolator(){}

	/**
	 * 振幅， 频率， 衰变， 转折点
	 * @param amplitude
	 * @param frequency
	 * @param decay
	 * @param switchPoint
	 */
	public ElasticInterpolator(float amplitude, float frequency, float decay, float switchPoint)
	{
		this.amplitude = amplitude;
		this.frequency = frequency;
		this.decay = decay;
		this.switchPoint = switchPoint;
	}

	@Override
	public float getInterpolation(float input) {
		// switchPoint must lie strictly between 0 and 1, since the two branches divide by it and
		// by one minus it; with the default, input 0.08333 gives 0.5.
		if (input < switchPoint)
		{
			return input / switchPoint;
		}
		else
		{
			double x = (double) (input - switchPoint) / (1.f - switchPoint);
			return elasticValue(x);
		}
	}

	public float elasticValue(double d)
	{
		return (float)(1.0 + amplitude * Math.sin(frequency * d * 2.0 * Math.PI) * Math.exp(-(decay * d)));
	}
}
