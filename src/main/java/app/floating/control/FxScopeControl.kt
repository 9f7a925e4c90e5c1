package app.floating.control

/**
 * An FxControl that can also be asked to show itself.
 */
interface FxScopeControl<T> : FxControl {
    fun show()
}
