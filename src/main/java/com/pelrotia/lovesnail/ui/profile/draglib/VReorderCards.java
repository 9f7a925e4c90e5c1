/*
 * Lays out cards from an array of ReorderSlot objects, each slot holding one card, and lets a long
 * press lift a draggable card that then follows the finger until it is dropped. Subclasses supply
 * the cards through createCard. addCards grows the slot array, and renderCount limits how many
 * slots are measured, laid out and hit-tested. Touches go through onInterceptTouchEvent and
 * onTouchEvent into a GestureDetector whose long press calls startDrag. The lifted card stays in
 * the dragging field until drop clears it, and the callback hears when a drag starts and ends.
 */
package com.pelrotia.lovesnail.ui.profile.draglib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import i.s0.b.b0.b0.reorder.ReorderSlot;

/**
 * A three-column grid of square cards, one per slot, whose order the user changes by long-pressing
 * a card and dropping it on another slot. Locked cards keep their place (see {@link ReorderSlot}).
 */
public abstract class VReorderCards<T extends VReorderCard> extends ViewGroup {

    /** Told when a drag has settled into a new order. */
    public interface OnReorderListener {
        void onReorderFinished();
    }

    private static final int COLUMNS = 3;

    public ReorderSlot[] slots = new ReorderSlot[0];
    public OnReorderListener reorderListener;
    private ReorderCardsCallback callback;
    /**
     * Slots past this count stay out of measure, layout and hit tests; getRenderViewCount caps it
     * at the array length, so a larger count reads as the array length.
     */
    private int renderCount;
    /**
     * 8 dp in pixels, used both between columns and between rows; at density 2 it is 16 px.
     */
    private final int gap;

    /**
     * The card being dragged, or null. onLayout leaves it where it is, so its translation from the
     * touch point stays relative to its old place.
     */
    private VReorderCard dragging;
    /**
     * The touch point at the long press; move events translate the card by the distance from it.
     */
    private float downX, downY;
    private final GestureDetector detector;

    public VReorderCards(Context context) {
        this(context, null);
    }

    public VReorderCards(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VReorderCards(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag(e);
            }
        });
    }

    /** A new, unbound card for one slot. */
    public abstract VReorderCard createCard();

    public void setRenderCount(int n) {
        renderCount = n;
    }

    /** The number of slots in use. */
    public int getRenderViewCount() {
        return Math.min(renderCount, slots.length);
    }

    public int getCardCount() {
        return getRenderViewCount();
    }

    /** The card standing in slot {@code index} (after a drag, the new order). */
    public VReorderCard getCard(int index) {
        return slots[index].card;
    }

    /** Appends {@code n} fresh cards, each in a new slot. */
    public void addCards(int n) {
        int start = slots.length;
        // Arrays.copyOf keeps the existing slots and pads the array with nulls, which the loop
        // fills.
        slots = Arrays.copyOf(slots, start + n);
        for (int i = start; i < start + n; i++) {
            VReorderCard card = createCard();
            slots[i] = new ReorderSlot(this, i);
            slots[i].setCard(card);
            addView(card);
        }
        // Adding cards shows all of them, replacing any smaller count set earlier.
        renderCount = slots.length;
        requestLayout();
    }

    public void removeAllCards() {
        removeAllViews();
        slots = new ReorderSlot[0];
        renderCount = 0;
    }

    public void setReorderCardsCallback(ReorderCardsCallback callback) {
        this.callback = callback;
        // The reorder listener forwards to the callback's onCardsReordered; a null callback clears
        // both.
        reorderListener = callback == null ? null : callback::onCardsReordered;
    }

    private int cellSize(int width) {
        // Three equal columns with two gaps between them: width 1080, no padding and gap 24 give
        // (1080 - 48) / 3 = 344. Padding wider than the view gives 0 rather than a negative size.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        // Every child, rendered or not, is measured as a square of cell size.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        int n = getRenderViewCount();
        // Rows round up: 7 cards give 3 rows, so the height is 3 cells plus 2 gaps; no cards give
        // height 0.
        int rows = (n + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getRenderViewCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            // Slot bounds are recorded on each layout; slotAt hit-tests against them and
            // moveToSlot glides toward them.
            slots[i].setBounds(left, top, left + cell, top + cell);
            VReorderCard card = slots[i].card;
            if (card != null && card != dragging) card.layout(left, top, left + cell, top + cell);
        }
    }

    private int slotAt(float x, float y) {
        for (int i = 0; i < getRenderViewCount(); i++) {
            // Coordinates are in this view's space. The gaps belong to no slot, so a point in one
            // gives -1.
            if (slots[i].contains((int) x, (int) y)) return i;
        }
        return -1;
    }

    private void startDrag(MotionEvent e) {
        int index = slotAt(e.getX(), e.getY());
        if (index < 0) return;
        VReorderCard card = slots[index].card;
        // Empty slots and locked cards ignore the long press.
        if (card == null || !card.canDrag()) return;
        dragging = card;
        downX = e.getX();
        downY = e.getY();
        // Raised to the top of the drawing order so it passes over its neighbours while dragged.
        card.bringToFront();
        // Stops a scrolling parent from taking over the gesture while the card follows the finger.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (callback != null) callback.onCardDragStart();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event feeds the detector so it can time the long press. Once a drag has started,
        // returning true takes the rest of the gesture away from the child cards.
        detector.onTouchEvent(ev);
        return dragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        // Claiming ACTION_DOWN keeps the gesture coming here, so the detector sees the rest of it;
        // without a drag, later events return false.
        if (dragging == null) return ev.getAction() == MotionEvent.ACTION_DOWN;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Offset from the long-press point, so the spot that was grabbed stays under the
                // finger.
                dragging.setTranslationX(ev.getX() - downX);
                dragging.setTranslationY(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                // A drop over a gap or outside the grid gives -1, which sends the card back to its
                // slot.
                drop(slotAt(ev.getX(), ev.getY()));
                return true;
            case MotionEvent.ACTION_CANCEL:
                drop(-1);
                return true;
            default:
                return true;
        }
    }

    /** Puts the dragged card in slot {@code target}, the others keeping their order around it. */
    private void drop(int target) {
        VReorderCard card = dragging;
        dragging = null;
        int from = card.slot == null ? -1 : card.slot.index;
        // Cards move only when the drop lands on a different slot holding an unlocked card; every
        // other case falls to settleToSlot.
        if (target >= 0 && from >= 0 && target != from && !slots[target].card.locked) {
            List<VReorderCard> order = new ArrayList<>();
            int at = 0;
            // Collects the unlocked cards in slot order, and counts the unlocked slots before the
            // target so that at becomes the target's index in this list. Example with slots 0 to
            // 4, slot 1 locked and a drag from 4 to 3: the list holds the cards of 0, 2, 3 and 4,
            // and at = 2. Removing and reinserting gives 0, 2, 4, 3, so the dragged card lands in
            // slot 3.
            for (int i = 0; i < getRenderViewCount(); i++) {
                if (slots[i].card.locked) continue;
                if (i < target) at++;
                order.add(slots[i].card);
            }
            order.remove(card);
            order.add(at, card);
            // Refills only the unlocked slots, in list order, so locked cards never change slot.
            for (int i = 0, j = 0; i < getRenderViewCount(); i++) {
                if (!slots[i].card.locked) slots[i].setCard(order.get(j++));
            }
            slots[target].applyOrder();
        } else {
            // With no move, the card drops its translation and the grid lays it out again in its
            // own slot.
            card.settleToSlot();
        }
        // Called whether or not the order changed.
        if (callback != null) callback.onCardDragEnd();
    }
}
