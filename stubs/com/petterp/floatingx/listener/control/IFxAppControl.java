// Stand-in for FloatingX's control of the floating view (see com.petterp.floatingx.FloatingX): the
// view is added on top of the activity's content (android.R.id.content) and removed by hide().
package com.petterp.floatingx.listener.control;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.helper.FxAppHelper;

public class IFxAppControl {
    private final FxAppHelper helper;
    private long lastClick;

    public IFxAppControl(FxAppHelper helper) {
        this.helper = helper;
        if (helper.layoutView != null && helper.displayMode != FxDisplayMode.DisplayOnly) {
            helper.layoutView.setOnClickListener(v -> {
                if (SystemClock.uptimeMillis() - lastClick < helper.clickInterval) return;
                lastClick = SystemClock.uptimeMillis();
                if (helper.clickListener != null) helper.clickListener.onClick(v);
            });
        }
    }

    public boolean isShow() {
        View v = helper.layoutView;
        return v != null && v.getParent() != null;
    }

    public View getView() {
        return helper.layoutView;
    }

    public void show(Activity activity) {
        View v = helper.layoutView;
        if (v == null || activity == null) return;
        hide();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        content.addView(v, lp);
    }

    public void hide() {
        View v = helper.layoutView;
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }
}
