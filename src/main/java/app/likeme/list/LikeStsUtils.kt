/*
 * Builds a flat map of string tracking parameters that describe one liked user and the list they
 * appear in.
 */
package app.likeme.list

import android.text.TextUtils
import app.feed.FeedHelper
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

object LikeStsUtils {

    fun generateParams(
        likeUserInfo: LikeUserInfo,
        type: Int,
        mask: Int,
    ): Map<String, String> {
        val map = HashMap<String, String>()
        //喜欢人Id
        map["receiver_user_id"] = likeUserInfo.userId ?: ""
        //主页问题type
        if (!TextUtils.isEmpty(likeUserInfo.type)) {
            // The profile_type key is left out entirely when the user's type is null or empty.
            map["profile_type"] = FeedHelper.getAnswerTypeName(likeUserInfo.type!!)
        }
        //是否有评论
        map["is_comment"] = if ((likeUserInfo.comment != null && likeUserInfo.comment!!.isNotEmpty()) || (likeUserInfo.commentSuperLike != null && likeUserInfo.commentSuperLike!!.isNotEmpty())) {"1"} else {"0"}
        //列表类型
        map["list_type"] = when (type) {
            0 -> "expired"
            1 -> "valid"
            2 -> "hidden"
            else -> "valid"
        }
        //是否有模糊背景图
        map["is_picture_vague"] = mask.toString()
        return map
    }


}
