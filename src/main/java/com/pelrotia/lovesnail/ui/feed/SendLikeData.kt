package com.pelrotia.lovesnail.ui.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.pelrotia.lovesnail.common.bean.Meta
import com.pelrotia.lovesnail.ui.feed.bean.TopTips
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import java.io.Serializable

/**
 * The answer to a like (/v1/like): the quotas left after it, whether it made a match (then
 * otherUserLike is the other user's like of me), and the tips for the next card.
 */
@Keep
class SendLikeData : Serializable {
    var todayRemainLikeCount: Int? = null
    var dailyTotalLikeCount: Int? = null
    /** Super likes left. */
    var remainCount: Int? = null
    var isMatch: Boolean? = null
    var sessionId: String? = null
    var otherUserLike: LikeUserInfo? = null
    var commentId: Long? = null
    var userId: String? = null
    var topTips: TopTips? = null
    @SerializedName("refreshRecommend")
    private var refresh: Boolean? = null
    @SerializedName("extraRecommendType")
    private var extraType: String? = null

    /** True when the feed should reload its list instead of moving to the next card. */
    fun isRefreshRecommend(): Boolean? = refresh

    fun getExtraRecommendType(): String? = extraType
}

@Keep
class SendLikeInfo(var meta: Meta? = null, var data: SendLikeData? = null) : Serializable

/** The answer to a skip (/v1/users/skip/add). */
@Keep
class UserSkipInfo : Serializable {
    var userId: String? = null
    var skipped: Boolean? = null
    var hasSkipUsers: Boolean? = null
}
