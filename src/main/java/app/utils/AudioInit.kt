/*
 * Connects the audio SDK to the app. init registers a callback with DebugLog, and that callback
 * answers file requests by placing each named file in an mkaudios folder under the app cache
 * directory.
 */
package app.utils

import android.content.Context
import app.device5.context.AppContext
import app.media.voice.sdk.AudioCallback
import util.log.DebugLog
import com.galravan.mdlog.MDLog
import kotlin.jvm.JvmStatic
import java.io.File

object AudioInit {

    @JvmStatic
    fun init(context: Context?) {
        DebugLog.initWithListener(context, false, AppAudioCallback())
    }

    @JvmStatic
    fun getAudioFilePath(filename: String?): File? {
        // Returns null for a null name, a missing context or cache directory, or any throwable
        // raised while building the path; the throwable is logged and not rethrown.
        if (filename == null) return null
        var file: File? = null
        try {
            val context: Context? = AppContext.getContext()
            if (context != null) {
                val cacheDir = context.cacheDir
                if (cacheDir != null) {
                    val audiosDir = File(cacheDir.absolutePath + File.separator + "mkaudios")
                    // Only the folder is created here; the returned File is just a path inside it,
                    // not a created file.
                    if (!audiosDir.exists()) audiosDir.mkdir()
                    file = File(audiosDir, filename)
                }
            }
        } catch (t: Throwable) {
            MDLog.printErrStackTrace("audio", t)
        }
        return file
    }

    private class AppAudioCallback : AudioCallback {
        override fun getFile(filename: String?): File? {
            return getAudioFilePath(filename)
        }

        override fun onStop(fileName: String?) {
        }

        override fun onData(key: String?, buffer: ByteArray?) {
        }

        override fun onError(type: Int) {
        }
    }

}
