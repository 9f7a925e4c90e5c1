/*
 * Delegates web-page sharing to the implementation picked for the given channel; any exception it
 * throws is logged and shown as a short toast, so callers never see the failure.
 */
package com.pelrotia.lovesnail.share

import com.galravan.mdlog.MDLog
import app.common.util.ToastUtils

class ShareUtils(
    channel: ShareChannel
) : IShareFunc {
    private val shareProxy : IShareFunc
    enum class ShareChannel {
        Wx
    }

    init {
        // This `when` is exhaustive over the enum, so a new channel will not compile until it gets
        // a branch here.
        shareProxy = when (channel) {
            ShareChannel.Wx -> WxShareFun()
        }
    }

    override fun shareWebPageToWx(
        title: String,
        description: String,
        thumbImageUrl: String?,
        clickUrl: String
    ) {
        try {
            shareProxy.shareWebPageToWx(title, description, thumbImageUrl, clickUrl)
        } catch (e: Exception) {
            MDLog.printErrStackTrace("shareUtil",e)
            ToastUtils.showShort("分享失败")
        }
    }

}
