package talvetra.com.mklibrary.core.offline

class ApplyPatchErrorHandler(private val resourceRequest: ResourceRequest) :(Throwable)->Unit{
    /**
     * Logs the failure and keeps it on the request.
     */
    override fun invoke(p1: Throwable) {
        MultipleMKPackageManager.instance.logError(p1)
        resourceRequest.traceInfo = p1
    }
}
