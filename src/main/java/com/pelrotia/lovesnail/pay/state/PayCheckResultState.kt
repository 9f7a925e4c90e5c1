/*
 * Asks the server once for the result of the payment identified by busTradeNo, then moves the pay
 * state machine to a finished, still-pending or failed state based on the returned payStatus.
 * Creating the state turns on the pay view's loading indicator and starts the check immediately,
 * so no other call is needed. The request is sent from the timeout callback of the inherited loop
 * helper, and the parsed response is handled inside runInUI. A failed request also leads to the
 * failed state, and one server error code gets its own dialog.
 */
package com.pelrotia.lovesnail.pay.state

import analytics.point.ServiceRouter
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.pay.ConfirmDialog
import app.pay.dialog.PurchaseEvents
import app.statemachine.AbstractState
import app.pay.state.PayMachine
import app.pay.state.PayFailedState
import app.statemachine.AbstractState.LoopRunnable
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.pay.bean.PayResultBean
import network.gson.GsonUtils
import com.pelrotia.lovesnail.view.showOn

/**
 * busTradeNo is the order number, and it is the only field sent in the result query.
 */
class PayCheckResultState(machine: PayMachine, val busTradeNo: String): AbstractState<PayMachine>(machine) {

    init {
        stateMachine.payView.updateLoaing(true)
        checkOrderState()
    }

    private fun checkOrderState() {
        loop("check", 1000, 1, object : LoopRunnable {
            // Nothing happens on each loop tick; the query is sent only from timeout().
            override fun loop(index: Long) {
            }

            override fun timeout() {
                var blackMap = mapOf(
                    "busTradeNo" to busTradeNo,
                )
                HttpUtil.postWithCallbackNoToast(
                    CustomHttpRequesterImpl.okHttpClient,
                    CustomHttpRequesterImpl.HOST + "/v1/payment/getPayResult",
                    blackMap,
                    null,
                    {
                        val payResultBean = GsonUtils.fromJson2(it, PayResultBean::class.java)
                        runInUI {
                            // Any payStatus other than "success" or "pending" ends in
                            // PayFailedState. For example, if data is null, both comparisons are
                            // false and the else branch runs.
                            if (payResultBean.data?.payStatus == "success") {
                                transition(PayFinishState(stateMachine, payResultBean.data))
                            } else if (payResultBean.data?.payStatus == "pending") {
                                // The same busTradeNo is passed on so the pending state keeps
                                // tracking this order.
                                transition(PayedNoFinishState(stateMachine, busTradeNo))
                            } else {
                                transition(PayFailedState(stateMachine))
                            }
                        }
                    },
                    { exception ->
                        transition(PayFailedState(stateMachine))
                        // By this point the machine has already moved to PayFailedState.
                        // Exceptions other than BadRequest get no further handling here.
                        when (exception) {
                            is ApiExcep.Client.BadRequest ->
                                // Error code 40063 is reported and shown in a dialog; other bad requests go to the default handler
                                if (exception.errorMsg?.meta?.code == 40063) {
                                    ServiceRouter.getService(PurchaseEvents::class.java)
                                        .payFailPopupSuperlike(mapOf("fail_reason" to "${exception.errorMsg?.meta?.code}"))
                                    // The dialog appears only if the view still has an activity
                                    // with a fragment manager; otherwise only the analytics event
                                    // is sent.
                                    stateMachine.payView.getActContext()?.supportFragmentManager?.let {
                                        ConfirmDialog().apply {
                                            setTitle("")
                                            setCancelText("知道了")
                                            setContent("${exception.errorMsg?.meta?.message ?: "购买失败，请进入小助手反馈"}")
                                        }.showOn(it, "ConfimCommonDialog")
                                    }
                                    // Loading is switched off only on this dialog path; other bad
                                    // requests go to HttpUtil.baseException instead.
                                    stateMachine.payView.updateLoaing(false)
                                } else {
                                    HttpUtil.baseException(exception, false)
                                }
                        }
                    },
                )
            }
        })
    }
}
