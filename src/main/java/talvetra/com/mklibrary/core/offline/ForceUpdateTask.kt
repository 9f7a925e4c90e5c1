/*
 * Asks the update server about a package as if no version were installed, then runs an update task
 * for the reported newest version. The result goes to the callback.
 */
package talvetra.com.mklibrary.core.offline

import mk.app.base.core.callback.UpdateCallback
import mk.app.base.core.update.UpdateManager
import app.offline.onError
import app.offline.onSuccess

class ForceUpdateTask(
    private val packageName: String,
    private val version: String,
    private val callback: UpdateCallback?
) :Runnable{
    /**
     * A failed check reports the exception message and returns without running an update task.
     */
    override fun run() {
        // The newest version and its URL come from the update server; the download is forced.
        val info = try { UpdateManager.getInstance().checkUpdate(packageName, version, 0L, null) } catch (e: Exception) { callback?.onError(e.message); return }
        // The local version code is 0L, and the URL doubles as the second argument, or an empty
        // string when null.
        MultipleMKPackageManager.instance.createUpdateTask(ResourceRequest(packageName, info.downloadUrl ?: "", info.downloadUrl, 0, info.newestVersion, 0L, version))
            .onSuccess {
                callback?.onSuccess(null)
            }
            .onError {
                callback?.onError(it)
            }
    }
}
