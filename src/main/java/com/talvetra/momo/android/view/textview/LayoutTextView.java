/*
 * A View that draws a caller-supplied StaticLayout instead of laying out text itself. During
 * measure, it swaps in a truncated copy produced by an EllipsizeHelper routine chosen by
 * textAlign, sized to the measured width and maxLines. sourceLayout keeps the untruncated layout,
 * and truncatedLayout the last result, so each measure pass starts from the original again.
 * Touches on ClickableSpans in the drawn text call the span's onClick on ACTION_UP. The listener
 * handed to EllipsizeHelper calls performClick. Exceptions thrown while drawing are discarded.
 */
package com.talvetra.momo.android.view.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.config4.AppResources;
import ui.text.ellipsis.EllipsizeHelper;

/**
 * 基于布局文本视图
 */

public class LayoutTextView extends View {

    /**
     * After a measure pass, this holds the truncated layout, not the one passed to setLayout.
     */
    public StaticLayout layout;// 静态布局
    private int maxLines = Integer.MAX_VALUE;// 最大行数
    private int textAlign = ALIGN_NORMAL;// 文本对齐方式
    /**
     * Caps the measured width, padding included.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private StaticLayout sourceLayout;// 未截断的原始布局
    private StaticLayout truncatedLayout;// 最近一次截断得到的布局

    public static final int ALIGN_NORMAL = 0;//居左
    public static final int ALIGN_CENTER = 1;//居中
    public static final int ALIGN_END = 2;//居右

    public LayoutTextView(Context context) {
        super(context);
        readAttributes(null, 0, 0);
    }

    public LayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0, 0);
    }

    public LayoutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LayoutTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 绘制布局文本
     *
     * @param canvas 画布
     */
    private void drawLayout(Canvas canvas) {
        if (layout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 读取属性
     */
    private void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only the alignment is read. With null attrs, the array holds the defaults.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.LAYOUT_TEXT_VIEW, defStyleAttr, defStyleRes);
        if (typedArray != null) {
            textAlign = typedArray.getInt(AppResources.AttrIds.TEXT_ALIGN, ALIGN_NORMAL);
            typedArray.recycle();
        }
    }

    /**
     * 获得期望高度
     *
     * @return 期望高度
     */
    private int getDesiredHeight() {
        if (layout == null) {
            return 0;
        }
        int padding = getPaddingTop() + getPaddingBottom();
        int line = Math.min(maxLines, layout.getLineCount());
        return layout.getLineTop(line) + padding;
    }

    /**
     * 获得期望宽度
     *
     * @return 期望宽度
     */
    private int getDesiredWidth() {
        // Requires a non-null layout; onMeasure only calls it after checking. Returns -1 when any
        // line but the last ends without a newline, meaning the text was wrapped, so the caller
        // falls back to the layout width. Otherwise it returns the widest line rounded up, so
        // "ab\ncd" gives the width of its wider line.
        int line = layout.getLineCount();
        CharSequence text = layout.getText();
        for (int index = 0; index < line - 1; ++index) {
            if (text.charAt(layout.getLineEnd(index) - 1) != '\n') {
                return -1;
            }
        }
        float max = 0.0f;
        for (int index = 0; index < line; ++index) {
            max = Math.max(max, layout.getLineWidth(index));
        }
        return (int) Math.ceil(max);
    }

    /**
     * 查找可点击的span
     */
    public ClickableSpan[] findClickableSpans(View widget, Spannable buffer, int eventX, int eventY) {
        // Converts event coordinates into this view's layout coordinates by removing the widget's
        // padding and adding its scroll. getSpans with an empty range returns the spans covering
        // that offset, or an empty array.
        int x = eventX - widget.getPaddingLeft();
        int y = eventY - widget.getPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        return buffer.getSpans(off, off, ClickableSpan.class);
    }

    /**
     * 处理span的触摸
     */
    public boolean handleSpanTouch(View widget, Spannable buffer, MotionEvent event, boolean act) {

        final int x = (int) event.getX();
        final int y = (int) event.getY();

        // Returns true whenever a span lies under the touch, but only the first span is clicked,
        // and only when act is true.
        ClickableSpan[] link = findClickableSpans(widget, buffer, x, y);

        if (link.length > 0) {
            if (act) {
                ClickableSpan span = link[0];
                dispatchSpanClick(span, widget);
            }
            return true;
        }

        return false;
    }

    public StaticLayout buildEndAlignedLayout(int contentWidth, int maxLines, StaticLayout layout, final EllipsizeHelper.ExpandClickListener clickListener){
        return EllipsizeHelper.truncateLinesWithSpan(contentWidth,maxLines,layout,clickListener);
    }

    public StaticLayout buildStartAlignedLayout(int contentWidth, int maxLines, StaticLayout layout, final EllipsizeHelper.ExpandClickListener clickListener){
        return EllipsizeHelper.truncateLinesWithExpand(contentWidth,maxLines,layout,clickListener);
    }

    public StaticLayout buildCenterAlignedLayout(int contentWidth, int maxLines, StaticLayout layout, final EllipsizeHelper.ExpandClickListener clickListener){
        return EllipsizeHelper.truncateLines(contentWidth,maxLines,layout,clickListener);
    }
    /**
     * Always true here. Overriding it to return false makes onTouchEvent skip span handling.
     */
    public boolean isSpanClickable(){
        return true;
    }
    public boolean dispatchSpanClick(ClickableSpan span, View view){
        if(span!=null){
            span.onClick(view);
            return true;
        }
        return false;
    }

