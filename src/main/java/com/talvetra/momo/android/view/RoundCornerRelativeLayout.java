/*
 * Paints a RelativeLayout with separately rounded corners and an optional stroked border. The
 * values come from the RoundCorner attributes or the setters, and changes and resizes rebuild both
 * a clip path and a border path inset by half the stroke. While a radius or border is set, draw is
 * routed through a MaskHelper that holds the clip path and calls back into the stock draw;
 * otherwise drawing is unchanged. dispatchDraw strokes the border after the children, so it lies
 * over them.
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
import android.widget.RelativeLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;
import ui.widget.util.MaskHelper;

public class RoundCornerRelativeLayout extends RelativeLayout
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
     * Null as long as all radii are 0 and no border was set when initClipper last ran.
     */
    @Nullable
    private MaskHelper clipper;
    @Nullable
    private MaskHelper.MaskCallback drawCallback;
    
    public RoundCornerRelativeLayout(Context context) {
        this(context, null);
    }
    
    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        readAttributes(context, attrs);
    }
    
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AttrIds.RoundCorner);
        // A corner without its own attribute takes the shared radius, so radius 12dp with only
        // topRightRadius 0dp gives three 12dp corners and one square corner.
        int radius = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_radius, 0);
        radiusTopLeft = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_topLeftRadius, radius);
        radiusTopRight = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_topRightRadius, radius);
        radiusBottomLeft = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_bottomLeftRadius, radius);
        radiusBottomRight = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_bottomRightRadius, radius);
        borderWidth = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_borderWidth, 0);
        // Falls back to 0, fully transparent, and so replaces the BLACK field default.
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
    
        // ViewGroups normally skip draw, and the MaskHelper branch in draw would then never run.
        setWillNotDraw(false);
        if (clipper == null) {
            clipper = new MaskHelper();
        }
        if (drawCallback == null) {
            // The superclass draw is called directly, so drawMask does not loop back into the
            // override below.
            drawCallback = new MaskHelper.MaskCallback() {
                @Override
                public void drawContent(Canvas canvas) {
                    RoundCornerRelativeLayout.super.draw(canvas);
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
            // A shader takes precedence over borderColor.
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
        // Adds half the border width, rounded up, to each nonzero clip radius: borderWidth 2 gives
        // ceil(1.0) = 1, so a 10px corner clips at 11px, and a 0 corner stays square.
        int shadowSpace = (int) Math.ceil(borderWidth * 1f / 2);
        float realRadiusTopLeft = radiusTopLeft > 0 ? radiusTopLeft + shadowSpace : 0;
        float realRadiusTopRight = radiusTopRight > 0 ? radiusTopRight + shadowSpace : 0;
        float realRadiusBottomLeft = radiusBottomLeft >0 ? radiusBottomLeft + shadowSpace : 0;
        float realRadiusBottomRight = radiusBottomRight > 0 ? radiusBottomRight + shadowSpace : 0;
    
        clipPath.reset();
        // x,y radius pairs in top-left, top-right, bottom-right, bottom-left order.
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
    
        // Because a stroke is centred on its path, a half-width inset keeps the border within the
        // bounds: width 2 places the path 1px in, and the stroke covers 0 to 2px.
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

        // Until onSizeChanged or a setter builds it, the path stays empty and no stroke is drawn.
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
     * Takes top-left, top-right, bottom-left, bottom-right and applies them unconverted as pixels.
     * With measured size 0 before layout, the paths are rebuilt once onSizeChanged reports the
     * real size. Zero radii with no border discard the clipper.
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
     * Resets the shader so the colour is used.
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
     * Rebuilds just the paint and paths; the clipper remains as initClipper last set it.
     */
    public void setBorderWidth(@IntRange(from = 0) int borderWidth) {
        this.borderWidth = borderWidth;

        if (initBorderPaint()) {
            updateClipPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }
}
