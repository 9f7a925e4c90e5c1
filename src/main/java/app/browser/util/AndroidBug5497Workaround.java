/*
 * Tracks the window's visible height by watching layout passes of the activity's first content
 * child. attach builds the tracker and stores an optional listener. On each pass where the height
 * changed, it either reports the old and new heights to that listener or, without one, resizes the
 * child itself, restoring the full height captured on the first pass. release drops the view and
 * listener so that later passes do nothing.
 */
package app.browser.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.galravan.mdlog.MDLog;

public class AndroidBug5497Workaround {
    private View contentView;
    private OnVisibleHeightListener listener;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int fullHeight;
    private int lastVisibleHeight;
    /**
     * Stays set until the first layout pass captures fullHeight and is never set back, so the full
     * height is measured only once.
     */
    private boolean needsResize = true;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout contentRoot = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = contentRoot.getChildAt(0);
        // If the content root has no child, contentView is null, no observer is added and the
        // tracker stays inert.
        if (null != contentView && null != contentView.getViewTreeObserver()) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != contentView) {
                        if (needsResize) {
                            fullHeight = contentView.getHeight();
                            needsResize = false;
                        }
                        if (null != listener) {
                            notifyListenerOfHeight();
                        } else {
                            adjustContentHeight();
                        }
                    }
                }
            });
            contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }
    }

    public interface OnVisibleHeightListener {
        void onHeightChanged(int lastVisibleHeight, int visibleHeight);
    }

    public static AndroidBug5497Workaround attach(Activity activity, OnVisibleHeightListener listener) {
        try {
            AndroidBug5497Workaround keyHeight = new AndroidBug5497Workaround(activity);
            keyHeight.listener = listener;
            return keyHeight;
        } catch (Throwable tr) {
            MDLog.printErrStackTrace("MKAndroidBug5497Workaround", tr);
        }
        return null;
    }

    private int getVisibleHeight() {
        Rect visibleDisplayFrame = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        return visibleDisplayFrame.bottom - visibleDisplayFrame.top;
    }

    private void notifyListenerOfHeight() {
        int currentVisibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first pass always reports, as (0, currentHeight).
        if (currentVisibleHeight != lastVisibleHeight) {
            contentView.requestLayout();
            listener.onHeightChanged(lastVisibleHeight, currentVisibleHeight);
            lastVisibleHeight = currentVisibleHeight;
        }
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int keypadHeight = rootViewHeight - visibleHeight;
            // Example: with a root of 2000 px and a visible height of 1200 px, keypad is 800,
            // above 500, so the child is set to 1200. A visible height of 1950 gives 50, so the
            // child returns to fullHeight.
            if (keypadHeight > (rootViewHeight / 4)) {
                // keyboard probably just became visible
                contentLayoutParams.height = rootViewHeight - keypadHeight;
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = fullHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public void release() {
        listener = null;
        contentView = null;
        contentLayoutParams = null;
    }
}
