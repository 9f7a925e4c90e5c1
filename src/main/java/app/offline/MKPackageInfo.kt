package app.offline

import talvetra.com.mklibrary.core.offline.MultipleMKPackageManager
import java.io.File

/** One installed (or just unpacked) offline package: where it lies, its archive and its config. */
class MKPackageInfo(
    val bid: String,
    val versionCode: Long,
    val packageDir: String?,
    val packageFile: File,
    val packageConfig: MKPackageCheckPolicy?
) {
    val checksum: String? get() = packageConfig?.checksum
    val checkPolicy: MKPackageCheckPolicy? get() = packageConfig

    fun useRSA(): Boolean = (packageConfig?.asymEncrypt ?: 1) != 0

    /** Records that the package is in use now (its last-used time). */
    fun markInUse() {
        MultipleMKPackageManager.instance.getRecordStore().recordLastUsed(bid, System.currentTimeMillis())
    }
}
