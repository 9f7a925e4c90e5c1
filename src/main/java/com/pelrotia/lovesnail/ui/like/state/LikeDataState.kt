package com.pelrotia.lovesnail.ui.like.state

import com.pelrotia.lovesnail.ui.login.UserManager

/** Whether the likes lists may be loaded: only for a logged-in user (they are per account). */
object LikeDataState {
    @JvmStatic
    fun canLoad(): Boolean = UserManager.getInstance().isLogin()
}
