/*
 * Converts between PhotonIM text messages and the app's text message model. produceTextMessage
 * fills the base fields through MessageConverter, copies the text body, builds an emoji-spanned
 * copy of it and decodes any quoted message from the extras. It then returns whatever
 * CommentMessage.produceCommentMessage yields for that result. produceTextPhotonIMMessage goes the
 * other way and writes only the text content into a new body.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean

import android.text.SpannableString
import androidx.annotation.Keep
import app.im.constants.QuoteMessageParser
import app.utils.emoji.EmojiSpanner
import chat.message.convert.MessageConverter
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

@Keep
class TextMessage : BaseMessage() {
    var content = ""

    /**
     * Transient field, so it is left out of serialization and is rebuilt from content when a
     * message is produced.
     */
    @Transient
    var emojiSpannableString: SpannableString? = null

    var quoteChatData: BaseMessage? = null

    override fun getMessageType(): Int = 1

    companion object {
        fun produceTextMessage(photonIMMessage: PhotonIMMessage): BaseMessage = CommentMessage.produceCommentMessage(
            photonIMMessage,
            MessageConverter.fillBaseMessage(
                TextMessage(), photonIMMessage)
                .apply {
                    // When the body is not a PhotonIMTextBody, content stays empty and no quote is
                    // read.
                    val body = photonIMMessage.body as? PhotonIMTextBody
                    body?.let {
                        this.content = it.content
                        this.emojiSpannableString = EmojiSpanner.buildEmojiSpannable(
                            AppApplication.app,
                            it.content
                        )
                        // A non-empty "quote" extra carries the quoted message
                        try {
                            photonIMMessage.extra?.get("quote")?.let {
                                if(it.isNotEmpty()){
                                    it
                                }else{
                                    null
                                }
                            }?.let {
                                // Any exception while reading extras or decoding is swallowed,
                                // which leaves quoteChatData null.
                                this.quoteChatData = QuoteMessageParser.decode(it)
                            }
                        } catch (e: Exception) {
                        }

                    }
                })


        fun produceTextPhotonIMMessage(textMessage: TextMessage): PhotonIMMessage {

            return MessageConverter.fillPhotonIMMessage(textMessage).apply {
                // Only content is written back, so the emoji span and the quote data are not sent.
                this.body = PhotonIMTextBody().apply {
                    content = textMessage.content
                }
            }
        }
    }



}
