package app.router.feed

/**
 * Parameters passed to [LoginRouter.openWithParams].
 */
interface FeedParams
