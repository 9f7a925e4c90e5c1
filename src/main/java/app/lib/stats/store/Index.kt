package app.lib.stats.store

import app.stats.data.ColumnInfo

/**
 * An index over one or more columns of a statistics table.
 */
class Index(val isUnique: Boolean, vararg val columns: ColumnInfo)
