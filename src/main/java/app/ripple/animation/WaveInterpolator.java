/*
 * Maps progress to a two-part curve after scaling input by 6: a WaveMath sine wave over the first
 * third, then a squared raised sine for the rest.
 */
package app.ripple.animation;

import android.animation.TimeInterpolator;

import app.math.WaveMath;

public class WaveInterpolator implements TimeInterpolator {
  @Override
  public float getInterpolation(float input) {
    // 分成 6 块
    float amplifier = 0.5F;
    input *= 6;
    // [0, (1 - t) * 6)
    if (input >= 0 && input < (1 - 0.6666666F) * 6) {
      float width = 6 * 0.33333334F;
      // 平移半个宽度，将 [0, w) 映射到 [-PI/2, PI/2)
      double ret = WaveMath.sineWave((input - width / 2f - 0) * (3.1416f / width), 0.5F, amplifier);
      return (float) ret;
    }

    // [(1 - t) * 6, 6) f(x) = (0.5 * sinx + 0.5) ^ 2
    if (input >= ((1 - 0.6666666F) * 6) && input < 6) {
      double ret = Math.pow(
          Math.sin((input - 6 * 2.6666667F / 2f - 0) * (3.1416f / (0.6666666F * 6))) * 0.5 + 0.5, 2);
      return (float) ret;
    }
    // Input below 0 or at 1 and above, which scales to 6 or more, returns 0.
    return 0;
  }
}
