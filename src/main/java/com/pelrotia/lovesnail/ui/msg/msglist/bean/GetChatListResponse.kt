package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep

/** /v1/im/session/list: one page of the user's sessions and how many remain after it. */
@Keep
class GetChatListResponse(val data: Data = Data()) {
    @Keep
    class Data(val list: List<GetChatListItem> = emptyList(), val remain: Int = 0)
}
