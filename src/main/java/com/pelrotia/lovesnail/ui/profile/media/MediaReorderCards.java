/*
 * Hosts the media cards in a reorder container and rebuilds all of them when the count changes.
 * setCardCount sets the render count and removes the existing cards. It then creates one
 * ReorderSlot per rendered position, each holding a freshly inflated card added as a child, and
 * requests layout. createCard supplies those cards by inflating media_item_layout without
 * attaching it, so adding is left to setCardCount.
 */
package com.pelrotia.lovesnail.ui.profile.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.profile.draglib.VReorderCard;
import com.pelrotia.lovesnail.ui.profile.draglib.VReorderCards;

import i.s0.b.b0.b0.reorder.ReorderSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户媒体信息卡片容器
 */
public class MediaReorderCards extends VReorderCards<MediaItemCard> {

    private List<MediaItemCard> cards;

    public MediaReorderCards(Context context) {
        super(context);
        initCards();
    }

    public MediaReorderCards(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCards();
    }

    public MediaReorderCards(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCards();
    }

    @Override
    public VReorderCard createCard() {
        if (cards != null) {
            int size =cards.size();
        }
        // The cast needs the root of media_item_layout to be a VReorderCard; attaching as false
        // gives it this container's layout params without adding it.
        return (VReorderCard) LayoutInflater.from(getContext()).inflate(
                R.layout.media_item_layout, this, false
        );
    }

    private void initCards() {
        cards = new ArrayList<>();
    }

    /**
     * Old cards are discarded rather than reused, so every card comes back unbound and callers
     * must bind data again after this call.
     */
    public void setCardCount(int n) {
        setRenderCount(n);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeView(getCard(i));
        }

        slots = new ReorderSlot[getRenderViewCount()];
        for (int i = 0; i < getRenderViewCount(); i++) {
            VReorderCard card = createCard();
            slots[i] = new ReorderSlot(this, i);
            slots[i].setCard(card);
            addView(card);
        }
        requestLayout();
    }
}
