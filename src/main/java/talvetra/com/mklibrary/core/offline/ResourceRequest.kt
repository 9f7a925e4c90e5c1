/*
 * Describes one offline package download, keyed by bid, and derives from it on first read the
 * version number, file names and directories used to fetch and unpack it. The derived values
 * chain: identity rests on newestVersion, the download and patch files on identity and the archive
 * type taken from fileUrl, and both directories on majorVersion and newestVersion. Each lazy value
 * is computed once and then kept.
 */
package talvetra.com.mklibrary.core.offline

import java.io.File
import mk.lib.core.kit.storage.StorageManager
import app.offline.MultiVersionOfflineUtil
import app.offline.OfflineManager
import app.offline.append as appendSuffix
import app.offline.archiveExtension
import app.offline.getVersionCode as buildVersionCode

/**
 * Summary: A model representing a resource request, containing what is needed to start
 * a download task.
 */
class ResourceRequest(
    val bid: String,
    val fileUrl: String,
    var zipUrl: String? = null,
    val downloadType: Int,
    val newVersion: Long,
    val localVersion: Long,
    val routingLink: String? = null
) {
    /**
     * Builds a request from a bid alone: empty fileUrl, download type 0 and both versions 0, so
     * newestVersion falls to the code buildVersionCode gives for the bid and an empty URL, or 0
     * when it gives none.
     */
    constructor(bid: String) : this(bid, "", null, 0, 0L, 0L)

    var traceInfo: Throwable? = null
    /** Download progress (0-100) the update server reported. */
    var progress: Int = 0
    /**
     * Only constructor values are carried over; traceInfo, progress and asymEncrypt start again at
     * their defaults, and every lazy value is recomputed for the new type and URL.
     */
    fun copyWith(downloadType: Int, fileUrl: String): ResourceRequest {
        return ResourceRequest(bid, fileUrl, zipUrl, downloadType, newVersion, localVersion, routingLink)
    }

    fun toLogString(): String {
        return "ResourceRequest(bid='$bid', fileUrl='$fileUrl', zipUrl=$zipUrl, downloadType=$downloadType, " +
                "newVersion=$newVersion, localVersion=$localVersion, routingLink=$routingLink )"
    }

    // public version codes are greater than 1000000000 and have four zero digits before the last digit
    companion object VersionRule {
        fun isValidVersion(newVersion: Long): Boolean {
            // For example 1000000001 divided by 10 is 100000000, whose last four digits are 0, so
            // it is valid; 1000012341 leaves 1234 and is not.
            return newVersion > 1000000000L && (newVersion / 10) % 10000 == 0L
        }
    }

    var asymEncrypt = 0

    /**
     * Check the request is a patch request or not
     */
    val isPatch: Boolean
        get() = downloadType == 1

    val isPublicVersion: Boolean by lazy {
        isValidVersion(newVersion)
    }
    val type: String by lazy {
        fileUrl.archiveExtension()
    }
    val downloadFile: File by lazy {
        if (downloadType == 1) {
            /* a patch request downloads to a file name with the suffix '_patch' */
            OfflineManager.getPackageZipFile(
                "${this.identity}_patch",
                this.type
            )
        } else {
            OfflineManager.getPackageZipFile(this.identity, this.type)
        }
    }
    val appliedPatchFile: File by lazy {
        OfflineManager.getPackageZipFile(
            "${this.identity}_patch_done",
            this.type
        )
    }

    val identity: String by lazy {
        "${this.bid}_v${this.newestVersion}"
    }

    val multiTag: String by lazy {
        appendSuffix(bid, routingLink)
    }

    /**
     * A version under ten digits is replaced by the code built from bid and fileUrl when one is
     * returned, and otherwise kept.
     */
    val newestVersion: Long by lazy {
        when {
            this.newVersion.toString().length < 10 -> {
                buildVersionCode(bid, fileUrl)?.let { it.toLong() } ?: this.newVersion
            }
            fileUrl.contains("spec") && newVersion.toString().startsWith("0") -> {
                this.newVersion + 1
            }
            else -> this.newVersion
        }
    }

    /**
     * A name parsed from routingLink wins when present, and with newVersion 0 there is no other
     * source. Otherwise an odd newestVersion of ten or more digits yields the digits before its
     * last nine, so 21000000001 gives "21", and any other value gives "default".
     */
    val majorVersion: String? by lazy {
        if (this.newVersion == 0L) {
            routingLink?.let {
                MultiVersionOfflineUtil.parseVersionName(it)
            }
        } else {
            routingLink?.let {
                MultiVersionOfflineUtil.parseVersionName(it)?.let { return@lazy it }
            }

            val tempVersion = this.newestVersion.toString()
            val version = if (tempVersion.length > 9) {
                if (this.newestVersion % 2 != 0L) {
                    tempVersion.substring(0, tempVersion.length - 9)
                } else {
                    "default"
                }
            } else {
                "default"
            }
            version
        }
    }

    /**
     * Sits beside resultDirectory under the same bid and major version, told apart only by the
     * DIR_SUFFIX prefix on the version name.
     */
    val tempDirectory: File by lazy {
        File(
            StorageManager.getBaseDir(),
            bid + File.separator + majorVersion + File.separator + StorageManager.DIR_SUFFIX +
                    newestVersion
        )
    }
    val resultDirectory: File by lazy {
        File(
            StorageManager.getBaseDir(),
            bid + File.separator + majorVersion + File.separator + newestVersion
        )
    }
}
