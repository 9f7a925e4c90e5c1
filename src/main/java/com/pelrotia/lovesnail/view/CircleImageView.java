/*
 * Draws its image as a circle cropped to a centered square, with an optional stroked ring around
 * it. Every setter that changes the image, padding or border calls updateShader. updateShader
 * turns the current bitmap into a clamped BitmapShader, derives the border and image circles from
 * the padded bounds, then fits the shader with updateShaderMatrix. onDraw only paints the two
 * circles. Calls made before initView just set hasPendingSetup, and initView replays the setup
 * once. The scale type is fixed to CENTER_CROP, and adjustViewBounds cannot be enabled.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.config4.AppResources;

public class CircleImageView extends AppCompatImageView {
    /**
     * Circle area for the image: borderRect inset by the border width minus one pixel.
     */
    public final RectF imageRect = new RectF();
    /**
     * Padded, centered square in which the border is stroked.
     */
    public final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public int borderColor = DEFAULT_BORDER_COLOR;
    public int borderWidth = DEFAULT_BORDER_WIDTH;

    /**
     * Source for the shader. It is null until an image resolves to a bitmap, and while it is null
     * updateShader does nothing.
     */
    public Bitmap bitmap;
    public BitmapShader bitmapShader;
    public int bitmapWidth;
    public int bitmapHeight;

    public float circleRadius;
    public float borderRadius;

    private ColorFilter colorFilterValue;

    private Shader gradientShader;

    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;

    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int COLORDRAWABLE_DIMENSION = 2;

    public static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    /**
     * Set by initView; until then updateShader only records hasPendingSetup.
     */
    public boolean isReady;
    public boolean hasPendingSetup;

    public CircleImageView(Context context) {
        super(context);

        initView();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Styleable index 1 is read as the border width and index 0 as the border color.
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.styleable.CircleImageView, defStyle, 0);

        borderWidth = array.getDimensionPixelSize(1, DEFAULT_BORDER_WIDTH);
        borderColor = array.getColor(0, DEFAULT_BORDER_COLOR);
        array.recycle();

        initView();
    }

    private void initView() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        isReady = true;

        // Replays a single setup that was requested before the view was ready.
        if (hasPendingSetup) {
            updateShader();
            hasPendingSetup = false;
        }
    }

    /**
     * Gives a bitmap for any drawable: a BitmapDrawable's own bitmap, a 2x2 fill for a
     * ColorDrawable, otherwise a canvas render at the intrinsic size. A non-positive intrinsic
     * size falls back to the measured size. If that is zero, createBitmap throws, and the catch
     * returns null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmap = null;
        try {
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                int measuredWidth = drawable.getIntrinsicWidth();
                int measuredHeight = drawable.getIntrinsicHeight();
                if (measuredWidth <= 0 || measuredHeight <= 0) {
                    measuredWidth = getMeasuredWidth();
                    measuredHeight = getMeasuredHeight();
                }
                bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception exception) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Square area centered inside the padding.
     */
    public RectF calculateBounds() {
        // Example: 200x100 with no padding gives sideLength=100 and RectF(50, 0, 150, 100).
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int sideLength = Math.min(availableWidth, availableHeight);
        float left = getPaddingLeft() + (availableWidth - sideLength) / 2.0F;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2.0F;
        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    public void setGradientColors(int startColor, int endColor) {
        // The gradient spans from 0,0 to the view size at call time, which is 0 before layout. It
        // stays on borderPaint until setBorderColor is given a different color.
        gradientShader = new LinearGradient(0,0,this.getWidth(),this.getHeight(),startColor,endColor,Shader.TileMode.CLAMP);
        borderPaint.setShader(gradientShader);
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Always reports CENTER_CROP, the only value setScaleType accepts.
     */
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Passing true throws; false is accepted and has no effect.
     */
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        // Repeating the current color returns early and leaves any gradient in place; a new color
        // drops the gradient.
        if (borderColor == this.borderColor)
            return;
        this.borderColor = borderColor;
        borderPaint.setShader(null);
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth)
            return;
        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * Applied only to bitmapPaint, which draws the image, and not passed on to ImageView; the
     * border keeps its colors.
     */
    public void setColorFilter(ColorFilter colorFilter) {
        if (colorFilter == this.colorFilterValue)
            return;
        this.colorFilterValue = colorFilter;
        bitmapPaint.setColorFilter(this.colorFilterValue);
        invalidate();
    }

    /**
     * Each image setter keeps a bitmap for the shader right after the base call, then rebuilds the
     * shader.
     */
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    public void onDraw(Canvas canvas) {
        // Nothing is drawn without a drawable, and the border is stroked only when borderWidth is
        // not 0.
        if (getDrawable() == null) {
            return;
        }
        canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), circleRadius, bitmapPaint);
        if (borderWidth != 0)
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Converts again here because a drawable set before measurement may have had no size to
        // render at.
        if (bitmap == null)
            bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP is accepted, and even that is not passed on to ImageView; initView set
        // it once through super.
        if (scaleType != this.DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public void updateShader() {
        Bitmap bitmap;
        if (!this.isReady) {
            this.hasPendingSetup = true;
            return;
        }
        if ((bitmap = this.bitmap) == null)
            return;
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(this.bitmapShader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(this.borderColor);
        borderPaint.setStrokeWidth(this.borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        borderRect.set(calculateBounds());
        // Subtracting borderWidth keeps the stroke, which is centered on the radius, inside
        // borderRect. Example: a 100x100 square with borderWidth 4 gives borderRadius 48. The
        // inset of 3 leaves imageRect at 94x94 and circleRadius at 47, so the image reaches 1
        // pixel under the ring.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0F, (borderRect.width() - borderWidth) / 2.0F);
        imageRect.set(borderRect);
        if (borderWidth > 0) {
            imageRect.inset(borderWidth - 1.0F, borderWidth - 1.0F);
        }
        circleRadius = Math.min(imageRect.height() / 2.0F, imageRect.width() / 2.0F);
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Scales the bitmap to cover imageRect and centers it, cropping the excess on the longer axis.
     * Example: a 400x200 bitmap in a 100x100 rect takes the first branch, with scale 0.5 and dx
     * -50. (int)(-49.5) is -49, so the horizontal shift is -49 plus imageRect.left.
     */
    public void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        shaderMatrix.set(null);
        if (bitmapWidth * this.imageRect.height() > this.imageRect.width() * bitmapHeight) {
            scale = this.imageRect.height() / bitmapHeight;
            dx = (this.imageRect.width() - bitmapWidth * scale) * 0.5F;
        } else {
            scale = this.imageRect.width() / bitmapWidth;
            dy = (this.imageRect.height() - bitmapHeight * scale) * 0.5F;
        }
        shaderMatrix.setScale(scale, scale);
        Matrix matrix = shaderMatrix;
        RectF imageRect = this.imageRect;
        matrix.postTranslate((int) (dx + 0.5F) + imageRect.left, (int) (dy + 0.5F) + imageRect.top);
        bitmapShader.setLocalMatrix(shaderMatrix);
    }
}
