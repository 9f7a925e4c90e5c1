/*
 * Builds an MKWebViewParams from a web screen's start URL, prefetch and URL-parameter extras. An
 * explicit url argument wins over the intent's start URL, and a null intent leaves every extra
 * null.
 */
package app.web.intent

import android.content.Intent
import talvetra.com.mklibrary.core.base.ui.MKWebViewParams

/** Reads what a web screen was started with (extras of MKWebActivity.start). */
object WebViewIntents {
    const val EXTRA_START_URL = "param_start_url"
    const val EXTRA_PREFETCH = "PARAM_PRE_FETCHE"
    const val EXTRA_URL_PARAMS = "PARAMS_FOR_URL"

    @JvmStatic
    fun buildParams(intent: Intent?, url: String?): MKWebViewParams {
        return MKWebViewParams(
            url ?: intent?.getStringExtra(EXTRA_START_URL),
            intent?.getStringExtra(EXTRA_PREFETCH),
            intent?.getStringExtra(EXTRA_URL_PARAMS)
        )
    }
}
