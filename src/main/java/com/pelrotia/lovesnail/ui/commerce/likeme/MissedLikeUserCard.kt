package com.pelrotia.lovesnail.ui.commerce.likeme

import android.content.Context
import android.util.AttributeSet
import app.likeme.MissedLikeCardInfo
import com.pelrotia.lovesnail.ui.commerce.component.PersonCard

/** A card of the missed likes grid: the liker, the comment, and what of mine was liked. */
class MissedLikeUserCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PersonCard(context, attrs) {

    fun setLikeUserInfo(info: MissedLikeCardInfo) {
        nameView.text = info.nickname ?: ""
        textView.text = info.comment
        showPicture(info.avatar, info.isPictureVague)
        flowerView.visibility = if (info.isPictureVague) VISIBLE else GONE
    }
}
