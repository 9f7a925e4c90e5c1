/*
 * Draws one dot per page of an attached pager and fills the current page's dot. setViewPager
 * subscribes the view to the pager's page changes, and onPageSelected then moves the filled dot.
 * The dot count is read from the pager's adapter on every measure and draw, and radius and gap are
 * converted from dp to pixels once, in the constructor.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A row of dots under a pager, the current page's dot filled. */
public class VPagerCircleIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;
    private float radius;
    private float gap;
    /**
     * The selected colour is an opaque grey; the normal one is the same grey at low alpha.
     */
    private int selectedColor = 0xff333333;
    private int normalColor = 0x33333333;

    public VPagerCircleIndicator(Context context) {
        this(context, null);
    }

    public VPagerCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp and 8 dp become pixels; at a density of 2, the radius is 6 px and the gap is 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager pager, int currentItem) {
        // Removing the listener from the old pager keeps an earlier pager from still moving the
        // dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        current = currentItem;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }
        // A new pager can change the dot count, so the width must be measured again as well as
        // redrawn.
        requestLayout();
        invalidate();
    }

    public void setColors(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    private int count() {
        // With no pager or no adapter the count is 0, which gives zero content width and draws
        // nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // Three dots at radius 6 and gap 16 need 3*12 + 2*16 = 68 px plus padding; the max keeps
        // the gap term at 0 when n is 0.
        int w = (int) (n * 2 * radius + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        // With one page or none, nothing is drawn, though onMeasure still reserves room for a
        // single dot.
        if (n <= 1) {
            return;
        }
        float total = n * 2 * radius + (n - 1) * gap;
        // The row of dots is centred; x is the centre of the first dot, half the leftover width
        // plus one radius.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The dot jumps only when a page is selected; it does not follow the scroll offset.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
