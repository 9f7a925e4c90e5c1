package app.feed

/**
 * A refresh request for the feed list: [storeCache] keeps the current list (it reloads only when
 * empty), [skipReq] keeps the skipped-users mode.
 */
data class RefreshFeedData(val storeCache: Boolean = false, val skipReq: Boolean = false) {
    val forceRefresh: Boolean get() = !storeCache
    val userSkipParam: Boolean get() = skipReq
}
