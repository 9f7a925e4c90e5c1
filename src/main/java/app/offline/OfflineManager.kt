/*
 * Sends every offline-package query to one of two storage utilities: availability, version files,
 * URL-to-file lookup, package directories and the config, signature, code, feature and verify
 * files inside them, the key string, download state and package info. The choice between
 * MultiVersionOfflineUtil and SingleVersionOfflineUtil is made once through isMultiVersion. Every
 * method branches on that flag the same way, passes its arguments on and returns the utility's
 * result unchanged. A few arguments reach only the multi-version side, so their effect depends on
 * which mode is active.
 */
package app.offline

import com.talvetra.mwc.sdk.MWCEngine
import java.io.File
import java.io.IOException
import mk.web.kit.config.settings.AppSettings
import kotlin.jvm.JvmStatic

object OfflineManager {

    @JvmField
    val isMultiVersion = AppSettings.isMultiVersion()

    /**
     * Suffix strings meant for the type argument of getVersionFile and getPackageZipFile.
     */
    const val TYPE_ZIP_FILE = ".zip"
    const val TYPE_7Z_FILE = ".7z"

    /**
     * 获取离线资源包是否可用的标识
     * @return  true-可用；false-不可用
     */
    @JvmStatic
    fun isAvailable(): Boolean {
        // Availability comes from the utility chosen by isMultiVersion.
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.isAvailable()
        } else {
            SingleVersionOfflineUtil.isAvailable()
        }
    }

    /**
     * 删除对应业务线路下保存的离线资源包的指定版本以外的其他版本
     * @param bid           当前打开小程序的业务线
     * @param keepVersion           需要保留的版本
     */
    @JvmStatic
    fun keepVersion(bid: String, keepVersion: Long) {
        // Nothing is returned, so whether older versions were actually removed can only be seen
        // through the chosen utility's files.
        if (isMultiVersion) {
            MultiVersionOfflineUtil.keepVersion(bid, keepVersion)
        } else {
            SingleVersionOfflineUtil.keepVersion(bid, keepVersion)
        }
    }

    /**
     * 获取对应业务线路下保存的离线资源包的指定版本文件
     * @param bid           当前打开小程序的业务线
     * @param localVersion          当前正在加载的小程序版本
     * @param type          离线资源包的类型（.zip、.7z）
     * @return              对应的离线资源压缩包文件
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getVersionFile(bid: String, localVersion: Long, type: String): File {
        // An IOException from either utility is not caught here and reaches the caller, as the
        // @Throws annotation declares for Java callers.
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getVersionFile(bid, localVersion, type)
        } else {
            SingleVersionOfflineUtil.getVersionFile(bid, localVersion, type)
        }
    }

    /**
     * 根据待加载的url获取对应的离线文件
     * @param urlStr            url地址
     * @return                  找到的离线资源文件，找不到则返回null
     */
    @JvmStatic
    fun getFileByUrl(urlStr: String?, resourceResponse: JsCallback?): File? {
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getFileByUrl(urlStr, resourceResponse)
        } else {
            // The single-version utility takes an extra version argument, which is always 0L here;
            // the URL and callback are passed as given, null included.
            SingleVersionOfflineUtil.getFileByUrl(urlStr, 0L, resourceResponse)
        }
    }

    /**
     * 获取对应业务线路下保存的离线资源包的压缩包文件
     * @param bid           当前打开小程序的业务线
     * @param type          离线资源包的类型（.zip、.7z）
     * @return              对应的离线资源压缩包文件
     */
    @JvmStatic
    fun getPackageZipFile(bid: String, type: String): File {
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getPackageZipFile(bid, type)
        } else {
            SingleVersionOfflineUtil.getPackageZipFile(bid, type)
        }
    }

    /**
     * 获取离线包对应的配置文件
     * @param packageDirPath        离线包对应的文件夹路径
     * @return                      对应的配置文件
     */
    @JvmStatic
    fun getConfigFile(packageDirPath: String?): File {
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getConfigFile(packageDirPath)
        } else {
            SingleVersionOfflineUtil.getConfigFile(packageDirPath)
        }
    }

    /**
     * 获取离线包对应的资源文件路径
     * @param bid                   当前打开的业务线
     * @param url                   待加载的url
     * @param useDowngradeStrategy  是否使用降级策略
     * @return                      对应的文件夹路径
     */
    @JvmStatic
    fun getPackageDir(bid: String, url: String? = null, useDowngradeStrategy: Boolean = true): File? {
        // @JvmStatic alone does not make default arguments visible to Java, so Java callers must
        // pass url and useDowngradeStrategy explicitly.
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getPackageDir(bid, url, useDowngradeStrategy)
        } else {
            // In single-version mode url and useDowngradeStrategy are dropped, so the directory
            // depends only on bid.
            SingleVersionOfflineUtil.getPackageDir(bid)
        }
    }

    /**
     * 获取离线包对应的签名文件
     * @param packageDirPath        离线包对应的文件夹路径
     * @return                      对应的签名文件
     */
    @JvmStatic
    fun getSignatureFile(packageDirPath: String?): File {
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getSignatureFile(packageDirPath)
        } else {
            SingleVersionOfflineUtil.getSignatureFile(packageDirPath)
        }
    }

    /**
     * 根据加密方式获取离线包中对应的js文件
     * @param packageDirPath    离线包对应的文件夹路径
     * @param codeType          加密方式
     * @return                  对应的文件
     */
    @JvmStatic
    fun getCodeFile(packageDirPath: String?, codeType: MWCEngine.CodeType): File {
        // codeType is passed through unchanged; which file each value maps to is decided inside
        // the chosen utility.
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getCodeFile(packageDirPath, codeType)
        } else {
            SingleVersionOfflineUtil.getCodeFile(packageDirPath, codeType)
        }
    }

    /**
     * 获取对应的离线包中对应的特征值文件
     * @param packageDirPath    离线包对应的文件夹路径
     * @return                  特征值文件
     */
    @JvmStatic
    fun getFeatureFile(packageDirPath: String?): File {
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getFeatureFile(packageDirPath)
        } else {
            SingleVersionOfflineUtil.getFeatureFile(packageDirPath)
        }
    }

    /**
     * 获取对应的离线包中对应的校验文件
     * @param packageDirPath    离线包对应的文件夹路径
     * @return                  校验文件
     */
    @JvmStatic
    fun getVerifyFile(packageDirPath: String?): File {
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getVerifyFile(packageDirPath)
        } else {
            SingleVersionOfflineUtil.getVerifyFile(packageDirPath)
        }
    }

    /**
     * 获取想要的加密密钥
     * @param verifyFile            校验文件
     * @return                      密钥字符串
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getEncryptString(verifyFile: File?): String {
        // verifyFile may be null, and it is handed to the utility as it is, without a check here.
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getEncryptString(verifyFile)
        } else {
            SingleVersionOfflineUtil.getEncryptString(verifyFile)
        }
    }

    /**
     * 获取对应的离线包的指定版本是否已经下载
     * @param bid       当前打开的业务线
     * @return          对应的离线包是否已经下载完成
     */
    @JvmStatic
    @Throws(IOException::class)
    fun isVersionDownloaded(bid: String, localVersion: Long): Boolean {
        // Besides returning false, this call can end in an IOException that propagates from the
        // utility.
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.isVersionDownloaded(bid, localVersion)
        } else {
            SingleVersionOfflineUtil.isVersionDownloaded(bid, localVersion)
        }
    }

    /**
     * 获取指定离线包的信息
     * @param packageDirPath    离线包对应的文件夹路径
     * @return                  对应离线包的信息
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getPackageInfo(packageDirPath: String): MKPackageCheckPolicy? {
        // The result is nullable, so callers must handle both a null package info and an
        // IOException.
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.getPackageInfo(packageDirPath)
        } else {
            SingleVersionOfflineUtil.getPackageInfo(packageDirPath)
        }
    }

    /**
     * 检查对应业务线下是否存在指定主版本的离线包。
     * @param bid               业务线
     * @param majorVersion      主版本（可不传）
     * @return                  存在则返回true；否则false
     */
    @JvmStatic
    fun hasMajorVersion(bid: String, majorVersion: String? = null): Boolean {
        return if (isMultiVersion) {
            MultiVersionOfflineUtil.hasMajorVersion(bid, majorVersion)
        } else {
            // majorVersion is dropped here, so in single-version mode the answer depends only on
            // bid, whatever major version was asked for.
            SingleVersionOfflineUtil.hasMajorVersion(bid)
        }
    }

}
