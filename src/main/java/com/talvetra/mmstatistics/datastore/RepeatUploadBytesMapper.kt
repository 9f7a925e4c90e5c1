/*
 * Maps a stored record to its payload bytes. While doing so it tracks, through shared Ref holders,
 * the highest id seen for common and for extended records. It also removes each record's key from
 * EventDataStore.pendingKeys, so that key can be queued again.
 */
package com.talvetra.mmstatistics.datastore

import app.stats.store.queue.record.CommonRecord
import app.stats.store.queue.record.ExtendedRecord
import kotlin.jvm.internal.Ref
import kotlin.math.max

internal class RepeatUploadBytesMapper(
    private val maxRecordId: Ref.LongRef,
    private val maxLongTermRecordId: Ref.LongRef,
    private val chunk: Sequence<*>,
    private val lastUploadId: Ref.LongRef,
    private val initialMaxRecordId: Long,
    private val lastUploadLongTermId: Ref.LongRef,
    private val initialMaxLongTermId: Long
) : (Any) -> ByteArray? {
    override fun invoke(item: Any): ByteArray? {
        val bytes: ByteArray? = when (item) {
            is CommonRecord -> {
                // A null id counts as 0, so the tracked maximum only grows; for example, a maximum
                // of 5 with id 9 becomes 9.
                maxRecordId.element = max(maxRecordId.element, item.id ?: 0L)
                EventDataStore.pendingKeys.remove(item.key)
                item.bytes
            }
            is ExtendedRecord -> {
                maxLongTermRecordId.element = max(maxLongTermRecordId.element, item.id ?: 0L)
                EventDataStore.pendingKeys.remove(item.key)
                item.bytes
            }
            else -> null
        }
        return bytes
    }
}
