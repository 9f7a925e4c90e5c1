/*
 * A frame layout holding a centred spinner and a full-size error text, both hidden at first. The
 * show and hide methods only change their visibility. The lifecycle methods only record a state
 * string, except that onDestroy also removes both children.
 */
package com.talvetra.mk.bussiness.widget.enhance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Covers a page while it loads (a spinner) or after it failed (the error text), and follows the screen's lifecycle. */
class MKEnhanceView(context: Context) : FrameLayout(context) {
    private val loading = ProgressBar(context).apply { visibility = View.GONE }
    private val error = TextView(context).apply { visibility = View.GONE; gravity = Gravity.CENTER }
    var state = "created"
        private set

    init {
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Because the error text is added after the spinner and fills the layout, it draws on top
        // of the spinner.
        addView(error, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showLoading() { loading.visibility = View.VISIBLE }
    fun hideLoading() { loading.visibility = View.GONE }
    /**
     * Showing the error also hides the spinner. A null text is shown as an empty string.
     */
    fun showError(text: String?) { error.text = text ?: ""; error.visibility = View.VISIBLE; hideLoading() }
    fun hideError() { error.visibility = View.GONE }
    fun isLoadingShown() = loading.visibility == View.VISIBLE
    fun isErrorShown() = error.visibility == View.VISIBLE

    fun onStart(context: Context?) { state = "started" }
    fun onResume(context: Context?) { state = "resumed" }
    fun onPause(context: Context?) { state = "paused" }
    fun onStop(context: Context?) { state = "stopped" }
    /**
     * Once the children are removed, later show calls still change the two views, but those views
     * are no longer on screen.
     */
    fun onDestroy(context: Context?) { state = "destroyed"; removeAllViews() }
}
