/*
 * A RecyclerView that adds no behaviour of its own: both constructors hand their arguments
 * straight to RecyclerView, so it lays out and scrolls exactly like one.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The product list of the pay screens. */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
