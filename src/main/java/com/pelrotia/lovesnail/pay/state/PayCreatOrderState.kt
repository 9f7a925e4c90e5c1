/*
 * Creates a payment order on the server for the chosen goods, then hands the returned order data
 * to PayPayingState, or moves to PayFailedState if the request fails. Creating the state turns on
 * the pay view's loading indicator and sends the request right away. The request body combines the
 * goods fields with device identifiers and the view's log source.
 */
package com.pelrotia.lovesnail.pay.state

import app.net.request.CustomHttpRequesterImpl
import app.statemachine.AbstractState
import app.pay.state.PayMachine
import app.pay.state.PayPayingState
import app.pay.state.PayFailedState
import app.utils.DeviceHelper
import app.utils.OaidHelper
import com.talvetra.hdata.android.MDevice
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.pay.bean.CreatOrderBean
import com.pelrotia.lovesnail.pay.bean.GoodsDetail
import network.gson.GsonUtils

class PayCreatOrderState(machine: PayMachine, val goodsInfo: GoodsDetail): AbstractState<PayMachine>(machine) {

    init {
        stateMachine.payView.updateLoaing(true)
        creatOrder()
    }

    private fun creatOrder() {
        // The device id and mmuid are read each time an order is created; mmuid is derived from
        // the application context and the OAID held by OaidHelper.
        var blackMap = mapOf(
            "productId" to goodsInfo.productId,
            "price" to goodsInfo.price,
            "channel" to goodsInfo.channel,
            "token" to goodsInfo.token,
            "uuid" to DeviceHelper.getDeviceId(),
            "mmuid" to MDevice.getmmuid(AppApplication.appContext, OaidHelper.oaid),
            "source" to stateMachine.payView.getLogSource(),
        )
        HttpUtil.postWithCallback(
            CustomHttpRequesterImpl.okHttpClient,
            CustomHttpRequesterImpl.HOST + "/v1/payment/createPayOrder",
            blackMap,
            null,
            {
                var creatOrderResult = GsonUtils.fromJson2(it, CreatOrderBean::class.java)
                // Both the original goodsInfo and the server's order data go to the paying state,
                // so it has the product details and the created order together.
                transition(PayPayingState(stateMachine, goodsInfo, creatOrderResult.data))
            },
            {
                // Any request failure ends the flow in PayFailedState, and no order data is passed
                // on.
                transition(PayFailedState(stateMachine))
            },
        )
    }
}
