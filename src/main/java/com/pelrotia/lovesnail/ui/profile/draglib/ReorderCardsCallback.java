package com.pelrotia.lovesnail.ui.profile.draglib;

/** What a {@link VReorderCards} grid tells its owner while a card is dragged to a new place. */
public interface ReorderCardsCallback {
    void onCardDragStart();

    void onCardDragEnd();

    /** The cards stand in a new order ({@link VReorderCards#getCard(int)} reads it). */
    void onCardsReordered();
}
