package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep

/** The relation tags of the user's sessions (read from /v1/im/session/list). */
@Keep
class GetChatTagResponse(val data: Data = Data()) {
    @Keep
    class Data(val list: List<NewMatchInfo> = emptyList())
}
