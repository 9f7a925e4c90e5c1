package com.pelrotia.lovesnail.ui.feed.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.ui.me.bean.Label
import com.pelrotia.lovesnail.ui.me.bean.UserComplete
import network.gson.GsonUtils
import java.io.Serializable

/**
 * A user as the feed, the like lists and the previews show it: the basics plus the profile cards
 * (userCardInfo, each a type and its data). The data arrive untyped; serializeUserCardItem turns
 * each card's data into its bean (Avatar, Voice, Question, UserDetails, FlashPictures, FlashVideo).
 */
@Keep
class UserInfo(
    var userId: String? = null,
    var nickname: String? = null,
    var active: String? = null,
    var gender: Int? = null,
    var avatar: String? = null,
    var userCardInfo: ArrayList<UserCardItem>? = null,
    var label: List<Label>? = null,
    var complete: UserComplete? = null,
    var isFollowed: Boolean? = null,
    var registerStatus: String? = null,
    var userJailSilence: UserJailSilence? = null,
    var userLock: Boolean? = null,
    var isVip: Boolean? = null,
    var punctuality: Int? = null,
    var relationshipPower: Boolean? = null,
    var unlockSecretFlashPoint: Boolean? = null,
    var registerIp: String? = null,
) : Serializable {
    var age: Int? = null
    var faceAvatar: String? = null
    var boost: Boolean? = null
    var exposureType: Int? = null
    var isRegisterDefaultUser: Boolean = false
    var choicenessClosed: Boolean = false
    var forbidSuperLike: Boolean? = null
    /** False when the server widened the preference range to find this user. */
    var userPreference: Boolean? = null
    /** the moments tab stores the moment's relationshipType here before opening the profile */
    var jumpType: String? = null

    fun serializeUserCardItem() {
        userCardInfo?.forEach { it.serialize() }
    }
}

/** One profile card: its type and data (typed after [serialize]). */
@Keep
class UserCardItem(var type: String? = null, var data: Any? = null, var tips: Tips? = null) : Serializable {
    fun serialize() {
        val cls: Class<*> = when (type) {
            "avatar" -> Avatar::class.java
            "voice" -> Voice::class.java
            "questions", "question" -> Question::class.java
            "baseInfo" -> UserDetails::class.java
            "flashPictures" -> FlashPictures::class.java
            "flashVideo" -> FlashVideo::class.java
            else -> return
        }
        val raw = data ?: return
        if (!cls.isInstance(raw)) data = GsonUtils.fromJson2(GsonUtils.toJson2(raw), cls)
    }
}

/** The recommend list page (also the skip list). */
@Keep
class UserData : Serializable {
    var list: ArrayList<UserInfo>? = null
    var complete: UserComplete? = null
    var topTips: TopTips? = null
    var isHide: Boolean = false
    var hint: Hint? = null
    var hasSkipUsers: Boolean? = null
    var hasNext: Boolean? = null
    var todayRemainLikeCount: Int? = null
    var dailyTotalLikeCount: Int? = null
    var remainSuperLikeCount: Int? = null
    /** Extra lists by type, inserted after the current card when a like result names the type. */
    var extraRecommend: Map<String, ArrayList<UserInfo>>? = null
}

/** The notice shown over the last card of a page (e.g. the daily limit reached). */
@Keep
class Hint(var text: String? = null, var code: Int? = null, var popText: String? = null) : Serializable
