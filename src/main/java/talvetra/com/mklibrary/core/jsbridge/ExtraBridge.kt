package talvetra.com.mklibrary.core.jsbridge

import talvetra.com.mklibrary.core.base.ui.MKWebView

/** A bridge the app adds on top of the container's own ones. */
open class ExtraBridge(webView: MKWebView) : IBridge(webView)
