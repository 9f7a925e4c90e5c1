/*
 * Hosts a full-screen MKWebView that loads a start URL and links it to native code through a
 * CustomWebViewHelper. onCreate resolves the URL from the intent and then calls initWebView, which
 * builds the view, attaches the helper, installs a load listener that can serve bundled asset
 * files, registers the named bridges, subscribes to "native" global events and loads the page.
 * Lifecycle, permission and activity-result callbacks are forwarded to the helper. onResume hands
 * the view to MKWhiteScreenUtil, whose recovery callback releases the bridges and subscription and
 * runs initWebView again. Back presses either go through the default path or are sent to a
 * page-registered JavaScript callback.
 */
package com.pelrotia.lovesnail.mk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast

import app.bridge.namespace.AnalyzeBridge
import app.bridge.namespace.CustomBridge
import app.bridge.namespace.GlobalEventBridge
import app.bridge.namespace.LogUploaderBridge
import app.bridge.namespace.SensorBridge
import app.bridge.namespace.ViewLifecycleListener
import app.device5.StringUtils
import app.device5.task.TaskScheduler
import app.offline.OfflineUrlUtil
import app.web.bridge.ExtraBridgeGroup
import app.web.factory.WebViewFactory
import app.web.intent.IntentHelper
import app.web.intent.WebViewIntents
import com.pelrotia.lovesnail.R
import app.ui.binding.ActivityMkWebviewBinding
import com.pelrotia.lovesnail.mk.MKCustomWebLoadListener
import com.pelrotia.lovesnail.mk.cutombridge.MediaExtraBridge
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import com.pelrotia.lovesnail.mk.event.GlobalEventProcessor
import com.pelrotia.lovesnail.mk.impl.CustomWebViewHelper
import com.pelrotia.lovesnail.mk.util.MKWhiteScreenUtil
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.login.SnailWebAct
import ui.keyboard.KeyboardAdjuster
import mk.util.unzip.ModuleInit

import talvetra.com.mklibrary.core.base.ui.MKWebView

import java.io.InputStream
import java.net.URLConnection

import org.json.JSONObject

open class MKWebActivity : BaseAct<ActivityMkWebviewBinding>(), GlobalEventManager.Subscriber{

    /**
     * Created in initWebView and replaced on every recovery; it stays null when onCreate finishes
     * early on an empty URL, so every use goes through a safe call.
     */
    private var webViewHelper: CustomWebViewHelper? = null
    /**
     * Held apart from the other bridges so onDestroy and the recovery callback can release it
     * directly.
     */
    private var mediaExtraBridge: MediaExtraBridge? = null

    /**
     * When true, onBackPressed takes the default path even if a page callback is set.
     */
    var canGoBack: Boolean = false
    private var isTrans = false
    private var mkWhiteScreenUtil: MKWhiteScreenUtil? = null
    /**
     * Name of the page callback that onBackPressed invokes instead of closing the activity.
     */
    var mOnAndroidBackCallback: String? = null
    private var mkWebView: MKWebView? = null

    fun getWebView(): MKWebView? = mkWebView

    fun setWebView(webView: MKWebView?) {
        mkWebView = webView
    }

    override fun viewBinding(inflater: LayoutInflater): ActivityMkWebviewBinding {
        return ActivityMkWebviewBinding.inflate(inflater)
    }

    /**
     * A null bitmap leaves the blur image view exactly as it was.
     */
    override fun receiveBlurBitmap(blurBg: Bitmap?) {
        super.receiveBlurBitmap(blurBg)
        if (blurBg != null) {
            binding.ivBlurBg.visibility = View.VISIBLE
            binding.ivBlurBg.reset()
            binding.ivBlurBg.setBitmap(blurBg)
        }

    }

    /**
     * Starts from the shared STORAGE_MK_URL value read at construction time; onCreate overwrites
     * it with the intent's start URL when that extra is present.
     */
    var mkUrl: String = STORAGE_MK_URL

    /**
     * Returning true stops initWebView from calling loadOriginUrl, so an override must load the
     * page itself.
     */
    open fun customExecuteLoadUrl(): Boolean{
        return false
    }

    /**
     * The helper must already exist: every register call is a safe call, so with a null helper no
     * bridge would be installed and nothing would report it.
     */
    private fun initExtraBridge(webView: MKWebView) {
        webViewHelper?.register("ui", ExtraBridgeGroup(webView, CustomBridge(this, webView, webViewHelper)))
        webViewHelper?.register("analyze", ExtraBridgeGroup(webView, AnalyzeBridge(this, webView)))
        webViewHelper?.register("media", MediaExtraBridge(webView).also { mediaExtraBridge = it })
        webViewHelper?.register("globalEvent", GlobalEventBridge(webView))
        webViewHelper?.register("logUploader", LogUploaderBridge(webView))
        webViewHelper?.register("sensor", SensorBridge(webView))
    }

