/*
 * Reads a linked text from a PhotonIMMessage: the text body goes to content, and five extras go
 * one each to comment and the four link fields.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean

import androidx.annotation.Keep
import chat.message.convert.MessageConverter
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

/** A text with up to two links ("textWithAction": extras from_txt/from_url, goto_txt/goto_url). */
@Keep
class TextLinkMessage : BaseMessage() {
    var content: String? = null
    var comment: String? = null
    var textLinkFromTxt: String? = null
    var textLinkFromUrl: String? = null
    var textLinkToTxt: String? = null
    var textLinkToUrl: String? = null

    override fun getMessageType(): Int = 1

    companion object {
        fun fromPhotonIMMessage(m: PhotonIMMessage): TextLinkMessage =
            MessageConverter.fillBaseMessage(TextLinkMessage(), m).apply {
                // Null when the body isn't text, where NoticeMessage would give an empty string.
                content = (m.body as? PhotonIMTextBody)?.content
                comment = m.getExtraValue("comment")
                textLinkFromTxt = m.getExtraValue("from_txt")
                textLinkFromUrl = m.getExtraValue("from_url")
                // The goto_ keys fill the textLinkTo fields, and the from_ keys fill the
                // textLinkFrom ones.
                textLinkToTxt = m.getExtraValue("goto_txt")
                textLinkToUrl = m.getExtraValue("goto_url")
            }
    }
}
