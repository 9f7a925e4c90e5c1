package com.pelrotia.lovesnail.ui.msg.chat.bean

import androidx.annotation.Keep

// The custom IM messages sent after a match ("questionMatch", "imgMatch", "voiceMatch",
// "videoMatch"): what the like was about (likeContent) and the comment that came with it.

@Keep
class QuestionMatch(val comment: String? = null, val likeContent: LikeContent = LikeContent()) {
    @Keep
    class LikeContent(val question: String? = null, val answer: String? = null)
}

@Keep
class ImgMatch(val comment: String? = null, val likeContent: LikeContent = LikeContent()) {
    @Keep
    class LikeContent(val imgUrl: String? = null)
}

@Keep
class VoiceMatch(val comment: String? = null, val likeContent: LikeContent = LikeContent()) {
    @Keep
    class LikeContent(val voiceUrl: String? = null, val voiceDuration: Long = 0, val question: String? = null)
}

@Keep
class VideoMatch(val comment: String? = null, val likeContent: LikeContent = LikeContent()) {
    @Keep
    class LikeContent(val url: String? = null, val thumbnail: String? = null, val duration: Long? = null, val size: Size? = null)

    @Keep
    class Size(val width: Int = 0, val height: Int = 0)
}
