package app.im.constants

import app.message.convert.MessageConvertManager
import com.galravan.photon.im.PhotonIMMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage

/**
 * A text message may quote an earlier text, image or voice message: the quoted one travels in the
 * text's extra "quote" as a small JSON object (type, ids, time and its content).
 */
class QuoteMessageParser {
    companion object {
        const val KEY_QUOTE = "quote"

        /** The IM form of a message, with the quote (of a text message) in its extra. */
        @JvmStatic
        fun toPhotonIMMessage(message: BaseMessage): PhotonIMMessage {
            val m = MessageConvertManager.convertPhotonIMMessage(message)
            val quote = (message as? TextMessage)?.quoteChatData
            if (quote != null) encode(quote)?.let { m.setExtraValue(KEY_QUOTE, it) }
            return m
        }

        @JvmStatic
        fun toPhotonMessage(message: BaseMessage): PhotonIMMessage = toPhotonIMMessage(message)

        /** The quote JSON of a text, image or voice message; null for other messages. */
        @JvmStatic
        fun encode(message: BaseMessage): String? {
            val o = JsonObject()
            when (message) {
                is TextMessage -> { o.addProperty("type", "text"); o.addProperty("content", message.content) }
                is ImageMessage -> { o.addProperty("type", "image"); o.addProperty("url", message.url ?: "") }
                is AudioMessage -> {
                    o.addProperty("type", "audio"); o.addProperty("url", message.url ?: ""); o.addProperty("audioTime", message.audioTime)
                }
                else -> return null
            }
            o.addProperty("id", message.id)
            o.addProperty("from", message.from ?: "")
            o.addProperty("to", message.to ?: "")
            o.addProperty("chatWith", message.chatWith)
            o.addProperty("time", message.time)
            return o.toString()
        }

        /** The quoted message of a quote JSON; throws on text that is not one. */
        @JvmStatic
        fun decode(json: String): BaseMessage? {
            val o = JsonParser.parseString(json).asJsonObject
            fun s(k: String) = o.get(k)?.takeIf { !it.isJsonNull }?.asString ?: ""
            val msg: BaseMessage = when (s("type")) {
                "text" -> TextMessage().apply { content = s("content") }
                "image" -> ImageMessage().apply { url = s("url") }
                "audio" -> AudioMessage().apply { url = s("url"); audioTime = o.get("audioTime")?.asLong ?: 0 }
                else -> return null
            }
            msg.id = s("id"); msg.from = s("from"); msg.to = s("to"); msg.chatWith = s("chatWith")
            msg.time = o.get("time")?.asLong ?: 0
            msg.isMeSend = msg.from == UserManager.getInstance().getUserId()
            return msg
        }
    }
}
