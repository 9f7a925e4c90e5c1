package talvetra.com.mklibrary.core.offline

import android.content.Context
import app.offline.MKPackageInfo
import app.offline.MultiVersionOfflineUtil
import app.offline.OfflineManager
import app.offline.OfflineResult
import app.offline.archiveExtension
import mk.app.base.core.offline.result.UpdateInfo
import mk.util.unzip.Logger
import mk.util.unzip.MKKit
import mk.util.unzip.UnzipUtils
import mk.lib.core.kit.storage.StorageManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Updates offline packages: downloads the archive (or a patch against the installed version),
 * unpacks it into a temporary folder, checks its signature and file digests, and only then puts it
 * in place as the newest version. A package that fails the check is deleted, never served.
 */
class MultipleMKPackageManager private constructor() {

    /** Last-used times of packages, kept in preferences. */
    class RecordStore internal constructor() {
        private fun prefs() = MKKit.context()?.getSharedPreferences("mk_pkg_records", Context.MODE_PRIVATE)

        fun recordLastUsed(name: String, time: Long) {
            prefs()?.edit()?.putLong(name, time)?.apply()
        }

        fun getLastUsed(name: String): Long = prefs()?.getLong(name, 0L) ?: 0L

        fun remove(name: String) {
            prefs()?.edit()?.remove(name)?.apply()
        }

        /** Forgets every record and deletes the installed packages. */
        fun clear() {
            prefs()?.edit()?.clear()?.apply()
            runCatching { StorageManager.getBaseDir().deleteRecursively() }
        }
    }

    private val requests = ConcurrentHashMap<String, ResourceRequest>()
    private val downloaded = ConcurrentHashMap.newKeySet<String>()
    private val worker = Executors.newSingleThreadExecutor()
    private val recordStore = RecordStore()

    fun getRecordStore(): RecordStore = recordStore

    fun logError(t: Throwable) {
        Logger.e(TAG, t.message ?: t.toString())
    }

    /** The installed package of [bid] for the page link [version], or null. */
    fun getLocalPackageInfo(bid: String, version: String?): MKPackageInfo? {
        val dir = OfflineManager.getPackageDir(bid, version, false) ?: return null
        val code = dir.name.toLongOrNull() ?: OfflineManager.getPackageInfo(dir.absolutePath)?.version ?: 0L
        return MKPackageInfo(bid, code, dir.absolutePath, OfflineManager.getVersionFile(bid, code, ".zip"),
            OfflineManager.getPackageInfo(dir.absolutePath))
    }

    /** The URL to fetch and its kind: a patch (1) when one applies to the installed archive, else the whole archive (0). */
    fun resolveVersion(bid: String, info: UpdateInfo): Pair<String, Int> {
        val patch = info.patchUrl
        if (!patch.isNullOrEmpty() && info.patchFrom > 0 &&
            OfflineManager.getVersionFile(bid, info.patchFrom, patch.archiveExtension()).length() > 0
        ) {
            return Pair(patch, 1)
        }
        return Pair(info.downloadUrl ?: "", 0)
    }

    fun registerRequest(request: ResourceRequest) {
        requests[request.multiTag] = request
    }

    fun removeRequest(request: ResourceRequest) {
        requests.remove(request.multiTag, request)
    }

    fun getRequest(multiTag: String): ResourceRequest? = requests[multiTag]

    /** True when the server has a version that is not installed yet. */
    fun needsDownload(local: MKPackageInfo?, info: UpdateInfo): Boolean {
        if (!info.isUpdateAvailable || info.downloadUrl.isNullOrEmpty()) return false
        return local?.versionCode != info.newestVersion
    }

    /** Fetches the request's archive ahead, on the download thread. */
    fun startDownload(request: ResourceRequest) {
        worker.execute { runCatching { ensureDownloaded(request) }.onFailure { DownloadErrorHandler(request)(it) } }
    }

    private fun ensureDownloaded(request: ResourceRequest) {
        synchronized(request) {
            if (downloaded.contains(request.identity + request.downloadType)) return
            DownloadPackageAction(request)()
            downloaded.add(request.identity + request.downloadType)
        }
    }

    /** Downloads (if needed), patches, unpacks, verifies and installs; runs on the caller's thread. */
    fun createUpdateTask(request: ResourceRequest): OfflineResult {
        return try {
            ensureDownloaded(request)
            val archive = if (request.isPatch) {
                if (!ApplyPatchAction(request)()) return OfflineResult.Error("patch failed")
                request.appliedPatchFile
            } else {
                request.downloadFile
            }
            install(request, archive)
        } catch (t: Throwable) {
            ApplyPatchErrorHandler(request)(t)
            OfflineResult.Error(t.message ?: t.toString())
        } finally {
            RemoveRequestAction(request)()
        }
    }

    private fun install(request: ResourceRequest, archive: File): OfflineResult {
        val temp = request.tempDirectory
        temp.deleteRecursively()
        temp.mkdirs()
        val unzipped = UnzipUtils.unzipFile(request.bid, archive, temp.absolutePath, null)
        if (!unzipped.first) {
            temp.deleteRecursively()
            return OfflineResult.Error("unzip failed: ${unzipped.second?.message}")
        }
        val kept = OfflineManager.getVersionFile(request.bid, request.newestVersion, archive.name.archiveExtension())
        if (archive.canonicalPath != kept.canonicalPath) archive.copyTo(kept, overwrite = true)
        val info = MKPackageInfo(request.bid, request.newestVersion, temp.absolutePath, kept,
            OfflineManager.getPackageInfo(temp.absolutePath))
        if (!UnzipUtils.isOfflinePackageValid(info)) {
            temp.deleteRecursively()
            kept.delete()
            archive.delete()
            downloaded.remove(request.identity + request.downloadType)
            return OfflineResult.Error("package ${request.bid} refused: signature or digest does not match")
        }
        val target = request.resultDirectory
        target.deleteRecursively()
        target.parentFile?.mkdirs()
        if (!temp.renameTo(target)) {
            temp.deleteRecursively()
            return OfflineResult.Error("cannot install ${request.bid}")
        }
        MultiVersionOfflineUtil.keepVersion(request.bid, request.newestVersion)
        if (request.downloadFile.canonicalPath != kept.canonicalPath) request.downloadFile.delete()
        if (request.appliedPatchFile.canonicalPath != kept.canonicalPath) request.appliedPatchFile.delete()
        recordStore.recordLastUsed(request.bid, System.currentTimeMillis())
        return OfflineResult.Success
    }

    companion object {
        private const val TAG = "MultipleMKPackageManager"

        @JvmStatic
        val instance: MultipleMKPackageManager by lazy { MultipleMKPackageManager() }
    }
}
