/*
 * Sends an EmptyEvent through the store's event channel, suspending until it is accepted.
 */
package com.talvetra.mmstatistics.datastore

import app.stats.data.StatEvent

internal suspend fun EventDataStore.submitUploadAsync() {
    val sendChannel = eventChannel
    sendChannel.send(StatEvent.EmptyEvent)
}
