package com.pelrotia.lovesnail.im

import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

/**
 * A message that arrived over IM, as its chat cell shows it; posted by ImMessageManager's
 * receiver (messageType and sequence are the IM service's).
 */
class ReceiveMessageEvent @JvmOverloads constructor(
    val message: BaseMessage,
    val messageType: String = "",
    val sequence: Long = 0
)
