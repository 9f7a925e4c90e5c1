package mk.app.base.core.callback

/** Outcome of an offline-package update or cache task. */
interface UpdateCallback {
    fun onSuccess(message: String?)
    fun onError(message: String?)
}
