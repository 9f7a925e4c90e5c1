/*
 * Patch error callback. It logs the throwable through the package manager and keeps it as the
 * request's traceInfo.
 */
package talvetra.com.mklibrary.core.offline

class ApplyPatchErrorHandler(private val resourceRequest: ResourceRequest) :(Throwable)->Unit{
    override fun invoke(error: Throwable) {
        MultipleMKPackageManager.instance.logError(error)
        resourceRequest.traceInfo = error
    }
}
