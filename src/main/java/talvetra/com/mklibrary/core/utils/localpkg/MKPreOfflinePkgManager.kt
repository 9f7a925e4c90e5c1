/*
 * Installs offline packages shipped as zip files into the offline storage folders. preparePackages
 * starts a coroutine on the IO dispatcher and calls preparePackage for each bid in list order.
 * Each successful extraction adds its bid to a shared list, and the listener always receives that
 * list from the finally block, even after an exception. preparePackagesFromAssets logs the asset
 * root listing and then delegates with the default empty directory.
 */
package talvetra.com.mklibrary.core.utils.localpkg

import app.device5.StringUtils
import app.device5.context.AppContext
import com.galravan.mdlog.MDLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.offline.OfflineManager
import app.offline.getVersionCode as buildVersionCode
import mk.lib.core.kit.storage.StorageManager
import mk.util.unzip.localpkg.MKLocalOfflinePkgListener
import mk.lib.core.kit.util.unzip.ZipExtractor
import java.io.File
import java.io.IOException

object MKPreOfflinePkgManager {

    private var TAG = "MKPreOfflinePkgManager"

    /**
     *
     * @param [packages] List<String>:  需要下载的bid
     * @param [assertRelativeDir] String 存放离线包zip的目录，是app's assets目录的相对路径
     * @param [listener] MKLocalOfflinePkgListener? 完成安装后的回调
     */
    @JvmStatic
    fun preparePackages(packages: List<String>, assertRelativeDir: String = "", listener: MKLocalOfflinePkgListener? = null) {
        //解压与拷贝文件操作在线程池完成
        GlobalScope.launch(context = Dispatchers.IO) {
            // Only this coroutine touches the list, so it needs no locking; the listener may
            // receive a partial list.
            val finishedPkgs = mutableListOf<String>()//完成下载的bid列表
            try {
                val iterator = packages.iterator()
                while (iterator.hasNext()) {
                    val bid = iterator.next()
                    preparePackage(bid, assertRelativeDir, finishedPkgs)
                }
            } catch (e: Throwable) {
                MDLog.printErrStackTrace(TAG, e)
            } finally {
                listener?.onFinish(finishedPkgs)
            }
        }
    }

    /**
     * Catches and logs its own exceptions, so one failing bid does not stop the loop. The bid is
     * recorded only after a successful extraction; an already filled folder or a missing zip
     * records nothing.
     */
    private fun preparePackage(bid: String, relativeDir: String?, finishedPkgs: MutableList<String>) {
        try {
            val multiVersion = OfflineManager.isMultiVersion
            // Multi-version mode uses <root>/<bid>/default; otherwise the OfflineManager folder is
            // used, falling back to <root>/single/<bid>.
            val toFolder: File = if (multiVersion) {
                File(StorageManager.getOfflineRootDir(), bid + File.separator + "default")
            } else {
                OfflineManager.getPackageDir(bid, useDowngradeStrategy = false)
                    ?: File(StorageManager.getOfflineRootDir(), "single" + File.separator + bid)
            }
            // an already populated target folder means the package is prepared
            if (toFolder.isDirectory && toFolder.exists() && !toFolder.listFiles().isNullOrEmpty()) {
                // The bid is not added here, so the listener only reports packages extracted in
                // this run.
                return
            }

            if (!toFolder.exists()) {
                toFolder.mkdirs()
            }

            // For example, "offline" becomes "offline/", while an empty string stays empty so the
            // path is just the file name.
            val fullDir = if (StringUtils.isNotEmpty(relativeDir)) "$relativeDir/" else relativeDir//完整的assets zip文件的目录

            var srcPkgFile: File? = null
            if (multiVersion && relativeDir != null) {
                // A null or empty listing is retried with a trailing separator.
                val pkgs = AppContext.getContext().assets.list(relativeDir).let { list ->
                    if (list?.isEmpty() == true) null else list
                } ?: AppContext.getContext().assets.list(relativeDir + File.separator)

                // Matches by substring, so bid "abc" picks the first name containing "abc", such
                // as "abc_3.zip".
                val packageName = pkgs?.firstOrNull { it.contains(bid) }
                if (packageName != null) {
                    val versionName: String? = buildVersionCode(bid, packageName)
                    // The zip is used only when a version can be read from its name.
                    if (versionName != null) {
                        srcPkgFile = File("${fullDir}${packageName}")
                    }
                }
            } else {
                // For example, bid "abc" with dir "offline" gives "offline/abc.zip".
                srcPkgFile = File("${fullDir}${bid}.zip")
            }

            if (srcPkgFile != null && srcPkgFile.exists()) {
                if (ZipExtractor.extract(AppContext.getContext(), srcPkgFile.absolutePath, toFolder.absolutePath, false)) {
                    finishedPkgs.add(bid)
                    MDLog.i(TAG, "jade------准备离线包成功 $bid")
                } else {
                    MDLog.i(TAG, "jade------准备离线包失败$bid")
                }
            }
        } catch (e: Exception) {
            MDLog.printErrStackTrace(TAG, e)
        }
    }

    /**
     *
     * @param [packages] List<String>
     * @param [listener] MKLocalOfflinePkgListener
     */
    @Throws(IOException::class)
    fun preparePackagesFromAssets(packages: List<String>, listener: MKLocalOfflinePkgListener? = null) {
        // The listing is only logged; it does not affect which packages are prepared.
        val assets = AppContext.sContext.assets
        val list = assets.list("")

        MDLog.i(TAG, "${list?.toList()}")

        preparePackages(packages, listener = listener)
    }
}
