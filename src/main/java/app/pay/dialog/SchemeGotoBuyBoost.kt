/*
 * Handles a boost scheme request, with type defaulting to buyBoost. buyBoost opens the boost
 * purchase screen, passing the request's source or an empty string. boostPop shows the boost
 * dialog, and any other type does nothing.
 */
package app.pay.dialog

import com.pelrotia.lovesnail.pay.BoostDialog
import com.pelrotia.lovesnail.pay.SpecialProductBuyAct

import androidx.fragment.app.FragmentActivity

import app.common.scheme.SchemeAction
import app.common.scheme.SchemeRequest

/**
 * 进入到到boost购买
 */
class SchemeGotoBuyBoost : SchemeAction() {
    override fun handle(act: FragmentActivity, request: SchemeRequest) {
        val type = request.queryParams["type"] ?: "buyBoost"
        if (type == "buyBoost") {
            SpecialProductBuyAct.start(
                act, "boost",
                "buy_boost",
                request.queryParams["source"] ?: "", ""
            )
        } else if (type == "boostPop") {
            BoostDialog.showBoostDialog(act, "mytab_renew_popup")
        }
    }
}
