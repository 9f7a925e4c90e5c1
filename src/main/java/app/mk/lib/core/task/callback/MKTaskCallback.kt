package app.mk.lib.core.task.callback

/** Outcome of a scheduled web-container job. */
interface MKTaskCallback {
    fun onSuccess(message: String?)
    fun onError(message: String?)
}
