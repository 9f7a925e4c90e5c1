package app.im.constants

import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

/** A message this user sends, posted when it is queued (status 2) and when it is sent (4) or failed (3). */
class SendMessageEvent @JvmOverloads constructor(val message: BaseMessage, val msg: String? = null)
