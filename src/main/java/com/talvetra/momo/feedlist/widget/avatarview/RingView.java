/*
 * Draws one stroked oval whose size, stroke width and color come from attributes or setters. The
 * setters only assign fields, so the caller must ask for a new layout and redraw, as
 * CircleAvatarAnimView does. The oval is rebuilt on every draw from the measured size.
 */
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

public class RingView extends View
{
  private Paint paint;
  private float diameter;
  private float ringWidth;
  private int ringColor;
  private RectF ovalRect;

  public RingView(Context context)
  {
    this(context, null);
  }

  public RingView(Context context, @Nullable AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public RingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.AttrIds.RingView);
    // Without the attribute the diameter is 45, and a diameter of 0 or less later makes the oval
    // fill the view.
    this.diameter = typedArray.getInteger(AppResources.AttrIds.RingView_diameter, 45);
    this.ringWidth = typedArray.getFloat(AppResources.AttrIds.RingView_ringWidth, 1.0F);
    this.ringColor = typedArray.getColor(AppResources.AttrIds.RingView_ringColor, context.getResources().getColor(AppResources.ThemeColors.defaultRingColor));
    typedArray.recycle();
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint.setAntiAlias(true);
    // A plain View skips onDraw by default, and this turns drawing on.
    setWillNotDraw(false);
  }

  /**
   * The stroke is centered on the oval's edge, so the ring-width inset leaves half a stroke of
   * margin around it.
   */
  private void drawRing(Canvas canvas)
  {
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    if ((this.diameter > 0.0F) && (this.diameter < DisplayUtils.dimensionToPx(width)))
    {
      // inset the oval by half of the free width on every side
      // Example: width 100, diameter 60, ring width 2 gives an inset of 20, so the oval spans 22
      // to 78.
      float inset = (width - this.diameter) / 2.0F;
      this.ovalRect = new RectF(this.ringWidth + inset, this.ringWidth + inset, width - this.ringWidth - inset, height - this.ringWidth - inset);
    }
    else
    {
      // Example: width 100 and ring width 2 give an oval from 2 to 98 that fills the view.
      this.ovalRect = new RectF(this.ringWidth, this.ringWidth, width - this.ringWidth, height - this.ringWidth);
    }
    // The stroke settings go on a copy, so the shared base paint stays unchanged between draws.
    Paint strokePaint = new Paint(this.paint);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(this.ringWidth);
    strokePaint.setColor(this.ringColor);
    canvas.drawOval(this.ovalRect, strokePaint);
  }

  public float getRingWidth()
  {
    return this.ringWidth;
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    drawRing(canvas);
  }

  public void setDiameter(float diameter)
  {
    this.diameter = diameter;
  }

  public void setRingColor(int ringColor)
  {
    this.ringColor = ringColor;
  }

  public void setRingWidth(float ringWidth)
  {
    this.ringWidth = ringWidth;
  }
}
