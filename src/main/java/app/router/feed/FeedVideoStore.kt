/*
 * Contract for checking cache and playback state, looking up video paths by id, and submitting
 * lists of marker-typed items.
 */
package app.router.feed

interface FeedVideoStore{

    interface FeedVideoItem

    fun isCached() : Boolean
    fun getVideoPath(feedVideoId: String): String
    fun isPlaying(): Boolean
    fun submitLists(lists: List<FeedVideoItem>)
}
