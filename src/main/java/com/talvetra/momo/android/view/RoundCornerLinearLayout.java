/*
 * Paints a LinearLayout with separately rounded corners and an optional stroked border. Radii and
 * border come from the RoundCorner attributes or the setters, and every change or resize rebuilds
 * a clip path and an inset border path. With any radius or border set, draw goes through a
 * MaskHelper holding the clip path, whose callback performs the stock draw; with none, drawing is
 * left alone. The border is stroked in dispatchDraw after the children, so it covers them.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;
import ui.widget.util.MaskHelper;

public class RoundCornerLinearLayout extends LinearLayout
{

    private int radiusTopLeft = 0;
    private int radiusTopRight = 0;
    private int radiusBottomLeft = 0;
    private int radiusBottomRight = 0;
    @Nullable
    private Paint borderPaint;
    private int borderColor = Color.BLACK;
    private int borderWidth = 0;
    @Nullable
    private Shader borderShader;
    @NonNull
    private final Path clipPath = new Path();
    @NonNull
    private final Path borderPath = new Path();
    /**
     * Stays null while every radius is 0 and no border existed at the last initClipper call.
     */
    @Nullable
    private MaskHelper clipper;
    @Nullable
    private MaskHelper.MaskCallback drawCallback;
    
    public RoundCornerLinearLayout(Context context) {
        this(context, null);
    }
    
    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RoundCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        readAttributes(context, attrs);
    }
    
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AttrIds.RoundCorner);
        // Every corner attribute defaults to the shared radius; radius 6dp plus bottomLeftRadius
        // 0dp gives three 6dp corners and one square corner.
        int radius = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_radius, 0);
        radiusTopLeft = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_topLeftRadius, radius);
        radiusTopRight = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_topRightRadius, radius);
        radiusBottomLeft = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_bottomLeftRadius, radius);
        radiusBottomRight = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_bottomRightRadius, radius);
        borderWidth = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_borderWidth, 0);
        // A missing attribute yields 0, fully transparent, overriding the BLACK field default.
        borderColor = a.getColor(AppResources.AttrIds.RoundCorner_borderColor, 0);
        a.recycle();
        
        initClipper();
        initBorderPaint();
    }
    
    private boolean initClipper() {
        if (radiusTopLeft == 0 && radiusTopRight == 0
                && radiusBottomLeft == 0 && radiusBottomRight == 0
                && borderWidth <= 0) {
            clipper = null;
            drawCallback = null;
            return false;
        }
    
        // A ViewGroup skips its own draw by default, which would bypass the MaskHelper branch in
        // draw.
        setWillNotDraw(false);
        if (clipper == null) {
            clipper = new MaskHelper();
        }
        if (drawCallback == null) {
            // Runs the superclass draw directly, so drawMask never re-enters the override below.
            drawCallback = new MaskHelper.MaskCallback() {
                @Override
                public void drawContent(Canvas canvas) {
                    RoundCornerLinearLayout.super.draw(canvas);
                }
            };
        }
        return true;
    }
    
    private boolean initBorderPaint() {
        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            // When a shader is present it is used instead of borderColor.
            if (borderShader != null) {
                borderPaint.setShader(borderShader);
            } else {
                borderPaint.setColor(borderColor);
            }
            return true;
        } else {
            borderPaint = null;
            return false;
        }
    }
    
    private void updateClipPaths(int width, int height) {
        // Each nonzero clip radius grows by half the border, rounded up: borderWidth 5 gives
        // ceil(2.5) = 3, so an 8px corner clips at 11px, and a 0 corner stays square.
        int shadowSpace = (int) Math.ceil(borderWidth * 1f / 2);
        float realRadiusTopLeft = radiusTopLeft > 0 ? radiusTopLeft + shadowSpace : 0;
        float realRadiusTopRight = radiusTopRight > 0 ? radiusTopRight + shadowSpace : 0;
        float realRadiusBottomLeft = radiusBottomLeft >0 ? radiusBottomLeft + shadowSpace : 0;
        float realRadiusBottomRight = radiusBottomRight > 0 ? radiusBottomRight + shadowSpace : 0;
    
        clipPath.reset();
        // The radii array holds x,y pairs in top-left, top-right, bottom-right, bottom-left order.
        clipPath.addRoundRect(
                new RectF(0, 0, width, height),
                new float[] {
                        realRadiusTopLeft, realRadiusTopLeft,
                        realRadiusTopRight, realRadiusTopRight,
                        realRadiusBottomRight, realRadiusBottomRight,
                        realRadiusBottomLeft, realRadiusBottomLeft,
                }, Path.Direction.CW);
        if (clipper != null) {
            clipper.setPath(clipPath);
        }
    
        // Strokes are centred on their path, so a half-width inset keeps the border inside the
        // view: width 6 places the path 3px in, and the stroke spans 0 to 6px.
        float pathInset = borderWidth * 1f / 2;
        borderPath.reset();
        borderPath.addRoundRect(
                new RectF(
                        pathInset, pathInset,
                        (width - pathInset), (height - pathInset)),
                new float[] {
                        radiusTopLeft, radiusTopLeft,
                        radiusTopRight, radiusTopRight,
                        radiusBottomRight, radiusBottomRight,
                        radiusBottomLeft, radiusBottomLeft,
                }, Path.Direction.CW);
    
    }
    
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The path is empty until onSizeChanged or a setter fills it, which keeps the stroke from
        // drawing before then.
        if (borderPaint != null && !borderPath.isEmpty()) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        if (clipper != null) {
            clipper.drawMask(canvas, drawCallback, MaskHelper.hasSurfaceView(this));
        } else {
            super.draw(canvas);
        }
    }

    /**
     * Arguments run top-left, top-right, bottom-left, bottom-right and go into the paths
     * unconverted as pixels. The measured size is 0 before the first layout, and onSizeChanged
     * rebuilds at the real size afterwards. All zeros with no border remove the clipper.
     */
    public void setCornerRadii(int topLeftDP, int topRightDP, int bottomLeftDP, int bottomRightDP) {
        radiusTopLeft = topLeftDP;
        radiusTopRight = topRightDP;
        radiusBottomLeft = bottomLeftDP;
        radiusBottomRight = bottomRightDP;
        
        if (initClipper()) {
            updateClipPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public void setRadius(int radius) {
        setCornerRadii(radius, radius, radius, radius);
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPaths(w, h);
    }

    /**
     * Dropping the shader lets the new colour apply.
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
        this.borderShader = null;

        if (initBorderPaint()) {
            updateClipPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public void setBorderShader(@Nullable Shader shader) {
        this.borderShader = shader;

        if (initBorderPaint()) {
            updateClipPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * Only the paint and paths are rebuilt here; the clipper keeps whatever state the last
     * initClipper call gave it.
     */
    public void setBorderWidth(@IntRange(from = 0) int borderWidth) {
        this.borderWidth = borderWidth;

        if (initBorderPaint()) {
            updateClipPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }
}
