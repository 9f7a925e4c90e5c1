/*
 * Draws a filled background circle behind a foreground that is either a filled circle or a ring,
 * and can fade the foreground between two colors. setBounds derives one shared center and radius
 * for both circles. draw reads the color, stroke width and visibility fields that the setters, the
 * XML attributes and the animation write. The color animation runs through one lazily created
 * ValueAnimator. Its update listener maps each 0 to 255 value through a ColorInterpolator into
 * setColor, then redraws.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.Interpolator;

/**
 * Drawable that draws a background circle and a foreground circle or ring.
 */
public class CircleDrawable extends Drawable {
	private static final int DEFAULT_DURATION = 1000;
	private Paint paint;
	/**
	 * Zero makes the foreground a filled disc; any other value sets one edge of the ring, as
	 * traced in draw.
	 */
	private float strokeWidth;
	private int color;
	private int backgroundColor;
	private boolean showBackground = true;
	private boolean showForeground = true;
	private float radius;
	private float backgroundRadius;
	private PointF center;
	private ColorInterpolator colorEvaluator;
	private ValueAnimator animator;
	private AnimatorBuilder animatorBuilder;
	/**
	 * Turns each animated int from 0 to 255 into a blended foreground color and requests a redraw.
	 * colorEvaluator already exists by then, because the AnimatorBuilder constructor creates it
	 * before the animator.
	 */
	private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
			final int n = (Integer) valueAnimator.getAnimatedValue();
			setColor(colorEvaluator.interpolate(n));
			invalidateSelf();
		}
	};
	/**
	 * Exposes strokeWidth to property-based animators, and invalidates after each set so an
	 * animated change of the ring edge is redrawn.
	 */
	public static final Property<CircleDrawable, Float> INSIDE_RADIUS_PROPERTY = new Property<CircleDrawable, Float>(
			Float.class, "InsideRadiusProperty") {
		@Override
		public Float get(CircleDrawable object) {
			return object.getStrokeWidth();
		}

		@Override
		public void set(CircleDrawable object, Float value) {
			object.setStrokeWidth(value);
			object.invalidateSelf();
		}
	};

	public CircleDrawable(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		initPaint();
		TypedArray a = theme.obtainStyledAttributes(attrs, app.config4.AppResources.AttrIds.CircleDrawable, defStyleAttr,
				defStyleRes);
		// A style reference among the attributes, if present, is read as a separate attribute set.
		int styleId = a.getResourceId(app.config4.AppResources.AttrIds.CircleDrawable_style, -1);
		TypedArray ta = null;
		if (styleId != -1) {
			ta = theme.obtainStyledAttributes(styleId, app.config4.AppResources.AttrIds.CircleDrawable);
		}
		// Style values are applied first, so attributes given directly overwrite them;
		// applyAttributes recycles each array.
		applyAttributes(ta);
		applyAttributes(a);

	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		center = new PointF();
	}

	/**
	 * Accepts null so the optional style array can be passed without a check. Each attribute falls
	 * back to the current field value, so an attribute missing here keeps what an earlier pass
	 * set.
	 */
	private void applyAttributes(TypedArray a) {
		if (a == null) {
			return;
		}
		final int count = a.getIndexCount();
		for (int i = 0; i < count; i++) {
			final int index = a.getIndex(i);
			if (index == app.config4.AppResources.AttrIds.CircleDrawable_color) {
				setColor(a.getColor(index, color));
			} else if (index == app.config4.AppResources.AttrIds.CircleDrawable_backgroundColor) {
				setBackgroundColor(a.getColor(index, backgroundColor));
			} else if (index == app.config4.AppResources.AttrIds.CircleDrawable_insideRadius) {
				// Read as a whole-pixel offset; a fractional current value is truncated when used
				// as the default.
				setStrokeWidth(a.getDimensionPixelOffset(index, (int) strokeWidth));
			} else if (index == app.config4.AppResources.AttrIds.CircleDrawable_showBackground) {
				setShowBackground(a.getBoolean(index, showBackground));
			} else if (index == app.config4.AppResources.AttrIds.CircleDrawable_showForeground) {
				setShowForeground(a.getBoolean(index, showForeground));
			}
		}
		a.recycle();
	}

	@Override
	public void draw(Canvas canvas) {
		// The one Paint is reused for both circles, so style and color are set again before each
		// draw.
		if (showBackground) {
			paint.setColor(backgroundColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(center.x, center.y, backgroundRadius, paint);
		}
		if (showForeground) {
			paint.setColor(color);
			if (strokeWidth == 0.0f) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(center.x, center.y, radius, paint);
			} else if (radius > strokeWidth) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(radius - strokeWidth);
				canvas.drawCircle(center.x, center.y, radius / 2 + strokeWidth / 2, paint);
			} else {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth((strokeWidth - radius) / 2);
				canvas.drawCircle(center.x, center.y, strokeWidth - (strokeWidth - radius) / 4, paint);
			}
		}
	}

	/**
	 * @return the backgroundColor
	 */
	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * @return the backgroundRadius
	 */
	public float getBackgroundRadius() {
		return backgroundRadius;
	}

	/**
	 * Only the first call builds the builder; later calls only change the two colors, so the
	 * duration, interpolator and listeners set earlier stay on the shared animator.
	 */
	public AnimatorBuilder animate(int c0, int c1) {
		if (animatorBuilder == null) {
			animatorBuilder = new AnimatorBuilder(c0, c1);
		} else {
			colorEvaluator.setColors(c0, c1);
		}
		return animatorBuilder;
	}

	/**
	 * @return the insideRadius
	 */
	public float getStrokeWidth() {
		return strokeWidth;
	}

	public float getRadius() {
		return radius;
	}

	public int getColor() {
		return color;
	}

	public boolean isShowBackground() {
		return showBackground;
	}

	public boolean isShowForeground() {
		return showForeground;
	}

	/**
	 * @param backgroundColor the backgroundColor to set
	 */
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * @param backgroundRadius the backgroundRadius to set
	 */
	public void setBackgroundRadius(float backgroundRadius) {
		this.backgroundRadius = backgroundRadius;
	}

	public void setShowBackground(boolean showBackground) {
		this.showBackground = showBackground;
	}

	public void setShowForeground(boolean showForeground) {
		this.showForeground = showForeground;
	}

	@Override public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * Changes only the foreground color's alpha. The background keeps its own alpha, and a running
	 * color animation overwrites this on its next frame.
	 */
	@Override public void setAlpha(int alpha) {
		color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	@Override public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		// recalc radius
		backgroundRadius = radius = Math.min((right - left) / 2.0f, (bottom - top) / 2.0f);
		center.set((right + left) / 2.0f, (bottom + top) / 2.0f);
	}

	@Override public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	/**
	 * @param insideRadius the insideRadius to set
	 */
	public void setStrokeWidth(float insideRadius) {
		this.strokeWidth = insideRadius;
	}

	/**
	 * @param radius the radius to set
	 */
	public void setRadius(float radius) {
		this.radius = radius;
	}

	/**
	 * @param color the color to set
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * Blends two ARGB colors channel by channel for a step n from 0 to 255; setColors computes the
	 * per-channel differences once.
	 */
	public static class ColorInterpolator {
		private int alphaDelta;
		private int redDelta;
		private int greenDelta;
		private int blueDelta;
		private int startColor;
		private int endColor;

		public ColorInterpolator(int startColor, int endColor) {
			setColors(startColor, endColor);
		}

		public void setColors(int startColor, int endColor) {
			this.startColor = startColor;
			this.endColor = endColor;
			this.alphaDelta = Color.alpha(endColor) - Color.alpha(startColor);
			this.redDelta = Color.red(endColor) - Color.red(startColor);
			this.greenDelta = Color.green(endColor) - Color.green(startColor);
			this.blueDelta = Color.blue(endColor) - Color.blue(startColor);
		}

		public int interpolate(int n) {
			// Out-of-range steps are clamped, and both ends return the exact stored colors instead
			// of a truncated blend.
			n = n < 0 ? 0 : n;
			n = n > 255 ? 255 : n;
			if (n == 0) {
				return startColor;
			}
			if (n == 255) {
				return endColor;
			}
			// Each channel moves by its delta scaled by n/255, truncated toward zero: red going
			// from 0 to 255 at n = 128 gives 128.
			final float ratio = n / 255f;
			return Color.argb(Color.alpha(startColor) + (int) (alphaDelta * ratio),
					Color.red(startColor) + (int) (redDelta * ratio),
					Color.green(startColor) + (int) (greenDelta * ratio),
					Color.blue(startColor) + (int) (blueDelta * ratio));
		}
	}
	/**
	 * Inner class, so it configures the drawable's own animator and interpolator. The animator and
	 * its update listener are created only once, so listeners added through addListener pile up
	 * across animate calls.
	 */
	public class AnimatorBuilder {
		public AnimatorBuilder(int startColor, int endColor) {
			if (colorEvaluator == null) {
				colorEvaluator = new ColorInterpolator(startColor, endColor);
			} else {
				colorEvaluator.setColors(startColor, endColor);
			}
			if (animator == null) {
				animator = new ValueAnimator();
				animator.addUpdateListener(updateListener);
				animator.setDuration(DEFAULT_DURATION);
			}
			// The animator always runs from 0 to 255, the step range that ColorInterpolator
			// expects.
			animator.setIntValues(0, 255);
		}

		public AnimatorBuilder setDuration(long duration) {
			animator.setDuration(duration);
			return this;
		}

		public AnimatorBuilder setInterpolator(Interpolator interpolator) {
			animator.setInterpolator(interpolator);
			return this;
		}

		public AnimatorBuilder addListener(Animator.AnimatorListener listener) {
			animator.addListener(listener);
			return this;
		}

		public Animator getAnimator() {
			return animator;
		}
	}
}
