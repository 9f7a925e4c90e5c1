/*
 * Manages balloon-style tips drawn inside a single TipViewLayout, keeping at most one tip per
 * target view in a map keyed by that view. Setters either store shared styling (background, arrow
 * icons, text colour and size, padding, animation), which prepareTip copies into each tip, or pass
 * layout options straight to the TipViewLayout. showTip and showTipAt create or reuse a plain
 * balloon, and showTipWithAction and showTipWithCallback do the same for a text balloon; an
 * existing tip of the other kind is replaced. Each show path measures the target's window
 * rectangle, adds the tip to the layout and shows it. After release the layout reference is null
 * and the show methods return null.
 */
package tips.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import app.device5.context.AppContext;
import app.core.ui.widget.R;
import balloon.animation.AlphaListener;
import balloon.animation.AlphaUpdater;
import balloon.popup.BalloonBuilder;
import balloon.popup.BalloonDrawable;
import balloon.popup.TextBalloon;
import balloon.popup.TextBalloonBuilder;
import balloon.popup.TextTransformer;

import com.talvetra.momo.android.view.tips.tip.TipViewLayout;

import androidx.annotation.Nullable;

import java.util.HashMap;

import ui.widget.triangle.DownTriangle;
import ui.widget.triangle.LeftTriangle;
import ui.widget.triangle.RightTriangle;
import ui.widget.triangle.UpTriangle;
import ui.widget.util.ViewAction;

/**
 * 类似于气泡的提示层管理
 *
 */
public class TipLayoutManager implements TipApi {

    /**
     * Copied into each tip's animation flag when it is shown, so changing it affects only tips
     * shown afterwards.
     */
    private boolean animated = true;

    private boolean overlayMode = false;

    /**
     * 是否自动隐藏
     */
    private boolean autoHide = false;

    /**
     * Host view that draws every tip; it is null after release, and most methods check for that
     * before using it.
     */
    private TipViewLayout tipLayout;
    /**
     * 状态栏高度,-404为默认值
     */
    private int statusBarHeight = -404;

    /**
     * Template background; each tip receives its own copy made through the constant state, never
     * this instance.
     */
    private Drawable tipDrawable;

    /**
     * Inner padding applied to each tip's text, filled by setMargins.
     */
    private Rect padding;

    private int textColor;

    /**
     * Stored as given by setTextSize; the constructor passes a pixel size read from resources.
     */
    private float textSize;

    /**
     * Arrow icons indexed left, top, right, bottom; prepareTip reads index arrow - 1.
     */
    private Drawable[] arrowDrawables;

    /**
     * Alpha listener handed to every tip each time it is shown.
     */
    private AlphaListener animator;

    /**
     * 一个view有且仅有一个提示层
     */
    private HashMap<View, BalloonBuilder> tipsByView;

    /**
     * Loads default styling from resources so a new manager can show tips without further setup;
     * all four arrow triangles share one colour.
     */
    public TipLayoutManager(TipViewLayout layout) {
        tipLayout = layout;
        Resources r = layout.getResources();

        // Each setter fills the field that prepareTip reads: text colour, text size and padding;
        // the edge margin goes straight to the layout.
        setBackground(r.getDrawable(R.drawable.bg_tip));
        int c = r.getColor(R.color.tip_arrow);
        setIcons(new LeftTriangle().setColor(c), new UpTriangle().setColor(c), new RightTriangle().setColor(c), new DownTriangle().setColor(c));
        setTextColor(r.getColor(R.color.tip_text));
        setTextSize(r.getDimensionPixelSize(R.dimen.tip_text_size));
        // The horizontal resource fills the left and right padding, and the vertical one fills the
        // top and bottom.
        int vm = r.getDimensionPixelOffset(R.dimen.tip_padding_horizontal), hm = r.getDimensionPixelOffset(R.dimen.tip_padding_vertical);
        setMargins(vm, hm, vm, hm);
        layout.setMarginEdge(r.getDimensionPixelOffset(R.dimen.tip_margin_edge));
        setAnimator(new AlphaUpdater());
        setRadius(r.getDimensionPixelOffset(R.dimen.tip_background_radius));
    }

