package com.pelrotia.lovesnail.ui.like.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.common.bean.Meta
import com.pelrotia.lovesnail.ui.feed.BaseBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.Avatar
import com.pelrotia.lovesnail.ui.feed.bean.FlashPictures
import com.pelrotia.lovesnail.ui.feed.bean.FlashVideo
import com.pelrotia.lovesnail.ui.feed.bean.Question
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserCardItem
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.Voice
import java.io.Serializable

/**
 * A like someone gave me (or a match offer): the liker (otherUserInfo), the card of mine it was
 * given to (type and data, typed into [properties] by [serializeUserBean]), the comment, and the
 * read and expiry state.
 */
@Keep
class LikeUserInfo : Serializable {
    var userId: String? = null
    var commentId: Long? = null
    var otherUserInfo: UserInfo? = null
    var type: String? = null
    var data: Any? = null
    var properties: BaseBeanProperties? = null
    var comment: String? = null
    var commentDefault: String? = null
    var commentSuperLike: String? = null
    var isSuperLike: Int = 0
    var isNew: Boolean? = null
    var isRead: Int = 0
    var expireSchedule: Float = 0f
    var expireText: String? = null
    var isExpireList: Boolean? = null
    var time: Long = 0L

    /** Set on the likes listed under "expired". */
    var expireList: Boolean
        get() = isExpireList == true
        set(value) { isExpireList = value }

    fun serializeUserBean() {
        val card = UserCardItem(type, data).also { it.serialize() }.data
        properties = when (card) {
            is Avatar -> UserAvatarBeanProperties(card.url ?: card.image, card.active)
            is Question -> UserTextBeanProperties(card.questionId, card.question, card.answer)
            is Voice -> UserAudioBeanProperties(card.questionId, card.question, card.url, card.voiceTime ?: 0L)
            is FlashPictures -> UserFlashImageBeanProperties(card.flashPointId, card.flashPointIcon, card.flashPointIconUrl,
                card.flashPointText, card.desc, card.urls?.firstOrNull())
            is FlashVideo -> UserFlashVideoBeanProperties(card.flashPointId, card.flashPointIcon, card.flashPointIconUrl,
                card.flashPointText, card.thumbnail, card.desc, card.urls?.firstOrNull(), card.size, card.duration, card.hasAudio == true)
            else -> properties
        }
    }

    // One like per liker and comment: a list that repeats it shows it once.
    override fun equals(other: Any?): Boolean =
        other is LikeUserInfo && other.userId == userId && other.commentId == commentId

    override fun hashCode(): Int = (userId?.hashCode() ?: 0) * 31 + (commentId?.hashCode() ?: 0)
}

/** A page of likes (/v1/like/valid|expire/likedme, /v1/like/whoLikeMe). */
@Keep
class UserLikeInfos(var meta: Meta = Meta(200, "success"), var data: LikeListData = LikeListData()) : Serializable

@Keep
class LikeListData : Serializable {
    var list: List<LikeUserInfo>? = null
    var offset: Int? = null
    var limit: Int? = null
    var hasNext: Boolean? = null
    var total: Int? = null
    var count: Int? = null
    var isHide: Boolean? = null
    var expireTotalCount: Int? = null
    var likeExpireHint: String? = null
    var validLikeV2Hint: String? = null
    var validLikeV2Text: String? = null
    var smallImageFormat: SmallImageFormat? = null

    /** The number of likes in the list (all pages). */
    val totalCount: Int?
        get() = count ?: total
}

/** The thumbnail size the list asks the image server for, e.g. "200_200_80". */
@Keep
class SmallImageFormat(var triple: String? = null) : Serializable

/** What a like card shows: liker avatar and name, comment, what was liked and its mask/lock state. */
@Keep
class LikeCardUserInfo(
    var avatar: String,
    var nickname: String,
    var comment: String,
    /** 0 a picture (cover), 1 an answer, 2 a voice. */
    var contentType: Int,
    var cover: String,
    /** Locked (masked) for non-members: a tap leads to the VIP purchase. */
    var isLocked: Boolean,
    var isShowMask: Boolean,
    var expireText: String,
) : Serializable

/** The cached nickname and avatar of likers (shown again on their expired likes). */
@Keep
class CatchUserInfo(var catchUserInfo: MutableList<SingleCatchUSerInfo> = ArrayList())

@Keep
class SingleCatchUSerInfo(var userId: String? = null, var nickname: String? = null, var avatar: String? = null)
