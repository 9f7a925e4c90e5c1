package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep

/**
 * A session's relation tag from the server: display (1 hidden chat, 2 shown), userSilence
 * ("0" normal, "4" frozen, "5"/"7"/"8" banned), the match-confirm step (confirmStatus, confirmRate
 * 0..1, the texts shown for it), when it last changed and when the confirm window ends (seconds).
 */
@Keep
class Tag {
    var display: Int? = null
    var userSilence: String? = null
    var confirmStatus: Int? = null
    var confirmRate: Double = 0.0
    var text: String = ""
    var shortText: String = ""
    var statusChangeTime: Long = 0
    var checkEndTime: Long = 0
}
