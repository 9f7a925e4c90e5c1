package com.pelrotia.lovesnail.ui.feed.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.ui.feed.BaseBeanProperties
import com.pelrotia.lovesnail.ui.me.bean.Label
import java.io.Serializable

/**
 * One row of a user's card as the card list shows it (and as SendLikeAct gets it to like): its
 * type is the profile card type, and getProperties gives what the like is sent for.
 */
@Keep
abstract class BaseUserInfoBean : Serializable {
    open var type: String = ""
    open var isShowLike: Boolean = false
    var showLike: Boolean
        @JvmName("showLikeValue") get() = isShowLike
        @JvmName("showLikeAssign") set(value) { isShowLike = value }

    abstract fun getProperties(position: Int): BaseBeanProperties
}

@Keep
class UserAvatarBean : BaseUserInfoBean() {
    override var type: String = "avatar"
    var userId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var active: String? = null
    var label: List<Label>? = null
    var userLock: Boolean? = null

    override fun getProperties(position: Int): BaseBeanProperties = UserAvatarBeanProperties(avatar, active)
}

@Keep
class UserTextBean(val userInfo: UserAvatarBean) : BaseUserInfoBean() {
    override var type: String = "questions"
    var questionId: Int? = null
    var question: String? = null
    var answer: String? = null
    var tips: Tips? = null

    override fun getProperties(position: Int): BaseBeanProperties = UserTextBeanProperties(questionId, question, answer)
}

@Keep
class UserAudioBean(val userInfo: UserAvatarBean) : BaseUserInfoBean() {
    override var type: String = "voice"
    var questionId: Int? = null
    var question: String? = null
    var url: String? = null
    var voiceTime: Long = 0L
    var tips: Tips? = null

    override fun getProperties(position: Int): BaseBeanProperties = UserAudioBeanProperties(questionId, question, url, voiceTime)
}

@Keep
class UserFlashImageBean(val userInfo: UserAvatarBean) : BaseUserInfoBean() {
    override var type: String = "flashPictures"
    var flashPointId: Int? = null
    var flashPointIcon: String? = null
    var flashPointIconUrl: String? = null
    var flashPointText: String? = null
    var desc: String? = null
    var urls: List<String>? = null
    var tips: Tips? = null

    /** The photo at [position] of the flash point (the first when out of range). */
    override fun getProperties(position: Int): BaseBeanProperties = UserFlashImageBeanProperties(
        flashPointId, flashPointIcon, flashPointIconUrl, flashPointText, desc, urls?.getOrNull(position) ?: urls?.firstOrNull()
    )
}

/** The base-info card: the profile facts as display texts. */
@Keep
class InfoBean : BaseUserInfoBean() {
    override var type: String = "baseInfo"
    var age: String? = null
    var gender: String? = null
    var constellation: String? = null
    var zodiac: String? = null
    var drink: String? = null
    var smoke: String? = null
    var height: String? = null
    var liveAddress: String? = null
    var occupation: String? = null
    var school: String? = null
    var degree: String? = null
    var hometown: String? = null
    var purpose: String? = null
    var maritalStatus: String? = null
    var annualIncome: String? = null
    var labels: List<Label>? = null
    var boost: Boolean? = null
    var tips: Tips? = null

    fun haveTips(): Boolean = tips?.haveTips() == true

    override fun getProperties(position: Int): BaseBeanProperties = UserTextBeanProperties(null, type, liveAddress)
}

/** A prompt under a card (e.g. "complete your profile") with its button. */
@Keep
class Tips(var text: String? = null, var buttonText: String? = null, var actionUrl: String? = null) : Serializable {
    fun haveTips(): Boolean = !text.isNullOrEmpty()
}

/** The tip card over the first card of a page: progress ring, icon, title, text and a button. */
@Keep
class TopTips : Serializable {
    var progress: Float? = null
    var icon: String? = null
    var title: String? = null
    var text: String? = null
    var actionUrl: String? = null
    var buttonText: String? = null
}

/** A user's mute/ban state: types 1 to 3 silence the user. */
@Keep
class UserJailSilence(var type: Int? = null, var remainTime: Long? = null, var toast: String? = null) : Serializable {
    val isSilenceType: Boolean
        get() = type == 1 || type == 2 || type == 3
}

/** The share card of the own preview (/v1/resources/getResources). */
@Keep
class Share : Serializable {
    var userId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var title: String? = null
    var desc: String? = null
    var url: String? = null
}

/** Asks the feed to reload ([isReload]: at once, with the loading screen) or to refresh its list. */
class RefreshFeedEvent(val isReload: Boolean = false, val storeCache: Boolean = false, val skipReq: Boolean = false)
