/*
 * Download error callback. It logs only the error message, using the request's bid as the tag.
 */
package talvetra.com.mklibrary.core.offline

import k.a.a.log.LogTracker

class DownloadErrorHandler(private val resourceRequest: ResourceRequest) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LogTracker.logTag(resourceRequest.bid, error.message)
    }
}
