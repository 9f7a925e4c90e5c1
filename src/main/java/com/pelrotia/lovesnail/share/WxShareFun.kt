/*
 * Builds a WeChat web-page message from the title, description and link, and sends it to a chat
 * session through the WeChat OpenSDK. If sendReq returns false, an IllegalStateException is
 * thrown.
 */
package com.pelrotia.lovesnail.share

import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.pay.WxRegister
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Shares a web page to a WeChat session through the WeChat OpenSDK; throws when WeChat can't take it. */
class WxShareFun : IShareFunc {
    override fun shareWebPageToWx(title: String, description: String, thumbImageUrl: String?, clickUrl: String) {
        // A new API object is made on each call with the app id from WxRegister.
        val api = WXAPIFactory.createWXAPI(AppApplication.getContext(), WxRegister.appId, false)
        val msg = WXMediaMessage(WXWebpageObject().apply { webpageUrl = clickUrl }).apply {
            this.title = title
            this.description = description
        }
        val req = SendMessageToWX.Req().apply {
            // The timestamp makes each request's transaction string distinct.
            transaction = "webpage" + System.currentTimeMillis()
            message = msg
            // WXSceneSession sends the page to a chat, not to the Moments timeline.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        check(api.sendReq(req)) { "WeChat did not take the share" }
    }
}
