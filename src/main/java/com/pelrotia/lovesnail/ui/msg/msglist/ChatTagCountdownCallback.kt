package com.pelrotia.lovesnail.ui.msg.msglist

import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetChatTagResponse
import network.gson.GsonUtils
import java.util.concurrent.CountDownLatch

/**
 * Shares its latch with ChatTagErrorCallback, so either outcome releases one count.
 */
class ChatTagCountdownCallback(private val countdownLatch: CountDownLatch): (String) -> Unit {

    override fun invoke(it: String) {
        handleChatTagResponse(it)
    }

    private fun handleChatTagResponse(it: String) {
        // Counted down after storing, in finally, so the waiter is released even if parsing throws.
        try {
            val list = GsonUtils.fromJson2(it, GetChatTagResponse::class.java).data.list
            for (info in list) {
                OtherUserInfoManager.updateMatchInfo(info)
            }
        } finally {
            countdownLatch.countDown()
        }
    }

}
