package app.feed.sendlike

import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

/**
 * Moves the feed on: 1 after a like, 6 after a super like, 3 after a report (next card behind a
 * cover), 2 back to the previous card, 4 redraws the current page. [otherUserLike] is set when the
 * like made a match.
 */
class SendLikeEvent @JvmOverloads constructor(val likeType: Int, val otherUserLike: LikeUserInfo? = null)
