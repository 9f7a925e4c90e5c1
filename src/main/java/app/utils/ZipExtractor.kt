/*
 * Streams the asset through a ZipInputStream one entry at a time. Each entry path is resolved to a
 * canonical file under destDir, and folders are created as they are needed. The result is true
 * when every entry has been read.
 */
package app.utils

import app.device5.context.AppContext
import java.io.File
import java.util.zip.ZipInputStream

/** Unpacks a zip shipped in the app's assets into a folder; entries leaving the folder are skipped. */
object ZipExtractor {
    @JvmStatic
    fun extract(assetName: String, destDir: String): Boolean {
        val root = File(destDir).canonicalFile
        return try {
            ZipInputStream(AppContext.getContext().assets.open(assetName)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(root, entry.name).canonicalFile
                    // The trailing separator stops "/data/app" from matching "/data/apple/x". An
                    // entry that resolves to the root itself is skipped too.
                    if (out.path.startsWith(root.path + File.separator)) {
                        if (entry.isDirectory) out.mkdirs()
                        else {
                            out.parentFile?.mkdirs()
                            out.outputStream().use { zip.copyTo(it) }
                        }
                    }
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
