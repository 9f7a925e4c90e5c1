/*
 * Creates a new Canvas2dContext on every getContext call, sized by the factory's width and height
 * (300×150 unless the two-argument constructor sets them).
 */
package app.canvas;

import android.text.TextUtils;
import android.util.Log;

import app.annotation.JsMethod;

public class CanvasFactory {
    public static String TAG = "Canvas";
    private int width = 300;
    private int height = 150;

    public CanvasFactory(int width, int height) {
        this.width  = width;
        this.height = height;
    }

    public CanvasFactory() {
        Log.e(TAG,"new Canvas()");
    }

    @JsMethod()
    public Canvas2dContext getContext(String contextType) {
        return getContextWithOptions(contextType, null);
    }

    @JsMethod()
    public Canvas2dContext getContextWithOptions(String contextType, Object contextAttributes) {
        // Only "2d" in any letter case, such as "2D", yields a context; null, empty or other types
        // return null, and contextAttributes is ignored.
        if(TextUtils.isEmpty(contextType) ||(!contextType.toLowerCase().equals("2d"))) {
            //暂时只支持 2d 类型
            return null;
        }

        return new Canvas2dContext(width, height);
    }
}
