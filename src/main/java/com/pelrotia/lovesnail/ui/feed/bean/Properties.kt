/*
 * The part of a card that a like is sent for. Each row bean's getProperties builds one of these
 * from its own fields. All of them extend BaseBeanProperties, so a single parameter type carries a
 * like of any card kind.
 */
package com.pelrotia.lovesnail.ui.feed.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.ui.feed.BaseBeanProperties
import com.pelrotia.lovesnail.ui.msg.chat.bean.Square

// The liked card of each type (BaseUserInfoBean.getProperties, LikeUserInfo.properties).

@Keep
class UserAvatarBeanProperties(var url: String? = null, var active: String? = null) : BaseBeanProperties()

/**
 * The base-info row uses this class too, with its type as the question and the live address as the
 * answer.
 */
@Keep
class UserTextBeanProperties(var questionId: Int? = null, var question: String? = null, var answer: String? = null) : BaseBeanProperties()

/**
 * voiceTime is non-null here, copied from the audio bean, which defaults it to 0.
 */
@Keep
class UserAudioBeanProperties(
    var questionId: Int? = null, var question: String? = null, var url: String? = null, var voiceTime: Long = 0L,
) : BaseBeanProperties()

/**
 * Holds a single url: the picture at the liked position, or the first one when that position is
 * out of range.
 */
@Keep
class UserFlashImageBeanProperties(
    var flashPointId: Int? = null, var flashPointIcon: String? = null, var flashPointIconUrl: String? = null,
    var flashPointText: String? = null, var desc: String? = null, var url: String? = null,
) : BaseBeanProperties()

/**
 * hasAudio is non-null and defaults to false.
 */
@Keep
class UserFlashVideoBeanProperties(
    var flashPointId: Int? = null, var flashPointIcon: String? = null, var flashPointIconUrl: String? = null,
    var flashPointText: String? = null, var thumbnail: String? = null, var desc: String? = null, var url: String? = null,
    var size: Square? = null, var duration: Float? = null, var hasAudio: Boolean = false,
) : BaseBeanProperties()
