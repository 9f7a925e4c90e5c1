/*
 * No-argument action that downloads the request's URL into its download file. It returns true, or
 * throws when nothing usable arrived.
 */
package talvetra.com.mklibrary.core.offline

import mk.app.base.core.http.MKHttpHandler

class DownloadPackageAction(private val resourceRequest: ResourceRequest) : () -> Boolean {
    override fun invoke(): Boolean {
        return downloadPackage()
    }

    private fun downloadPackage(): Boolean {
        val client = MKHttpHandler.getInstance().client()
        val map = HashMap<String, String>()
        map["Content-Type"] = "application/zip"
        // Any earlier file is removed first, so the check below sees only this download.
        if (resourceRequest.downloadFile.exists()) {
            resourceRequest.downloadFile.delete()
        }
        client.download(
            resourceRequest.fileUrl, resourceRequest.downloadFile, null, map

        )
        // A missing or empty file is treated as failure, raised as a plain Exception carrying the
        // target path.
        if (resourceRequest.downloadFile.length() <= 0 || !resourceRequest.downloadFile.exists()) {
            throw Exception(
                "error=" + "downloadFile error" + "离线包下载失败" + resourceRequest.downloadFile.absolutePath
            )
        } else {
            return true
        }
    }

}
