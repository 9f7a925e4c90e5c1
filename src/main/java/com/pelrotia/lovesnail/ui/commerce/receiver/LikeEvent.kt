package com.pelrotia.lovesnail.ui.commerce.receiver

/** A like was sent from a page of type [type] (3 standout, 7 moment, 0 liked list...) to [userId]. */
class LikeEvent(val type: Int, val userId: String?)
