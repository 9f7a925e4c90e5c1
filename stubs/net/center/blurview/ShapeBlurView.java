// Stand-in for ShapeBlurView (net.center.blurview, not served by Maven Central), which blurs what
// lies behind it. Real-time blur needs a device's render pipeline, so this one frosts the area with
// a translucent white fill. The app only places it and shows or hides it.
package net.center.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {

    private static final int FROST = 0xB3FFFFFF;

    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(FROST);
    }
}
