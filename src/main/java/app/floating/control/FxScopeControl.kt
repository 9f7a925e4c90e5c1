package app.floating.control

import com.petterp.floatingx.listener.control.IFxControl as FxControl

/**
 * An FxControl that can also be asked to show itself.
 */
interface FxScopeControl<T> : FxControl {
    fun show()
}
