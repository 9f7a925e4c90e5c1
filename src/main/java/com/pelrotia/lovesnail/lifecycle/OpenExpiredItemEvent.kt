package com.pelrotia.lovesnail.lifecycle

/** An expired like is being opened through a purchase ([isPaying]): the list stops loading more meanwhile. */
class OpenExpiredItemEvent(val isPaying: Boolean)
