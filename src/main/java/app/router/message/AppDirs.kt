/*
 * Declares how callers obtain storage locations as File objects, plus two name strings. Getters
 * for fixed locations return a non-null File, while the three external directories and both find
 * lookups return File?, so callers must handle null.
 */
package app.router.message

import java.io.File

interface AppDirs {
    fun getDataDir(): File

    fun getExternalDataDir(): File?

    fun getCacheDir(): File

    fun getDownloadDir(): File

    fun findSubDir(subDir: String): File?

    fun getLogDir(): File

    fun getNamedDir(name: String): File

    fun getDirName(): String

    fun getTempDir(): File

    fun getImageDir(): File

    fun getVideoDir(): File

    fun getAudioDir(): File

    fun findFile(fileName: String): File?

    fun getBaseName(): String

    fun getPluginDir(): File

    fun getExternalCacheDir(): File?

    fun getExternalFilesDir(): File?

    fun getPublicDir(): File

    fun getConfigDir(): File

    fun getCrashDir(): File

    fun getBackupDir(): File

    fun getSharedDir(): File
}
