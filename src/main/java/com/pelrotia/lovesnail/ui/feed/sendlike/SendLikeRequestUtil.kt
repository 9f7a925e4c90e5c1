package com.pelrotia.lovesnail.ui.feed.sendlike

import androidx.annotation.Keep
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.feed.BaseBeanProperties
import com.pelrotia.lovesnail.ui.feed.SendLikeData
import com.pelrotia.lovesnail.ui.feed.UserSkipInfo
import com.pelrotia.lovesnail.ui.feed.bean.BaseUserInfoBean
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.login.UserManager

/** Sends likes (/v1/like) and skips (/v1/users/skip/add) to the server. */
object SendLikeRequestUtil {

    /**
     * Likes one card of [receiverId]: the card is [userInfo] (its type and, for a photo series,
     * the photo at [position]); [msg] is the comment. The raw answer goes to [success].
     */
    fun sendLike(
        isSuperLike: Boolean?, receiverId: String?, msg: String, userInfo: BaseUserInfoBean?, position: Int,
        autoWordsId: String?, fromReject: Boolean?, fromLikeMe: Boolean?, toUser: UserInfo?, source: String?,
        success: (String) -> Unit, error: (Exception) -> Unit,
    ) {
        val body = LikeRequestBody(
            receiverId, isSuperLike == true, msg, userInfo?.type ?: "avatar", userInfo?.getProperties(position), position,
            autoWordsId, fromReject == true, fromLikeMe == true, source,
        )
        HttpUtil.postWithCallbackNoToast(CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.host + "/v1/like", body, null, success, error)
    }

    /** Skips (dislikes) [userId] in the feed; [success] runs on the main thread. */
    fun sendLike(
        userId: String, boost: Boolean, detailOpened: Boolean, exposureType: Int,
        success: () -> Unit, fail: () -> Unit,
    ) {
        val body = DislikeRequestBody(UserManager.getInstance().getUserId(), userId, "swipe", boost, detailOpened, true, true, exposureType)
        HttpUtil.postWithParse(
            CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.host + "/v1/users/skip/add", body, null,
            UserSkipInfo::class.java, { success() }, { fail() },
        )
    }
}

@Keep
class LikeRequestBody(
    val receiverId: String?, val isSuperLike: Boolean, val comment: String, val type: String, val properties: BaseBeanProperties?,
    val position: Int, val autoWordsId: String?, val fromReject: Boolean, val fromLikeMe: Boolean, val source: String?,
)

@Keep
class DislikeRequestBody(
    val userId: String?, val skipUserId: String?, val source: String?, val boost: Boolean, val detailOpened: Boolean,
    val showToast: Boolean, val updateRelationship: Boolean, val exposureType: Int,
)

/** A like sent from the like composer came back (isLike: it was a super like). */
class FeedLikeEvent(val isLike: Boolean, val result: SendLikeData)

/** Asks the feed to show the skipped users. */
class GetSkipListEvent

/** Asks the feed to close its bubble. */
class HidePopupWindowEvent
