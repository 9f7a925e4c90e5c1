/*
 * Shows a row of maxLength square cells: each holds the empty-dot drawable, and the first
 * inputCount cells also get the filled-dot bitmap centred on top. The typed characters live in
 * passwordBuffer and are never drawn. append, deleteLast, clear and setText change the buffer and
 * inputCount together and then redraw. The cell size is worked out once, in the first onMeasure,
 * from the available width divided by maxLength.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.device4.DisplayUtils;
import base.core.ui.widget.R;

public class PasswordView extends View {

	private StringBuilder passwordBuffer;
	/**
	 * Number of filled dots drawn; it tracks the buffer length when each appended string is one
	 * character.
	 */
	private int inputCount;
	private int maxLength;
	/**
	 * 0 until the first onMeasure, then fixed for the view's lifetime.
	 */
	private int dotSize = 0;
	private int dotOffsetX;
	private int dotOffsetY;

	// objects

	private Paint paint;
	private Bitmap dotBitmap;
	private Drawable emptyDotDrawable;

	public PasswordView(Context context) {
		this(context, null);
	}

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttributes(attrs);
	}

	/**
	 * Counts each call as one dot, whatever the string's length, and ignores calls once maxLength
	 * dots are filled.
	 */
	public void append(String str) {
		if (inputCount < maxLength) {
			passwordBuffer.append(str);
			inputCount++;
			invalidate();
		}
	}

	public void clear() {
		inputCount = 0;
		passwordBuffer.delete(0, passwordBuffer.length());
		invalidate();
	}

	public void deleteLast() {
		if (passwordBuffer.length() > 0) {
			inputCount--;
			passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);
			invalidate();
		}
	}


	public boolean isFull() {
		// Compares the buffer length, not inputCount.
		return passwordBuffer.length() == maxLength;
	}

	public int getLength() {
		return passwordBuffer.length();
	}

	public String getText() {
		return passwordBuffer.toString();
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The drawable needs a positive intrinsic size, because Bitmap.createBitmap rejects zero
		// or negative dimensions.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Keeps alpha for non-opaque drawables; opaque ones use the smaller RGB_565 format.
		Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordView);
		maxLength = a.getInt(R.styleable.PasswordView_maxLength, 6);

		paint = new Paint();
		paint.setAntiAlias(true);

		int defaultDotId = R.drawable.password_dot;
		int defaultEmptyDotDrawable = R.drawable.password_dot_empty;
		Drawable dotDrawable = a.getDrawable(R.styleable.PasswordView_dotDrawable);
		if (dotDrawable != null) {
			dotBitmap = drawableToBitmap(dotDrawable);
		}
		// Falls back to the bundled dot when no drawable attribute is set.
		if (dotBitmap == null) {
			dotBitmap = BitmapFactory.decodeResource(getResources(), defaultDotId);
		}

		emptyDotDrawable = a.getDrawable(R.styleable.PasswordView_emptyDotDrawable);
		if (emptyDotDrawable == null) {
			emptyDotDrawable = getResources().getDrawable(defaultEmptyDotDrawable);
		}

		dotOffsetX = a.getDimensionPixelSize(R.styleable.PasswordView_dotOffsetX, 0);
		dotOffsetY = a.getDimensionPixelSize(R.styleable.PasswordView_dotOffsetY, 0);

		passwordBuffer = new StringBuilder(maxLength);

		a.recycle();
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < maxLength; i++) {
			int startX = getPaddingLeft() + dotSize * i;
			int startY = 0 + getPaddingTop();
			int endX = startX + dotSize;
			int endY = startY + dotSize;
			emptyDotDrawable.setBounds(startX, startY, endX, endY);
			emptyDotDrawable.draw(canvas);
			if (i < inputCount) {
				// Centres the bitmap in its cell: a 40-pixel cell with a 20-pixel bitmap puts it
				// 10 pixels in.
				int ll = startX + (dotSize - dotBitmap.getWidth()) / 2;
				int tt = startY + (dotSize - dotBitmap.getHeight()) / 2;
				canvas.drawBitmap(dotBitmap, ll, tt, paint);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int originWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		int originHeightSize = MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// Width used when the spec is UNSPECIFIED; AT_MOST caps it at the spec size.
		int widthSize = DisplayUtils.getScreenWidth() - dotOffsetX - dotOffsetY;
		if (widthMode == MeasureSpec.EXACTLY) {
			widthSize = originWidthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			widthSize = Math.min(originWidthSize, widthSize);
		}

		if (dotSize == 0) {
			// Example: width 300, no padding and maxLength 6 give 50-pixel cells.
			dotSize = (widthSize - getPaddingLeft() - getPaddingRight()) / maxLength;
		}
		int heightSize = dotSize + getPaddingTop() + getPaddingBottom();
		if (heightMode == MeasureSpec.EXACTLY) {
			heightSize = originHeightSize;
		}
		if (heightMode == MeasureSpec.AT_MOST) {
			heightSize = Math.min(originHeightSize, heightSize);
		}

		// The reported width is the spec's size in every mode; widthSize only feeds dotSize.
		setMeasuredDimension(originWidthSize, heightSize);
	}

	public void setText(String str) {
		// Replaces the input with str, cut to maxLength characters, one dot per character.
		String text = str == null ? "" : str;
		if (text.length() > maxLength) {
			text = text.substring(0, maxLength);
		}
		passwordBuffer.setLength(0);
		passwordBuffer.append(text);
		inputCount = text.length();
		invalidate();
	}
}
