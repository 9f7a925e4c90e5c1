/*
 * Fetches the current user's boost privilege data over HTTP and shows a CommonImageDialog built
 * from it, but only when the response parses and its meta code is 200. Control runs from
 * showBoostDialog to showDialog, then to handleActionClick when the user confirms, with the source
 * string passed along to the purchase screen. The confirm action opens boost purchase when the
 * action URL contains the buy-boost scheme.
 */
package com.pelrotia.lovesnail.pay

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.point.ServiceRouter
import com.pelrotia.lovesnail.common.scheme.GotoCommon
import app.net.request.CustomHttpRequesterImpl
import app.pay.dialog.CommonImageDialog
import app.pay.dialog.PurchaseEvents
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.pay.bean.BoostData
import com.pelrotia.lovesnail.pay.bean.PrivilegeBoostBean
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.view.showOn
import network.gson.GsonUtils

class BoostDialog {

    companion object {

        fun showBoostDialog(act: FragmentActivity, source: String) {
            HttpUtil.postWithCallback(CustomHttpRequesterImpl.okHttpClient,
                CustomHttpRequesterImpl.HOST + "/v1/privilege/boost?user_id=" + UserManager.getInstanceDelegate().getUserId(),
                null, null, {
                val bean = GsonUtils.fromJson2(it, PrivilegeBoostBean::class.java)
                // A null parse result or any other code is dropped silently, and the failure
                // callback is empty, so no dialog appears on error.
                if (bean != null && bean.meta?.code == 200) {
                    showDialog(act, bean.data, source)
                }
            }, {})
        }

        private fun showDialog(act: FragmentActivity, data: BoostData?, source: String) {
            if (data == null) return

            CommonImageDialog().apply {
                withBoost(true)  //标识Boost礼包的弹窗
                withStatus(data.status)
                withBeforeText(data.beforeText)
                // Missing after text, count and remaining seconds become an empty string, 0 and
                // 0L, while the other fields pass through unchanged.
                withAfterText(data.afterText ?: "")
                withBoostCount(data.count ?: 0)
                withRemainSec(data.remainSec ?: 0L)
                withImageUrl(data.icon)
                withButtonText(data.buttonMsg)
                withConfirmCallback {
                    handleActionClick(data, act, source, it)
                }
            }.showOn(act.supportFragmentManager, "boostDialog")
        }

        private fun handleActionClick(
            data: BoostData,
            act: FragmentActivity,
            source: String,
            view: View
        ) {
            if (!TextUtils.isEmpty(data.actionUrl)) {
                // The exposure report below runs for any non-empty URL, even one without the
                // buy-boost scheme.
                if (data.actionUrl?.contains("snailapp://buyBoost") == true) {
                    GotoCommon.goBuyBoost(act, source)
                }
                ServiceRouter.getService(PurchaseEvents::class.java).renewButtonExposure()
            }
        }

    }

}
