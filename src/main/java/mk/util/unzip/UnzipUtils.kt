/*
 * Extracts zip or 7z archives into a directory and checks that downloaded offline packages are
 * intact. Zip extraction goes through unzipSafely into unzipToDir, which reports progress for each
 * entry and rejects entries whose names or resolved paths leave the target directory. Package
 * checking runs in order: isOfflinePackageValid calls verifyPackageIntegrity (signature or digest
 * over the verify file), then verifyPackageManifest. The manifest step calls verifyAllFiles, which
 * compares each file listed in the verify JSON against its SHA-1 through verifyFileHash.
 */
package mk.util.unzip

import android.text.TextUtils
import app.offline.MKPackageInfo
import app.offline.OfflineManager
import app.offline.SignatureVerifier
import offline.resource.DownloadCallback
import com.galravan.mdlog.MDLog
import app.device5.IoUtils
import talvetra.com.mklibrary.core.NDKWrapper
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Formatter
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object UnzipUtils {
    private const val TAG = "UnzipUtils"
    /**
     * An entry name containing either substring is refused before its path is resolved, even if it
     * would resolve inside the target.
     */
    private val INVALID_ZIP_ENTRY_NAME = arrayOf("../", "~/")

    /**
     * The file extension picks the route: ".7z" goes to the 7z extractor and returns no throwable,
     * and any other name is treated as a zip. Only the zip route honours nomedia and the listener.
     */
    @JvmStatic
    fun extractArchive(
        tag: String?,
        zipFile: File,
        path: String?,
        nomedia: Boolean,
        listener: DownloadCallback?
    ): Pair<Boolean, Throwable?> {
        val fileName = zipFile.name
        return if (fileName.endsWith(".7z")) {
            Pair(talvetra.com.mklibrary.core.utils.FileUtil.extract7z(zipFile, path), null)
        } else {
            unzipSafely(tag, zipFile.absolutePath, path, nomedia, listener)
        }
    }

    /**
     * Same as extractArchive with nomedia set to false.
     */
    fun unzipFile(
        tag: String?,
        zipFile: File,
        path: String?,
        listener: DownloadCallback?
    ): Pair<Boolean, Throwable?> {
        return extractArchive(tag, zipFile, path, false, listener)
    }

    /**
     * Turns the outcome into a pair, (true, null) on success or (false, exception) on any
     * Exception, so callers never see a throw.
     */
    fun unzipSafely(
        tag: String?,
        zipFile: String?,
        targetDir: String?,
        nomedia: Boolean,
        listener: DownloadCallback?
    ): Pair<Boolean, Throwable?> {
        return try {
            unzipToDir(tag, zipFile, targetDir, nomedia, listener)
            Pair(true, null)
        } catch (e: Exception) {
            MDLog.printErrStackTrace(TAG, e)
            Pair(false, e)
        }
    }

    @Throws(IOException::class)
    fun unzipToDir(
        tag: String?,
        sourceFile: String?,
        targetDir: String?,
        nomedia: Boolean,
        listener: DownloadCallback?
    ) {
        // These are declared outside the try so the outer finally can close whichever was opened.
        var zipFile: ZipFile? = null
        var bufferedOutputStream: BufferedOutputStream? = null
        try {
            zipFile = ZipFile(sourceFile)
            // Made canonical so it compares with the canonical entry paths below. A null targetDir
            // throws here through the non-null assertion.
            val basePath = File(targetDir!!, "").canonicalPath
            val totalEntries = zipFile.size()
            var processedEntries = 0L
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                // Progress is reported before the entry is handled and counts from 1. For a
                // 3-entry archive it sends 1/3, 2/3, 3/3, with the fixed values 1 and 0 in the
                // middle arguments.
                listener?.onProgress(tag, 1, 0, ++processedEntries, totalEntries.toLong())
                val entry = entries.nextElement()
                val entryName = entry.name
                if (!isSafeEntryName(entryName)) {
                    throw IllegalArgumentException("unsecurity zipfile!")
                }
                val zipInputStream = zipFile.getInputStream(entry)
                val entryFile = File(targetDir, entryName)
                val entryPath = entryFile.canonicalPath
                // Catches entries that escape the target after canonicalisation, such as through
                // symlinks. reportUnsafeEntry always throws, so extraction stops at the first such
                // entry.
                if (!isInsideDir(basePath, entryPath)) {
                    IoUtils.closeQuietly(zipInputStream)
                    reportUnsafeEntry()
                }
                if (entry.isDirectory) {
                    if (!entryFile.exists()) {
                        entryFile.mkdirs()
                    }
                } else {
                    // Zips may list a file without a separate directory entry, so the parent is
                    // created on demand.
                    val parentDir = File(entryFile.parent)
                    if (!parentDir.exists()) {
                        parentDir.mkdirs()
                    }
                    // A .nomedia marker goes into the parent directory of each extracted file, not
                    // only into the target root.
                    if (nomedia) {
                        val noMediaFile = File(parentDir, ".nomedia")
                        if (!noMediaFile.exists()) {
                            noMediaFile.createNewFile()
                        }
                    }
                    try {
                        bufferedOutputStream = BufferedOutputStream(
                            FileOutputStream(entryFile),
                            4096
                        )
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        // Copies the entry until the stream signals end with -1.
                        while (zipInputStream.read(buffer, 0, 4096).also { bytesRead = it } != -1) {
                            bufferedOutputStream.write(buffer, 0, bytesRead)
                        }
                        bufferedOutputStream.flush()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        throw e
                    } finally {
                        IoUtils.closeQuietly(zipInputStream)
                        IoUtils.closeQuietly(bufferedOutputStream)
                    }
                    // Extracted files get the extraction time rather than the timestamp stored in
                    // the archive.
                    entryFile.setLastModified(System.currentTimeMillis())
                }
            }
        } catch (e: IOException) {
            MDLog.printErrStackTrace("MK", e)
            throw e
        } finally {
            // Runs on failure as well, so the target directory is touched even when extraction
            // aborts.
            File(targetDir).setLastModified(System.currentTimeMillis())
            IoUtils.closeAll(zipFile, bufferedOutputStream)
        }
    }

    // Entries resolving outside the target directory are rejected here.
    private fun reportUnsafeEntry() {
        throw IllegalArgumentException("unsecurity zipfile!")
    }

    private fun isInsideDir(basePath: String, entryPath: String): Boolean {
        // Appending the separator stops sibling-prefix matches. With base /data/pkg, /data/pkg/a
        // passes, but /data/pkg2/a fails.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return entryPath == basePath || entryPath.startsWith(prefix)
    }

    private fun isSafeEntryName(name: String): Boolean {
        for (invalidName in INVALID_ZIP_ENTRY_NAME) {
            if (name.contains(invalidName)) {
                return false
            }
        }
        return true
    }

    /**
     * With useRSA, the text of the verify file is checked against the signature file. Otherwise, a
     * digest of the feature file is compared with a string derived from the verify file.
     */
    @Throws(IOException::class)
    fun verifyPackageIntegrity(packageDir: String?, useRSA: Boolean): Boolean {
        val verifyFile = OfflineManager.getVerifyFile(packageDir)
        val signatureFile = if (useRSA) {
            OfflineManager.getSignatureFile(packageDir)
        } else {
            OfflineManager.getFeatureFile(packageDir)
        }
        // If either file is missing, the method returns false without reading anything.
        return if (!verifyFile.exists() || !signatureFile.exists()) {
            false
        } else {
            val signatureBytes = signatureFile.readBytes()
            if (useRSA) {
                val jsonContent = verifyFile.readText()
                SignatureVerifier.verifySignature(jsonContent, signatureBytes, NDKWrapper.b())
            } else {
                val expectedHash = OfflineManager.getEncryptString(verifyFile)
                val computedHash = SignatureVerifier.computeDigest(signatureBytes, NDKWrapper.a())
                // A null digest always fails, even if the expected string were also null.
                computedHash != null && computedHash == expectedHash
            }
        }
    }

    /**
     * An IOException from the integrity step propagates rather than returning false.
     */
    @Throws(IOException::class)
    fun isOfflinePackageValid(offlinePackage: MKPackageInfo): Boolean {
        val packageDir = offlinePackage.packageDir
        val packageFile = offlinePackage.packageFile
        val packagePolicy = offlinePackage.packageConfig
        if (!packageFile.exists() || packagePolicy == null) {
            return false
        }
        if (!verifyPackageIntegrity(packageDir, offlinePackage.useRSA())) {
            return false
        }
        return verifyPackageManifest(packageDir)
    }

    /**
     * The verify file is a JSON object whose keys are relative file names and whose values are
     * their expected hashes. Any read or parse error yields false.
     */
    private fun verifyPackageManifest(packageDir: String?): Boolean {
        val verifyFile = OfflineManager.getVerifyFile(packageDir)
        if (!verifyFile.exists()) {
            return false
        }
        return try {
            val jsonContent = verifyFile.readText()
            val jsonObject = JSONObject(jsonContent)
            verifyAllFiles(packageDir, jsonObject.keys(), jsonObject)
        } catch (e: Exception) {
            MDLog.printErrStackTrace(TAG, e)
            false
        }
    }

    /**
     * Stops at the first file that fails. A JSON object with no keys passes, because the loop
     * never runs.
     */
    private fun verifyAllFiles(
        packageDir: String?,
        fileNames: Iterator<String>?,
        verifyJson: JSONObject?
    ): Boolean {
        if (TextUtils.isEmpty(packageDir) || fileNames == null || verifyJson == null) {
            return false
        }
        while (fileNames.hasNext()) {
            val fileName = fileNames.next()
            if (!verifyFileHash(packageDir, fileName, verifyJson)) {
                return false
            }
        }
        return true
    }

    /**
     * Hashes the file with SHA-1 and formats the digest as lowercase hex, so 20 bytes become 40
     * characters. The match is case-sensitive, so an uppercase expected value fails.
     */
    fun verifyFileHash(
        packageDir: String?,
        fileName: String?,
        verifyJson: JSONObject?
    ): Boolean {
        if (!TextUtils.isEmpty(packageDir) && !TextUtils.isEmpty(fileName) && verifyJson != null) {
            var fileInputStream: FileInputStream? = null
            try {
                val messageDigest = MessageDigest.getInstance("SHA-1")
                val expectedHash = verifyJson.optString(fileName)
                val fileToVerify = File(packageDir, fileName)
                // optString gives an empty string for an absent key, so a name missing from the
                // JSON fails here, as does a missing file.
                if (TextUtils.isEmpty(expectedHash) || !fileToVerify.exists()) {
                    return false
                }
                val buffer = ByteArray(102400)
                fileInputStream = FileInputStream(fileToVerify)
                var bytesRead: Int
                while (fileInputStream.read(buffer).also { bytesRead = it } > 0) {
                    messageDigest.update(buffer, 0, bytesRead)
                }
                fileInputStream.close()
                val digestBytes = messageDigest.digest()
                val formatter = Formatter()
                for (byte in digestBytes) {
                    formatter.format("%02x", byte)
                }
                val computedHash = formatter.toString()
                val isValid = expectedHash == computedHash
                formatter.close()
                return isValid
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                IoUtils.closeQuietly(fileInputStream)
            }
        }
        return false
    }
}
