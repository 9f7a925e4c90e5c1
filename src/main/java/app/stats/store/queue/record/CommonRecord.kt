package app.stats.store.queue.record

/**
 * A queued statistics event: its key and the serialized GenericEvent. id is the row id, null until
 * the record is stored.
 */
class CommonRecord(val key: String, val bytes: ByteArray) {
    var id: Long? = null
}
