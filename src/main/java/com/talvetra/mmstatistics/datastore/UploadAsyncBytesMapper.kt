/*
 * Converts each common or extended record into its payload bytes. It raises the shared maximum-id
 * holder for that record kind and removes the record's key from pendingKeys; any other item maps
 * to null.
 */
package com.talvetra.mmstatistics.datastore

import app.stats.store.queue.record.CommonRecord
import app.stats.store.queue.record.ExtendedRecord
import kotlin.jvm.internal.Ref
import kotlin.math.max

internal class UploadAsyncBytesMapper(
    private val maxRecordId: Ref.LongRef,
    private val maxLongTermRecordId: Ref.LongRef,
    private val chunk: Sequence<*>,
    private val result: ((Any) -> ByteArray?)
) : (Any) -> ByteArray? {
    override fun invoke(item: Any): ByteArray? {
        val bytes: ByteArray? = when (item) {
            is CommonRecord -> {
                // A missing id is treated as 0, so it never lowers the tracked maximum.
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
