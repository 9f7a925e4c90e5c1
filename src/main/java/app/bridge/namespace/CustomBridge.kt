/*
 * Turns web-page bridge commands in the "ui" namespace into native actions: navigation bar
 * styling, menus, opening pages, confirm dialogs, local or global messages, and back-gesture
 * settings. runCommand picks a branch by action and reads that branch's fields from the JSON
 * params. Other namespaces, a null action, unmatched actions, and the branches that end without
 * returning all go on to ExtraBridge's runCommand. Replies to the page go through sendCallback,
 * using a callback name taken from params. UI changes go through the nullable uiCallback, so with
 * no callback those actions do nothing but are still reported as handled.
 */
package app.bridge.namespace

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeManager
import com.galravan.mdlog.MDLog
import app.device5.StringUtils
import app.toast.Toaster
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.event.LocalBroadcastSender
import talvetra.com.mklibrary.core.jsbridge.ExtraBridge
import talvetra.com.mklibrary.core.jsbridge.IBridge
import talvetra.com.mklibrary.core.ui.MKMenu
import talvetra.com.mklibrary.core.ui.MKNavStyle
import talvetra.com.mklibrary.core.ui.MKUICallback
import talvetra.com.mklibrary.core.ui.menu.MKMenuItemParser
import mk.util.unzip.MKSettings
import talvetra.com.mklibrary.core.utils.UrlHelper
import mk.util.unzip.UrlWhitelist
import org.json.JSONObject

