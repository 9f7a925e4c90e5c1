/*
 * Starts VipProductBuyAct from a scheme request and keeps the handling activity in a companion
 * field so finishBuyPage can later finish it. If doAction has not run first, finishBuyPage only
 * clears a null field.
 */
package app.pay.dialog

import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.pay.VipProductBuyAct

class SchemeGotoVipProduct : SchemeDoInterface() {

    override fun doAction(act: FragmentActivity, request: SchemeRequest) {
        val type = request.queryParams["type"] ?: "vip"
        val source = request.queryParams["source"] ?: ""
        VipProductBuyAct.start(act, type, source)
        // The field is set after the start call and stays held until finishBuyPage or resetAct
        // clears it.
        activity = act
    }

    companion object {
        /** 保存 Activity，用于结束购买页面 */
        private var activity: FragmentActivity? = null

        fun finishBuyPage() {
            activity?.finish()
            resetAct()
        }

        fun resetAct() {
            activity = null
        }
    }

}
