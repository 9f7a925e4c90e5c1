/*
 * Maps entities of type T to one SQLite table by turning the table's column list into SQL strings
 * and compiling each write statement lazily on first use. Subclasses supply the per-entity steps:
 * reading a cursor row, binding placeholders, storing the new row id and giving the entity's id.
 * Each write method loops over its entities through one shared compiled statement while holding
 * that statement's lock. Writes open their own transaction unless the calling thread already holds
 * the database connection, in which case they join the caller's work. Every SQL string lists
 * columns in tableHelper.columns order, so reads and binds must follow that order.
 */
package com.talvetra.mmstatistics.datastore

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.stats.data.ColumnInfo

/**
 * Base dao for entity
 *
 * @property db the database the statements are compiled against
 * @constructor tableHelper contains the table info of current entity
 */
abstract class AbstractDao<T>(
    val db: SQLiteDatabase,
    tableHelper: TableHelper
) {
    private val tableName = tableHelper.tableName
    private val columns = tableHelper.columns
    /**
     * Primary-key columns in declaration order; they form the WHERE clause of the update and
     * delete statements.
     */
    private val pkColumns = columns.filter { it.primaryKey }.toTypedArray()

    /**
     * For a table "t" with columns id and name this yields SELECT T.id, T.name FROM "t" T, so
     * column index 0 is the first declared column, matching the offset 0 that loadAsSequence
     * passes to readEntity.
     */
    val selectAll by lazy {
        createSqlSelect(tableName, "T", columns)
    }
    val countAll by lazy {
        createSqlCount(tableName)
    }

    /**
     * Each statement is compiled once per DAO against db and reused by every later call, which is
     * why the write methods lock it while binding and executing.
     */
    private val insertStatement by lazy {
        db.compileStatement(createSqlInsert("INSERT INTO", tableName, columns))
    }
    private val insertOrReplaceStatement by lazy {
        db.compileStatement(createSqlInsert("INSERT OR REPLACE INTO", tableName, columns))
    }
    private val insertOrIgnoreStatement by lazy {
        db.compileStatement(createSqlInsert("INSERT OR IGNORE INTO", tableName, columns))
    }
    private val updateStatement by lazy {
        db.compileStatement(createSqlUpdate(tableName, columns, pkColumns))
    }
    private val deleteStatement by lazy {
        db.compileStatement(createSqlDelete(tableName, pkColumns))
    }

    /**
     * Load the entities of the cursor as a lazy sequence; the cursor is closed once it is exhausted.
     *
     * @return the sequence of entities
     */
    fun loadAsSequence(cursor: Cursor): Sequence<T> {
        // moveToFirst fails on an empty result, so the cursor is closed at once and readEntity is
        // never called.
        if (!cursor.moveToFirst()) {
            cursor.close()
            return emptySequence()
        }
        // The seed is the cursor already on the first row, and each further element advances it.
        // Returning null after the last row ends the sequence and closes the cursor, so closing
        // happens only when iteration runs past the last row. The sequence can be walked once,
        // since every element shares the cursor's position.
        return generateSequence(cursor) {
            if (it.moveToNext()) {
                cursor
            } else {
                cursor.close()
                null
            }
        }.map {
            // Each element is built from whatever row the cursor points at when that element is
            // pulled.
            readEntity(cursor, 0)
        }
    }

    fun query(): Cursor = db.rawQuery(selectAll, null)

    /**
     * Read entity.
     *
     * @param cursor  the source cursor
     * @param offset  logical offset of the selected values, supposed 0
     * @return the entity
     */
    abstract fun readEntity(cursor: Cursor, offset: Int): T

    /**
     * Read entity fields.
     *
     * @param cursor  the source cursor
     * @param entity  the target entity
     * @param offset  logical offset of the selected values, supposed 0
     */
    abstract fun readEntityFields(cursor: Cursor, entity: T, offset: Int)

    /**
     * Bind entity.
     *
     * @param stmt  the compiled sql statement
     * @param entity  the source entity
     */
    protected abstract fun bindEntity(stmt: SQLiteStatement, entity: T)

    /**
     * Receives the value returned by executeInsert after each insert of the entity.
     */
    protected abstract fun setRowId(entity: T, rowId: Long)

    /**
     * A null result makes update and delete throw for that entity.
     */
    protected abstract fun getEntityId(entity: T): Long?

    /**
     * Insert method
     */
    fun insertAll(entities: Iterable<T>) {
        // When the thread already holds the connection, for example inside a transaction opened by
        // the caller, the loop runs without its own transaction and commit or rollback is left to
        // the caller. Otherwise the batch commits only if every insert succeeds: a throw skips
        // setTransactionSuccessful, and endTransaction then rolls back.
        if (!db.isDbLockedByCurrentThread) {
            db.beginTransaction()
            try {
                insertStatement.synchronized {
                    entities.forEach {
                        bindEntity(this, it)
                        // executeInsert returns the new row id, which is written back into the
                        // entity so it carries an id for later update or delete calls.
                        setRowId(it, executeInsert())
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } else {
            insertStatement.synchronized {
                entities.forEach {
                    bindEntity(this, it)
                    setRowId(it, executeInsert())
                }
            }
        }
    }

    /**
     * The vararg form copies the arguments into a list and reuses the batch path, so insert(a, b)
     * runs as one transaction.
     */
    fun insert(vararg entities: T) = insertAll(entities.toList())

    fun insertOrIgnoreAll(entities: Iterable<T>) {
        if (!db.isDbLockedByCurrentThread) {
            db.beginTransaction()
            try {
                insertOrIgnoreStatement.synchronized {
                    entities.forEach {
                        bindEntity(this, it)
                        // With OR IGNORE, a row that hits a constraint is skipped and
                        // executeInsert reports -1, so setRowId receives -1 for each skipped
                        // entity.
                        setRowId(it, executeInsert())
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } else {
            insertOrIgnoreStatement.synchronized {
                entities.forEach {
                    bindEntity(this, it)
                    setRowId(it, executeInsert())
                }
            }
        }
    }

    fun insertOrIgnore(vararg entities: T) = insertOrIgnoreAll(entities.toList())

    fun insertOrReplaceAll(entities: Iterable<T>) {
        if (!db.isDbLockedByCurrentThread) {
            db.beginTransaction()
            try {
                insertOrReplaceStatement.synchronized {
                    entities.forEach {
                        bindEntity(this, it)
                        // OR REPLACE removes a conflicting row before inserting, and the returned
                        // id is the id of the newly written row.
                        setRowId(it, executeInsert())
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } else {
            insertOrReplaceStatement.synchronized {
                entities.forEach {
                    bindEntity(this, it)
                    setRowId(it, executeInsert())
                }
            }
        }
    }

    fun insertOrReplace(vararg entities: T) = insertOrReplaceAll(entities.toList())

    /**
     * Update method
     */
    fun updateAll(entities: Iterable<T>) {
        if (!db.isDbLockedByCurrentThread) {
            db.beginTransaction()
            try {
                updateStatement.synchronized {
                    entities.forEach {
                        bindEntity(this, it)
                        // The SET clause takes placeholders 1 to columns.size, so the first WHERE
                        // placeholder is columns.size + 1. For example, with columns id, name,
                        // count and key id, that is index 4 in UPDATE "t"  SET id=?, name=?,
                        // count=? WHERE id=?.
                        bindLong(
                            columns.size + 1,
                            getEntityId(it) ?: throw Exception("entity id can not be null for update")
                        )
                        execute()
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } else {
            updateStatement.synchronized {
                entities.forEach {
                    bindEntity(this, it)
                    bindLong(
                        columns.size + 1,
                        getEntityId(it) ?: throw Exception("entity id can not be null for update")
                    )
                    execute()
                }
            }
        }
    }

    fun update(vararg entities: T) = updateAll(entities.toList())

    /**
     * Delete method
     */
    fun deleteAll(entities: Iterable<T>) {
        if (!db.isDbLockedByCurrentThread) {
            db.beginTransaction()
            try {
                deleteStatement.synchronized {
                    // All ids are collected before any DELETE runs, so an entity with a null id
                    // throws before a single row is removed, even on the branch that runs inside
                    // the caller's transaction.
                    entities.map { getEntityId(it) ?: throw Exception("entity id can not be null for delete") }
                        .forEach {
                            bindLong(1, it)
                            execute()
                        }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } else {
            deleteStatement.synchronized {
                entities.map { getEntityId(it) ?: throw Exception("entity id can not be null for delete") }
                    .forEach {
                        bindLong(1, it)
                        execute()
                    }
            }
        }
    }

    fun delete(vararg entities: T) = deleteAll(entities.toList())
}

internal fun createSqlDelete(tableName: String, columns: Array<ColumnInfo>?): String =
        buildSqlDelete(tableName, columns)

internal fun createSqlInsert(insertInto: String, tableName: String, columns: Array<ColumnInfo>): String =
        buildSqlInsert(insertInto, tableName, columns)

internal fun createSqlSelect(tableName: String, tableAlias: String, columns: Array<ColumnInfo>): String =
        buildSqlSelect(tableName, tableAlias, columns)

internal fun createSqlCount(tableName: String): String =
        buildSqlCount(tableName)

internal fun createSqlUpdate(tableName: String, updateColumns: Array<ColumnInfo>, whereColumns: Array<ColumnInfo>): String =
        buildSqlUpdate(tableName, updateColumns, whereColumns)

private fun buildSqlDelete(tableName: String, columns: Array<ColumnInfo>?)
        = StringBuilder("DELETE FROM \"${tableName}\"").apply {
    // With null or empty columns no WHERE clause is built, giving DELETE FROM "t" with no
    // condition; otherwise each column becomes name=? joined by AND.
    if (columns?.isNotEmpty() == true) {
        columns.joinTo(buffer = this, separator = " AND ", prefix = " WHERE ") { "${it.columnName}=?" }
    }
}.toString()

private fun buildSqlInsert(insertInto: String, tableName: String, columns: Array<ColumnInfo>)
        = StringBuilder(insertInto).apply {
    // Produces, for example, INSERT INTO "t" (id, name) VALUES (?, ?), with one placeholder per
    // column in the same order as the column list.
    columns.joinTo(buffer = this, prefix = " \"${tableName}\" (", postfix = ")") { it.columnName }
    columns.joinTo(buffer = this, prefix = " VALUES (", postfix = ")") { "?" }
}.toString()

private fun buildSqlSelect(tableName: String, tableAlias: String, columns: Array<ColumnInfo>)
        = StringBuilder().apply {
    columns.joinTo(buffer = this, prefix = "SELECT ", postfix = " FROM \"${tableName}\" ${tableAlias} ") {
        "${tableAlias}.${it.columnName}"
    }
}.toString()

private fun buildSqlCount(tableName: String)
        = "SELECT COUNT(*) FROM \"${tableName}\""

private fun buildSqlUpdate(tableName: String, updateColumns: Array<ColumnInfo>, whereColumns: Array<ColumnInfo>)
        = StringBuilder("UPDATE \"${tableName}\" ").apply {
    // The SET columns are joined with the default ", " separator, and the WHERE columns with " AND
    // ", so the placeholders run SET first, then keys.
    updateColumns.joinTo(buffer = this, prefix = " SET ") { "${it.columnName}=?" }
    whereColumns.joinTo(buffer = this, separator = " AND ", prefix = " WHERE ") { "${it.columnName}=?" }
}.toString()

// Runs the block inside a transaction, unless the current thread already holds the database lock.
internal inline fun <R> SQLiteDatabase.runInTransaction(block: (SQLiteDatabase) -> R): R? =
    if (isDbLockedByCurrentThread) block(this) else {
        // setTransactionSuccessful is reached only if the block returns normally, so any exception
        // thrown by the block rolls the transaction back before it propagates.
        beginTransaction()
        try {
            block(this).also { setTransactionSuccessful() }
        } finally {
            endTransaction()
        }
    }

// Runs the block with the statement as receiver while holding its lock, so binds and execute stay
// together when several threads share one compiled statement.
internal inline fun <R> SQLiteStatement.synchronized(block: SQLiteStatement.() -> R): R =
    kotlin.synchronized(this) { block() }
