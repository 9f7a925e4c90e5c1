package app.message.convert

import kotlinx.coroutines.channels.SendChannel

/**
 * Sends [element] without suspending. Returns null when it was sent, an
 * [IllegalStateException] describing the failure when it was not, or [Unit]
 * when sending threw.
 */
internal fun <E> SendChannel<E>.safeOffer(element: E): Any? {
    return try {
        // trySend never suspends; a full or closed channel returns a failed result.
        if (trySend(element).isSuccess) null else IllegalStateException("offering $element failed")
    } catch (e: Exception) {
        Unit
    }
}
