/*
 * Declares a callback that reports a changed tag along with a nullable current id.
 */
package app.router.bridge

interface TagCallback {
    fun notifyTagChanged(currentMomoId: String?, tag: Any)
}
