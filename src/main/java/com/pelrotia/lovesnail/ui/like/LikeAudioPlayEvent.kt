package com.pelrotia.lovesnail.ui.like

/** A like card's voice started or stopped playing ([id]: the like's user). */
class LikeAudioPlayEvent(val id: String, val isPlaying: Boolean)
