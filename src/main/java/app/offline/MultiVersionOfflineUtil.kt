package app.offline

import com.talvetra.mwc.sdk.MWCEngine
import mk.lib.core.kit.storage.StorageManager
import java.io.File

/**
 * Offline packages kept per major version: files/mk_offline/<bid>/<major>/<version>/, where the
 * major version is the "v-/<name>/" part of the page link ("default" when it has none) and the
 * newest version folder is the one served.
 */
object MultiVersionOfflineUtil {
    const val DEFAULT_MAJOR = "default"
    private val VERSION_NAME = Regex("/v-/([^/?#]+)")

    /** The major version named by a page link, e.g. "4.x" for ".../v-/4.x/login.html". */
    @JvmStatic
    fun parseVersionName(link: String?): String? = link?.let { VERSION_NAME.find(it)?.groupValues?.get(1) }

    @JvmStatic
    fun isAvailable(): Boolean = runCatching { StorageManager.getBaseDir().canWrite() }.getOrDefault(false)

    private fun bidDir(bid: String) = File(StorageManager.getBaseDir(), bid)

    /** Deletes every version of [bid] but [keepVersion]. */
    @JvmStatic
    fun keepVersion(bid: String, keepVersion: Long) {
        bidDir(bid).listFiles()?.filter { it.isDirectory }?.forEach { major ->
            OfflineFiles.versions(major).filter { it.name.toLong() != keepVersion }.forEach { it.deleteRecursively() }
        }
    }

    @JvmStatic
    fun getVersionFile(bid: String, localVersion: Long, type: String): File =
        File(StorageManager.getZipDir(), "${bid}_v$localVersion$type")

    @JvmStatic
    fun getFileByUrl(urlStr: String?, callback: JsCallback?): File? {
        val bid = OfflineUrlUtil.getAppId(urlStr)
        val file = if (bid == null || urlStr == null) null else getPackageDir(bid, urlStr, true)?.let { OfflineFiles.lookup(it, urlStr) }
        callback?.onResult(urlStr, file)
        return file
    }

    @JvmStatic
    fun getPackageZipFile(name: String, type: String): File = File(StorageManager.getZipDir(), name + type)

    @JvmStatic
    fun getConfigFile(dir: String?) = OfflineFiles.file(dir, OfflineFiles.CONFIG)

    @JvmStatic
    fun getSignatureFile(dir: String?) = OfflineFiles.file(dir, OfflineFiles.SIGN)

    @JvmStatic
    fun getFeatureFile(dir: String?) = OfflineFiles.file(dir, OfflineFiles.FEATURE)

    @JvmStatic
    fun getVerifyFile(dir: String?) = OfflineFiles.file(dir, OfflineFiles.VERIFY)

    @JvmStatic
    fun getCodeFile(dir: String?, codeType: MWCEngine.CodeType) = OfflineFiles.codeFile(dir, codeType)

    @JvmStatic
    fun getEncryptString(verifyFile: File?): String = OfflineFiles.encryptString(verifyFile)

    /**
     * The newest installed version folder of [bid] for the page [url]'s major version; with
     * [useDowngradeStrategy], another major version's newest when that one has none.
     */
    @JvmStatic
    fun getPackageDir(bid: String, url: String?, useDowngradeStrategy: Boolean): File? {
        val major = parseVersionName(url) ?: DEFAULT_MAJOR
        OfflineFiles.versions(File(bidDir(bid), major)).firstOrNull()?.let { return it }
        if (!useDowngradeStrategy) return null
        return bidDir(bid).listFiles()?.filter { it.isDirectory }
            ?.flatMap { OfflineFiles.versions(it) }?.maxByOrNull { it.name.toLong() }
    }

    @JvmStatic
    fun isVersionDownloaded(bid: String, localVersion: Long): Boolean =
        bidDir(bid).listFiles()?.any { File(it, localVersion.toString()).isDirectory } ?: false

    @JvmStatic
    fun getPackageInfo(packageDirPath: String): MKPackageCheckPolicy? = OfflineFiles.policy(File(packageDirPath))

    @JvmStatic
    fun hasMajorVersion(bid: String, majorVersion: String?): Boolean {
        val dir = if (majorVersion == null) bidDir(bid) else File(bidDir(bid), majorVersion)
        return dir.isDirectory && (dir.listFiles()?.isNotEmpty() ?: false)
    }
}
