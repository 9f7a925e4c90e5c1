/*
 * Serializable holders for each profile card's data. UserCardItem.serialize picks the class by the
 * card type and fills it from the card's JSON with Gson. Gson matches fields by name, so renaming
 * a field here stops it from being filled. The card screen then reads these beans to build its
 * rows.
 */
package com.pelrotia.lovesnail.ui.feed.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.ui.msg.chat.bean.Square
import java.io.Serializable

// The data of each profile card type (UserCardItem.data).

@Keep
class Avatar(var image: String? = null) : Serializable {
    /**
     * The preview mapper sets both image and url to the profile avatar.
     */
    var url: String? = null
    var active: String? = null
}

/**
 * A null voiceTime becomes 0 in the card's audio row.
 */
@Keep
class Voice(var questionId: Int? = null, var question: String? = null, var url: String? = null, var voiceTime: Long? = null) : Serializable

@Keep
class Question(var questionId: Int? = null, var question: String? = null, var answer: String? = null) : Serializable

/**
 * Age and height are numbers here; the base-info row turns them into texts with units.
 */
@Keep
class BaseInfo(
    var age: Int? = null, var gender: String? = null, var constellation: String? = null, var zodiac: String? = null,
    var drink: String? = null, var smoke: String? = null, var height: Int? = null,
) : Serializable

@Keep
class OtherInfo(
    var liveAddress: String? = null, var occupation: String? = null, var school: String? = null, var degree: String? = null,
    var hometown: String? = null, var purpose: String? = null, var maritalStatus: String? = null, var annualIncome: String? = null,
) : Serializable

@Keep
class UserDetails(var baseInfo: BaseInfo? = null, var otherInfo: OtherInfo? = null) : Serializable

/**
 * The picture row keeps the whole url list.
 */
@Keep
class FlashPictures(
    var flashPointId: Int? = null, var flashPointIcon: String? = null, var flashPointIconUrl: String? = null,
    var flashPointText: String? = null, var desc: String? = null, var urls: List<String>? = null,
) : Serializable

/**
 * The video row uses only the first url, plus the thumbnail, size, duration and audio flag.
 */
@Keep
class FlashVideo(
    var flashPointId: Int? = null, var flashPointIcon: String? = null, var flashPointIconUrl: String? = null,
    var flashPointText: String? = null, var desc: String? = null, var urls: List<String>? = null,
    var thumbnail: String? = null, var size: Square? = null, var duration: Float? = null, var hasAudio: Boolean? = null,
) : Serializable
