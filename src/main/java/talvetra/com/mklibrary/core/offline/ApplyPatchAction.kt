/*
 * Implements a no-argument action that rebuilds a full package from the downloaded increment and
 * the locally stored full archive of the local version. It returns true on success and throws
 * IOException when either input file is missing.
 */
package talvetra.com.mklibrary.core.offline

import talvetra.com.mklibrary.core.offline.bsdiff.BsdiffUtil
import app.offline.OfflineManager
import app.offline.archiveExtension
import java.io.File
import java.io.IOException

class ApplyPatchAction(private val resourceRequest: ResourceRequest) : () -> Boolean {
    override fun invoke(): Boolean {
        return applyPatch()
    }

    private fun applyPatch(): Boolean {
        //本地版本的全量包
        val localZipName = resourceRequest.appliedPatchFile.name.archiveExtension()
        // The base archive name comes from the patched output file's name via archiveExtension. It
        // is then looked up under the request's bid and local version.
        val localZip: File = OfflineManager.getVersionFile(resourceRequest.bid, resourceRequest.localVersion, localZipName)
        if (resourceRequest.downloadFile.exists() && localZip.exists() && localZip.length() > 0) {
            // Succeeds only when apply_patch returns a positive value. Zero or a negative value
            // yields false rather than an exception.
            return BsdiffUtil.apply_patch(
                localZip.absolutePath,
                resourceRequest.downloadFile.absolutePath,
                resourceRequest.appliedPatchFile.absolutePath
            ) > 0
        } else {
            //删除这个文件
            resourceRequest.downloadFile.delete()
            // The downloaded increment is deleted before throwing, so it is not kept after a
            // failed check.
            throw IOException(
                "增量包或者备份包不存在 " + resourceRequest.downloadFile.exists() +
                        "   " + localZip.exists()
            )
        }
    }

}
