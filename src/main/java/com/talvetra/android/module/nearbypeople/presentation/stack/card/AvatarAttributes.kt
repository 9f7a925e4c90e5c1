package com.talvetra.android.module.nearbypeople.presentation.stack.card

/** Where an avatar card of the carousel sits: its tilt, offset and whether it shows. */
data class AvatarAttributes(
    val rotation: Float,
    val translationY: Float,
    val translationX: Float,
    val visible: Boolean = true
)
