package com.pelrotia.lovesnail.ui.commerce.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.like.bean.SmallImageFormat

/** A page of the people I liked (/v1/like/hasLiked) or skipped (/v1/users/skip/list). */
@Keep
class HasLikedUserData(
    @Expose var list: MutableList<UserInfo> = ArrayList(),
    @Expose var hasNext: Boolean = false,
    @Expose var smallImageFormat: SmallImageFormat? = null,
)

/** The body of a list request that carries its paging in the body. */
@Keep
class HasLikedRequestBody(val offset: Int, val limit: Int, val prefetch: Boolean, val subScene: String)
