/*
 * Checks the update server for a newer version of one package, caches the result, and builds and
 * registers a ResourceRequest. When needed, it also starts a download and an update task. With no
 * update available, the callback hears success and the request is unregistered. Otherwise the
 * callback hears the update task's outcome, and on success the newest version is saved as last
 * used.
 */
package talvetra.com.mklibrary.core.offline

import com.talvetra.framework.storage.kv.KV
import mk.app.base.core.callback.UpdateCallback
import app.offline.onError
import app.offline.onSuccess
import mk.app.base.core.offline.result.UpdateInfo
import mk.app.base.core.update.UpdateManager
import mk.util.unzip.Logger
import mk.app.base.core.util.PackageCache

class CheckUpdateTask(
    private val bid: String,
    private val version: String,
    private val callback: UpdateCallback?
) : Runnable {
    override fun run() {
        val localPackageInfo = MultipleMKPackageManager.instance.getLocalPackageInfo(bid, version)
        var updateInfo: UpdateInfo? = null
        try {
            // With no local package, version code 0 and a null checksum are sent.
            updateInfo = UpdateManager.getInstance().checkUpdate(
                bid, version, localPackageInfo?.versionCode ?: 0, localPackageInfo?.checksum
            )
            PackageCache.put(bid, updateInfo)

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("MultipleMKPackageManager", "dev----检查更新失败 : " + e.message)
        }
        // Any exception from checkUpdate leaves updateInfo null, so the failure reaches the
        // callback instead of propagating.
        if (updateInfo == null) {
            callback?.onError("离线包检查更新失败")
            return
        }
        val downloadVersion = MultipleMKPackageManager.instance.resolveVersion(bid, updateInfo)
        val request = ResourceRequest(
            bid,
            downloadVersion.first,
            updateInfo.downloadUrl,
            downloadVersion.second,
            updateInfo.newestVersion,
            (localPackageInfo?.versionCode ?: 0),
            version
        )
        request.progress = updateInfo.progressValue
        // The request is registered before any download starts, and it is removed again when no
        // update is available.
        MultipleMKPackageManager.instance.registerRequest(request)
        // needsDownload is checked independently of isUpdateAvailable.
        if (MultipleMKPackageManager.instance.needsDownload(localPackageInfo, updateInfo)) {
            MultipleMKPackageManager.instance.startDownload(request)
        }
        if (!updateInfo.isUpdateAvailable) {
            callback?.onSuccess(updateInfo.message)
            MultipleMKPackageManager.instance.removeRequest(request)
            return
        }
        // The local package is marked in use before the update task runs.
        localPackageInfo?.markInUse()
        MultipleMKPackageManager.instance.createUpdateTask(request)
            .onSuccess {
                callback?.onSuccess(updateInfo.message)
                // The version is stored as a string under a key built from the bid.
                KV.putObject(
                    "MultipleMKLastUsed$bid",
                    updateInfo.newestVersion.toString()
                );
            }
            .onError {
                callback?.onError(it)
            }
    }

}
