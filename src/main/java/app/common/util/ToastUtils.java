/*
 * Shows short toasts built from a custom layout. showShort and showWithOffset do nothing while the
 * app is in the background. Otherwise they show the toast directly on the main thread, or from
 * another thread post a message to a main-looper handler that shows it later. showToastInternal
 * inflates the layout from the static appContext set by setAppContext. On API 25 it also wraps the
 * toast's internal handler with SafeHandler.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast工具
 */
public class ToastUtils {

    /**
     * Identifies toast requests on the shared main-looper handler.
     */
    private final static int MESSAGE_SHOW_TOAST = 1365;

    private final static int DEFAULT_OFFSET = 0;

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void showToast(CharSequence text, int duration, int offset, boolean offsetFromTop) {
        showToastInternal(text, duration, offset, offsetFromTop);
    }

    public static void setAppContext(Context context) {
        ToastUtils.appContext = context;
    }

    @SuppressLint({"InflateParams", "ShowToast"})
    private static void showToastInternal(CharSequence text, int duration, int offset, boolean offsetFromTop) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = new Toast(appContext);
        if (Build.VERSION.SDK_INT == 25) {
            hookToastHandler(toast);
        }
        // Throwable is caught, so failures in inflation, view lookup or show() end silently.
        try {
            View layout = LayoutInflater.from(appContext).inflate(ResourceIds.LayoutIds.TOAST_LAYOUT, null);
            toast.setView(layout);
            TextView tv = layout.findViewById(ResourceIds.ViewIds.TOAST_TEXT);
            tv.setText(text);
            layout.requestLayout();
            // The layout is measured unconstrained to get its natural height, and the y offset is
            // offset minus that height. This puts the toast's bottom edge near offset from the
            // top: offset 300 with height 120 gives y 180.
            if (offsetFromTop) {
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                layout.measure(w, h);
                toast.setGravity(Gravity.TOP, 0, offset - layout.getMeasuredHeight());
            } else {
                // Without offsetFromTop, the offset argument is ignored and the toast is centered.
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.setDuration(duration);
            toast.show();
        } catch (Throwable throwable) {
            //ignore
        }
    }

    public static void hookToastHandler(Toast toast) {
        try {
            // Reaches the private mTN field and its mHandler by reflection. If either lookup
            // fails, the throwable is dropped and the toast keeps its own handler.
            Field mTNField = Toast.class.getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mTN = mTNField.get(toast);

            Field mHandlerField = mTN.getClass().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
            Handler handleInstance = (Handler) mHandlerField.get(mTN);
            mHandlerField.set(mTN, new SafeHandler(handleInstance));
        } catch (Throwable throwable) {
            // ignore
        }
    }

    public static void showShort(CharSequence text) {
        showOnMainThread(text, DEFAULT_OFFSET, false);
    }

    /**
     * 在主线程中显示Toast
     *
     * @param text           消息内容
     * @param offset         偏移量
     * @param offsetFromTop  是否从顶部开始偏移
     */
    @SuppressLint("HandlerLeak")
    private static void showOnMainThread(CharSequence text, int offset, boolean offsetFromTop) {
        // Background apps get no toast on either thread.
        if (!AppUtils.isAppInForeground()) {
            return;
        }
        if (AppUtils.isMainThread()) {
            showToastInternal(text, Toast.LENGTH_SHORT, offset, offsetFromTop);
        } else {
            Message message = Message.obtain();
            message.what = MESSAGE_SHOW_TOAST;
            // Only text and duration travel in the message, and the handler shows it centered with
            // offset 0. A showWithOffset call from a background thread therefore loses its offset.
            message.obj = text;
            message.arg1 = Toast.LENGTH_SHORT;
            handler.sendMessage(message);
        }
    }

    public static void showWithOffset(CharSequence text, int verticalMoveDistance) {
        showOnMainThread(text, verticalMoveDistance, true);
    }

    /**
     * Forwards handleMessage to the original handler and drops only
     * WindowManager.BadTokenException, which adding the toast window throws when its token is no
     * longer valid. Other exceptions still propagate.
     */
    public static class SafeHandler extends Handler {

        private Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }

    /**
     * Bound to the main Looper at class load, so toasts posted from any thread are shown on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_SHOW_TOAST) {
                showToast((CharSequence) msg.obj, msg.arg1, 0, false);
            }
        }
    };


}
