package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep

/**
 * One listed session: other user's id, time, and an optional relation tag.
 */
@Keep
class GetChatListItem(val userId: String = "", val time: Long = 0, val tag: Tag? = null)
