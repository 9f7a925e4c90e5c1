/*
 * Picks an avatar step from two status flags, where 0 means missing and a missing upload outranks
 * a missing verification; jumpVerify opens the profile web page for that step, and getMsg returns
 * the matching prompt.
 */
package app.feed.helper

import androidx.fragment.app.FragmentActivity
import app.profile.web.ProfileWebHelper

object FeedVerifyHelper {

    /**
     *  未上传或未认证头像时跳转到对应页面
     */
    fun jumpVerify(
        context: FragmentActivity?,
        verifyAvatar: Int,
        verification: Int,
        source: String,
        action: String = ""
    ) {
        var jumpAction = action
        if (verifyAvatar == 0) {
            jumpAction = "上传照片"
        } else if (verification == 0) {
            jumpAction = "认证头像"
        }
        // With both flags nonzero and the default empty action, no page opens; a nonempty caller
        // action is used unchanged.
        if (jumpAction.isNotEmpty()) {
            if (source.isNotEmpty()) {
                ProfileWebHelper.jumpWebAct(context, jumpAction, source)
            } else {
                ProfileWebHelper.jumpWebAct(context, jumpAction, "")
            }
        }
    }

    /**
     * Returns an empty string when both flags are nonzero.
     */
    fun getMsg(verifyAvatar: Int, verification: Int): String {
        return if (verifyAvatar == 0) {
            "上传本人头像后即可查看照片"
        } else if (verification == 0){
            "认证本人头像后即可查看照片"
        } else {
            ""
        }
    }

}
