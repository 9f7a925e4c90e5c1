/*
 * The setters only store the text, the agree action and whether the user may put the upgrade off;
 * onCreate reads them once as the popup builds its view, so they must be set before it shows.
 */
package com.pelrotia.lovesnail.update

import android.content.Context
import android.view.View
import app.ui.binding.UpgradeContentBinding
import com.lxj.xpopup.core.CenterPopupView
import com.pelrotia.lovesnail.R

/** The upgrade popup: its text, "upgrade" runs the agree action; "not now" shows only when the upgrade may be put off. */
class UpgradePopup(context: Context) : CenterPopupView(context) {
    private var content: String? = null
    private var afterAgree: (() -> Unit)? = null
    private var canCancel = true

    fun setContent(text: String?) {
        content = text
    }

    fun setAfterAgree(action: () -> Unit) {
        afterAgree = action
    }

    fun setCanCancel(cancel: Boolean) {
        canCancel = cancel
    }

    override fun getImplLayoutId(): Int = R.layout.upgrade_content

    override fun onCreate() {
        super.onCreate()
        val binding = UpgradeContentBinding.bind(popupImplView)
        binding.tvUpgradeContent.text = content
        // The agree button does not dismiss the popup itself; with no action set, a tap does
        // nothing.
        binding.btnAgree.setOnClickListener { afterAgree?.invoke() }
        // Stays visible when setCanCancel is never called.
        binding.tvDisagree.visibility = if (canCancel) View.VISIBLE else View.GONE
        binding.tvDisagree.setOnClickListener { dismiss() }
    }
}
