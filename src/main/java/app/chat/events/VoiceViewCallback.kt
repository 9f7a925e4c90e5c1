/*
 * Two-method callback a voice view uses to report send or cancel.
 */
package app.chat.events

interface VoiceViewCallback {
    fun sendAction(message: String)
    fun cancelAction()
}
