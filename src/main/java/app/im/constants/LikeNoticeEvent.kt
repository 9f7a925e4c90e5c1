package app.im.constants

/** A "newLike" IM notice: the like counts and the liker's picture for the float notice. */
class LikeNoticeEvent(val likeCount: Int, val validLikeCount: Int, val noticeType: String, val noticeContent: String)
