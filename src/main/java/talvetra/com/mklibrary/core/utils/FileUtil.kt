package talvetra.com.mklibrary.core.utils

import android.util.Log
import java.io.File

/** File helpers of the web container. */
object FileUtil {
    /**
     * 7z archives need the native 7z library, which this build does not carry: a ".7z" package is
     * refused (false) and the caller treats it as a failed unpack.
     */
    @JvmStatic
    fun extract7z(archive: File, targetDir: String?): Boolean {
        Log.w("MKFileUtil", "7z package not supported: ${archive.name}")
        return false
    }
}
