/*
 * Builds an AssistantMessage from a PhotonIMMessage: MessageConverter fills the shared fields, and
 * only for text bodies the JSON under the extra key key_assistant_question is parsed into
 * feedbackFaqs.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean

import androidx.annotation.Keep
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import chat.message.convert.MessageConverter
import com.pelrotia.lovesnail.ui.msg.chat.bean.FeedbackFaqs
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import network.gson.GsonUtils

@Keep
class AssistantMessage : BaseMessage() {
    var feedbackFaqs: FeedbackFaqs? = null
    /**
     * Returns 1, the same type value HongniangMessage reports.
     */
    override fun getMessageType() = 1

    companion object {
        fun produceAssistantMessage(photonIMMessage: PhotonIMMessage): AssistantMessage {
            val assistantMessage =
                MessageConverter.fillBaseMessage(AssistantMessage(), photonIMMessage)
            if (photonIMMessage.body is PhotonIMTextBody) {
                var string: String? = null
                try {
                    string = photonIMMessage.extra?.get("key_assistant_question")
                    // A missing or empty extra, or any exception while parsing, leaves
                    // feedbackFaqs null instead of failing the build.
                    if (!string.isNullOrEmpty()) {
                        assistantMessage.feedbackFaqs = GsonUtils.fromJson2(string, FeedbackFaqs::class.java)
                    }
                } catch (_: Exception) {
                }
            }
            return assistantMessage

        }
    }
}
