package com.pelrotia.lovesnail.ui.commerce.receiver

import app.like.MatchDealEvent
import com.pelrotia.lovesnail.ui.commerce.LikeFromMeAct
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Main-thread EventBus subscriber of the "people I liked" page. */
class LikeFromeMeReceiver(private val act: LikeFromMeAct) {

    /** The open detail skipped this user: show the next one of the list there. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: LikeRequestEvent) {
        act.transactItem(event.userId)
    }

    /** A like was sent from the page (the super like of a card): the list comes back in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: LikeEvent) {
        act.doDisplayAnim()
    }

    /** We matched (or the like was dealt with): the user leaves the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: MatchDealEvent) {
        act.removeItem(event.otherUid)
    }
}
