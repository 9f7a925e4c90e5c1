/*
 * Handles an audio upload response: reads the first media entry, sets the message's URL and
 * rounded-down duration, then sends it through the presenter.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import org.json.JSONObject

class SendAudioMsgCallback(
    private val chatData: AudioMessage,
    private val presenter: ChatFragPresenter
) : Function1<JSONObject, Unit> {

    override fun invoke(it: JSONObject) {
        // A missing key or an empty media array throws JSONException, and the message is never
        // sent.
        val media = it.getJSONObject("data")
            .getJSONObject("data")
            .getJSONArray("media")[0] as JSONObject

        chatData.url = media.getString("url") + "?format=originalOFGHLERTH"
        chatData.audioTime = Math.floor(media.getDouble("duration")).toLong()

        presenter.sendMessage(chatData)
    }
}
