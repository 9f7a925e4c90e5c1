/*
 * Paints a FrameLayout with separately rounded corners and an optional stroked border. Settings
 * come from the RoundCorner attributes or the setters, and each change or size change rebuilds a
 * clip path and an inset border path. While any radius or border is set, draw runs through a
 * MaskHelper that holds the clip path, with a callback that performs the stock draw; otherwise
 * drawing is untouched. dispatchDraw strokes the border after the children, so it lies over them.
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
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;
import ui.widget.util.MaskHelper;

public class RoundCornerFrameLayout extends FrameLayout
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
     * Null while all radii are 0 and no border was set at the last initClipper call.
     */
    @Nullable
    private MaskHelper clipper;
    @Nullable
    private MaskHelper.MaskCallback drawCallback;
    
    public RoundCornerFrameLayout(Context context) {
        this(context, null);
    }
    
    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        readAttributes(context, attrs);
    }
    
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AttrIds.RoundCorner);
        // Each corner falls back to the shared radius, so radius 8dp with only topLeftRadius 0dp
        // gives three 8dp corners and one square one.
        int radius = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_radius, 0);
        radiusTopLeft = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_topLeftRadius, radius);
        radiusTopRight = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_topRightRadius, radius);
        radiusBottomLeft = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_bottomLeftRadius, radius);
        radiusBottomRight = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_bottomRightRadius, radius);
        borderWidth = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_borderWidth, 0);
        // Defaults to 0, fully transparent, and replaces the BLACK field default.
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
    
        // ViewGroups skip their own draw by default; without this the MaskHelper branch in draw
        // would not run.
        setWillNotDraw(false);

        if (clipper == null)
            clipper = new MaskHelper();
        if (drawCallback == null) {
            // Calls the superclass draw directly, so drawMask does not recurse into the override
            // below.
            drawCallback = new MaskHelper.MaskCallback() {
                @Override
                public void drawContent(Canvas canvas) {
                    RoundCornerFrameLayout.super.draw(canvas);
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
            // A shader wins over borderColor.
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
        // Widens each nonzero clip radius by half the border, rounded up: borderWidth 3 gives
        // ceil(1.5) = 2, so a 10px corner clips at 12px, while a 0 corner stays square.
        int shadowSpace = (int) Math.ceil(borderWidth * 1f / 2);
        float realRadiusTopLeft = radiusTopLeft > 0 ? radiusTopLeft + shadowSpace : 0;
        float realRadiusTopRight = radiusTopRight > 0 ? radiusTopRight + shadowSpace : 0;
        float realRadiusBottomLeft = radiusBottomLeft >0 ? radiusBottomLeft + shadowSpace : 0;
        float realRadiusBottomRight = radiusBottomRight > 0 ? radiusBottomRight + shadowSpace : 0;
    
        clipPath.reset();
        // Radii are x,y pairs ordered top-left, top-right, bottom-right, bottom-left.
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
    
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // bounds: width 4 puts the path 2px in, and the stroke covers 0 to 4px.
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

        // A new Path is empty until onSizeChanged or a setter builds it, so no stroke is drawn
        // before then.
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
     * The order is top-left, top-right, bottom-left, bottom-right, and the values are used
     * unconverted as pixels. Before the first layout the measured size is 0, and onSizeChanged
     * later rebuilds the paths at the real size. Four zeros with no border drop the clipper.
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
     * Clears the shader so the colour takes effect.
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
     * Rebuilds only the paint and the paths; the clipper stays as the last initClipper call left
     * it.
     */
    public void setBorderWidth(@IntRange(from = 0) int borderWidth) {
        this.borderWidth = borderWidth;

        if (initBorderPaint()) {
            updateClipPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }
}
