package com.pelrotia.lovesnail.event

import android.os.Bundle

/** EventBus events that HomeActivityReceiver and the tabs receive. */
class EventCloseUserLoadCardAct

class HomeTabSelectEvent(val tab: Int)

class RefreshConfigEvent

class ShowLeadEvent(val leadType: Int, val anchor: Int = 0, val extra: Bundle? = null)

class StartTabLayoutAnim(val position: Int, val userId: String? = null, val fold: Boolean = false)
