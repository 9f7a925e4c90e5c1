/*
 * Parses a chat-tag JSON response and stores each entry's match info in OtherUserInfoManager. It
 * then posts a RefreshMsgListEvent so the message list can refresh.
 */
package com.pelrotia.lovesnail.ui.msg.msglist

import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetChatTagResponse
import network.gson.GsonUtils
import com.pelrotia.lovesnail.ui.msg.chat.bean.RefreshMsgListEvent
import org.greenrobot.eventbus.EventBus

object ChatTagSyncCallback: (String) -> Unit {

    override fun invoke(it: String) {
        handleChatTagResponse(it)
    }

    private fun handleChatTagResponse(it: String) {
        // If parsing throws, no entries are stored and no refresh event is posted.
        val list = GsonUtils.fromJson2(it, GetChatTagResponse::class.java).data.list
        for (info in list) {
            OtherUserInfoManager.updateMatchInfo(info)
        }
        // 发出事件通知
        EventBus.getDefault().post(RefreshMsgListEvent(""))
    }

}
