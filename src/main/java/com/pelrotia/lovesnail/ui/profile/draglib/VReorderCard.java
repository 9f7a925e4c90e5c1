package com.pelrotia.lovesnail.ui.profile.draglib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import i.s0.b.b0.b0.reorder.ReorderSlot;

/**
 * One card of a {@link VReorderCards} grid. It sits in a slot; a locked ("fixed") card keeps its
 * place and can't be dragged. A tap on the card calls {@link #onCardClick()}.
 */
public class VReorderCard extends FrameLayout {
    /** The slot this card stands in (kept in step by {@link ReorderSlot#setCard}). */
    public ReorderSlot slot;
    public boolean locked;

    public VReorderCard(Context context) {
        this(context, null);
    }

    public VReorderCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VReorderCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> onCardClick());
    }

    public void setFixed(boolean fixed) {
        locked = fixed;
    }

    public boolean isFixed() {
        return locked;
    }

    /** Whether a long press may pick this card up. */
    public boolean canDrag() {
        return !locked;
    }

    public void onCardClick() {
    }

    /** Glides toward the slot it was just given while another card is dragged. */
    public void moveToSlot() {
        if (slot == null) return;
        animate().translationX(slot.left - getLeft()).translationY(slot.top - getTop()).setDuration(150).start();
    }

    /** Drops into its slot: the grid lays it out there. */
    public void settleToSlot() {
        animate().cancel();
        setTranslationX(0);
        setTranslationY(0);
        if (getParent() != null) getParent().requestLayout();
    }
}
