/*
 * Hosts an MKWebView in a fragment and loads the URL a subclass supplies through getUrl. All
 * building happens in onCreate: the binding is inflated, and the web view is created or taken from
 * WebViewFactory, attached to a CustomWebViewHelper, given its bridges and started loading.
 * onCreateView only returns the built root. The helper also receives activity results, and
 * onDestroy releases the media bridge.
 */
package com.pelrotia.lovesnail.mk

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FragMkContainerBinding
import app.bridge.namespace.AnalyzeBridge
import app.bridge.namespace.CustomBridge
import app.bridge.namespace.GlobalEventBridge
import com.pelrotia.lovesnail.mk.cutombridge.MediaExtraBridge
import app.bridge.namespace.SensorBridge
import app.bridge.namespace.ViewLifecycleListener
import com.pelrotia.lovesnail.mk.impl.CustomWebViewHelper
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import talvetra.com.mklibrary.core.base.ui.MKWebView
import app.web.bridge.ExtraBridgeGroup
import app.web.factory.WebViewFactory
import app.web.intent.WebViewIntents

abstract class MKFragment : Fragment() {

    private lateinit var binding: FragMkContainerBinding
    private var mkUrl: String = MKWebActivity.defaultUrl
    private var act: FragmentActivity? = null
    lateinit var mkWebView: MKWebView
    private lateinit var webViewHelper: CustomWebViewHelper
    private var mediaExtraBridge: MediaExtraBridge? = null

    private fun initExtraBridge(mkWebView: MKWebView) {
        // The ui and analyze bridges need a Context, so they are registered only when the fragment
        // had an activity at onCreate; the other three are registered in every case.
        act?.let {
            webViewHelper.register(
                "ui",
                ExtraBridgeGroup(
                    mkWebView,
                    CustomBridge(it, mkWebView, webViewHelper)
                )
            )
            webViewHelper.register(
                "analyze",
                ExtraBridgeGroup(
                    mkWebView,
                    AnalyzeBridge(it, mkWebView)
                )
            )
        }
        webViewHelper.register(
            "media",
            MediaExtraBridge(mkWebView).also { mediaExtraBridge = it }
        )
        webViewHelper.register(
            "globalEvent",
            GlobalEventBridge(mkWebView)
        )
        webViewHelper.register(
            "sensor",
            SensorBridge(mkWebView)
        )
    }

    private fun initWebView() {
        // Fall back to a new MKWebView when none is provided for this url
        mkWebView = WebViewFactory.instance.create(requireActivity(), mkUrl, act?.intent)
            ?: MKWebView(requireActivity(), WebViewIntents.buildParams(act?.intent, mkUrl))
        // -1 by -1 is MATCH_PARENT both ways, so the web view fills the binding's content
        // container.
        mkWebView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        binding.content.addView(mkWebView)
        // The helper is created after the view exists and before initExtraBridge, which registers
        // through this lateinit field and would throw if it were still unset.
        webViewHelper = CustomWebViewHelper()
        webViewHelper.attach(act, mkWebView)
        // Debugging is switched off when the helper reports the view ready and again after loading
        // starts.
        webViewHelper.setWebViewReadyListener(::disableDebug)
        mkWebView.setBackgroundColor(Color.TRANSPARENT)
        mkWebView.setMKWebLoadListener(MKCustomWebLoadListener(webViewHelper))
        initExtraBridge(mkWebView)
        webViewHelper.setLifecycleListener(ViewLifecycleListener(mkWebView))
        // Loading starts only after the bridges and lifecycle listener are set, so calls from the
        // page find their handlers.
        mkWebView.loadUrl(mkUrl)
        mkWebView.setDebuggable(false)
    }

    private fun disableDebug(mkWebView: MKWebView) {
        mkWebView.setDebuggable(false)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // webViewHelper is set in onCreate, before any result can arrive here.
        webViewHelper.onActivityResult(requestCode, resultCode, data)
    }

    abstract fun getUrl(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        act = this.getActivity()
        binding = FragMkContainerBinding.inflate(layoutInflater)
        // getUrl is called from onCreate, before onCreateView, so a subclass must answer it
        // without its view.
        this.mkUrl = this.getUrl()
        initWebView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaExtraBridge?.release()
    }
}
