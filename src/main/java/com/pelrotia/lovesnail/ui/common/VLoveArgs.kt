package com.pelrotia.lovesnail.ui.common

import com.pelrotia.lovesnail.ui.login.UserManager

object VLoveArgs {
    /** Prefs key of the signed-in user's match-confirm step-1 guide record (ConfirmStep1 JSON). */
    @JvmStatic
    fun getStep1Key(): String = "confirm_step1_" + UserManager.getInstance().getUserId()
}
