/*
 * A plain View that paints a list of Dispatcher items in the order they were added and redraws
 * itself when any of them requests it. Adding an item makes this view its callback, and
 * invalidateDrawable turns that request into invalidate(). The list is created on the first add.
 */
package com.talvetra.momo.android.view.redpoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.common.ui.kit.view.redpoint.Dispatcher;

import java.util.ArrayList;

public class RedPointView extends View {

    private ArrayList<Dispatcher> drawables;

    public RedPointView(Context context) {
        super(context);
    }

    public RedPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addDrawable(Dispatcher redPointDrawable) {
        if (drawables == null) {
            drawables = new ArrayList<>();
        }
        drawables.add(redPointDrawable);
        // Registering as callback is what lets the item's invalidation reach invalidateDrawable
        // below.
        redPointDrawable.setCallback(this);
        invalidate();
    }

    /**
     * Unlike removeDrawable, this leaves each item's callback pointing at this view.
     */
    public void clearDrawables() {
        if (drawables != null) {
            drawables.clear();
        }
        invalidate();
    }

    public void removeDrawable(Dispatcher drawable) {
        // ArrayList.remove drops only the first equal entry, so an item added twice stays in the
        // list once. The callback is cleared whether or not the item was in the list.
        if (drawables != null && drawables.contains(drawable)) {
            drawables.remove(drawable);
        }
        drawable.setCallback(null);
        invalidate();
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        // View's default handling only reacts to drawables it knows about, such as its background,
        // so Dispatcher items are redrawn here.
        if (drawable instanceof Dispatcher) {
            invalidate();
            return;
        }
        super.invalidateDrawable(drawable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawables == null) {
            return;
        }
        int length = drawables.size();
        // Items are drawn in insertion order, so later ones paint on top. Null entries are
        // skipped.
        for (int index = 0; index < length; index++) {
            Dispatcher drawable = drawables.get(index);
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
