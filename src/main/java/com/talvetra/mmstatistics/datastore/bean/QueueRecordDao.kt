package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.stats.data.ColumnInfo
import com.talvetra.mmstatistics.datastore.AbstractDao
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.mmstatistics.datastore.GenericEventParser
import com.talvetra.mmstatistics.datastore.TableHelper
import com.talvetra.platform.metatransfer.protobuf.GenericEvent

/**
 * A queue table of serialized events keyed by an autoincrement row id. Rows are read in id order
 * and deleted by id range once uploaded.
 */
abstract class QueueRecordDao<T>(db: SQLiteDatabase, private val table: TableHelper, private val isLongTerm: Boolean) :
    AbstractDao<T>(db, table) {

    /**
     * A stored row as the uploader reads it.
     */
    class StoredEvent(val id: Long, val isLongTerm: Boolean, private val bytes: ByteArray?) {
        fun toEvent(): GenericEvent? = GenericEventParser(bytes)
    }

    /**
     * The highest row id, or -1 when the table is empty.
     */
    fun queryLastId(): Long =
        db.rawQuery("SELECT MAX(_id) FROM \"${table.tableName}\"", null).use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else -1L
        }

    /**
     * Rows with afterId < id <= lastId, oldest first, at most limit of them.
     */
    fun queryRange(afterId: Long, lastId: Long, limit: Long): Cursor =
        db.rawQuery(
            "$selectAll WHERE T._id > ? AND T._id <= ? ORDER BY T._id LIMIT ?",
            arrayOf(afterId.toString(), lastId.toString(), limit.toString())
        )

    /**
     * Reads and closes the cursor; each row read is no longer pending.
     */
    fun readEvents(cursor: Cursor): List<StoredEvent> = loadAsSequence(cursor).map {
        EventDataStore.pendingKeys.remove(keyOf(it))
        StoredEvent(getEntityId(it) ?: 0L, isLongTerm, bytesOf(it))
    }.toList()

    /**
     * Deletes the rows with fromId < id <= toId.
     */
    fun deleteBetween(fromId: Long, toId: Long): Int =
        db.delete("\"${table.tableName}\"", "_id > ? AND _id <= ?", arrayOf(fromId.toString(), toId.toString()))

    protected abstract fun keyOf(entity: T): String

    protected abstract fun bytesOf(entity: T): ByteArray?

    override fun readEntityFields(cursor: Cursor, entity: T, offset: Int) {
        throw UnsupportedOperationException("queue records are immutable")
    }

    companion object {
        val ID = ColumnInfo(Long::class.java, "_id", primaryKey = true, nonNull = false, autoIncrement = true)
        val KEY = ColumnInfo(String::class.java, "key")
        val BYTES = ColumnInfo(ByteArray::class.java, "bytes")
        val TIMESTAMP = ColumnInfo(Long::class.java, "timestamp")
    }
}
