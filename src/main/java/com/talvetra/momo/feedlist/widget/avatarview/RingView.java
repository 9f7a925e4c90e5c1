package com.talvetra.momo.feedlist.widget.avatarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.config4.AppResources;
import app.device4.DisplayUtils;

/**
 * Draws one stroked oval whose size comes from diameter and ringWidth.
 */
public class RingView extends View
{
  private Paint paint;
  private float diameter;
  private float ringWidth;
  private int ringColor;
  private RectF ovalRect;

  public RingView(Context paramContext)
  {
    this(paramContext, null);
  }

  public RingView(Context paramContext, @Nullable AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public RingView(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext, paramAttributeSet);
  }

  private void init(Context paramContext, AttributeSet paramAttributeSet)
  {
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, AppResources.AttrIds.RingView);
    // Default diameter is 45, read as an integer.
    this.diameter = localTypedArray.getInteger(AppResources.AttrIds.RingView_diameter, 45);
    this.ringWidth = localTypedArray.getFloat(AppResources.AttrIds.RingView_ringWidth, 1.0F);
    this.ringColor = localTypedArray.getColor(AppResources.AttrIds.RingView_ringColor, paramContext.getResources().getColor(AppResources.ThemeColors.defaultRingColor));
    localTypedArray.recycle();
    // Flag 1 is ANTI_ALIAS_FLAG.
    this.paint = new Paint(1);
    this.paint.setAntiAlias(true);
    setWillNotDraw(false);
  }

  private void drawRing(Canvas paramCanvas)
  {
    int i = getMeasuredWidth();
    int j = getMeasuredHeight();
    // Without a positive diameter smaller than the converted width, the ring fills the view, inset
    // only by the ring width.
    if ((this.diameter > 0.0F) && (this.diameter < DisplayUtils.dimensionToPx(i)))
    {
      // inset the oval by half of the free width on every side
      float f1 = this.ringWidth;
      // Example: width 100, diameter 60, ring width 2 gives an inset of 20, so the oval spans 22
      // to 78.
      float f2 = (i - this.diameter) / 2.0F;
      this.ovalRect = new RectF(f1 + f2, f1 + f2, i - f1 - f2, j - f1 - f2);
    }
    else
    {
      float f7 = this.ringWidth;
      this.ovalRect = new RectF(f7, f7, i - f7, j - f7);
    }
    // Stroke settings go on a copy so the shared base paint is never changed.
    Paint localPaint = new Paint(this.paint);
    localPaint.setStyle(Paint.Style.STROKE);
    localPaint.setStrokeWidth(this.ringWidth);
    localPaint.setColor(this.ringColor);
    paramCanvas.drawOval(this.ovalRect, localPaint);
  }

  public float getRingWidth()
  {
    return this.ringWidth;
  }

  @Override
  public void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    drawRing(paramCanvas);
  }

  /**
   * These setters do not redraw, so callers must request layout or invalidate.
   */
  public void setDiameter(float paramFloat)
  {
    this.diameter = paramFloat;
  }

  public void setRingColor(int paramInt)
  {
    this.ringColor = paramInt;
  }

  public void setRingWidth(float paramFloat)
  {
    this.ringWidth = paramFloat;
  }
}
