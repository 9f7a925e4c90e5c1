/*
 * Models an offline operation's state: idle, success, or error message.
 */
package app.offline

sealed class OfflineResult {
    data class Error(val message: String) : OfflineResult()

    object Idle : OfflineResult()

    object Success : OfflineResult()
}
