package com.pelrotia.lovesnail.ui.msg.chat.bean

import androidx.annotation.Keep

/** A session's draft, stored as JSON: the text and the quoted message (its JSON and class). */
@Keep
class DraftBean {
    var txtDraft: String? = null
    var quoteDraftMsg: String? = null
    var quoteClassName: String? = null
}
