/*
 * Draws a filled arrow whose shape subclasses define through ArrowState, which supplies the corner
 * points and tail size; the path is rebuilt from the current bounds on every draw. Intrinsic width
 * and height swap arrowLength and arrowWidth according to getRotation. The color lives in both the
 * paint and the state, so a drawable made from a shared state starts with the same color.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device4.DisplayUtils;

public abstract class ArrowDrawable extends Drawable
{
	public abstract float getRotation();
	public abstract ArrowState createState();

	public abstract static class ArrowState extends ConstantState
	{
		public Path path;
		private float tailSize;
		private int color;

		public ArrowState()
		{
			if (path == null)
			{
				path = new Path();
			}
		}

		@Override
		public int getChangingConfigurations() {
			return 0;
		}

		public static int getColor(ArrowState state)
		{
			return state.color;
		}
		
		public static int setColor(ArrowState state, int color)
		{
			return state.color = color;
		}

		public static void updatePath(ArrowState state, Rect bounds)
		{
			state.buildPath(bounds);
		}

		/**
		 * computePoints must give at least six values. With tailSize 2 and third point (10, 10),
		 * the outline runs from the first point to the second, to (12, 12), curves through the
		 * corner at (10, 10) to (8, 12), then back to the first point.
		 */
		private void buildPath(Rect bounds)
		{
			path.reset();
			tailSize = computeTailSize();

			float[] p = computePoints(bounds);
			path.moveTo(p[0], p[1]);
			path.lineTo(p[2], p[3]);

			path.lineTo(p[4] + tailSize, p[5] + tailSize);

			// btm
			path.cubicTo(p[4] + tailSize, p[5] + tailSize, p[4],
					p[5], p[4] - tailSize, p[5] + tailSize);

			path.lineTo(p[0], p[1]);
		}

		public abstract float computeTailSize();
		public abstract float[] computePoints(Rect bounds);
	}
	
	private ArrowState state;
	private int arrowWidth = DisplayUtils.pxToDp(11f); 
	private int arrowLength = DisplayUtils.pxToDp(22f);
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ArrowDrawable()
	{
		paint.setStyle(Paint.Style.FILL);
		state = createState();
	}
	
	public ArrowDrawable(ArrowState state)
	{
		paint.setStyle(Paint.Style.FILL);
		this.state = state;
		setColor(ArrowState.getColor(state));
	}
	
	public ArrowDrawable setColor(int color)
	{
		paint.setColor(color);
		ArrowState.setColor(state, color);
		return this;
	}

	public void setWidth(int arrowWidth)
	{
		this.arrowWidth = arrowWidth;
	}

	public void setLength(int arrowLength)
	{
		this.arrowLength = arrowLength;
	}

	@Override
	public void draw(@NonNull Canvas canvas)
	{
		Rect bounds = getBounds();
		// Bounds can change between draws, so the path is rebuilt each time.
		ArrowState.updatePath(state, bounds);
		canvas.save();
		canvas.drawPath(state.path, paint);
		canvas.restore();
	}

	@Nullable
	@Override
	public ConstantState getConstantState()
	{
		return state;
	}

	@Override
	public int getIntrinsicHeight()
	{
		// The cast truncates, so 179.9 degrees counts as 179 and returns arrowLength; only 0 or
		// 180 after truncation takes the first branch.
		int r = (int) getRotation();
		if (r == 0 || r == 180)
		{
			return arrowWidth;
		}
		return arrowLength;
	}

	@Override
	public int getIntrinsicWidth()
	{
		int r = (int) getRotation();
		if (r == 0 || r == 180)
		{
			return arrowLength;
		}
		return arrowWidth;
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(@IntRange(from = 0, to = 255) int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter)
	{
		paint.setColorFilter(colorFilter);
	}
}
