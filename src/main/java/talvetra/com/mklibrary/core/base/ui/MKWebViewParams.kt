package talvetra.com.mklibrary.core.base.ui

/** What a web screen was opened with: its URL, the page data to prefetch and the URL params. */
class MKWebViewParams(val url: String?, val prefetch: String?, val urlParams: String?)
