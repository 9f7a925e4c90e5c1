/*
 * Uploads pending statistics events in batches. Each round reads records from the message and
 * long-term stores that lie past the saved upload positions, writes them as a gzipped EventBatch
 * into a temporary file and passes that file to MMStatistics.uploadCallback. When the callback
 * returns true, the saved positions in uploadEventKeyStore advance and the uploaded rows are
 * deleted. A rejected or empty batch ends the whole upload. Each round closes its cursors and
 * deletes its temporary file.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.MMStatistics
import app.event.batch.EventBatch
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.zip.GZIPOutputStream

internal suspend fun EventDataStore.uploadEvents(minUploadCount: Int) {
    if (!MMStatistics.networkStatusFetcher.invoke()) {
        return
    }

    val messageMessageLastId = messageMessageStore.queryLastId()
    val longTermMessageLastKey = longTermMessageStore.queryLastKey()
    // A last id of -1 from both stores is taken to mean there is nothing to upload.
    if ((messageMessageLastId == -1L && longTermMessageLastKey == -1L)) {
        return
    }
    // If either saved position is absent, the upload ends without reading anything.
    var lastUploadId = uploadEventKeyStore.getLong("KEY_LAST_UPLOAD_ID") ?: return
    var lastUploadLongTermKey = uploadEventKeyStore.getLong("KEY_LAST_UPLOAD_LONG_TERM_ID") ?: return

    // Example: message last id 1500 with saved 200 gives 1300, and long-term last key 50 with
    // saved 60 gives -10, which is coerced to 0, so the total is 1300.
    val totalUploadSize = (messageMessageLastId - lastUploadId).coerceAtLeast(0L) +
            (longTermMessageLastKey - lastUploadLongTermKey).coerceAtLeast(0L)

    if (totalUploadSize == 0L || totalUploadSize < minUploadCount) {
        return
    }

    val maxSizeOnce = 1000L
    // 1300 / 1000 + 1 gives 2 rounds. A round that finds no records leaves through the else branch
    // below.
    val maxTaskOnce = (totalUploadSize / maxSizeOnce + 1).toInt()
    repeat(maxTaskOnce) {
        // Later rounds start from the lastUploadId that the previous round reassigned, so each
        // round reads the next slice.
        val messageCursor = messageMessageStore.queryRange(lastUploadId, messageMessageLastId, maxSizeOnce)
        val longTermCursor = longTermMessageStore.queryRange(lastUploadLongTermKey, longTermMessageLastKey, maxSizeOnce)
        try {
            val eventsArray = messageMessageStore.readEvents(messageCursor)
                .plus(longTermMessageStore.readEvents(longTermCursor))
            val cacheDir = File(cacheDir, "mm_statistics")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val uploadFile = File(cacheDir, "_${UUID.randomUUID()}")
            try {
                if (uploadFile.exists()) {
                    uploadFile.delete()
                }
                uploadFile.createNewFile()
                if (!uploadFile.exists()) {
                    // If the file cannot be created, only this round is skipped.
                    return@repeat
                }
                var newMessageLastId = -1L
                var newLongTermLastKey = -1L
                GZIPOutputStream(FileOutputStream(uploadFile)).use {
                    EventBatch.newBuilder().apply {
                        setInfo(MMStatistics.eventVariable.toProto())
                        setFlag(true)
                        // Ids are recorded before null events are filtered out, so records whose
                        // toEvent() returns null still advance the saved positions.
                        eventsArray
                            .map { record ->
                                // remember the last id written for each store
                                if (record.isLongTerm) {
                                    newLongTermLastKey = record.id
                                } else {
                                    newMessageLastId = record.id
                                }
                                record
                            }
                            .map { record -> record.toEvent() }
                            .filterNotNull()
                            .forEach {
                                addEvent(it)
                            }
                        build().writeTo(it)
                    }
                }
                // Positions advance only when at least one record was read and the callback
                // accepted the file.
                if ((newMessageLastId >= 0L || newLongTermLastKey >= 0L) &&
                    MMStatistics.uploadCallback.invoke(uploadFile)
                ) {
                    if (newMessageLastId >= 0L) {
                        uploadEventKeyStore.putLong("KEY_LAST_UPLOAD_ID", newMessageLastId)
                    }
                    if (newLongTermLastKey >= 0L) {
                        uploadEventKeyStore.putLong("KEY_LAST_UPLOAD_LONG_TERM_ID", newLongTermLastKey)
                    }
                    // Reading the stored values back means the deletions use what was actually
                    // persisted.
                    lastUploadId = uploadEventKeyStore.getLong("KEY_LAST_UPLOAD_ID") ?: return
                    lastUploadLongTermKey = uploadEventKeyStore.getLong("KEY_LAST_UPLOAD_LONG_TERM_ID") ?: return
                    messageMessageStore.deleteBetween(-1L, lastUploadId)
                    longTermMessageStore.deleteUntil(lastUploadLongTermKey)
                } else {
                    // Stop uploading once a batch has nothing to send or was rejected
                    return
                }
            } finally {
                // The temporary file is removed whether the upload succeeded, was rejected or
                // threw.
                uploadFile.delete()
            }
        } finally {
            // Close errors are swallowed so that a failure closing one cursor does not stop the
            // other from closing.
            try {
                messageCursor.close()
            } catch (e: Exception) {
            }
            try {
                longTermCursor.close()
            } catch (e: Exception) {
            }
        }
    }
}
