/*
 * Opens a WeChat customer service chat for the given corp ID and URL through the WeChat Open SDK,
 * or shows a toast asking the user to upgrade when the installed client's supported API level is
 * below the threshold checked here.
 */
package app.utils

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelrotia.lovesnail.AppApplication
import app.common.util.ToastUtils

object WXBusiHelper {
    fun goWxCustomer(corpId: String, kfUrl: String) {
        val iwxapi: IWXAPI =
            WXAPIFactory.createWXAPI(AppApplication.getApplication(), "YOUR_WECHAT_APP_ID")
        // Also takes the toast branch when WeChat is not installed, since the supported API level
        // is then not above the threshold.
        if (iwxapi.wxAppSupportAPI >= 0x2800073A) {
            val req: WXOpenCustomerServiceChat.Req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpId
            req.url = kfUrl
            iwxapi.sendReq(req)
        } else {
            ToastUtils.showShort("请升级微信客户端")
        }
    }
}
