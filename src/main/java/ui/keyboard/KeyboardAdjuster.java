/*
 * Resizes an activity's root content view to the visible window height while the soft keyboard
 * covers more than a quarter of the root view, and restores full height otherwise. attach adds a
 * global-layout listener that runs adjustLayout on each layout pass. The listener holds the
 * instance and is never removed.
 */
package ui.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {

    private View contentView;

    private int lastKeyboardHeight;

    private FrameLayout.LayoutParams contentLayoutParams;

    private KeyboardAdjuster(Activity activity) {
        // The first child of android.R.id.content must use FrameLayout.LayoutParams, or the cast
        // below throws.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 依附一个Activity
     *
     * @param activity 需要监听布局变化的 {@link Activity}
     */
    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    /**
     * @return 窗口的可视区域高度
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 窗口布局变化时调整内容高度
     */
    private void adjustLayout() {
        int keyboardHeight;
        int currentKeyboardHeight = getVisibleHeight();
        // lastKeyboardHeight starts at 0, so the first pass adjusts. Skipping unchanged heights
        // keeps the layout pass that requestLayout triggers from repeating the adjustment.
        if (currentKeyboardHeight != lastKeyboardHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            keyboardHeight = rootViewHeight - currentKeyboardHeight;
            // Example: a root of 2000 and a visible height of 1200 give 800 > 500, so the height
            // becomes 1200. A visible height of 1900 gives 100, which restores 2000.
            if (keyboardHeight > (rootViewHeight / 4)) {
                // 键盘打开了，需要上推布局
                contentLayoutParams.height = rootViewHeight - keyboardHeight;
            } else {
                // 键盘关闭了，需要复原布局
                contentLayoutParams.height = rootViewHeight;
            }
            // The layout params are changed in place, so a new layout must be requested for the
            // change to apply.
            contentView.requestLayout();
            lastKeyboardHeight = currentKeyboardHeight;
        }
    }
}
