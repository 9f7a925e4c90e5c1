/*
 * Copies fields between the app's BaseMessage and the SDK's PhotonIMMessage in both directions.
 * fillBaseMessage fills and returns the message it is given, and fillPhotonIMMessage builds a new
 * SDK message.
 */
package chat.message.convert

import com.galravan.photon.im.PhotonIMMessage
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

object MessageConverter {

@JvmStatic
fun <T : BaseMessage> fillBaseMessage(baseMessage: T, photonIMMessage: PhotonIMMessage): T {
    baseMessage.id = photonIMMessage.id ?: ""
    baseMessage.chatWith = photonIMMessage.chatWith ?: ""
    baseMessage.time = photonIMMessage.time
    // isRead is true only when status equals 5. The raw status is still copied on the next line.
    baseMessage.isRead = (photonIMMessage.status == 5)
    baseMessage.status = photonIMMessage.status
    baseMessage.from = photonIMMessage.from
    baseMessage.to = photonIMMessage.to
    baseMessage.isMeSend = photonIMMessage.from == UserManager.getInstanceDelegate().getUserId()
    photonIMMessage.extra?.let { baseMessage.extra.putAll(it) }
    return baseMessage
}


@JvmStatic
fun fillPhotonIMMessage(baseMessage: BaseMessage): PhotonIMMessage {
    return PhotonIMMessage().also {
        it.id = baseMessage.id
        // chatType is set to 1 for every message built here.
        it.chatType = 1
        it.chatWith = baseMessage.chatWith
        it.time = baseMessage.time
        it.messageType = MessageType.getSDKMessageType(baseMessage)
        it.from = baseMessage.from
        it.to = baseMessage.to
        it.extra = baseMessage.extra
        it.status = baseMessage.status
        // Each extra entry is also written through setExtraValue, after the map itself has been
        // assigned.
        for (entry in baseMessage.extra) {
            it.setExtraValue(entry.key, entry.value)
        }
    }
}
}
