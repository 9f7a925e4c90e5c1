package app.ui.animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CanvasUtils {
	public static boolean hardwareAccelerationSupported(Canvas canvas) {
		// the query result is not used; support is always reported
		canvas.isHardwareAccelerated();
		return true;
	}

	/**
	 * The same radius is passed for x and y, so every corner is a circular arc.
	 */
	public static void drawRoundRect(Canvas canvas, Paint paint, RectF rect, float radius) {
		canvas.drawRoundRect(rect, radius, radius, paint);
	}
}
