package com.pelrotia.lovesnail.ui.msg.chat.bean

import androidx.annotation.Keep

/** "matchConfirmNotice": one line per user of the match (avatar by userId, and a text). */
@Keep
class MatchConfirmNotice(val matchNoticeList: List<MatchNotice> = emptyList()) {
    @Keep
    class MatchNotice(val userId: String? = null, val text: String = "")
}
