/*
 * Holds one flash-video feed entry: its media fields, flash-point label and tips, and a like flag,
 * and passes a subset of these to the feed as a properties object.
 */
package com.pelrotia.lovesnail.ui.feed.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.pelrotia.lovesnail.ui.feed.BaseBeanProperties
import com.pelrotia.lovesnail.ui.msg.chat.bean.Square

@Keep
class UserFlashVideoBean(val userInfo: UserAvatarBean) : BaseUserInfoBean() {
    override var type: String = "flashVideo"
    @Expose
    var desc: String? = null
    @Expose
    var thumbnail: String? = null
    @Expose
    var url: String? = null
    var size: Square? = null
    var duration: Float? = null
    var hasAudio: Boolean = false
    var showBlur: Boolean = false

    @Expose
    var flashPointIcon: String? = null
    @Expose
    var flashPointIconUrl: String? = null
    @Expose
    var flashPointText: String? = null

    @Expose
    var tips: Tips? = null


    @Expose
    var flashPointId: Int? = 0

    @Expose
    override var isShowLike: Boolean = false


    /**
     * Builds a new properties object on each call; position is unused, and showBlur, tips and
     * userInfo are not passed on.
     */
    override fun getProperties(position: Int): BaseBeanProperties {
        return UserFlashVideoBeanProperties(flashPointId, flashPointIcon,flashPointIconUrl,flashPointText, thumbnail, desc, url, size, duration, hasAudio)
    }
}
