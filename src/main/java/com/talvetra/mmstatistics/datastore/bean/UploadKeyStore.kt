package com.talvetra.mmstatistics.datastore.bean

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.stats.data.ColumnInfo
import com.talvetra.mmstatistics.datastore.TableHelper

/**
 * The uploader's progress: for each queue, the last row id already uploaded. Kept in the same
 * database as the queues so the two never drift apart.
 */
class UploadKeyStore(private val db: SQLiteDatabase) {

    fun getLong(key: String): Long? =
        db.rawQuery("SELECT value FROM \"${TABLE.tableName}\" WHERE name = ?", arrayOf(key)).use {
            if (it.moveToFirst()) it.getLong(0) else null
        }

    fun putLong(key: String, value: Long) {
        db.insertWithOnConflict("\"${TABLE.tableName}\"", null, values(key, value), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Sets key to value only when it has no value yet.
     */
    fun putLongIfAbsent(key: String, value: Long) {
        db.insertWithOnConflict("\"${TABLE.tableName}\"", null, values(key, value), SQLiteDatabase.CONFLICT_IGNORE)
    }

    private fun values(key: String, value: Long) = ContentValues().apply {
        put("name", key)
        put("value", value)
    }

    companion object {
        val TABLE = TableHelper(
            "mm_upload_key",
            arrayOf(ColumnInfo(String::class.java, "name", primaryKey = true), ColumnInfo(Long::class.java, "value"))
        )
    }
}