    /**
     * Copies the shared styling into the tip and returns the target's bounds in window
     * coordinates, shifted up by the status bar height. Example: a 200 by 80 target at window
     * position (30, 300) with a 75 px status bar yields Rect(30, 225, 230, 305). Arrow 0 means no
     * icon, and 1 to 4 pick left, top, right or bottom from arrowDrawables, so values outside 0 to
     * 4 throw.
     */
    private Rect prepareTip(View target, BalloonBuilder tip, CharSequence txt, int arrow) {
        if (AppContext.debug) {
            // Only debug builds check for an unmeasured target; otherwise the method goes on with
            // a zero-size rectangle.
            if (target.getWidth() == 0 || target.getHeight() == 0) {
                throw new IllegalStateException("此异常只会在debug中或在白名单列表中出现\n" + target + "没有layout或者measure，\n可调用tipmanager.checkViewCanShowTip(targetView, l)并在回调中调用showTipView方法。");
            }
        }

        //目标view在窗口中的位置,扣除状态栏高度
        Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
        int[] xy = new int[2];
        target.getLocationInWindow(xy);
        // statusBarHeight is subtracted as stored; computeStatusBarHeight or setFullscreen(true)
        // is what gives it a real value.
        rect.offset(xy[0], xy[1] - statusBarHeight);

        tip.setText(txt);
        tip.setTextColor(textColor);
        tip.setTextSize(textSize);

        tip.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // Fake bold follows overlayMode, which nothing sets.
        tip.setFakeBold(overlayMode);

        if (tipDrawable != null) {
            // newDrawable gives each tip its own drawable, so bounds or alpha set on one tip do
            // not change another.
            tip.setBackground(tipDrawable.getConstantState().newDrawable());
        }

        tip.setGravity(arrow);

        if (arrow != 0) {
            tip.setIcon(arrowDrawables[arrow - 1].getConstantState().newDrawable());
        }
        return rect;
    }

