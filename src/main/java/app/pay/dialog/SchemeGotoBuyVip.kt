/*
 * Opens the VIP introduction screen from a scheme request, passing type (default vip), checkType
 * and source, with the last two empty when missing.
 */
package app.pay.dialog

import com.pelrotia.lovesnail.pay.VipIntroduceAct

import androidx.fragment.app.FragmentActivity

import app.common.scheme.SchemeAction
import app.common.scheme.SchemeRequest

class SchemeGotoBuyVip : SchemeAction() {
    override fun handle(act: FragmentActivity, request: SchemeRequest) {
        val type = request.queryParams["type"] ?: "vip"
        val checkType = request.queryParams["checkType"]?:""
        val source = request.queryParams["source"]?:""
        VipIntroduceAct.start(act,type,checkType, source)
    }
}
