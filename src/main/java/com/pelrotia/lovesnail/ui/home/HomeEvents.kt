package com.pelrotia.lovesnail.ui.home

class ShowMomentRedDot(val show: Boolean)

/** A negative count is added to the current one; otherwise it replaces it. */
class UpdateLikeUnProcessCountEvent(val count: Int)

class UpdateMsgUnreadCountEvent
