/*
 * The same mapping as the long-term queue, minus the timestamp. Rows hold id, key and bytes, which
 * are read from offset in that order and bound to statement slots 1 to 3.
 */
package com.talvetra.mmstatistics.datastore.bean

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.stats.store.queue.record.CommonRecord
import com.talvetra.mmstatistics.datastore.TableHelper

/**
 * The queue of ordinary events (every kind but exposures).
 */
class RecordInfoDao(db: SQLiteDatabase) : QueueRecordDao<CommonRecord>(db, TABLE, false) {

    override fun readEntity(cursor: Cursor, offset: Int): CommonRecord =
        CommonRecord(cursor.getString(offset + 1), cursor.getBlob(offset + 2)).also { it.id = cursor.getLong(offset) }

    override fun bindEntity(stmt: SQLiteStatement, entity: CommonRecord) {
        stmt.clearBindings()
        // A CommonRecord that has no id yet binds NULL, so the insert gets a new row id from
        // SQLite.
        entity.id?.let { stmt.bindLong(1, it) } ?: stmt.bindNull(1)
        stmt.bindString(2, entity.key)
        stmt.bindBlob(3, entity.bytes)
    }

    override fun setRowId(entity: CommonRecord, rowId: Long) {
        entity.id = rowId
    }

    override fun getEntityId(entity: CommonRecord): Long? = entity.id

    override fun keyOf(entity: CommonRecord): String = entity.key

    override fun bytesOf(entity: CommonRecord): ByteArray? = entity.bytes

    companion object {
        /**
         * Unlike mm_long_term_record, this table has no timestamp column, so readEntity and
         * bindEntity stop at the bytes.
         */
        val TABLE = TableHelper("mm_event_record", arrayOf(ID, KEY, BYTES))
    }
}
