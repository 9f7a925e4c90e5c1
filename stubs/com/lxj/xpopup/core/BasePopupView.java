// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a full-window transparent Dialog holds this
// view; the subclass's getImplLayoutId() is inflated into a content box placed by the subclass
// (centre, bottom or next to an anchor). Shadow, back / outside-touch dismissal, max width, destroy on
// dismiss and XPopupCallback follow the PopupInfo the Builder filled.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The Dialog hosting the popup while it is created; null before the first show and after destroy. */
    public Dialog dialog;
    protected FrameLayout contentBox;
    private boolean created;
    private boolean showing;
    private int keyboardHeight;
    private PopupAnimator animator;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once the content is inflated (and again after a destroy). */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onKeyboardHeightChange(int height) {
    }

    /**
     * When this gives null, the stub shows and dismisses the content with no animation at all,
     * whereas XPopup falls back to a default animator chosen for the popup's type.
     */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Gravity and size of the content box inside the window. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Runs after the content has been laid out on screen. */
    protected void afterLayout() {
    }

    public boolean isShow() {
        return showing;
    }

    public View getPopupImplView() {
        return contentBox == null || contentBox.getChildCount() == 0 ? null : contentBox.getChildAt(0);
    }

    public BasePopupView show() {
        if (showing) return this;
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    handleBack();
                }
            };
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!created) create();
        // The shadow colour is set at once here, whereas XPopup fades the shadow background in on
        // show and out on dismiss.
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : 0x7F000000);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        animator = getPopupAnimator();
        if (animator != null) animator.initAnimator();
        dialog.show();
        showing = true;
        watchKeyboard();
        post(() -> {
            if (!showing) return;
            afterLayout();
            if (animator != null) animator.animateShow();
        });
        // onShow and the callback's onShow run right after dialog.show(), before the posted layout
        // and show animation, whereas XPopup calls them only once its show animation has finished.
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    private void create() {
        contentBox = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = popupInfo.maxWidth;
                if (max > 0 && MeasureSpec.getSize(widthSpec) > max) {
                    widthSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        contentBox.setClickable(true); // touches on the content never count as outside touches
        addView(contentBox, contentLayoutParams());
        if (getImplLayoutId() > 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, true);
        setOnClickListener(v -> {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
        });
        created = true;
        onCreate();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
    }

    private void handleBack() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return;
        if (!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
    }

    private void watchKeyboard() {
        if (keyboardWatcher != null) return;
        keyboardWatcher = () -> {
            Rect frame = new Rect();
            getWindowVisibleDisplayFrame(frame);
            int height = Math.max(0, getRootView().getHeight() - frame.bottom);
            if (height != keyboardHeight) {
                keyboardHeight = height;
                onKeyboardHeightChange(height);
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onKeyBoardStateChanged(this, height);
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    public void dismiss() {
        if (!showing) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (animator != null) animator.animateDismiss();
        showing = false;
        if (keyboardWatcher != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
        }
        // The dialog closes at once, which cuts off any dismiss animation, and onDismiss follows
        // straight away, whereas XPopup waits for its dismiss animation to end first.
        if (dialog != null) dialog.dismiss();
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            contentBox = null;
            created = false;
            dialog = null;
        }
    }
}
