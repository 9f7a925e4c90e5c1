/*
 * No-argument action that unregisters its request from the package manager.
 */
package talvetra.com.mklibrary.core.offline

class RemoveRequestAction(private val resourceRequest: ResourceRequest) : () -> Unit {
    override fun invoke() {
        MultipleMKPackageManager.instance.removeRequest(resourceRequest)
    }

}
