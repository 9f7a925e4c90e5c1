/*
 * Tabs are kept in a list, and their views sit in a horizontal LinearLayout inside the scroll
 * view; a tab's position is always its list index. Two pieces of state drive the display: the
 * selected tab, and scrollPosition with scrollOffset, set on selection and by setScrollPosition.
 * updateTabStates turns these into each view's selected flag and each item's progress.
 * dispatchDraw places the indicator between the current and next tab. To link both ways, the pager
 * needs a TabLayoutOnPageChangeListener and this layout a ViewPagerOnTabSelectedListener.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * In-house tab strip kept in the material package: each tab's view comes from a {@link TabItem},
 * a {@link SlidingIndicator} draws the sliding indicator, and {@link TabLayoutOnPageChangeListener}/
 * {@link ViewPagerOnTabSelectedListener} tie it to a ViewPager. Every tab item is told how selected it is
 * (0..1) while the pager scrolls.
 */
public class MomoTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /** A tab: its position and the item that supplies its view. */
    public static final class Tab {
        /**
         * Set by newTab and addTab; select() does nothing while it is null.
         */
        MomoTabLayout parent;
        TabItem item;
        View view;
        /**
         * Stays -1 until addTab, and goes back to -1 after removeAllTabs.
         */
        int position = -1;

        /** Sets the item that builds this tab's view. */
        public Tab setItem(TabItem item) {
            this.item = item;
            return this;
        }

        /** Position of this tab in its layout, -1 before it is added. */
        public int getPosition() {
            return position;
        }

        public TabItem getItem() {
            return item;
        }

        public View getView() {
            return view;
        }

        /**
         * Goes through the parent's selectTab, so calling it on the selected tab only fires
         * onTabReselected.
         */
        public void select() {
            if (parent != null) {
                parent.selectTab(this);
            }
        }
    }

    /** Supplies and styles a tab's view. */
    public abstract static class TabItem {
        /** Builds the tab's view. */
        @NonNull
        public abstract View createView(@NonNull MomoTabLayout parent);

        /** Styles a tab title: the layout's colours and a 16sp centred text. */
        public void styleTitle(@NonNull TextView textView, @NonNull MomoTabLayout parent) {
            // updateTabStates sets the selected flag on the tab view, and Android passes it to
            // child views, so a title inside picks the selected colour.
            textView.setTextColor(parent.getTabTextColors());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
        }

        /** How selected the tab is, 0..1, as the pager moves. */
        public void onSelectProgress(@NonNull MomoTabLayout parent, @NonNull View view, float percent) {
        }
    }

    /** Draws the indicator under the tab span [left, right]; percent is the scroll offset 0..1. */
    public interface SlidingIndicator {
        /**
         * percent is the raw scrollOffset, so it is 0 at rest even under the selected tab.
         */
        void draw(Canvas canvas, int left, int top, int right, int bottom, float percent);
    }

    /** Tab selection callbacks. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);
    }

    /** Selects the pager page of the tab the user picks. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            // Tab positions are list indexes, so each maps straight to the pager page with the
            // same index.
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabReselected(Tab tab) {
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }
    }

    /** Moves the tabs with the pager. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Weak, so the pager's listener list holds no strong reference to the layout; once the
         * layout is gone, callbacks do nothing.
         */
        private final WeakReference<MomoTabLayout> layoutRef;

        public TabLayoutOnPageChangeListener(MomoTabLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            MomoTabLayout layout = layoutRef.get();
            if (layout != null) {
                // Only moves the indicator and progress; the selection changes in onPageSelected.
                layout.setScrollPosition(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            MomoTabLayout layout = layoutRef.get();
            // Pages without a tab, e.g. when the pager has more pages than tabs, are ignored.
            if (layout != null && position >= 0 && position < layout.getTabCount()) {
                layout.selectTab(layout.tabs.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final LinearLayout strip;
    private Tab selected;
    private OnTabSelectedListener listener;
    private SlidingIndicator indicator;
    private int tabMode = MODE_FIXED;
    private boolean scaleEnabled = true;
    /**
     * Index of the tab the indicator starts from; scrollOffset is the fraction of the way towards
     * the next tab.
     */
    private int scrollPosition;
    private float scrollOffset;
    /**
     * A ColorStateList takes the first matching state set, so selected views get 0xff323233 and
     * all others 0xff999999.
     */
    private ColorStateList tabTextColors = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xff323233, 0xff999999});

    public MomoTabLayout(Context context) {
        this(context, null);
    }

    public MomoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets fixed-mode weights share the full viewport width instead of the strip shrinking to
        // its content.
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Creates a tab not yet added. */
    public Tab newTab() {
        Tab tab = new Tab();
        // Linked at creation, so a tab can be set up with setItem before addTab.
        tab.parent = this;
        return tab;
    }

    /** Adds a tab at the end; the first tab added becomes selected. */
    public void addTab(Tab tab) {
        tab.parent = this;
        tab.position = tabs.size();
        // A tab without an item gets an empty View, so every tab has a view for clicks, states and
        // the indicator.
        tab.view = tab.item != null ? tab.item.createView(this) : new View(getContext());
        tab.view.setOnClickListener(v -> selectTab(tab));
        tabs.add(tab);
        strip.addView(tab.view, tabParams());
        // Only the first tab added is selected this way, and no listener is told.
        if (selected == null) {
            selected = tab;
            scrollPosition = tab.position;
            scrollOffset = 0;
        }
        updateTabStates();
    }

    /** Removes every tab. */
    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            // Removed tabs report -1.
            tab.position = -1;
        }
        tabs.clear();
        // Cleared without calling onTabUnselected.
        selected = null;
        scrollPosition = 0;
        scrollOffset = 0;
        invalidate();
    }

    /** Drops the tab selection listener. */
    public void clearOnTabSelectedListener() {
        listener = null;
    }

    /** Whether tab titles scale up as they become selected. */
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedTabSlidingIndicator(SlidingIndicator indicator) {
        this.indicator = indicator;
        invalidate();
    }

    /** {@link #MODE_SCROLLABLE} (tabs wrap their content) or {@link #MODE_FIXED} (equal widths). */
    public void setTabMode(int mode) {
        tabMode = mode;
        // Re-applies params to existing tab views, since tabParams reads the mode only when a tab
        // is added.
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public ColorStateList getTabTextColors() {
        return tabTextColors;
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        // Selected comes first because the empty state set matches every view and would win
        // otherwise.
        tabTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
        updateTabStates();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // An index out of range gives null rather than throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    void selectTab(Tab tab) {
        Tab old = selected;
        // Same tab again fires onTabReselected and keeps the scroll state. Selecting null while
        // nothing is selected fires nothing.
        if (old == tab) {
            if (listener != null && tab != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selected = tab;
        if (tab != null) {
            // The indicator jumps to the new tab at once; a following pager scroll moves it again.
            scrollPosition = tab.position;
            scrollOffset = 0;
        }
        updateTabStates();
        if (listener != null) {
            // onTabUnselected fires before onTabSelected, after the views already show the new
            // selection.
            if (old != null) {
                listener.onTabUnselected(old);
            }
            if (tab != null) {
                listener.onTabSelected(tab);
            }
        }
    }

    /** Follows a pager scroll: position plus the offset towards the next tab. */
    public void setScrollPosition(int position, float offset) {
        // Positions without a tab are ignored, leaving the state unchanged.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        scrollPosition = position;
        scrollOffset = offset;
        updateTabStates();
        View view = tabs.get(position).view;
        if (view != null && tabMode == MODE_SCROLLABLE) {
            // Centres the tab, e.g. width 1000 with a 200-wide tab at left 1200 scrolls to 800.
            // Tabs near the start clamp to 0; fixed mode never scrolls.
            smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0);
        }
    }

    private void updateTabStates() {
        for (Tab tab : tabs) {
            float percent = 0f;
            // The current tab gets 1 - offset and the next gets offset, so halfway both report 0.5
            // and all others 0.
            if (tab.position == scrollPosition) {
                percent = 1f - scrollOffset;
            } else if (tab.position == scrollPosition + 1) {
                percent = scrollOffset;
            }
            // The selected flag follows the selected tab only, not the scroll progress.
            tab.view.setSelected(tab == selected);
            if (tab.item != null) {
                tab.item.onSelectProgress(this, tab.view, percent);
            }
        }
        invalidate();
    }

    private LinearLayout.LayoutParams tabParams() {
        if (tabMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 12 dp on each side, e.g. 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        lp.leftMargin = pad;
        lp.rightMargin = pad;
        return lp;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-sends progress and redraws once the tab views have bounds, which dispatchDraw reads
        // for the indicator.
        updateTabStates();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator == null || scrollPosition < 0 || scrollPosition >= tabs.size()) {
            return;
        }
        View current = tabs.get(scrollPosition).view;
        int left = current.getLeft();
        int right = current.getRight();
        // Moves both edges towards the next tab, e.g. left 0 towards 200 at offset 0.25 gives 50;
        // the last tab has no next, so it stays put.
        if (scrollOffset > 0 && scrollPosition + 1 < tabs.size()) {
            View next = tabs.get(scrollPosition + 1).view;
            left = (int) (left + (next.getLeft() - left) * scrollOffset);
            right = (int) (right + (next.getRight() - right) * scrollOffset);
        }
        // The span covers this layout's full height; the indicator decides where inside it to
        // paint.
        indicator.draw(canvas, left, 0, right, getHeight(), scrollOffset);
    }
}
