/*
 * Serializes an event into a key and bytes, then sends it as a record event to the store's
 * channel. Keys that are already pending are skipped.
 */
package com.talvetra.mmstatistics.datastore

import app.stats.data.StatEvent
import app.stats.store.queue.record.CommonRecord
import app.stats.store.queue.record.ExtendedRecord
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.ExposureEvent

internal suspend fun EventDataStore.submitAsyncBlock(event: Event<*>) {
    val config = event.serialize()
    // Only queue a key that is not already waiting for upload
    val keySet = pendingKeys.get(config.first)
    if (keySet == null) {
        pendingKeys.put(config.first, true)
        val sendChannel = eventChannel

        // Exposure events become extended records stamped with the current time; all other events
        // become common records.
        val statEvent = if (event is ExposureEvent) {
            StatEvent.ExtendedRecordEvent(ExtendedRecord(key = config.first, bytes = config.second, timestamp = System.currentTimeMillis()))
        } else {
            StatEvent.CommonRecordEvent(CommonRecord(key = config.first, bytes = config.second))
        }
        // send suspends until the channel accepts the event.
        sendChannel.send(statEvent)
    }
}
