/*
 * Opens SpecialProductBuyAct for the fixed product "super_like". sceneType defaults to
 * "super_like_residue" and fromAvatar defaults to empty, and the fourth argument is always empty.
 */
package app.pay.dialog

import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.pay.SpecialProductBuyAct

class SchemeGotoSuperLike : SchemeDoInterface() {

    override fun doAction(act: FragmentActivity, request: SchemeRequest) {
        val sceneType = request.queryParams["sceneType"] ?: "super_like_residue"
        val fromAvatar = request.queryParams["fromAvatar"] ?: ""
        SpecialProductBuyAct.start(act, "super_like", sceneType, "", fromAvatar)
    }

}
