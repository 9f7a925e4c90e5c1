package com.pelrotia.lovesnail.ui.msg.msglist.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.ui.me.bean.Label

/** What the message list and chat show of the other user (from /v1/users/getUsersPartInfo). */
@Keep
class OtherUserInfo(
    var userId: String = "",
    var faceAvatar: String? = null,
    var nickname: String? = null
) {
    var gender: Int = 0
    /** 1 for a notice (system) account, whose chat takes no input. */
    var accountType: Int = 0
    /** "cancelled" (account deleted), "disabled", or "" / null. */
    var accountStatus: String? = null
    var label: List<Label>? = null

    constructor(
        userId: String, nickname: String, faceAvatar: String?, gender: Int, accountType: Int,
        accountStatus: String?, label: List<Label>?
    ) : this(userId, faceAvatar, nickname) {
        this.gender = gender
        this.accountType = accountType
        this.accountStatus = accountStatus
        this.label = label
    }
}
