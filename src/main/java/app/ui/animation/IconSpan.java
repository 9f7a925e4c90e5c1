package app.ui.animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

/**
 * A span which replaces text with a custom drawable aligned at bottom, baseline, center or top.
 */
public abstract class IconSpan extends ReplacementSpan {

	public static final int ALIGN_BOTTOM = 0;
	public static final int ALIGN_BASELINE = ALIGN_BOTTOM + 1;
	public static final int ALIGN_CENTER = ALIGN_BASELINE + 1;
	public static final int ALIGN_TOP = ALIGN_CENTER + 1;
	public final int alignment;

	/**
	 * Held weakly so the drawable can be reclaimed; getDrawable rebuilds it through createDrawable
	 * when that happens.
	 */
	private WeakReference<Drawable> drawableRef;

	/**
	 * Your subclass must implement this method to provide the drawable to be drawn in place of the text.
	 * It is called whenever no cached drawable is available.
	 *
	 * @return Drawable to put in place of the text.
	 */
	public abstract Drawable createDrawable();

	/**
	 * Contructor for the IconSpan.
	 *
	 * @param alignment one of the ALIGN_ constants
	 */
	public IconSpan(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * Constructs an IconSpan that uses ALIGN_BOTTOM.
	 */
	public IconSpan() {
		this.alignment = ALIGN_BOTTOM;
	}

	/**
	 * Updates the Drawable to be used in this span. Will use the WeakReference already created if available.
	 */
	public Drawable getDrawable() {
		Drawable d = null;

		if (drawableRef != null) {
			d = drawableRef.get();
		}

		// Covers both the first call and a reclaimed drawable. If createDrawable returns null, the
		// next call tries again.
		if (d == null) {
			d = createDrawable();
			drawableRef = new WeakReference<Drawable>(d);
		}

		return d;
	}

	/**
	 * Get the alignment of the span.
	 */
	public int getAlignment() {
		return alignment;
	}

	public void clearDrawable() {
		drawableRef = null;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable d = getDrawable();
		if (d != null) {
			canvas.save();
			// By default the drawable's bounds bottom sits on the line bottom. For example, with
			// bottom 40 and bounds bottom 24, transY is 16.
			int transY = bottom - d.getBounds().bottom;
			if (alignment == ALIGN_BASELINE) {
				// Raises the drawable by the font descent so its bottom rests on the baseline.
				transY -= paint.getFontMetricsInt().descent;
			} else if (alignment == ALIGN_TOP) {
				transY = (int) (top + paint.getFontMetrics().ascent - paint.getFontMetricsInt().top + 3);
			}else  if (alignment == ALIGN_CENTER) {
				// Centres the drawable between top and bottom only when it fits. For example, top
				// 0, bottom 40 and height 24 give space 16 and transY 8. Otherwise it keeps the
				// bottom alignment.
				int space = bottom - top - d.getBounds().bottom;
				if (space >= 0) {
					transY = top + space / 2;
				}
			}
			canvas.translate(x, transY);
			d.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();

		int drawableWidth = 0;
		if (d != null) {
			Rect drawableBounds = d.getBounds();
			if (drawableBounds != null) {
				if (fm != null) {
					// The bounds' right and bottom are used as width and height, so the bounds are
					// expected to start at 0,0. The ascent reserves the full drawable height above
					// the baseline.
					fm.ascent = -drawableBounds.bottom;
				}
				drawableWidth = drawableBounds.right;
			}
		}

		// The descent and bottom are zeroed even without a drawable, so the span adds nothing
		// below the baseline.
		if (fm != null) {
			fm.descent = 0;
			fm.top = fm.ascent;
			fm.bottom = 0;
		}

		return drawableWidth;
	}
}
