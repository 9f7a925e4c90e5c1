/*
 * Maps an ExtendedRecord to four columns in TABLE's order: id at offset, then key, bytes and
 * timestamp. Binding uses statement slots 1 to 4 in the same order. Two shortcuts wrap
 * QueueRecordDao's id queries.
 */
package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.stats.store.queue.record.ExtendedRecord
import com.talvetra.mmstatistics.datastore.TableHelper

/**
 * The queue of long-term events (exposures), with the time each was queued.
 */
class LongTermRecordDao(db: SQLiteDatabase) : QueueRecordDao<ExtendedRecord>(db, TABLE, true) {

    fun queryLastKey(): Long = queryLastId()

    /**
     * With fromId set to -1, the range covers every positive row id up to lastId. For example, a
     * lastId of 40 deletes rows 1 to 40.
     */
    fun deleteUntil(lastId: Long): Int = deleteBetween(-1L, lastId)

    override fun readEntity(cursor: Cursor, offset: Int): ExtendedRecord =
        ExtendedRecord(cursor.getString(offset + 1), cursor.getBlob(offset + 2), cursor.getLong(offset + 3))
            .also { it.id = cursor.getLong(offset) }

    override fun bindEntity(stmt: SQLiteStatement, entity: ExtendedRecord) {
        stmt.clearBindings()
        // A null id binds NULL to the autoincrement _id column, so SQLite picks the row id.
        // setRowId then writes that id back onto the entity.
        entity.id?.let { stmt.bindLong(1, it) } ?: stmt.bindNull(1)
        stmt.bindString(2, entity.key)
        stmt.bindBlob(3, entity.bytes)
        stmt.bindLong(4, entity.timestamp)
    }

    override fun setRowId(entity: ExtendedRecord, rowId: Long) {
        entity.id = rowId
    }

    override fun getEntityId(entity: ExtendedRecord): Long? = entity.id

    override fun keyOf(entity: ExtendedRecord): String = entity.key

    override fun bytesOf(entity: ExtendedRecord): ByteArray? = entity.bytes

    companion object {
        val TABLE = TableHelper("mm_long_term_record", arrayOf(ID, KEY, BYTES, TIMESTAMP))
    }
}
