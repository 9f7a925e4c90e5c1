package com.pelrotia.lovesnail.ui.me.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.common.bean.Meta

/** Answer of /v1/users/me: the "me" page. */
@Keep
class MyFragmentInfoBean(var meta: Meta? = null, var data: MyFragmentData? = null)

/** Answer of /v1/users/getUserInfo: the logged-in user's profile. */
@Keep
class GetUserInfo(var meta: Meta? = null, var data: UserInfo? = null)

/** The "me" page: header, like counters, VIP rows, verify bar, banner, entry grid, popups. */
@Keep
data class MyFragmentData(
    var user: MyUserData? = null,
    var myLike: LikeInfoData? = null,
    var likeMissed: LikeInfoData? = null,
    var skip: LikeInfoData? = null,
    var vipInfo: List<VipInfoData>? = null,
    var profileStatus: ProfileStatusData? = null,
    var verify: VerifyData? = null,
    var bannerTask: BannerTaskData? = null,
    var pageList: List<PageListData>? = null,
    var popupGoto: String? = null,
    var pagePopup: PagePopupData? = null,
    var purchaseChances: List<PurchaseChancesInfo>? = null,
)

@Keep
data class MyUserData(var userId: String? = null, var avatar: String? = null, var nickname: String? = null, var icon: String? = null)

/** One like counter (my likes, missed likes, skipped): title is the count text, badge the unread mark. */
@Keep
data class LikeInfoData(
    var title: String? = null, var subtitle: String? = null, var badge: String? = null,
    var count: Int? = null, var actionUrl: String? = null,
)

/** A button as the server styles it. */
@Keep
data class ActionButton(var name: String? = null, var color: String? = null, var bgColor: String? = null)

@Keep
data class VipInfoData(
    var type: String? = null, var icon: String? = null, var desc: String? = null, var textLight: String? = null,
    var button: ActionButton? = null, var actionUrl: String? = null,
)

@Keep
data class ProfileStatusData(
    var icon: String? = null, var desc: String? = null, var showRedDot: Boolean = false,
    var action: ActionButton? = null, var actionUrl: String? = null,
)

/** The older verify bar: its text with one highlighted part. */
@Keep
data class VerifyData(
    var icon: String? = null, var desc: String? = null, var highLightText: String? = null,
    var highLightColor: String? = null, var actionUrl: String? = null,
)

@Keep
data class BannerTaskData(
    var id: String? = null, var icon: String? = null, var title: String? = null, var subtitle: String? = null,
    var textLight: String? = null, var color: String? = null, var button: ActionButton? = null,
    var showRedDot: Boolean = false, var clientRedDot: Boolean = false, var actionUrl: String? = null,
)

/** A popup the home page may show (kept for HomeActivity's page popups). */
@Keep
data class PagePopupData(var type: String? = null, var actionUrl: String? = null)

/** The share (0..100) of one upsell category: "like", "vip" or "checkin". */
@Keep
data class PurchaseChancesInfo(var category: String = "", var ratio: Int = 0)

/** The three push switches; null = not part of this update. */
@Keep
data class Push(var openTalkMsgPush: Boolean? = null, var openLikeMsgPush: Boolean? = null, var openAppMsgPush: Boolean? = null)

@Keep
class UpdatePushSettingRequestBody(var push: Push? = null)

/** Answer of the settings call: the preferred gender of others and the push switches. */
@Keep
class GetUserSetting(var meta: Meta = Meta(), var data: UserSetting = UserSetting())

@Keep
class UserSetting(var preference: Preference = Preference(), var push: Push? = null)

@Keep
class Preference(var otherGender: Int = 0)
