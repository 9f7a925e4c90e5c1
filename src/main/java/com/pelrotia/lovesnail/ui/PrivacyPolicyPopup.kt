package com.pelrotia.lovesnail.ui

import android.content.Context
import android.view.View
import app.ui.binding.PrivacyPolicyContentBinding
import com.lxj.xpopup.core.CenterPopupView
import com.pelrotia.lovesnail.R

/** The privacy-policy popup of the first start: agree goes on, disagree leaves the app's features closed. */
open class PrivacyPolicyPopup(context: Context) : CenterPopupView(context) {
    private var afterAgree: (() -> Unit)? = null
    private var disAgree: (() -> Unit)? = null

    fun setAfterAgree(action: () -> Unit) {
        afterAgree = action
    }

    fun setDisAgree(action: () -> Unit) {
        disAgree = action
    }

    override fun getImplLayoutId(): Int = R.layout.privacy_policy_content

    /** The agree and disagree buttons of the content layout. */
    protected open fun buttons(): Pair<View, View> =
        PrivacyPolicyContentBinding.bind(popupImplView).run { btnAgree to btnDisagree }

    override fun onCreate() {
        super.onCreate()
        val (agree, disagree) = buttons()
        agree.setOnClickListener {
            dismiss()
            afterAgree?.invoke()
        }
        disagree.setOnClickListener { disAgree?.invoke() }
    }
}
