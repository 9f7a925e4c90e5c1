package app.feed.itemmodel

import com.pelrotia.lovesnail.ui.feed.bean.UserInfo

/** The screen a card row sits on: it knows the whole user the row belongs to (sent along with a like). */
interface IUserBaseModelProvider {
    fun fetchUserInfo(): UserInfo?
}
