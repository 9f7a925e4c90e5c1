package com.pelrotia.lovesnail.ui.commerce.receiver

import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

/**
 * A people list answers its open profile detail with the next user to show ([userInfo] from the
 * liked list, [otherUserInfo] from the missed likes); neither = the list has ended, the detail closes.
 */
class ShowUserEvent(val userInfo: UserInfo? = null, val otherUserInfo: LikeUserInfo? = null)
