package com.pelrotia.lovesnail.ui.entry

import android.content.Context
import app.user.request.LoginHelper

/** The logged-out entry: opens the login page. */
object JoyLivingManager {
    @JvmStatic
    fun startLivingAnywhereAnchorMode(context: Context) {
        LoginHelper.jumpLoginAct(context)
    }
}
