package com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm

import androidx.annotation.Keep

/** How often the step-1 confirm guide was shown, and to which chat partners. */
@Keep
class ConfirmStep1 {
    var num: Int = 0
    var userIds: MutableList<String> = mutableListOf()
}
