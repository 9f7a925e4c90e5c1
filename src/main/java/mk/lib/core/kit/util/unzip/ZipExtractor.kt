package mk.lib.core.kit.util.unzip

import android.content.Context
import mk.util.unzip.UnzipUtils
import java.io.File

/** Unpacks an offline-package archive into a folder (zip entries are checked for "../"). */
object ZipExtractor {
    @JvmStatic
    fun extract(context: Context?, srcPath: String, destDir: String, nomedia: Boolean): Boolean {
        return UnzipUtils.extractArchive("local", File(srcPath), destDir, nomedia, null).first
    }
}
