/*
 * Adds two optional drawing effects to the grayscale view: clipping to a rounded rectangle and
 * covering the image with a mask. Layout attributes turn them on, and draw does the work using a
 * rect that onLayout keeps equal to the padded content area. The rounded shape is drawn into an
 * offscreen layer, and the image is then composited onto it with SRC_IN, so only pixels inside the
 * shape remain.
 */
package com.talvetra.momo.newprofile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.config4.AppResources;
import app.device4.DisplayUtils;

/**
 * 支持可配置圆角和灰色mask的ImageView
 */
public class RoundCornerImageView extends GrayScaleImageView {
    /**
     * In pixels, with 16 as the default when the attribute is absent; it stays 0 for a view built
     * in code.
     */
    private float cornerRadius;
    private boolean useGrayMask;
    private boolean roundCorner;
    private Drawable maskDrawable;

    // 遮罩层颜色
    private int maskColor = DisplayUtils.getColor(AppResources.ThemeColors.maskColorRes);
    /**
     * Padded content bounds, empty until the first layout pass sets them.
     */
    private final RectF rect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint shapePaint = new Paint();

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.roundCornerAttrs, 0, 0);
            cornerRadius = a.getDimension(AppResources.AttrIds.cornerRadiusAttr, 16);
            roundCorner = a.getBoolean(AppResources.AttrIds.roundCornerAttr, false);
            useGrayMask = a.getBoolean(AppResources.AttrIds.grayMaskAttr, false);
            maskDrawable = a.getDrawable(AppResources.AttrIds.maskDrawableAttr);
            a.recycle();
        }

        // This runs this class's own private initColorFilter; the parent's private method of the
        // same name already ran inside the super constructor.
        initColorFilter();
    }

    private void initColorFilter() {
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination is already opaque, which is where
        // the white rounded rect was drawn.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        shapePaint.setAntiAlias(true);
        shapePaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundCorner) {
            // The first layer receives the white rounded shape; the second is later composited
            // onto it through maskPaint, cutting the image to that shape.
            canvas.saveLayer(rect, shapePaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, shapePaint);
            canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        }

        super.draw(canvas);

        // The mask is drawn after the image and still inside the layer, so it is clipped to the
        // rounded shape too; a mask drawable takes precedence over the plain maskColor.
        if (useGrayMask) {
            if (null != maskDrawable) {
                maskDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());
                maskDrawable.draw(canvas);
            } else {
                canvas.drawColor(maskColor);
            }
        }

        if (roundCorner) {
            canvas.restore();
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = this.getWidth();
        int height = this.getHeight();

        rect.set(this.getPaddingLeft(), this.getPaddingTop(),
                width - this.getPaddingRight(),
                height - this.getPaddingBottom());
    }

    /**
     * The new color appears on the next redraw, which this setter does not request.
     */
    public void setMaskColor(int color) {
        this.maskColor = color;
    }

    public void setUseGrayMask(boolean grayMask) {
        this.useGrayMask = grayMask;
    }
}
