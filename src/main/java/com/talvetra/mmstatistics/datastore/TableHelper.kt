/*
 * Runs SQLite DDL for one table from its column list and indexes: create makes the table first,
 * then each index, because an index needs its table to exist; drop deletes the table.
 */
package com.talvetra.mmstatistics.datastore

import android.database.sqlite.SQLiteDatabase
import app.stats.data.ColumnInfo
import app.lib.stats.store.Index

open class TableHelper(
    val tableName: String = "",
    val columns: Array<ColumnInfo>,
    vararg indexes: Index,
) {
    val indexes: Array<out Index> = indexes

    fun create(db: SQLiteDatabase) {
        // Each column becomes its quoted name followed by its extra text, and IF NOT EXISTS lets a
        // repeated call pass on an existing table.
        val sb = columns.joinTo(
            StringBuilder("CREATE TABLE IF NOT EXISTS \"$tableName\""), prefix = " (", postfix = ");"
        ) { "\"${it.columnName}\" ${it.columnExtra}" }
        db.execSQL(sb.toString())

        // Example: a unique index on columns a and b of table t yields CREATE UNIQUE INDEX  IF NOT
        // EXISTS IDX_t_a_b ON t (\"a\" ASC, \"b\" ASC);.
        indexes.forEach { index ->
            val sql = StringBuilder("CREATE ").append(if (index.isUnique) "UNIQUE " else "").append("INDEX ")
            // Index name is IDX_<table>_<col1>_<col2>...
            index.columns.joinTo(
                sql,
                prefix = " IF NOT EXISTS IDX_${tableName}_",
                separator = "_",
                postfix = " ON $tableName "
            ) { it.columnName }
            index.columns.joinTo(
                sql, prefix = "(", postfix = ");"
            ) { "\"${it.columnName}\" ASC" }
            db.execSQL(sql.toString())
        }
    }

    fun drop(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS \"$tableName\"")
    }
}
