/*
 * Maps animation progress to a spring-like curve: a sine wave around 1 whose swing shrinks
 * exponentially, so the motion overshoots and settles on the end value.
 */
package app.ui.animation;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private float tension = -6f;
    private double amplitude, period;

    public ElasticInterpolator() {
        this(1d, 0.5d, -6f);
    }

    public ElasticInterpolator(double amp, double period) {
        this(amp, period, -6f);
    }

    public ElasticInterpolator(double amp, double period, float tension) {
        super();
        amplitude = amp;
        this.period = period;
        this.tension = tension;
    }

    public static ElasticInterpolator createOvershoot() {
        return new ElasticInterpolator(1d, 0.8d, -8f);
    }

    public void setAmplitude(double amp) {
        amplitude = amp;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public void setTension(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float input) {
        // The endpoints are returned exactly as given, so the animation starts on 0 and ends on 1.
        if (input == 0 || input == 1)
            return input;
        // With amplitude 1, s is a quarter period, so the sine starts at -1 and the value just
        // after 0 is 1 - 1 = 0. Tension sets how fast 2^(tension*input) damps the swing.
        double p = period / (2 * Math.PI);
        double s = p * Math.asin(1 / amplitude);
        return (float) (amplitude * Math.pow(2, tension * input) * Math.sin((input - s) * (2 * Math.PI) / period) + 1);
    }
}
