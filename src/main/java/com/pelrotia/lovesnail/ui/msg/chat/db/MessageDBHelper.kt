package com.pelrotia.lovesnail.ui.msg.chat.db

import app.message.convert.MessageConvertManager
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

/** Reads a chat's stored messages a page at a time, for the chat list. */
object MessageDBHelper {
    const val PAGE_SIZE = 20
    private val ALL_TYPES = listOf(2, 3, 4, 5)

    /**
     * The messages of the chat older than the message [anchorId] ("" = the newest), newest first:
     * one page plus, when there are more, the next older message; second is whether there are more.
     */
    fun queryMessages(chatWith: String, anchorId: String): Pair<List<BaseMessage>, Boolean> {
        val found = PhotonIMDatabase.getInstance().findMessageListByMsgType(
            1, chatWith, ALL_TYPES, 0, Long.MAX_VALUE, anchorId, PAGE_SIZE + 1
        )
        val list = found.asReversed().map { MessageConvertManager.convertMessage(it) }
        return Pair(list, found.size > PAGE_SIZE)
    }
}
