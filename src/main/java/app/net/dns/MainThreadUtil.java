/*
 * Posts work onto the main thread through one lazily created Handler. Delayed work can be posted
 * under a tag so that it can later be cancelled by that tag.
 */
package app.net.dns;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadUtil {
    private static Handler mainHandler;

    public static void post(Runnable runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("runnable is null");
        }
        getMainHandler().post(runnable);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMill) {
        if (tag == null) {
            throw new IllegalArgumentException("tag is null");
        }
        if (runnable == null) {
            throw new IllegalArgumentException("runnable is null");
        }
        if (delayMill <= 0) {
            throw new IllegalArgumentException("delayMill <= 0");
        }
        // Number and text tags become interned strings because the handler matches tokens by
        // identity. For example, postDelayed(42, r, 500) stores "42", which removeCallbacks(42) or
        // removeCallbacks("42") then finds.
        if (tag instanceof Number || tag instanceof CharSequence) {
            tag = tag.toString().intern();
        }
        Message message = Message.obtain(getMainHandler(), runnable);
        message.obj = tag;
        getMainHandler().sendMessageDelayed(message, delayMill);
    }

    public static void removeCallbacks(Object tag) {
        // A null tag is refused because the handler would treat null as matching every pending
        // message.
        if (tag == null) {
            throw new IllegalArgumentException("tag is null");
        }
        if (tag instanceof Number || tag instanceof CharSequence) {
            tag = tag.toString().intern();
        }
        getMainHandler().removeCallbacksAndMessages(tag);
    }

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainThreadUtil.class){
                if (mainHandler == null){
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
