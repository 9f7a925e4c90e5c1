package com.talvetra.mmstatistics.datastore

import android.database.sqlite.SQLiteDatabase

internal fun createSqlDelete(tableName: String, columns: Array<Property>?): String =
        buildSqlDelete(tableName, columns)

internal fun createSqlInsert(insertInto: String, tableName: String, columns: Array<Property>): String =
        buildSqlInsert(insertInto, tableName, columns)

internal fun createSqlSelect(tableName: String, tableAlias: String, columns: Array<Property>): String =
        buildSqlSelect(tableName, tableAlias, columns)

internal fun createSqlCount(tableName: String): String =
        buildSqlCount(tableName)

internal fun createSqlUpdate(tableName: String, updateColumns: Array<Property>, whereColumns: Array<Property>): String =
        buildSqlUpdate(tableName, updateColumns, whereColumns)

private fun buildSqlDelete(tableName: String, columns: Array<Property>?)
        = StringBuilder("DELETE FROM \"${tableName}\"").apply {
    // A null or empty column array adds no WHERE clause, so the statement deletes every row in the
    // table.
    if (columns?.isNotEmpty() == true) {
        columns.joinTo(buffer = this, separator = " AND ", prefix = " WHERE ") { "${it.columnName}=?" }
    }
}.toString()

private fun buildSqlInsert(insertInto: String, tableName: String, columns: Array<Property>)
        = StringBuilder(insertInto).apply {
    columns.joinTo(buffer = this, prefix = " \"${tableName}\" (", postfix = ")") { it.columnName }
    // One placeholder per column, in the same order as the column list, so values bind in column
    // order.
    columns.joinTo(buffer = this, prefix = " VALUES (", postfix = ")") { "?" }
}.toString()

private fun buildSqlSelect(tableName: String, tableAlias: String, columns: Array<Property>)
        = StringBuilder().apply {
    // Yields e.g. "SELECT T.a,T.b FROM \"t\" T ". The trailing space lets callers append further
    // clauses directly.
    columns.joinTo(buffer = this, prefix = "SELECT ", postfix = " FROM \"${tableName}\" ${tableAlias} ") {
        "${tableAlias}.${it.columnName}"
    }
}.toString()

private fun buildSqlCount(tableName: String)
        = "SELECT COUNT(*) FROM \"${tableName}\""

private fun buildSqlUpdate(tableName: String, updateColumns: Array<Property>, whereColumns: Array<Property>)
        = StringBuilder("UPDATE \"${tableName}\" ").apply {
    updateColumns.joinTo(buffer = this, prefix = " SET ") { "${it.columnName}=?" }
    // Bind arguments in order: the SET values first, then the WHERE values.
    whereColumns.joinTo(buffer = this, separator = " AND ", prefix = " WHERE ") { "${it.columnName}=?" }
}.toString()

// Runs the block inside a transaction, unless the current thread already holds the database lock.
internal inline fun <R> SQLiteDatabase.runInTransaction(block: (SQLiteDatabase) -> R): R? =
    if (isDbLockedByCurrentThread) block(this) else {
        beginTransaction()
        try {
            // setTransactionSuccessful is reached only when the block returns normally, so a
            // thrown exception makes endTransaction roll the work back.
            block(this).also { setTransactionSuccessful() }
        } finally {
            endTransaction()
        }
    }
