package app.offline

import java.io.File
import util.toSuffixOrNull

/**
 * Deletes a file or a whole directory tree; a null file does nothing.
 */
private fun removeFile(file: File?) {
    file?.deleteRecursively()
}

/**
 * Returns the receiver only when it is non-null and exists on disk, otherwise null.
 */
private fun File?.existsOrNull(): File? {
    if (this != null && exists()) {
        return this
    }
    return null
}

internal fun append(before: String, after: String?): String {
    val temp = StringBuilder(before)
    // A null suffix appends nothing, so before comes back unchanged.
    temp.append(after?.toSuffixOrNull() ?: "")
    return temp.toString()
}

/**
 * Calls block with the message only for OfflineResult.Error.
 */
internal inline fun OfflineResult.onError(block: (message: String) -> Unit) {
    if (this is OfflineResult.Error) {
        block(this.message)
    }
}

/**
 * Returns the same result, so onError can follow in a chain.
 */
internal inline fun OfflineResult.onSuccess(block: () -> Unit): OfflineResult {
    if (this is OfflineResult.Success) {
        block()
    }
    return this
}

/**
 * Builds a numeric version code from the "<bid>-x.y.z" part of the link:
 * each of the three parts is zero-padded to four digits, leading zeros are
 * dropped and "1" (spec package) or "0" is appended.
 */
internal fun getVersionCode(bid: String, link: String): String? {
    val regex = Regex("$bid-([\\d.]+)")
    val result = regex.find(link)

    if (result != null) {
        val code = result.groupValues[1]
        // For link "abc-1.2.3.zip" the match is "1.2.3.", and this leaves "1.2.3".
        val versions = code.removeSuffix(".")
        if (versions != null) {
            val website = versions.split(".")
            if (website != null) {
                // Only exactly three parts give a code, else null; "1.2.3" pads to
                // "0001","0002","0003", joined as "000100020003".
                val formatString = website.takeIf { it.size == 3 }?.map {
                    String.format("%4s", it).replace(" ", "0")
                }?.joinToString("")
                // Stripping leading zeros gives "100020003", and a "-spec" link then yields
                // "1000200031".
                return if (formatString != null) {
                    "${formatString.replace(Regex("^0*"), "")}${
                        if (link.contains("-spec")) {
                            "1"
                        } else {
                            "0"
                        }
                    }"
                } else null
            } else {
                return null
            }
        } else {
            return null
        }
    }
    return null
}

/**
 * Any name not ending in ".7z" is taken as ".zip".
 */
internal fun String.archiveExtension(): String {
    return if (endsWith(".7z")) {
        ".7z"
    } else {
        ".zip"
    }
}
