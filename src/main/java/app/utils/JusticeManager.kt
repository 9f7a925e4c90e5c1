/*
 * Unpacks bundled model archives into the files directory and builds two Justice engines from
 * them: one over the Trueman folder and one over the AntiPorn and AntiSpam folders. init must run
 * before predictPicture, which loads an image through Glide and runs only the second engine on it,
 * returning an empty string on any failure.
 */
package app.utils

import android.graphics.Bitmap
import android.util.Pair
import com.talvetra.justice.Justice
import com.talvetra.justice.result.JTResultOptions
import app.device5.context.AppContext
import com.bumptech.glide.Glide
import java.io.File
import java.util.EnumSet

object JusticeManager {
    var justice: Justice? = null

    private var justiceAntiPorn: Justice? = null

    const val DIR_NAME = "Trueman"
    const val DIR_NAME_ANTIPORN = "AntiPorn"
    const val DIR_NAME_ANTISPAM = "AntiSpam"

    fun init() {
        val filesDir = AppContext.getContext().filesDir.absolutePath
        val truemanZipFileName = "Trueman.zip"
        val instanceDither = "$filesDir/$DIR_NAME"
        // An existing folder is reused as is; extraction happens only when it is missing.
        if (!File(instanceDither).exists()) {
            ZipExtractor.extract(truemanZipFileName, filesDir)
        }
        val tasksTrueman = ArrayList<Pair<String, String>>()
        tasksTrueman.add(Pair(DIR_NAME, instanceDither))

        val Antipornzip = "AntiPorn.zip"
        val instanceAntiPorn = "$filesDir/$DIR_NAME_ANTIPORN"
        if (!File(instanceAntiPorn).exists()) {
            ZipExtractor.extract(Antipornzip, filesDir)
        }

        val AntiSpamzip = "AntiSpam.zip"
        val instanceAntiSpam = "$filesDir/$DIR_NAME_ANTISPAM"
        if (!File(instanceAntiSpam).exists()) {
            ZipExtractor.extract(AntiSpamzip, filesDir)
        }
        val tasksAnti = ArrayList<Pair<String, String>>()
        tasksAnti.add(Pair(DIR_NAME_ANTIPORN, instanceAntiPorn))
        tasksAnti.add(Pair(DIR_NAME_ANTISPAM, instanceAntiSpam))
        // Each engine has its own try, so a failure building one leaves the other usable.
        try {
            justice = Justice(tasksTrueman)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            justiceAntiPorn = Justice(tasksAnti)
            // Result options are enabled only on the second engine.
            justiceAntiPorn?.enableResultOptions(EnumSet.of(JTResultOptions.DebugBusinessDetail))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun predictPicture(picPath: String): String {
        try {
            val view: Bitmap =
                Glide.with(
                    AppContext.getContext()
                ).asBitmap().load(picPath).submit().get()
            // Before init, or if that engine failed to build, the result is an empty string.
            return justiceAntiPorn?.predict(view) ?: ""
        } catch (e: Throwable) {
        }
        return ""
    }
}
