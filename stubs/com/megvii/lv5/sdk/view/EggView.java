/* Stand-in for the Megvii lv5 liveness SDK's face-outline view (EggView): it draws the outline ring up to
 * animationValue (0..360 degrees) of progress. */
package com.megvii.lv5.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class EggView extends View {
    public int animationValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EggView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(0xFF3B7CFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(new RectF(6, 6, getWidth() - 6, getHeight() - 6), -90, animationValue, false, paint);
    }
}
