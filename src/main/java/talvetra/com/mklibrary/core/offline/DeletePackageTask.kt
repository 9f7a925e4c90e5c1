/*
 * Runnable that deletes a package's files and its record.
 */
package talvetra.com.mklibrary.core.offline

import com.galravan.mdlog.MDLog
import app.offline.OfflineManager

class DeletePackageTask(private val resourceRequest: ResourceRequest):Runnable{
    override fun run() {
        MDLog.d("FepPublishManager", "delete package ${resourceRequest.bid}")
        MDLog.d("webRsa", "delete package ${resourceRequest.bid}")
        if (OfflineManager.hasMajorVersion(resourceRequest.bid, resourceRequest.majorVersion)) {
            // Deletes the parent of the result directory, but only when OfflineManager reports the
            // major version present. The record is removed either way.
            resourceRequest.resultDirectory.parentFile?.deleteRecursively()
        }
        MultipleMKPackageManager.instance.getRecordStore().remove(resourceRequest.multiTag)
    }
}
