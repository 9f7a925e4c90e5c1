package mk.lib.core.kit.storage

import java.io.File
import mk.util.unzip.MKKit

/**
 * Where the web container keeps its files: installed offline packages under files/mk_offline
 * (<bid>/<major version>/<version>/), downloaded archives under files/mk_offline/zips, caches under
 * cache/mk_offline. Folders being unpacked carry [DIR_SUFFIX] before the version.
 */
object StorageManager {
    const val DIR_SUFFIX = "tmp_"

    private fun ctx() = MKKit.context() ?: throw IllegalStateException("web container not initialised")

    @JvmStatic
    fun getBaseDir(): File = File(ctx().filesDir, "mk_offline").apply { mkdirs() }

    @JvmStatic
    fun getOfflineRootDir(): File = getBaseDir()

    @JvmStatic
    fun getZipDir(): File = File(getBaseDir(), "zips").apply { mkdirs() }

    @JvmStatic
    fun getCacheDir(): File = File(ctx().cacheDir, "mk_offline").apply { mkdirs() }
}
