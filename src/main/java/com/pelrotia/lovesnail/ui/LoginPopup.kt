package com.pelrotia.lovesnail.ui

import android.content.Context
import android.view.View
import app.ui.binding.LoginPopupContentBinding
import com.pelrotia.lovesnail.R

/** The popup of the screen after a refusal: agreeing to the policy here starts the app. */
class LoginPopup(context: Context) : PrivacyPolicyPopup(context) {
    override fun getImplLayoutId(): Int = R.layout.login_popup_content

    override fun buttons(): Pair<View, View> =
        LoginPopupContentBinding.bind(popupImplView).run { btnAgree to btnDisagree }
}
