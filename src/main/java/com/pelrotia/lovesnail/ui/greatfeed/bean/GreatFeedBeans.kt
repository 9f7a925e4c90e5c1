package com.pelrotia.lovesnail.ui.greatfeed.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.common.bean.Meta
import com.pelrotia.lovesnail.ui.feed.bean.FlashPictures
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import java.io.Serializable

/** The standout list (/v1/users/recommend/choiceness). */
@Keep
class GreatFeedBean(var meta: Meta? = null, var data: GreatFeedData? = null)

@Keep
class GreatFeedData : Serializable {
    var list: List<GreatFeedInfo>? = null
    var isHide: Boolean = false
    /** When the next list comes (epoch seconds) and how long until then. */
    var choicenessUpdateTime: Long = 0L
    var choicenessUpdateSec: Long = 0L
    /** After this many seconds a tab selection reloads the list. */
    var loadingRefreshSec: Long = 30 * 60L
    var choicenessCardContent: String? = null
    var choicenessCardContentLightText: String? = null
}

/** One standout user: the card data and whether I already liked them. */
@Keep
class GreatFeedInfo : Serializable {
    var userInfo: UserInfo? = null
    var isLiked: Boolean = false
    var desc: String? = null
    var defaultContent: String? = null
    var authList: List<GreatFeedIcon>? = null
    @com.google.gson.annotations.SerializedName("flashPointsList")
    private var flashPoints: List<GreatFeedIcon>? = null

    val userId: String? get() = userInfo?.userId
    val avatar: String? get() = userInfo?.avatar
    val nickname: String? get() = userInfo?.nickname

    /** The photos under the card: as sent, else the first photo of each flash point of the profile. */
    val flashPointsList: List<GreatFeedIcon>?
        get() = flashPoints ?: userInfo?.userCardInfo?.mapNotNull { (it.data as? FlashPictures)?.urls?.firstOrNull() }
            ?.map { GreatFeedIcon(it) }
}

/** An icon or photo of a standout card ([action]: its image URL). */
@Keep
class GreatFeedIcon(var action: String? = null) : Serializable
