package app.config2

/** The standout tab asks the feed lists to reload (after the hidden account was shown again). */
class FeedRefreshEvent

/** A standout card's detail was opened ([liked] true) or left without a like (false). */
class UserLikedEvent(val userId: String?, val liked: Boolean)
