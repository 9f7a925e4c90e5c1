/*
 * Rescales preset inputs before building the elastic curve: frequency 40 becomes 2 and dropdown
 * 100 becomes a decay of 5.
 */
package app.anim.keyframe;

/**
 * 预设参数的回弹插值器
 */
public class ElasticPresetInterpolator extends ElasticInterpolator {

	public ElasticPresetInterpolator(float amplitude, float frequency, float dropdown)
	{
		super(amplitude * 0.02962f, frequency / 20.f, dropdown / 20.f, 0.16666f);
	}

	public ElasticPresetInterpolator()
	{
	}
}
