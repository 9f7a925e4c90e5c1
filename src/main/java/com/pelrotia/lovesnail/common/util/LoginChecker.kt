package com.pelrotia.lovesnail.common.util

import com.pelrotia.lovesnail.ui.login.UserManager

/** Whether someone is logged in (a token and user id are stored). */
object LoginChecker {
    @JvmStatic
    fun isLogin(): Boolean = UserManager.getInstance().isLogin()

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()
}
