package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep

/** A user's relation tag, as the session list and the chat tag refresh give it. */
@Keep
class NewMatchInfo(val userId: String, val tag: Tag?)
