/*
 * Describes one database column and builds its type and constraint text.
 */
package app.stats.data

class ColumnInfo(
    val type: Class<*>,// 数据类型
    val columnName: String,// 数据库列名
    val primaryKey: Boolean = false,// 主键
    nonNull: Boolean = true,// 非空
    autoIncrement: Boolean = false// 自增主键
) {
    /**
     * Only the listed primitive classes map to INTEGER. Example: Long, primaryKey and
     * autoIncrement gives "INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT"; a nullable String gives
     * "TEXT".
     */
    internal val columnExtra= when(type){
        Int::class.java,Long::class.java,Short::class.java,Byte::class.java,
        Double::class.java,Float::class.java,
        Boolean::class.java->"INTEGER"
        ByteArray::class.java->"BLOB"
        else->"TEXT"
    }+ (if (nonNull) " NOT NULL" else "") + (if (primaryKey) " PRIMARY KEY" else "") + (if (autoIncrement) " AUTOINCREMENT" else "")

}
