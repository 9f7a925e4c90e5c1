package com.pelrotia.lovesnail.update

import androidx.annotation.Keep

/** The app config of /v1/users/getConfig: what UpdateAppViewModel stores and applies. */
@Keep
class UpdateData {
    var appUpgrade: UpgradeBean? = null
    var recommendReSecond: String? = null
    var userImgComplete: UserImgComplete? = null
    var chatInactiveTerm: Int = 0
    var chatInactiveText: String? = null
    var displayShare: Boolean? = null
    var helpUrl: String? = null
    var recommendBeyondUserPreferenceTimeLimit: Int = 0
    var userVerify: UserVerify? = null
    var serviceRemovalDate: Long = 0
    var maxLikedCountReTime: Long = 0
    var relationListRefreshInterval: Long = 0
    var likeIcon: String? = null
    var userSilence: UserSilence? = null
    var activities: List<Any>? = null
    var popupType: Int = 0
    var popupGoto: String? = null
    var showRecommendBrokenTopTips: Boolean = false
    var likeMsgTips: List<String> = emptyList()
    var dislikeTipsCount: Int = 0
    var svipBuyFirst: Boolean = false
    var superLikeHomeUI: Boolean? = null
    var onlineServiceText: String? = null

    @Keep
    class UserImgComplete(val count: Int = 0, val toast: String? = null)

    @Keep
    class UserVerify(val entryUrl: String? = null)

    /** The account's freeze/ban state: its type, the seconds it lasts and the text shown. */
    @Keep
    class UserSilence(val type: String = "0", val remainTime: Long = 0, val toast: String = "")
}

/** An app upgrade: the new version, where to get it and whether to ask the user. */
@Keep
class UpgradeBean {
    var url: String? = null
    var toast: String? = null
    var showDialog: Boolean = false
    var newVersionCode: Long = 0
    var forceUpgrade: ForceUpgradeBean? = null
}

/** The forced-upgrade gate: on while [powerSwitch], after the counts in [conditions]. */
@Keep
class ForceUpgradeBean {
    var powerSwitch: Boolean = false
    var conditions: Conditions? = null

    @Keep
    class Conditions(val dislikeCount: Int = 0, val likeCount: Int = 0, val tabCount: Int = 0)
}
