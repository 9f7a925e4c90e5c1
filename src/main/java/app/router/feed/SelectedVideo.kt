package app.router.feed

/**
 * One video picked on the record screen, as listed by [VideoRecordRouter.parseVideoList].
 */
interface SelectedVideo
