/*
 * Passes corpId and the decoded url to WXBusiHelper.goWxCustomer, and a missing value becomes an
 * empty string.
 */
package app.pay.dialog

import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import app.utils.WXBusiHelper
import java.net.URLDecoder

/**
 * 打开微信客服
 */
class SchemeOpenWxCustomerService : SchemeDoInterface() {

    override fun doAction(act: FragmentActivity, request: SchemeRequest) {
        val corpId = request.queryParams["corpId"] ?: ""
        // The url arrives percent-encoded, so it is decoded as UTF-8 before use.
        val url = URLDecoder.decode(request.queryParams["url"] ?: "", "UTF-8")
        WXBusiHelper.goWxCustomer(corpId, url)
    }
}
