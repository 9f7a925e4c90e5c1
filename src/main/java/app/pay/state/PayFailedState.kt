package app.pay.state

import app.statemachine.AbstractState
import com.pelrotia.lovesnail.pay.bean.GoodsDetail
import com.pelrotia.lovesnail.pay.state.PayCreatOrderState

/** Idle state, also the one every failed step ends in: loading is hidden and a new payment may start. */
class PayFailedState(machine: PayMachine) : AbstractState<PayMachine>(machine) {

    init {
        stateMachine.runInUI { stateMachine.iPayView.updateLoaing(false) }
    }

    fun startPaying(goodsInfo: GoodsDetail) {
        transition(PayCreatOrderState(stateMachine, goodsInfo))
    }
}
