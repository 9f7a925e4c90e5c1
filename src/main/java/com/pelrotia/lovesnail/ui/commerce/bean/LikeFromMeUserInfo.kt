package com.pelrotia.lovesnail.ui.commerce.bean

/**
 * What a "people I liked" card shows. [genderText] is 他/她; [pictureVague]: the picture is blurred
 * for non-members; [hasSendSuperLike]: a super like was already sent.
 */
class LikeFromMeUserInfo(
    val avatar: String,
    val nickname: String?,
    val age: String,
    val genderText: String,
    val active: String?,
    val pictureVague: Boolean,
    var hasSendSuperLike: Boolean,
) {
    var showAvatarMask = false
}
