/*
 * Forwards payment lifecycle calls from the view to the state object that findState returns for
 * the expected type, and does nothing when it returns null.
 */
package app.pay.state

import app.statemachine.AbstractMachine
import com.pelrotia.lovesnail.pay.bean.GoodsDetail

class PayMachine(val iPayView: IPayView) : AbstractMachine() {
    val payView: IPayView get() = iPayView

    fun startPaying(goodsInfo: GoodsDetail) {
        findState(PayFailedState::class.java)?.startPaying(goodsInfo)
    }

    /**
     * Makes PayFailedState the idle starting state so that startPaying has a state to reach.
     */
    fun initIdelState() {
        state.set(PayFailedState(this))
    }

    fun onResume() {
        findState(PayPayingState::class.java)?.onResume()
    }

    fun onPause() {
        findState(PayPayingState::class.java)?.onPause()
    }

    fun payingStateDismiss() {
        findState(PayPayingState::class.java)?.onLoadingDismiss()
    }

}
