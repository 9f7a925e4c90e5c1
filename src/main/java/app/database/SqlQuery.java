package app.database;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * An UPDATE of one table: the argument columns are set and the "having" columns are matched, all
 * through bound parameters (SET values first, then the WHERE values).
 */
public class SqlQuery {
    private final Database db;
    private final String tableName;

    public SqlQuery(Database db, String tableName) {
        this.db = db;
        this.tableName = tableName;
    }

    private StringBuilder update(Property[] argsColDefs, Property[] havingColDefs) {
        StringBuilder sql = new StringBuilder("UPDATE \"").append(tableName).append("\" SET ");
        for (int i = 0; i < argsColDefs.length; i++) {
            sql.append(i == 0 ? "" : ",").append('"').append(argsColDefs[i].columnName).append("\"=?");
        }
        for (int i = 0; havingColDefs != null && i < havingColDefs.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ").append('"').append(havingColDefs[i].columnName).append("\"=?");
        }
        return sql;
    }

    public DatabaseStatement compileStatement(Property[] argsColDefs, Property[] havingColDefs) {
        return db.compileStatement(update(argsColDefs, havingColDefs).toString());
    }

    /**
     * As compileStatement, with one more WHERE condition on extraColDef; its value (the first of
     * extraValue) is bound here, after the positions the executor binds.
     */
    public DatabaseStatement compileStatementWithExtra(Property[] argsColDefs, Property[] havingColDefs,
                                                       Property extraColDef, Object[] extraValue) {
        StringBuilder sql = update(argsColDefs, havingColDefs);
        boolean hasWhere = havingColDefs != null && havingColDefs.length > 0;
        sql.append(hasWhere ? " AND " : " WHERE ").append('"').append(extraColDef.columnName).append("\"=?");
        DatabaseStatement stmt = db.compileStatement(sql.toString());
        int index = argsColDefs.length + (havingColDefs == null ? 0 : havingColDefs.length) + 1;
        Object value = extraValue == null || extraValue.length == 0 ? null : extraValue[0];
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof Number) {
            stmt.bindLong(index, ((Number) value).longValue());
        } else {
            stmt.bindString(index, value.toString());
        }
        return stmt;
    }
}
