/*
 * Passes an event's content to the callback only when contentIfNotHandled returns non-null.
 */
package app.base

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit,
) : Observer<LEvent<out T>> {

    override fun onChanged(event: LEvent<out T>?) {
        event?.contentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
