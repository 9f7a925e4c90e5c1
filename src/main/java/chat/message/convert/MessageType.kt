/*
 * Translates message type codes between the SDK's numbering and the internal constants, in both
 * directions.
 */
package chat.message.convert

import com.galravan.photon.im.PhotonIMMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage

object MessageType {
    const val AUDIO = 0
    const val IMAGE = 1
    const val TEXT = 2
    const val UNKNOWN = 3
    const val VIDEO = 4

    /**
     * PhotonIMMessage => 内部messageType
     */
    fun getMessageType(photonIMMessage: PhotonIMMessage): Int {
        // For example, SDK type 2 gives IMAGE (1) and 4 gives TEXT (2). Any unmatched code falls
        // to AUDIO (0).
        return when (photonIMMessage.messageType) {
            2 -> 1
            3 -> 3
            4 -> 2
            5 -> 4
            else -> 0
        }
    }

    /**
     * BaseMessage messageType => PhotonIM message type
     */
    fun getSDKMessageType(baseMessage: BaseMessage): Int {
        // This reverses getMessageType for internal types 1 to 4. Any other value, including
        // AUDIO, maps to 0.
        return when (baseMessage.messageType) {
            1 -> 2
            2 -> 4
            3 -> 3
            4 -> 5
            else -> 0
        }
    }
}
