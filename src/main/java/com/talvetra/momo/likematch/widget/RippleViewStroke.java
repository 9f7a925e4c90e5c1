/*
 * Draws a caller-styled ring as two circles with the same center and radius, drawing the inner
 * paint first and the outer paint over it.
 */
package com.talvetra.momo.likematch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class RippleViewStroke extends View
{
  public Paint innerPaint;
  public Paint outerPaint;
  private float strokeWidth = 2.0F;

  public RippleViewStroke(Context context, Paint innerPaint, Paint outerPaint)
  {
    super(context);
    this.innerPaint = innerPaint;
    this.outerPaint = outerPaint;
    // Starts hidden; a caller has to show it.
    setVisibility(View.INVISIBLE);
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    // The circle sits in the top-left square of the smaller side. For example, a 100 by 60 view
    // gives center (30, 30) and radius 28.
    int size = Math.min(getWidth(), getHeight());
    canvas.drawCircle(size / 2, size / 2, size / 2 - this.strokeWidth, this.innerPaint);
    canvas.drawCircle(size / 2, size / 2, size / 2 - this.strokeWidth, this.outerPaint);
  }
}
