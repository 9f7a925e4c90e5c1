/*
 * Decides when to show an upgrade popup and opens the download link through a browser chooser.
 * There are two paths. checkAndShowUpdateDialog uses an UpgradeBean passed in by the caller.
 * checkUpdateNoLogin posts to the upgrade endpoint and schedules a popup on the top activity 100
 * ms later. Preferences hold the download URL, the version last shown in a popup and the version
 * last acknowledged by a click. hasNewVersion stays false until updateHasNewVersion sets
 * newVersionCode in the current process.
 */
package com.pelrotia.lovesnail.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.util.callback.ActivityStack
import app.device2.DeviceUtils
import app.net.request.CustomHttpRequesterImpl
import network.gson.GsonUtils
import app.utils.PrefsUtil
import app.device5.task.TaskScheduler
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.HttpUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

object UpdateChecker {

    private const val APP_HAS_NEW_VERSION = "app_has_new_version"
    private const val APP_NEED_SHOW_UPGRADE_DIALOG = "need_show_upgrade"
    private const val LAST_CLICK_VERSION_CODE = "last_click_version_code"

    /**
     * Reset to 0 on each updateHasNewVersion call and raised only when the bean's version exceeds
     * the installed version code.
     */
    private var newVersionCode: Int = 0

    fun checkAndShowUpdateDialog(context: Context, upgradeBean: UpgradeBean?) {
        if (!needShowUpgradeDialog(upgradeBean)) return
        // The version is recorded before the popup opens, so dismissing it still stops it
        // reappearing for this version.
        updateDialogShow(upgradeBean)
        val upgradePopup = UpgradePopup(context)
        // The bean is non-null here because needShowUpgradeDialog returns false for null.
        upgradePopup.setContent(upgradeBean!!.toast)
        upgradePopup.setAfterAgree {
            downloadApkAction(context, upgradeBean.url)
        }
        XPopup.Builder(context)
            .hasShadowBg(false).maxWidth(XPopupUtils.getScreenWidth(context) - XPopupUtils.dp2px(context, 64f))
            .isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(true).asCustom(upgradePopup)
            .show()
    }

    /**
     * 请求升级接口，不需要登录
     */
    fun checkUpdateNoLogin() {
        HttpUtil.postWithCallback(
            CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.HOST + "/v1/users/upgrade",
            emptyMap<String, Any>(), null, { body: String ->
                val bean = GsonUtils.fromJson2(body, UpgradeInfo::class.java)?.data?.run {
                    // 只有【可以升级 + 有链接】才是可以继续请求的
                    if (upgradeSwitch && upgradeLink?.isNotEmpty() == true) {
                        this
                    } else null
                }
                bean?.run {
                    TaskScheduler.schedule("showUpgradeDialogNologin", {
                        showNoLoginDialog(this)
                    }, 100L)
                }
            }
        )
    }

    private fun showNoLoginDialog(info: UpgradeInfoData) {
        // If no activity is on top when the scheduled task runs, no popup is shown.
        ActivityStack.topActivity?.run {
            val upgradePopup = UpgradePopup(this)
            upgradePopup.setContent(info.toast)
            upgradePopup.setAfterAgree {
                downloadApkAction(this, info.upgradeLink)
            }
            // A toCancel of 1 also lets the back key dismiss the popup; any other value blocks
            // both ways out.
            upgradePopup.setCanCancel(info.toCancel == 1)
            XPopup.Builder(this)
                .hasShadowBg(false).maxWidth(XPopupUtils.getScreenWidth(this) - XPopupUtils.dp2px(this, 64f))
                .isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(info.toCancel == 1).asCustom(upgradePopup)
                .show()
        }
    }

    fun downloadApkAction(context: Context) {
        downloadApkAction(context, updateUrl)
    }

    private fun downloadApkAction(context: Context, url: String?) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        // If no activity can handle the VIEW intent, nothing is started.
        if (intent.resolveActivity(AppApplication.app.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        }
    }

    val updateUrl: String
        get() {
            // Holds the URL written by updateHasNewVersion, or an empty string when that call
            // found no newer version.
            return PrefsUtil.getStringPref(AppApplication.app, APP_HAS_NEW_VERSION)
        }

    /**
     * 当前是否有新版本
     */
    fun hasNewVersion(): Boolean {
        // With newVersionCode 12 and a stored click of 11 this returns true; once 12 is stored it
        // returns false until a higher version arrives.
        return newVersionCode > 0 && newVersionCode > PrefsUtil.getIntPref(
            AppApplication.app,
            LAST_CLICK_VERSION_CODE
        )
    }

    /**
     * 判断是否需要弹出升级弹窗
     */
    fun needShowUpgradeDialog(bean: UpgradeBean?): Boolean {
        if (bean == null || TextUtils.isEmpty(bean.url) || !bean.showDialog) {
            return false
        }
        val lastShownVersion =
            PrefsUtil.getStringPref(AppApplication.app, APP_NEED_SHOW_UPGRADE_DIALOG)
        if (TextUtils.isEmpty(lastShownVersion)) {
            // 首次弹出
            return true
        }
        try {
            // A stored "12" and a bean version of 13 give true; stored text that is not a number
            // falls through to true.
            return bean.newVersionCode != lastShownVersion.toLong()
        } catch (e: Exception) {
        }
        return true
    }

    fun updateDialogShow(bean: UpgradeBean?) {
        PrefsUtil.putStringPref(
            AppApplication.app,
            APP_NEED_SHOW_UPGRADE_DIALOG,
            "${bean!!.newVersionCode}"
        )
    }

    fun updateHasNewVersion(bean: UpgradeBean?) {
        newVersionCode = 0
        if (bean == null) {
            PrefsUtil.putStringPref(AppApplication.app, APP_HAS_NEW_VERSION, "")
            return
        }
        // The URL is kept only when the remote version is higher than the installed one and a URL
        // is present; otherwise it is cleared.
        if (bean.newVersionCode > DeviceUtils.getVersionCode(
                AppApplication.app
            ) && !TextUtils.isEmpty(bean.url)
        ) {
            // 当前是新版本
            PrefsUtil.putStringPref(
                AppApplication.app,
                APP_HAS_NEW_VERSION,
                bean.url
            )
            newVersionCode = bean.newVersionCode.toInt()
        } else {
            PrefsUtil.putStringPref(AppApplication.app, APP_HAS_NEW_VERSION, "")
        }
    }

    fun updateLastClickVersionCode() {
        // Writes only while a newer, unacknowledged version exists, so the stored click value only
        // ever increases here.
        if (hasNewVersion()) {
            PrefsUtil.putIntPref(
                AppApplication.app,
                LAST_CLICK_VERSION_CODE,
                newVersionCode
            )
        }
    }
}
