/*
 * Converts a failed chat message into the IM library's form and saves or updates it there.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import app.im.constants.QuoteMessageParser

internal fun ChatFragPresenter.updateFailMessage(chatData: BaseMessage) {
    val message = QuoteMessageParser.Companion.toPhotonMessage(chatData)
    PhotonIMDatabase.getInstance().saveOrUpdateMessage(message)
}
