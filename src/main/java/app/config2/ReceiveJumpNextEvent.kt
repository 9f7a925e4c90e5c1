/*
 * Event carrying a possibly null LikeUserInfo and an optional top-animation flag.
 */
package app.config2

import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

class ReceiveJumpNextEvent(
    var likeUserInfo: LikeUserInfo?,
    val withTopAnim: Boolean = false,
)