    /**
     * Any one of the full-screen flag, the translucent status bar flag or the layout-fullscreen UI
     * flag is enough, since in each case content can start at the top of the screen.
     */
    private boolean isFullScreen(Activity a) {
        Window w = a.getWindow();
        final int flags = w.getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN ||
                (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                ||
                (w.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    /**
     * Creates the map on first use; put replaces any earlier entry for the same view.
     */
    private void registerTip(View v, BalloonBuilder tip) {
        if (tipsByView == null) {
            tipsByView = new HashMap<>();
        }

        tipsByView.put(v, tip);
    }

    @Override
    public void reset() {
        if (tipLayout != null)
            tipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public TipApi setOnClickListener(View.OnClickListener listener) {
        tipLayout.setOnClickListener(listener);
        return this;
    }

    @Override
    public BalloonBuilder findTipView(View view) {
        return tipsByView != null ? tipsByView.get(view) : null;
    }

    public void computeStatusBarHeight(Activity activity) {
        // -404 marks the height as not yet known. Once it holds any other value, including one
        // from setFullscreen, it is never recomputed.
        if (statusBarHeight != -404) {
            return;
        }
        if (isFullScreen(activity)) {
            statusBarHeight = 0;
            return;
        }
        //使用xml获取状态栏高度
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // At density 3.0, for example, the 25 dp fallback below becomes 75 px.
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        if (statusBarHeight == 0) {
            //获取不到时默认为25dp
            statusBarHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, activity.getResources().getDisplayMetrics()));
        }
    }

    @Override
    public TipLayoutManager setBackground(Drawable drawable) {
        tipDrawable = drawable;
        return this;
    }

    @Override
    public TipLayoutManager setAnimated(boolean b) {
        animated = b;
        return this;
    }

    @Override
    public TipLayoutManager setTextSize(int dp) {
        textSize = dp;
        return this;
    }

    @Override
    public TipLayoutManager setFullscreen(boolean b) {
        // A full-screen window has no status bar above the tips.
        if (b) {
            // Passing false leaves the stored height unchanged rather than recomputing it.
            statusBarHeight = 0;
        }
        return this;
    }

    @Override
    public TipLayoutManager setFocusable(boolean b) {
        if (tipLayout != null)
            tipLayout.setHandleEvent(b);
        return this;
    }

    @Override
    public TipLayoutManager setMaxWidth(int w) {
        if (tipLayout != null)
            tipLayout.setMaxTipWidth(w);
        return this;
    }

    @Override
    public TipLayoutManager setMargins(int left, int top, int right, int bottom) {
        if (padding == null) {
            padding = new Rect();
        }

        padding.set(left, top, right, bottom);
        return this;
    }

    @Override
    public TipLayoutManager setAlpha(float a) {
        if (tipLayout != null)
            tipLayout.setAlpha(a);
        return this;
    }

    @Override
    public TipLayoutManager setAnimator(AlphaListener updater) {
        animator = updater;
        return this;
    }

    @Override
    public TipLayoutManager setMaskColor(int color) {
        if (tipLayout != null) {
            tipLayout.setBackgroundColor(color);
        }
        return this;
    }

    @Override
    public TipLayoutManager setRadius(int r) {
        if (tipLayout != null) {
            tipLayout.setTipBackgroundRadiu(r);
        }
        return this;
    }

    @Override
    public TipLayoutManager setOutsideTouchable(boolean b) {
        if (tipLayout != null) {
            tipLayout.setTouchHideNeedNotify(b);
        }
        return this;
    }

    @Override
    public TipLayoutManager setDismissOnTouch(boolean b) {
        if (tipLayout != null) {
            tipLayout.setTouchToHideAll(b);
        }
        return this;
    }

    @Override
    public TipLayoutManager setFlags(boolean hideAllAndTouchInterrupt, boolean hideOnTouch) {
        // hideOnTouch goes to the same layout setting as setDismissOnTouch, so whichever of the
        // two is called last wins.
        if (tipLayout != null) {
            // The first argument goes to setHideAllAndTouchInterrupt and the second to
            // setTouchToHideAll.
            tipLayout.setHideAllAndTouchInterrupt(hideAllAndTouchInterrupt);
            tipLayout.setTouchToHideAll(hideOnTouch);
        }
        return this;
    }

    @Override
    public TipLayoutManager setIcons(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A null argument keeps the icon already in that slot, so a single arrow can be replaced
        // on its own.
        if (arrowDrawables == null) {
            arrowDrawables = new Drawable[4];
        }
        if (left != null) arrowDrawables[0] = left;
        if (top != null) arrowDrawables[1] = top;
        if (right != null) arrowDrawables[2] = right;
        if (bottom != null) arrowDrawables[3] = bottom;
        return this;
    }

    @Override
    public TipLayoutManager setAutoHide(boolean b) {
        autoHide = b;

        return this;
    }

    @Override
    public void dismiss() {
        if (tipsByView != null && !tipsByView.isEmpty()) {
            for (View target : tipsByView.keySet()) {
                BalloonBuilder tip = tipsByView.get(target);
                if (tip != null && tipLayout != null) {
                    tipLayout.removeTipView(tip);
                }
            }
            tipsByView.clear();
        }
    }

    @Override
    public TipApi setTextColor(int color) {
        textColor = color;
        return this;
    }

    @Override
    public void removeTip(View target) {
        BalloonBuilder tip = findTipView(target);
        if (tip != null) {
            tip.dismiss();
        }
    }

    @Nullable
    @Override
    public TextBalloonBuilder showTipWithCallback(View target, CharSequence txt, @Nullable TextTransformer callback, int arrow) {
        // Same as showTipWithAction with zero offsets.
        return showTipWithAction(target, txt, 0, 0, callback, arrow);
    }

    @Override
    public void release() {
        ViewParent parent = null;
        if (tipLayout != null) {
            tipLayout.clearTips();
            parent = tipLayout.getParent();
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(tipLayout);
        }
        if (tipsByView != null) {
            tipsByView.clear();
        }
        tipLayout = null;
    }

    @Override
    public void attachTo(View target) {
        if (tipLayout != null && tipsByView != null) {
            BalloonBuilder tip = tipsByView.remove(target);
            if (tip != null) {
                tipLayout.removeTipView(tip);
            }
        }
    }

    @Override
    public boolean isShowing() {
        // True while any registered tip is on screen.
        if (tipsByView != null) {
            for (BalloonBuilder tip : tipsByView.values()) {
                if (tip != null && tip.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public BalloonBuilder showTip(View target, CharSequence txt, int arrow) {
        // Same as showTipAt with zero offsets.
        return showTipAt(target, txt, 0, 0, arrow);
    }

    @Nullable
    @Override
    public TextBalloonBuilder showTipWithAction(View target, CharSequence txt, int dx, int dy, @Nullable TextTransformer callback, int arrow) {
        if (tipLayout == null) {
            return null;
        }

        //已有的提示层类型不同时先移除
        BalloonBuilder tip = findTipView(target);
        // A plain balloon registered for this target is dropped so that a text balloon can take
        // its place.
        if (tip != null && !(tip instanceof TextBalloonBuilder)) {
            attachTo(target);
            tip = null;
        }
        if (tip == null) {
            tip = new TextBalloon();
            registerTip(target, tip);
        }

        // Animation follows the flag set by setAnimated.
        tip.setAnimationEnabled(animated).setAlphaListener(animator);
        // The cast relies on tip being either the existing TextBalloonBuilder or the TextBalloon
        // just created.
        TextBalloonBuilder ret = (TextBalloonBuilder) tip;
        // Set on every show, so a reused tip takes the callback of the latest call.
        ret.setTextTransformer(callback);

        Rect targetRect = prepareTip(target, tip, txt, arrow);

        // The layout places the tip using the target rectangle, the offsets and the arrow side.
        tipLayout.addTipView(tip, targetRect, dx, dy, arrow);

        tip.show();
        return ret;
    }

    @Override
    public void show(final View targetView, final ViewAction action) {
        if (tipLayout == null) {
            return;
        }
        // A zero width or height means the target has not been laid out yet.
        if (targetView.getWidth() == 0 || targetView.getHeight() == 0) {
            //等待布局完成后再回调
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first callback, so the action runs at
                    // most once; if the target is still zero-sized at that point, the action is
                    // skipped.
                    targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The manager may have been released while it waited for layout.
                    if (tipLayout == null) {
                        return;
                    }
                    if (targetView.getWidth() != 0 && targetView.getHeight() != 0) {
                        if (action != null) {
                            action.apply(targetView);
                        }
                    }
                }
            });
        } else {
            if (action != null) {
                action.apply(targetView);
            }
        }
    }

    @Override
    public void recycle() {
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowingFor(View target) {
        final BalloonBuilder b = findTipView(target);
        return b != null && b.isShowing();
    }

    @Nullable
    @Override
    public BalloonBuilder showTipAt(View target, CharSequence txt, int dx, int dy, int arrow) {
        if (tipLayout == null) {
            return null;
        }

        //已有的提示层类型不同时先移除
        BalloonBuilder tip = findTipView(target);
        // This mirrors showTipWithAction: a text balloon is dropped so that a plain
        // BalloonDrawable replaces it.
        if (tip != null && tip instanceof TextBalloonBuilder) {
            attachTo(target);
            tip = null;
        }
        if (tip == null) {
            tip = new BalloonDrawable();
            registerTip(target, tip);
        }

        tip.setAnimationEnabled(animated).setAlphaListener(animator);

        Rect targetRect = prepareTip(target, tip, txt, arrow);

        tipLayout.addTipView(tip, targetRect, dx, dy, arrow);

        tip.show();
        return tip;
    }
}
