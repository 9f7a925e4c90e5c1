package app.base

/** LiveData content that is handled once: [contentIfNotHandled] gives it the first time only. */
open class LEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun contentIfNotHandled(): T? = if (hasBeenHandled) null else {
        hasBeenHandled = true
        content
    }

    fun peekContent(): T = content
}
