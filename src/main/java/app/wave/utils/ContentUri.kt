/*
 * Copies the content behind a Uri into a new file in the cache directory, named with a random UUID
 * and an extension taken from the MIME type.
 */
package app.wave.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID

fun ContentResolver.getUriExtension(uri: Uri): String? {
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(getType(uri))
}

fun ContentResolver.readUriBytes(uri: Uri): ByteArray? {
    // Reads the whole stream into memory; returns null when the resolver gives no stream.
    return openInputStream(uri)?.buffered()?.use { it.readBytes() }
}

fun Context.uriToFile(uri: Uri): File? {
    val uriBytes = contentResolver.readUriBytes(uri)
    if (uriBytes == null) {
        return null
    } else {
        // With no mapped extension the value is null, and the name ends in ".null".
        val extension = contentResolver.getUriExtension(uri)
        val tempFile = File(cacheDir.path, "${UUID.randomUUID()}.$extension")
        // Each call writes a new file; nothing here deletes it.
        tempFile.writeBytes(uriBytes)
        return tempFile
    }
}
