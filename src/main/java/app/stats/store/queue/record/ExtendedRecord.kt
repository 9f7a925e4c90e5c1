package app.stats.store.queue.record

/**
 * A queued long-term (exposure) event with the time it was queued. id is the row id, null until
 * the record is stored.
 */
class ExtendedRecord(val key: String, val bytes: ByteArray, val timestamp: Long) {
    var id: Long? = null
}