class CustomBridge(
    val mContext: FragmentActivity,
    webView: MKWebView,
    private val uiCallback: MKUICallback?,
) : ExtraBridge(webView) {

    /**
     * Picks how to open the url by target. With 0 the page loads in this same webView along with
     * any prefetch data, and a missing target also reads as 0 through optInt. With 1 a new
     * MKWebActivity starts. With 4 SettingAct opens. Any other number sends an ACTION_VIEW intent.
     */
    private fun onOpenURL(params: JSONObject?) {
        // Returns without doing anything when there is no bridge context or no params.
        val context = bridgeContext() ?: return
        params ?: return
        val target = params.optInt("target")
        var url = params.optString("url")
        val ab = params.optString("ab")
        val prefetch = params.optJSONArray("prefetch")
        // opt returns the raw value, which may be an object, array or string; it is passed on only
        // as its string form.
        val urlParam = params.opt("params")
        val dataStr = prefetch?.toString()

        // When ab has content the url is rebuilt by UrlHelper; orEmpty turns a null result into an
        // empty url.
        if (StringUtils.hasContent(ab)) {
            url = UrlHelper.helper.buildUrl(url, ab).orEmpty()
        }

        when (target) {
            0 -> {
                webView.loadUrl(url)
                webView.setPrefetch(dataStr)
            }
            1 -> {
                val navBar = params.optInt("navBar", 1)
                // The "!= true" check covers both a null uiCallback and a false return, so the
                // activity starts unless the callback returns true to take the url.
                if (uiCallback?.interceptOpenUrl(url, params) != true) {
                    MKWebActivity.start(context, url, dataStr, urlParam?.toString())
                }
            }
            4 -> {
                SettingAct.start(context, url)
            }
            else -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    /**
     * The message is sent only when MKSettings supplies a web bridge; otherwise it is dropped
     * without any reply.
     */
    private fun postGlobalMessage(params: JSONObject) {
        val bridge = MKSettings.getWebBridge()
        if (bridge != null) {
            val name = params.optString("name")
            val dst = params.optString("dst")
            val data = params.optJSONObject("data")
            bridge.reportEvent(name, dst, data)
        }
    }

    /**
     * Shows a two-button dialog and answers the page's callback with {"button":n}. n is 1 for
     * btn1, 2 for btn2, and 0 when the dialog is dismissed with neither button.
     */
    private fun showConfirm(params: JSONObject) {
        val context = bridgeContext() ?: return
        val title = params.optString("title")
        val content = params.optString("content")
        val ok = params.optString("btn1")
        val cancel = params.optString("btn2")
        val callback = params.optString("callback")
        // With both labels empty no dialog is shown and the page gets no callback at all.
        if (TextUtils.isEmpty(ok) && TextUtils.isEmpty(cancel)) {
            MDLog.e(IBridge.TAG, "showConfrim btn1,btn2 is NULL")
            return
        }
        AlertDialog.Builder(context)
            .setTitle(title ?: "")
            .setMessage(content ?: "")
            .setPositiveButton(ok) { dialog, _ ->
                val response = JSONObject()
                // put declares JSONException; catching it still lets the callback be sent, with an
                // empty object if the put failed.
                try {
                    response.put("button", 1)
                } catch (e: Exception) {
                    MDLog.printErrStackTrace(IBridge.TAG, e)
                }
                sendCallback(callback, response.toString())
            }
            .setNegativeButton(cancel) { dialog, _ ->
                MDLog.d(IBridge.TAG, "kai----onClick 2")
                val response = JSONObject()
                try {
                    response.put("button", 2)
                } catch (e: Exception) {
                    MDLog.printErrStackTrace(IBridge.TAG, e)
                }
                sendCallback(callback, response.toString())
            }
            .setOnCancelListener {
                MDLog.d(IBridge.TAG, "kai----onCancel")
                val response = JSONObject()
                try {
                    response.put("button", 0)
                } catch (e: Exception) {
                    MDLog.printErrStackTrace(IBridge.TAG, e)
                }
                sendCallback(callback, response.toString())
            }
            .show()
    }

    /**
     * Returning true tells the caller the command was handled here.
     */
    override fun runCommand(namespace: String?, action: String?, params: JSONObject?): Boolean {
        if ("ui" != namespace || action == null) {
            return super.runCommand(namespace, action, params)
        }
        when (action) {
            "setUI" -> {
                val style = MKNavStyle()
                // setUI needs non-null params, but each of nav, uiBtn and backBtn is optional; a
                // nav object without mode gives mode -1.
                if (params!!.has("nav")) {
                    val nav = params.optJSONObject("nav")
                    style.setMode(nav.optInt("mode", -1))
                    style.setColor(nav.optString("color"))
                    style.setBackground(nav.optString("background"))
                }
                if (params.has("uiBtn")) {
                    val uibtn = params.optJSONObject("uiBtn")
                    style.setUiBtnColor(uibtn.optString("color"))
                }
                if (params.has("backBtn")) {
                    val backbtn = params.optJSONObject("backBtn")
                    style.setBackBtnColor(backbtn.optString("color"))
                }
                uiCallback?.setUI(style)
                return true
            }
            "hideNavBar" -> {
                uiCallback?.setNavBarVisible(false)
                return true
            }
            "showNavBar" -> {
                uiCallback?.setNavBarVisible(true)
                return true
            }
            "setTitle" -> {
                // getString, unlike optString, throws when title is missing, and that exception
                // leaves this method.
                uiCallback?.setTitle(params!!.getString("title"))
                return true
            }
            "setUIBtn" -> {
                val menu = MKMenu()
                // A titled button is set only when params has a title and getCallback returns
                // non-empty text for params; otherwise the menu's title is hidden.
                val title1 = MKWebView.getCallback(params)
                if (params != null && params.has("title") && !TextUtils.isEmpty(title1)) {
                    menu.setTitle(params.getString("title"), title1)
                } else {
                    menu.setTitleHidden(true)
                }
                uiCallback?.setMenu(menu)
                return true
            }
            "setUIMenu" -> {
                // A missing or empty buttons array leaves the current menu as it is but still
                // counts as handled; the title defaults to "..." when absent.
                val arr = params!!.optJSONArray("buttons")
                if (arr != null && arr.length() != 0) {
                    val uiMenu = MKMenu()
                    uiMenu.setTitle(params.optString("title", "..."), "")
                    for (i in 0 until arr.length()) {
                        val item = MKMenuItemParser.parse(arr.getJSONObject(i))
                        uiMenu.addItem(item)
                    }
                    uiCallback?.setMenu(uiMenu)
                }
                return true
            }
            "openUrl" -> {
                if (params != null) {
                    onOpenURL(params)
                }
                return true
            }
            "openWebDialog" -> {
                if (params != null) {
                    showMKDialog(params)
                }
                return true
            }
            "openGoto" -> {
                // Any param containing the editProfile scheme text opens ProfileAct; every other
                // non-empty param goes to SchemeManager with mContext.
                val param = params!!.optString("param")
                if (!TextUtils.isEmpty(param)) {
                    if (param.contains("snailapp://editProfile")) {
                        val context = bridgeContext()
                        ProfileAct.startWithCode(context, param)
                    } else {
                        SchemeManager.handleUriString(mContext, param)
                    }
                }
                return true
            }
            "directGoto" -> {
                // Same handling as openGoto.
                val param = params!!.optString("param")
                if (!TextUtils.isEmpty(param)) {
                    if (param.contains("snailapp://editProfile")) {
                        val context = bridgeContext()
                        ProfileAct.startWithCode(context, param)
                    } else {
                        SchemeManager.handleUriString(mContext, param)
                    }
                }
                return true
            }
            "postMessage" -> {
                if (params == null) return true
                // The null fallback makes a missing dst empty, so the message goes out as a local
                // broadcast instead of a global one.
                val dst = params.optString("dst", null)
                if (!TextUtils.isEmpty(dst)) {
                    postGlobalMessage(params)
                    return true
                }
                val localEvent = Intent()
                val name = params.optString("name")
                localEvent.putExtra("type", "bridgeMessage")
                localEvent.putExtra("target", params.optString("target"))
                localEvent.putExtra("name", name)
                val data = params.optJSONObject("data")
                if (data != null) {
                    localEvent.putExtra("data", data.toString())
                }
                // origin records the page url current at the moment of posting.
                localEvent.putExtra("origin", webView.url)

                // 名称含 "bn:" 时直接作为广播 action
                var isAction = false
                if (!TextUtils.isEmpty(name)) {
                    isAction = name.contains("bn:")
                }
                if (isAction) {
                    localEvent.action = name
                } else {
                    // Every other name shares this fixed action and is carried only in the name
                    // extra.
                    localEvent.action = "com.talvetra.momo.mk.post_message"
                }
                // Sent with bridgeContext(), not mContext.
                LocalBroadcastSender.sendBroadcast(bridgeContext(), localEvent)
                return true
            }
            "clearPageCover" -> {
                // 交由父类继续处理
            }
            "goBack" -> {
                uiCallback?.goBack()
                return true
            }
            "close" -> {
                uiCallback?.close(params)
                return true
            }
            "closePopup" -> {
                uiCallback?.closePopup()
                return true
            }
            "showMessage" -> {
                // 提示后仍交由父类继续处理
                try {
                    // The Throwable catch keeps a toast failure from stopping the fall-through to
                    // the parent class.
                    val text = params?.optString("message")
                    if (!text.isNullOrEmpty()) {
                        Toaster.showDelayedNoDuration(text)
                    }
                } catch (th: Throwable) {
                    MDLog.printErrStackTrace("mk bridge>", th)
                }
            }
            "showConfirm" -> {
                if (params != null) {
                    showConfirm(params)
                }
                return true
            }
            "onAndroidBackClick" -> {
                // The callback is stored whether the webView's context is an MKWebActivity or a
                // ContextWrapper one level around one. An activity is itself a ContextWrapper, so
                // the MKWebActivity branch must come first. Other contexts are ignored, but the
                // command still returns true.
                when (val context = webView.context) {
                    is MKWebActivity -> context.setOnAndroidBackCallback(params?.optString("callback"))
                    is ContextWrapper -> {
                        val baseContext = context.baseContext
                        if (baseContext is MKWebActivity) {
                            baseContext.setOnAndroidBackCallback(params?.optString("callback"))
                        }
                    }
                }
                return true
            }
            "forbidLeftSlide" -> {
                // setGoBack gets true only for type 0. A missing type also reads as 0 and gives
                // true; {"type":1} or null params give false.
                when (val context = webView.context) {
                    is MKWebActivity -> context.setGoBack(params != null && params.optInt("type") == 0)
                    is ContextWrapper -> {
                        val baseContext = context.baseContext
                        if (baseContext is MKWebActivity) {
                            baseContext.setGoBack(params != null && params.optInt("type") == 0)
                        }
                    }
                }
                return true
            }
            "checkMK" -> {
                try {
                    // When extractUrl returns a non-empty name it gets {"type":1}. Any exception,
                    // including from null params, is logged and the command still returns true.
                    val targetCallback = UrlWhitelist.extractUrl(params!!)
                    if (StringUtils.isNotEmpty(targetCallback)) {
                        val res = JSONObject()
                        res.put("type", 1)
                        sendCallback(targetCallback, res.toString())
                    }
                } catch (e: Exception) {
                    MDLog.printErrStackTrace("LogTag.MK.Bridge", e)
                }
                return true
            }
        }
        // Reached by unmatched actions and by clearPageCover and showMessage, which handle the
        // action without returning.
        return super.runCommand(namespace, action, params)
    }

    private fun showMKDialog(params: JSONObject) {
    }
}
