/*
 * Holds one position in a card reorder container: its index, screen bounds and current card,
 * linked both ways through setCard. rebuildOrder places this slot's card after every other
 * unlocked card and before the locked ones, then calls moveToSlot on each card. applyOrder keeps
 * this unlocked card from sitting after the first locked card, calls settleToSlot on each card,
 * and then notifies the container's reorderListener. Both methods read container.slots up to
 * getRenderViewCount and need each of those slots to hold a card.
 */
package i.s0.b.b0.b0.reorder;

import com.pelrotia.lovesnail.ui.profile.draglib.VReorderCard;
import com.pelrotia.lovesnail.ui.profile.draglib.VReorderCards;

import java.util.ArrayList;

public class ReorderSlot {
    public int index;
    public VReorderCard card;
    public int top;
    public int bottom;
    public int left;
    public int right;
    public VReorderCards container;

    public ReorderSlot(VReorderCards container, int index) {
        this.index = index;
        this.container = container;
    }

    /**
     * Also points the card back at this slot, so card must not be null.
     */
    public void setCard(VReorderCard card) {
        this.card = card;
        card.slot = this;
    }

    public int centerX() {
        return (left + right) / 2;
    }

    public int centerY() {
        return (top + bottom) / 2;
    }

    public int width() {
        return right - left;
    }

    /**
     * Edges are inclusive, so a point on a shared border matches both neighbouring slots.
     */
    public boolean contains(int xOnScreen, int yOnscreen) {
        return xOnScreen >= left && xOnScreen <= right && yOnscreen >= top && yOnscreen <= bottom;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // 把当前卡片排在其余未锁定卡片之后、锁定卡片之前
    public void rebuildOrder() {
        ArrayList<VReorderCard> cards = new ArrayList<>();
        ArrayList<VReorderCard> lockedCards = new ArrayList<>();

        for (int i = 0; i < container.getRenderViewCount(); ++i) {
            if (i != index) {
                if (!container.slots[i].card.locked) {
                    cards.add(container.slots[i].card);
                } else {
                    lockedCards.add(container.slots[i].card);
                }
            }
        }
        // For example, with cards A, B and a locked C, and this slot at index 0 holding A, the
        // order becomes B, A, C.
        cards.add(card);
        cards.addAll(lockedCards);

        for (int i = 0; i < container.getRenderViewCount(); ++i) {
            container.slots[i].setCard(cards.get(i));
            container.slots[i].card.moveToSlot();
        }
    }

    public void applyOrder() {
        if (!card.locked) {
            ArrayList<VReorderCard> cards = new ArrayList<>();
            int lockedIndex = -1;
            for (int i = 0; i < container.getRenderViewCount(); ++i) {
                cards.add(container.slots[i].card);
                if (container.slots[i].card.locked && lockedIndex < 0) {
                    lockedIndex = i;
                }
            }
            // 未锁定的卡片不能排在第一个锁定卡片之后
            if (lockedIndex < index && lockedIndex >= 0) {
                cards.remove(index);
                cards.add(lockedIndex, card);
            }

            for (int i = 0; i < container.getRenderViewCount(); ++i) {
                container.slots[i].setCard(cards.get(i));
                container.slots[i].card.settleToSlot();
            }
        }
        // The listener is told even when this slot's card is locked and no reordering took place.
        if (container.reorderListener != null) {
            container.reorderListener.onReorderFinished();
        }
    }
}
