/*
 * Toast subclass whose only addition is a shared static slot, lastToast, which starts as null.
 */
package app.camera.view;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {
    public static  Toast lastToast = null;

    public CustomToast(Context context) {
        super(context);
    }


}