    override fun onGlobalEventReceived(event: GlobalEventManager.Event?){
        GlobalEventProcessor.processGlobalEvent(this, event)
    }

    /**
     * Receives JavaScript requests passed through the helper's onJsRequest; the boolean result
     * goes straight back to the helper.
     */
    open fun openNewUrl(url: String?, jsParams: JSONObject?): Boolean {
        return false
    }
    private fun initWebView() {
        val webView = WebViewFactory.instance.create(this, mkUrl, intent)
        // Falls back to a plain MKWebView built from the intent when the factory returns null.
        setWebView(webView ?: MKWebView(this, WebViewIntents.buildParams(intent, mkUrl)))
        getWebView()?.layoutParams =  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Debugging is switched off again three seconds later and once more when the helper
        // reports the view ready.
        TaskScheduler.postDelayed(this, {
            getWebView()?.setDebuggable(false)
        }, 3000L)

        binding.rootContainer.addView(getWebView())
        webViewHelper = object: CustomWebViewHelper(){
            override fun onJsRequest(s: String?, obj: JSONObject?): Boolean {
                return openNewUrl(s, obj)
            }
        }.also {
            it.attach(this, getWebView())
            it.setWebViewReadyListener { view ->
                view.setDebuggable(false)
            }


        }
        getWebView()?.setBackgroundColor(Color.TRANSPARENT)
        getWebView()?.settings?.textZoom = 100
        // The listener is installed only when a helper exists, and it is given that helper.
        webViewHelper?.let {booster->
            getWebView()?.setMKWebLoadListener(object: MKCustomWebLoadListener(booster){
                override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) {
                    super.onRenderProcessGone(view, detail)

                    mkWhiteScreenUtil?.handleRenderGone(getWebView(),view);
                }

                override fun shouldInterceptCustomRequest(
                    view: WebView?,
                    url: String?,
                ): WebResourceResponse?{
                    // Example: a request for "page.js?_mklocal=page.js" is served from
                    // assets/mk_offline/page.js when that name is listed there; any other request
                    // falls through to super.
                    val parse = Uri.parse(url)
                    val fileMapName = parse.getQueryParameter("_mklocal") ?: ""
                    if (!StringUtils.isBlank(fileMapName)) {
                        // offline files bundled in the assets folder
                        val list = resources.assets.list("mk_offline") ?: arrayOf()
                        if(list.contains(fileMapName)){
                            var webResourceResponse: WebResourceResponse? = null

                            webResourceResponse = try {
                                val open: InputStream = resources.assets.open("mk_offline/$fileMapName")
                                // The content type comes from the file-name extension; the
                                // standard map returns null for an extension it does not know.
                                val contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(fileMapName)
                                WebResourceResponse(contentTypeFor, "UTF-8", open)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                // If the asset cannot be opened, the default handling decides the
                                // response instead.
                                return super.shouldInterceptCustomRequest(view, url)
                            }

                            return webResourceResponse
                        }
                    }
                    return super.shouldInterceptCustomRequest(view, url)
                }
            })
        }

        val mkWebView = getWebView()


        // The bridges and the lifecycle listener are attached before the page loads, so scripts
        // can call them from the start.
        initExtraBridge(mkWebView!!)
        webViewHelper?.setLifecycleListener(ViewLifecycleListener(getWebView()!!))

