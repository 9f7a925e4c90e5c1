/*
 * Lets a type expose its user info, which may be null.
 */
package app.feed.itemmodel

import com.pelrotia.lovesnail.ui.feed.bean.UserInfo

interface UserInfoProvider {
    fun getUserInfo(): UserInfo?
}
