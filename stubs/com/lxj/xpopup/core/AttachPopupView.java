// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): content placed above or below the
// Builder's atView (PopupPosition Top/Bottom, or whichever side has room), shifted by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    /** Whether the content went above the anchor at the last doAttach(). */
    protected boolean isShowUp;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP | Gravity.START);
    }

    @Override
    protected void afterLayout() {
        doAttach();
    }

    protected void doAttach() {
        View anchor = popupInfo.atView;
        if (anchor == null || contentBox == null) return;
        int[] at = new int[2];
        int[] self = new int[2];
        anchor.getLocationOnScreen(at);
        getLocationOnScreen(self);
        int top = at[1] - self[1];
        int below = top + anchor.getHeight();
        int h = contentBox.getHeight();
        PopupPosition pos = popupInfo.popupPosition;
        isShowUp = pos == PopupPosition.Top || (pos == null && below + h > getHeight() && top >= h);
        int x = at[0] - self[0] + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - contentBox.getWidth()));
        int y = isShowUp ? top - h - popupInfo.offsetY : below + popupInfo.offsetY;
        contentBox.setTranslationX(x);
        contentBox.setTranslationY(y);
    }
}
