/*
 * Converts entities to and from database rows and builds a CREATE INDEX statement for an IndexDef.
 */
package app.db.query;

import android.content.ContentValues;
import android.database.Cursor;

import app.util2.CollectionUtils;

import com.tantanapp.common.data.orm.DatabaseStore;

public abstract class EntityMapper<T> {
    public abstract void writeValue(T value, ContentValues values);

    public abstract T readValue(Cursor cursor, int columnIndex);

    public String getIndexSuffix(DatabaseStore.Table table) {
        return null;
    }

    public String indexSql(DatabaseStore.Table table, IndexDef def) {
        Criterion where = def.where;
        SqlClause c = where == null ? SqlClause.EMPTY : where.getSql();
        // The index name is the table name plus the columns joined by "_" as joinArray renders
        // them; " WHERE " plus the criterion's SQL follows only when that SQL is non-empty, since
        // join drops empty clauses; only the text is returned, not arguments.
        return SqlClause.join(CollectionUtils.listOf(new SqlClause[]{
                new SqlClause("CREATE INDEX IF NOT EXISTS " + table.tableName + "_" + CollectionUtils.joinArray(def.columns, "_") + " ON " + table.tableName + "(" + CollectionUtils.joinArray(def.columns, ",") + ")", null),
                c
        }), " WHERE ").sql;
    }
}
