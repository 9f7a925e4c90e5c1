package com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm

import androidx.annotation.Keep

/** The chat partners the step-4 renewal page was shown for. */
@Keep
class ConfirmStep2 {
    var userIds: MutableList<String> = mutableListOf()
}
