/*
 * Describes a fixed page view for the empty moments screen, with no extra parameters, which
 * ProxyMomentFrag records through PVEvent.recordPage.
 */
package com.pelrotia.lovesnail.ui.post

import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent

class EmptyPageHelper : PVEvent.Helper {
    override fun getPVPage(): Event.Page =
        Event.Page("moment.white_page", null, "m900222")

    override fun getPVExtra(): Map<String, String>? {
        return emptyMap()
    }

    override fun isCustomLifecycle(): Boolean {
        return true
    }

    override fun isContainer(): Boolean {
        return false
    }
}
