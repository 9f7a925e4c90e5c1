package talvetra.com.mklibrary.core.offline

import k.a.a.log.LogTracker

class DownloadErrorHandler(private val resourceRequest: ResourceRequest) : (Throwable) -> Unit {
    /**
     * Only logs the message under the bid. The request itself is left unchanged.
     */
    override fun invoke(p1: Throwable) {
        LogTracker.logTag(resourceRequest.bid, p1.message)
    }
}
