package talvetra.com.mklibrary.core.utils

import java.io.File

/**
 * Local files handed to the hybrid (web) pages: picked photos and videos are checked before a page
 * gets them, and a page reads a local file through its file URL.
 */
object MKFileManager {

    /**
     * Calls [onFiles] with the absolute paths of the [paths] that are readable files, or [onError]
     * with the reason when none is.
     */
    @JvmStatic
    fun processFiles(paths: List<String>?, onFiles: (List<String>) -> Any?, onError: (String) -> Any?) {
        val files = paths.orEmpty().map { File(it) }.filter { it.isFile && it.canRead() }.map { it.absolutePath }
        if (files.isEmpty()) onError(if (paths.isNullOrEmpty()) "no file picked" else "file not readable: " + paths[0])
        else onFiles(files)
    }

    /** The URL a page loads the local file at [path] by. */
    @JvmStatic
    fun e(path: String?): String = if (path.isNullOrEmpty() || path.startsWith("file://")) path.orEmpty() else "file://" + File(path).absolutePath
}
