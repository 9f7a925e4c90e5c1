/*
 * Waits for a payment whose result has not been confirmed. The constructor subscribes to the
 * default EventBus, stops the loading indicator and shows a confirm dialog. Cancel closes the
 * product fragment. Refresh, or a PaymentOrderEvent with the same busTradeNo, moves to
 * PayCheckResultState. destroy unsubscribes and dismisses the dialog.
 */
package com.pelrotia.lovesnail.pay.state

import app.statemachine.AbstractState
import app.config2.PaymentOrderEvent
import com.pelrotia.lovesnail.pay.ConfirmDialog
import app.pay.state.PayMachine
import com.pelrotia.lovesnail.view.dismissDialog
import com.pelrotia.lovesnail.view.showDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayedNoFinishState(val machine: PayMachine, val busTradeNo: String) :
    AbstractState<PayMachine>(machine) {

    private var dialog: ConfirmDialog? = null

    init {
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        machine.payView.updateLoaing(false)
        machine.payView.getActContext()?.supportFragmentManager?.let {
            // The payment result may arrive late, so let the user cancel or check again
            dialog = ConfirmDialog().apply {
                setCancelText("取消")
                setConfirmText("刷新")
                setContentText("支付结果可能有延迟\n若已支付请刷新")
                setOnCancelClick {
                    machine.payView.closeProductFragment()
                }
                setOnConfirmClick {
                    transition(PayCheckResultState(machine, busTradeNo))
                }
            }
            dialog?.let { confirmDialog -> showDialog(confirmDialog, it, "ConfimCommonDialog") }
        }
    }

    override fun destroy() {
        super.destroy()
        // Without unregistering, the bus keeps a reference to this state and keeps delivering
        // events after it has been left.
        EventBus.getDefault().unregister(this)
        dialog?.let { dismissDialog(it) }

    }

    /**
     * MAIN delivery makes the transition run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWx(event: PaymentOrderEvent) {
        // Events for other trade numbers are ignored.
        if (event.busTradeNo == busTradeNo) {
            transition(PayCheckResultState(machine, busTradeNo))
        }
    }
}
