package com.pelrotia.lovesnail.event

import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

/** The server turned the hidden-account mode off. */
class CloseAccountHideApiEvent

/** The like detail moves on to the next like of the list (null: there is none left). */
class LikeNextEvent @JvmOverloads constructor(val likeUserInfo: LikeUserInfo?, val withAnim: Boolean = false)

/** An expired like of [userId] was read: it is deleted from the list. */
class DeleteExpireUserEvent(val userId: String?)