        // Registered under "native" so GlobalEventProcessor gets those events; onDestroy and the
        // recovery path unregister the same channel.
        GlobalEventManager.getInstance().register(this, "native")
        if (!this.customExecuteLoadUrl()) {
            this.loadOriginUrl()
        }


    }



    companion object{
        const val PARAMS_ENTER_ANIM = "params_enter_anim"
        const val PARAMS_EXIT_ANIM = "params_exit_anim"

        /**
         * Shared by every instance, since finish reads these static values when it picks the close
         * animation.
         */
        var enterAnim: Int = R.anim.in_from_left
        var exitAnim: Int = R.anim.out_to_right
        const val PARAM_PRE_FETCHE: String = "PARAM_PRE_FETCHE"

        const val PARAM_START_URL: String = "param_start_url"

        const val PARAMS_FOR_URL: String = "PARAMS_FOR_URL"

        /**
         * Global fallback start URL; when it is empty and the intent has no start URL, onCreate
         * closes the activity at once.
         */
        var STORAGE_MK_URL: String = ""
        val defaultUrl: String
            get() = STORAGE_MK_URL
        const val PARAMS_ASSETS_OFFLINE_FILE: String = "_mklocal"

        @JvmStatic
        fun start(context: Context, url: String?, prefetch: String?, params: String? = null) {
            // Always launches SnailWebAct, whatever class the caller uses.
            val intent = Intent(context, SnailWebAct::class.java)
            intent.putExtra(
                PARAM_START_URL,
                url
            )
            intent.putExtra(
                PARAM_PRE_FETCHE,
                prefetch
            )
            intent.putExtra(
                PARAMS_FOR_URL,
                params
            )

            // A start from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            IntentHelper.attachUrl(intent, url)
            context.startActivity(intent)
        }
    }


    override fun enableDoubleExit(): Boolean {
        return false
    }


    open fun loadOriginUrl() {
        getWebView()?.loadUrl(mkUrl)
    }


    fun setGoBack(b: Boolean) {
        this.canGoBack = b
    }


    fun setOnAndroidBackCallback(str: String?) {
        mOnAndroidBackCallback = str
    }

    fun fixSoftInputBug(url: String): Boolean {
        val appId = OfflineUrlUtil.getAppId(url)
        // True when the app id taken from the URL equals that fixed value or the query has
        // fixSoftBug=1; either case attaches KeyboardAdjuster in onCreate.
        return "1003600" == appId || "1" == Uri.parse(url).getQueryParameter("fixSoftBug")
    }

    override fun setTheme(resId: Int) {
        try {
            val startUrl = intent?.getStringExtra(PARAM_START_URL)
            // Only clearBackground=1 picks the transparent theme; any other value, a missing URL
            // or a parse exception picks AppTheme_NoActionBar.
            val cleanBackground: String? =
                Uri.parse(Uri.encode(startUrl, "/:?&=") //兼容URL不规范，其中有空格
                ).getQueryParameter("clearBackground")
            if ("1" == cleanBackground) {
                super.setTheme(R.style.MyTransparent)
                // Each instance keeps its own flag, and finish() reads it to pick the exit
                // animation.
                isTrans = true
            } else {
                super.setTheme(R.style.AppTheme_NoActionBar)
            }
        } catch (e: Exception) {
            super.setTheme(R.style.AppTheme_NoActionBar)
        }
    }

    override fun finish() {
        super.finish()
        // Transparent pages close with no animation; the rest use the shared enter and exit
        // animations.
        if (isTrans) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (webViewHelper != null) {
            webViewHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The page is asked only when it has not set canGoBack and has registered a callback.
        // Example: canGoBack false and callback "onBack" send {"data": {"canGoBack": false}} to
        // it, and the activity stays open.
        if (canGoBack || mOnAndroidBackCallback.isNullOrEmpty()) {
            super.onBackPressed()
            return
        }

        getWebView()?.sendCallback(mOnAndroidBackCallback, "{\"data\": {\"canGoBack\": $canGoBack}}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ModuleInit.init(this)

        // A missing extra keeps the current mkUrl value.
        mkUrl = intent?.let { intent->
            return@let intent.getStringExtra(
                PARAM_START_URL
            )
        } ?: mkUrl
        // Any exception while checking the URL or attaching the adjuster is swallowed, so the page
        // opens without the keyboard adjustment.
        try {
            if (fixSoftInputBug(mkUrl)) {
                KeyboardAdjuster.attach(this)
            }
        } catch (ignore: java.lang.Exception) {
        }

        mkWhiteScreenUtil = MKWhiteScreenUtil()

        // Finishing here skips initWebView, so the helper, the bridges and the event subscription
        // are never created.
        if(StringUtils.isEmpty(mkUrl)) {
            finish()
            return
        }

        initWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the media bridge before the helper, the same order the recovery callback uses.
        mediaExtraBridge?.release()
        webViewHelper?.release()
        GlobalEventManager.getInstance().unregister(this, "native")
    }

    override fun onPause() {
        super.onPause()
        webViewHelper?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only request code 100 shows a success or failure toast; results for every code are still
        // forwarded to the helper.
        if (100 == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show()
            }
        }
        webViewHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onResume() {
        super.onResume()
        // On recovery the old bridges, helper and subscription are released, then initWebView
        // builds a new view and helper and adds the view to rootContainer; loadOriginUrl runs
        // again when customExecuteLoadUrl returns true.
        mkWhiteScreenUtil?.attach(getWebView(), binding.rootContainer,mkUrl,handleRecover = {

            mediaExtraBridge?.release()
            webViewHelper?.release()
            GlobalEventManager.getInstance().unregister(this, "native")
            initWebView()
            if (this.customExecuteLoadUrl()) {
                this.loadOriginUrl()
            }
        }
        )





        // Resumes whichever helper is current at this point, which is the new one when recovery
        // has already run.
        webViewHelper?.onResume()
    }
}
