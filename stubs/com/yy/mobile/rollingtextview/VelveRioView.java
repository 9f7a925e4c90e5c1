// Stand-in for the rolling text view of com.yy.mobile.rollingtextview (not served by Maven Central),
// with the members the app calls. On setText each character, aligned from the right, rolls from its
// old value to its new one through the characters between them in a registered char order (else
// straight to the new one), over animationDuration, in the strategy's direction.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.CharStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the old and the new text and one progress from 0 to 1, driven by a single ValueAnimator
 * and shared by every column; onDraw walks the columns from the right edge leftward, builds each
 * column's step list, and draws the current step plus the next one a line away, clipped to one
 * line's height. The measured width follows the longer of the two texts. The attributes passed in
 * are not read, so the colour and size stay black at 16sp until the setters change them.
 */
public class VelveRioView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CharSequence> charOrders = new ArrayList<>();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private CharStrategy charStrategy;
    private String oldText = "";
    private String text = "";
    private float progress = 1f;

    public VelveRioView(Context context) {
        this(context, null);
    }

    public VelveRioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        animator.setDuration(750);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setAnimationDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setCharStrategy(CharStrategy strategy) {
        charStrategy = strategy;
    }

    public void addCharOrder(CharSequence order) {
        charOrders.add(order);
    }

    public void setText(CharSequence value) {
        String next = value == null ? "" : value.toString();
        if (next.equals(text)) {
            return;
        }
        animator.cancel();
        oldText = text;
        text = next;
        progress = 0f;
        requestLayout();
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String wider = text.length() >= oldText.length() ? text : oldText;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(paint.measureText(wider)) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getPaddingTop() - fm.ascent;
        boolean up = charStrategy == null || charStrategy.getDirection() != Direction.SCROLL_DOWN;
        int columns = Math.max(text.length(), oldText.length());
        float x = getWidth() - getPaddingRight();
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getPaddingTop() + lineHeight);
        for (int i = 1; i <= columns; i++) {
            String from = charAt(oldText, oldText.length() - i);
            String to = charAt(text, text.length() - i);
            List<String> steps = steps(from, to);
            float pos = progress * (steps.size() - 1);
            int index = Math.min((int) pos, steps.size() - 1);
            float shift = (pos - index) * lineHeight * (up ? -1 : 1);
            float width = Math.max(paint.measureText(from), paint.measureText(to));
            x -= width;
            canvas.drawText(steps.get(index), x, baseline + shift, paint);
            if (index + 1 < steps.size()) {
                canvas.drawText(steps.get(index + 1), x, baseline + shift + (up ? lineHeight : -lineHeight), paint);
            }
        }
        canvas.restore();
    }

    private static String charAt(String s, int i) {
        return i >= 0 && i < s.length() ? String.valueOf(s.charAt(i)) : "";
    }

    private List<String> steps(String from, String to) {
        List<String> out = new ArrayList<>();
        for (CharSequence order : charOrders) {
            String o = order.toString();
            int a = from.isEmpty() ? 0 : o.indexOf(from);
            int b = o.indexOf(to);
            if (a >= 0 && b >= 0 && !to.isEmpty()) {
                int step = b >= a ? 1 : -1;
                for (int i = a; i != b; i += step) {
                    out.add(String.valueOf(o.charAt(i)));
                }
                out.add(to);
                return out;
            }
        }
        out.add(from);
        out.add(to);
        return out;
    }
}
