package com.pelrotia.lovesnail.ui.msg.chat

import androidx.lifecycle.ViewModel
import app.home2.UnreadCounter
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.ui.msg.msglist.bean.Tag

/** The chat screen's relation tag with the other user, and the read state of the chat. */
class ChatSingleActViewModel : ViewModel() {
    private var tag: Tag? = null

    fun initData(chatWithId: String) {
        refreshTag(chatWithId)
    }

    fun refreshTag(chatWithId: String) {
        tag = OtherUserInfoManager.getTag(chatWithId)
    }

    fun getTag(): Tag? = tag
    fun getChatTag(): Tag? = tag
    fun getRelationTag(): Tag? = tag

    /** The chat is on screen: its messages count as read, and the tag is read again. */
    fun refresh(chatWithId: String) {
        PhotonIMDatabase.getInstance().updateSessionUnreadCount(1, chatWithId, 0)
        UnreadCounter.recount()
        refreshTag(chatWithId)
    }
}
