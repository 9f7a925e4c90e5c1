/*
 * Starts one payment as soon as the state is built: WeChat when orderData has a wx section,
 * otherwise Alipay, otherwise an immediate failure. Alipay runs payV2 on a worker thread and posts
 * its result map to a main-looper handler. WeChat results arrive as EventBus BaseResp events. On
 * success the state moves to PayCheckResultState with the order's bus_trade_no. On failure it
 * reports a fail_reason, shows a toast and moves to PayFailedState.
 */
package app.pay.state

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.pay.WxRegister
import com.pelrotia.lovesnail.pay.bean.GoodsDetail
import com.pelrotia.lovesnail.pay.bean.OrderData
import com.pelrotia.lovesnail.pay.state.PayCheckResultState
import app.common.util.ToastUtils
import com.pelrotia.lovesnail.pay.alipay.AliPayResult
import app.pay.dialog.PurchaseEvents
import app.statemachine.AbstractState
import analytics.point.ServiceRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayPayingState(machine: PayMachine, goodsInfo: GoodsDetail, val orderData: OrderData?) : AbstractState<PayMachine>(machine) {
    private val WX_CHECK = "wx_pay_state_check"
    val machine = machine

    private val SDK_PAY_FLAG = 21
    /**
     * Set in destroy so that an Alipay result arriving after this state is left is ignored,
     * because the worker thread cannot be cancelled.
     */
    private var destroyed = false
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (destroyed) return
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = AliPayResult(msg.obj as Map<String?, String?>)
                    // Only "9000" counts as success; any other status, including null, is reported
                    // as the fail_reason.
                    if (TextUtils.equals(payResult.resultStatus(), "9000")) {
                        // A missing trade number becomes an empty string, and the transition still
                        // happens.
                        val busTradeNo = orderData?.ali?.result?.bus_trade_no ?: ""
                        transition(PayCheckResultState(stateMachine, busTradeNo))
                    } else {
                        ServiceRouter.getService(PurchaseEvents::class.java).payFailPopupSuperlike(
                            mapOf(
                                "fail_reason" to payResult.resultStatus()
                            )
                        )
                        ToastUtils.showShort("支付失败")
                        transition(PayFailedState(stateMachine))
                    }
                }
            }
        }
    }

    init {
        // Registering before sendPaying means the subscriber is in place before any WeChat
        // response. The isRegistered check avoids EventBus's duplicate-registration exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        sendPaying()
    }

    private fun runAliPay(orderInfo: String) {
        val alipay = PayTask(machine.iPayView.getActContext())
        // 调用支付接口，获取支付结果
        val result = alipay.payV2(orderInfo, true)
        val msg = Message()
        msg.what = SDK_PAY_FLAG
        msg.obj = result
        // The handler brings the result back to the main looper before transition is called.
        mHandler.sendMessage(msg)
    }

    private fun payingAli() {
        var orderInfo = orderData?.ali?.result?.ali_pay_message ?: ""
        Thread {
            runAliPay(orderInfo)
        }.start()
    }

    private fun payingWx() {
        // The app is registered before the API object is created and the request is sent.
        WxRegister.registerApp(AppApplication.instance)
        val api = WXAPIFactory.createWXAPI(AppApplication.instance, null, false)
        val request = PayReq().apply {
            appId = orderData?.wx?.result?.weixin_app_id
            partnerId = orderData?.wx?.result?.partner_id
            prepayId = orderData?.wx?.result?.prepay_id
            packageValue = orderData?.wx?.result?.packages
            nonceStr = orderData?.wx?.result?.noncestr
            timeStamp = orderData?.wx?.result?.timestamp
            sign = orderData?.wx?.result?.sign
        }
        // The outcome is not read here; it arrives later through onReceiveWx.
        api.sendReq(request)
    }

    private fun sendPaying() {
        when {
            // WeChat wins when both wx and ali are present.
            null != orderData?.wx -> {
                payingWx()
            }
            null != orderData?.ali -> {
                payingAli()
            }
            else -> {
                // With no payment data, this transition fires during construction.
                transition(PayFailedState(stateMachine))
            }
        }
    }

    override fun destroy() {
        super.destroy()
        destroyed = true
        EventBus.getDefault().unregister(this)
        // Passing null drops every pending message, including an Alipay result already queued.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Closing the loading dialog is treated as abandoning the payment.
     */
    fun onLoadingDismiss() {
        transition(PayFailedState(stateMachine))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onReceiveWx(event: BaseResp) {
        // Stops the timeout armed in onResume so that it cannot fire after a real response.
        cancelLoop(WX_CHECK)
        when (event.errCode) {
            0 -> {
                val busTradeNo = orderData?.wx?.result?.bus_trade_no ?: ""
                transition(PayCheckResultState(stateMachine, busTradeNo))
            }
            else -> {
                ServiceRouter.getService(PurchaseEvents::class.java).payFailPopupSuperlike(mapOf("fail_reason" to "${event.errCode}"))
                ToastUtils.showShort("支付失败")
                transition(PayFailedState(stateMachine))
            }
        }
    }

    fun onResume() {
        if (null != orderData?.wx) {
            // Arms a WeChat-only check when the app resumes; if onReceiveWx does not cancel it
            // before it times out, the payment fails.
            loop(WX_CHECK, 2, 1, object : LoopRunnable {
                override fun timeout() {
                    ServiceRouter.getService(PurchaseEvents::class.java).payFailPopupSuperlike(mapOf("fail_reason" to "微信回到后台"))
                    ToastUtils.showShort("支付失败")
                    transition(PayFailedState(stateMachine))
                }

                // No work is done per tick; only timeout matters.
                override fun loop(index: Long) {
                }
            })
        }
    }

    /**
     * Does nothing; each resume arms the check again.
     */
    fun onPause() {
    }
}
