/*
 * Builds a HongniangMessage from a PhotonIMMessage the same way AssistantMessage does.
 * MessageConverter fills the shared fields, and only for text bodies the JSON stored under the
 * extra key key_hongniang becomes a HongniangBean. That bean holds text, preview text, an image
 * string and an optional button.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean

import androidx.annotation.Keep
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import chat.message.convert.MessageConverter
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import network.gson.GsonUtils

@Keep
class HongniangMessage : BaseMessage() {
    var hongniangBean: HongniangBean? = null
    override fun getMessageType() = 1
    companion object {
        fun produceHongniangMessage(photonIMMessage: PhotonIMMessage): HongniangMessage {
            val hongniangMessage =
                MessageConverter.fillBaseMessage(HongniangMessage(), photonIMMessage)
            if (photonIMMessage.body is PhotonIMTextBody) {
                var string: String? = null
                try {
                    string = photonIMMessage.extra?.get("key_hongniang")
                    // A null or empty extra skips parsing, and a parse exception is swallowed, so
                    // hongniangBean can stay null and readers must handle that.
                    if (!string.isNullOrEmpty()) {
                        hongniangMessage.hongniangBean = GsonUtils.fromJson2(string, HongniangBean::class.java)
                    }
                } catch (_: Exception) {
                }
            }
            return hongniangMessage

        }
    }

    @Keep
    class HongniangBean {
        var button: BtnTextBean? = null
            private set
        var image: String? = null
            private set
        var previewText: String? = null
            private set
        var text: String? = null
            private set

        /**
         * Nested button data inside HongniangBean. Each field stays null when its key is absent
         * from the JSON.
         */
        @Keep
        class BtnTextBean {
            var actionUrl: String? = null
                private set
            var backColor: String? = null
                private set
            var text: String? = null
                private set
            var textColor: String? = null
                private set
        }
    }
}
