/*
 * Builds the notice card from a PhotonIMMessage whose text body holds MatchConfirmNotice JSON;
 * getMessageType is 1.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean

import androidx.annotation.Keep
import chat.message.convert.MessageConverter
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.pelrotia.lovesnail.ui.msg.chat.bean.MatchConfirmNotice
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import network.gson.GsonUtils

/** The match-confirm notice card: one line per user (its text body is MatchConfirmNotice JSON). */
@Keep
class ConfirmNoticeMessage : BaseMessage() {
    /**
     * Null when the list could not be read from the body.
     */
    var matchNoticeList: List<MatchConfirmNotice.MatchNotice>? = null

    override fun getMessageType(): Int = 1

    companion object {
        fun fromPhotonIMMessage(m: PhotonIMMessage): ConfirmNoticeMessage =
            MessageConverter.fillBaseMessage(ConfirmNoticeMessage(), m).apply {
                // A non-text body is parsed as an empty string, and any exception from parsing
                // leaves the list null instead of failing the whole conversion.
                matchNoticeList = try {
                    GsonUtils.fromJson2((m.body as? PhotonIMTextBody)?.content ?: "", MatchConfirmNotice::class.java)?.matchNoticeList
                } catch (e: Exception) {
                    null
                }
            }
    }
}
