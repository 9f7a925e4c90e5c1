package app.offline

import android.net.Uri
import com.talvetra.mwc.sdk.MWCEngine
import mk.util.unzip.UnzipUtils
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * The files of one unpacked offline package, shared by both layouts: config.json (its
 * MKPackageCheckPolicy), verify.json (SHA-1 of each file), sign (RSA signature of verify.json),
 * feature (sealed digest of verify.json) and the page files, kept under "<host>/<path>" of their URL.
 */
internal object OfflineFiles {
    const val CONFIG = "config.json"
    const val VERIFY = "verify.json"
    const val SIGN = "sign"
    const val FEATURE = "feature"

    fun file(dir: String?, name: String): File = File(dir ?: "", name)

    fun codeFile(dir: String?, codeType: MWCEngine.CodeType): File =
        File(dir ?: "", "code_" + codeType.name.lowercase() + ".js")

    /** Lower-case hex SHA-256 of the verify file: what the sealed feature file must hold. */
    @Throws(IOException::class)
    fun encryptString(verifyFile: File?): String {
        if (verifyFile == null || !verifyFile.isFile) throw IOException("no verify file")
        val digest = MessageDigest.getInstance("SHA-256").digest(verifyFile.readBytes())
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun policy(dir: File?): MKPackageCheckPolicy? {
        val f = File(dir ?: return null, CONFIG)
        if (!f.isFile) return null
        return runCatching { MKPackageCheckPolicy.parse(f.readText()) }.getOrNull()
    }

    /**
     * The file of [url] in the package [dir]: "<host>/<path>" or "<path>", inside the folder, and
     * only when its SHA-1 still matches verify.json (a changed file is not served).
     */
    fun lookup(dir: File, url: String): File? {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
        val path = (uri.path ?: "").trimStart('/')
        if (path.isEmpty() || path.contains("..")) return null
        val verify = runCatching { JSONObject(File(dir, VERIFY).readText()) }.getOrNull() ?: return null
        val base = dir.canonicalPath + File.separator
        for (rel in listOfNotNull(uri.host?.let { "$it/$path" }, path)) {
            val f = File(dir, rel)
            if (!f.isFile || !f.canonicalPath.startsWith(base)) continue
            if (UnzipUtils.verifyFileHash(dir.absolutePath, rel, verify)) return f
        }
        return null
    }

    /** Version folders (numeric names) under [majorDir], newest first. */
    fun versions(majorDir: File): List<File> =
        majorDir.listFiles()?.filter { it.isDirectory && it.name.toLongOrNull() != null }
            ?.sortedByDescending { it.name.toLong() } ?: emptyList()
}
