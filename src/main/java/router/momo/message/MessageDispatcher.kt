/*
 * Sends a ChatMessage and flags whether a momoid's session is sayhi.
 */
package router.momo.message

interface MessageDispatcher {
    fun sendMessage(msg: ChatMessage)
    fun notifySayhiSession(momoid: String, isSayhiSession: Boolean)
}