    public boolean handleTouch(View view, Spannable text, MotionEvent event) {

        // Reads the field once into a local before handling the event.
        final StaticLayout currLayout = layout;
        if (currLayout == null)
            return false;

        final int action = event.getAction();

        // ACTION_DOWN only claims the touch when it lands on a span, so the matching ACTION_UP
        // reaches this view and fires the click. Other actions return false.
        if (action == MotionEvent.ACTION_UP) {
            if (handleSpanTouch(view, text, event, true))
                return true;

        } else if (action == MotionEvent.ACTION_DOWN) {
            if (handleSpanTouch(view, text, event, false))
                return true;
        }

        return false;
    }

    /**
     * Routes through performClick, so the view's own click listener receives it.
     */
    public final EllipsizeHelper.ExpandClickListener spanClickListener = new EllipsizeHelper.ExpandClickListener() {
        @Override
        public void onClick(View widget) {
            performClick();
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            drawLayout(canvas);
        } catch (Throwable e) {
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the field differs from the last truncated result, setLayout supplied a new layout,
        // which becomes the source.
        if (layout != truncatedLayout) {
            sourceLayout = layout;
        }
        // Truncation always starts from the untruncated layout, so repeated passes do not truncate
        // an already truncated copy.
        layout = sourceLayout;
        final StaticLayout currentLayout = layout;
        if (currentLayout != null) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int hegithMode = MeasureSpec.getMode(heightMeasureSpec);
            final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int desiredWidth;
            int desiredHeight;
            // Example for AT_MOST 300 with unwrapped lines whose widest is 120.4: getDesiredWidth
            // gives 121, padding 10+10 makes 141, and contentWidth is 121.
            if (widthMode == MeasureSpec.EXACTLY) {
                desiredWidth = widthSize;
            } else {
                desiredWidth = getDesiredWidth();
                if (desiredWidth < 0) {
                    desiredWidth = currentLayout.getWidth();
                }
                if (widthSize > 0) {
                    desiredWidth = Math.min(desiredWidth, widthSize);
                }
            }


            desiredWidth += getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                desiredWidth = Math.min(widthSize, desiredWidth);
            }

            desiredWidth = Math.min(desiredWidth, maxWidth);
            // The field is replaced by the truncated layout; later measure passes start again from
            // the original one.
            int contentWidth = desiredWidth - getPaddingLeft() - getPaddingRight();
            // Center uses EllipsizeHelper.truncateLines, end uses truncateLinesWithSpan, and
            // anything else uses truncateLinesWithExpand.
            if (textAlign == ALIGN_CENTER){
                layout = buildCenterAlignedLayout(contentWidth, maxLines, layout, spanClickListener);
            }else if (textAlign == ALIGN_END){
                layout = buildEndAlignedLayout(contentWidth,maxLines,layout,spanClickListener);
            }else {
                layout = buildStartAlignedLayout(contentWidth,maxLines,layout,spanClickListener);
            }
            // Lets the next pass recognise this result and recover sourceLayout.
            truncatedLayout = layout;

            if (hegithMode != MeasureSpec.EXACTLY) {
                // Measured from the truncated layout, so lines beyond maxLines do not add height.
                desiredHeight = getDesiredHeight();
                if (hegithMode == MeasureSpec.AT_MOST) {
                    desiredHeight = Math.min(heightSize, desiredHeight);
                }
            } else {
                desiredHeight = heightSize;
            }
            desiredWidth = Math.min(desiredWidth, maxWidth);
            //宽度为0时按WRAP_CONTENT处理
            if (desiredWidth == 0) {
                desiredWidth = getSuggestedMinimumWidth();
            }
            setMeasuredDimension(desiredWidth, desiredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Span handling runs first. The superclass still runs when no span is hit, so ordinary
        // clicks keep working.
        if(isSpanClickable()){
            boolean result = false;
            if(layout!=null && layout.getText()instanceof Spannable){
                result = handleTouch(this, (Spannable) layout.getText(), event);
            }
            result = result || super.onTouchEvent(event);
            return result;
        }else{
            return super.onTouchEvent(event);
        }
    }

    // +++++++++++++++++++++++++ FULL GET&SET +++++++++++++++++++++++++++

    public int getColor() {
        if (layout != null) {
            Paint paint = layout.getPaint();
            if (paint != null) {
                return paint.getColor();
            }
        }
        return 0;
    }

    /**
     * Changes the paint of the current layout, which after measure is the truncated one. No redraw
     * is requested.
     */
    public void setColor(int color) {
        if (layout != null) {
            Paint paint = layout.getPaint();
            if (paint != null) {
                paint.setColor(color);
            }
        }
    }

    public StaticLayout getLayout() {
        return layout;
    }

    /**
     * requestLayout leads to onMeasure, which adopts this layout as the new source.
     */
    public void setLayout(StaticLayout layout) {
        this.layout = layout;
        requestLayout();
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Not applied until the next measure pass, because no relayout is requested. setMaxWidth
     * behaves the same way.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public float getTextSize() {
        if (layout != null) {
            TextPaint paint = layout.getPaint();
            if (paint != null) {
                return paint.getTextSize();
            }
        }
        return 0.0F;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
