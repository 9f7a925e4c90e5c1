package com.pelrotia.lovesnail.ui.commerce.component

import android.content.Context
import android.util.AttributeSet
import com.pelrotia.lovesnail.ui.commerce.bean.LikeFromMeUserInfo

/** A card of the "people I liked" grid. */
class LikeFromMeUserCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PersonCard(context, attrs) {

    fun setUserInfo(info: LikeFromMeUserInfo) {
        nameView.text = listOfNotNull(info.nickname, info.age.takeIf { it.isNotEmpty() }).joinToString(" ")
        showPicture(info.avatar, info.pictureVague || info.showAvatarMask)
        setSendSuperLikeUi(info.hasSendSuperLike, info.genderText)
        if (!info.hasSendSuperLike) textView.text = info.active ?: ""
    }

    /** After a super like: the flower goes and the text says it was sent to him/her. */
    fun setSendSuperLikeUi(sent: Boolean, genderText: String) {
        flowerView.visibility = if (sent) GONE else VISIBLE
        if (sent) textView.text = "已送${genderText}超级喜欢"
    }

    fun setAvatarMask(show: Boolean, avatar: String) {
        showPicture(avatar, show)
    }
}
