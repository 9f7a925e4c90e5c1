package app.floating.control

import com.petterp.floatingx.listener.control.IFxControl

/**
 * An IFxControl that can also be asked to show itself.
 */
interface FxScopeControl<T> : IFxControl {
    fun show()
}
