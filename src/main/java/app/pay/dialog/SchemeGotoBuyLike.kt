/*
 * Opens the like purchase screen from a scheme request. When absent, scene defaults to buy_like,
 * and source and fromAvatar default to empty strings.
 */
package app.pay.dialog

import com.pelrotia.lovesnail.pay.SpecialProductBuyAct

import androidx.fragment.app.FragmentActivity

import app.common.scheme.SchemeAction
import app.common.scheme.SchemeRequest

/**
 * 进入到到Like购买
 */
class SchemeGotoBuyLike : SchemeAction() {
    override fun handle(act: FragmentActivity, request: SchemeRequest) {
        SpecialProductBuyAct.start(act, "like",
            request.queryParams["scene"] ?: "buy_like",
            request.queryParams["source"] ?: "",
            request.queryParams["fromAvatar"] ?: ""
        )
    }
}
