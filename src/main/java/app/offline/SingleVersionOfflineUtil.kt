/*
 * Keeps at most one unpacked offline package per bid, in a folder named by the bid under the
 * "single" folder of the storage base dir, and serves page files out of it. The installed version
 * is read from the package's config.json through OfflineFiles.policy, so keepVersion and
 * isVersionDownloaded compare against that file rather than any folder name. A package folder
 * without a readable config counts as having no version. A page lookup takes the bid from the
 * URL's _bid parameter, then finds the package folder, then calls OfflineFiles.lookup, which
 * returns a file only while its SHA-1 still matches verify.json.
 */
package app.offline

import com.talvetra.mwc.sdk.MWCEngine
import mk.lib.core.kit.storage.StorageManager
import java.io.File

/** Offline packages kept one version per bid: files/mk_offline/single/<bid>/. */
object SingleVersionOfflineUtil {
    private fun root() = File(StorageManager.getBaseDir(), "single")

    @JvmStatic
    fun isAvailable(): Boolean = runCatching { root().mkdirs() || root().isDirectory }.getOrDefault(false)

    /** One version is kept anyway: a different installed version is deleted. */
    @JvmStatic
    fun keepVersion(bid: String, keepVersion: Long) {
        val dir = getPackageDir(bid) ?: return
        // A null policy (config.json missing or unreadable) also differs from keepVersion, so such
        // a folder is deleted too.
        if (OfflineFiles.policy(dir)?.version != keepVersion) dir.deleteRecursively()
    }

    @JvmStatic
    fun getVersionFile(bid: String, localVersion: Long, type: String): File =
        File(StorageManager.getZipDir(), "${bid}_v$localVersion$type")

    @JvmStatic
    fun getFileByUrl(urlStr: String?, version: Long, callback: JsCallback?): File? {
        val bid = OfflineUrlUtil.getAppId(urlStr)
        // A missing _bid or a missing package folder yields null, and the callback still fires
        // with that null so the caller hears back either way.
        val file = if (bid == null || urlStr == null) null else getPackageDir(bid)?.let { OfflineFiles.lookup(it, urlStr) }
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
     * Null when the bid folder is absent, so callers treat no folder as no package.
     */
    @JvmStatic
    fun getPackageDir(bid: String): File? = File(root(), bid).takeIf { it.isDirectory }

    @JvmStatic
    fun isVersionDownloaded(bid: String, localVersion: Long): Boolean =
        getPackageDir(bid)?.let { OfflineFiles.policy(it)?.version == localVersion } ?: false

    @JvmStatic
    fun getPackageInfo(packageDirPath: String): MKPackageCheckPolicy? = OfflineFiles.policy(File(packageDirPath))

    @JvmStatic
    fun hasMajorVersion(bid: String): Boolean = getPackageDir(bid)?.listFiles()?.isNotEmpty() ?: false
}
