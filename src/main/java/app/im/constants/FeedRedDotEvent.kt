package app.im.constants

/** A "feedRedDot" IM notice: a moment got news. */
class FeedRedDotEvent(val feedId: String)
