package app.database;

import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import x.d.b.h_2;
import x.d.b.l.a_2;
import x.d.b.l.c;

/**
 * Binds positional parameters into a compiled statement and executes it.
 */
public class SqlExecutor {
    /**
     * When da.f() is false, binding runs after da.a(). da.d() is reached only if binding does not
     * throw, and da.g() always runs. hasRawArgs matters only when da.f() is true.
     */
    public static void executeStatement(a_2 da,
                                        SqlQuery sqlq,
                                        boolean hasRawArgs,
                                        h_2[] args_col_defs,
                                        Object[] argArray,
                                        h_2[] having_col_defs,
                                        Object[] holdArray) {
        c stmt = sqlq.compileStatement(args_col_defs, having_col_defs);
        if (da.f()) {
            if (hasRawArgs) {
                // Binding and execution hold the statement's monitor, so calls sharing this object
                // do not interleave their bind and execute steps.
                synchronized (stmt) {
                    // Throws ClassCastException if stmt.b() is not an SQLiteStatement.
                    bindStatementArgs((SQLiteStatement) stmt.b(), argArray, holdArray);
                }
            } else {
                synchronized (stmt) {
                    bindArgs(stmt, argArray, holdArray);
                }
            }
        } else {
            da.a();
            try {
                synchronized (stmt) {
                    bindArgs(stmt, argArray, holdArray);
                }
                da.d();
            } finally {
                da.g();
            }
        }
    }

    /**
     * Same flow as executeStatement, but the statement is compiled with one extra column and its
     * value.
     */
    public static void executeStatementWithExtra(
            a_2 da, SqlQuery sqlq,
            boolean hasRawArgs,
            h_2[] args_col_defs,
            Object[] argArray,
            h_2[] having_col_defs,
            Object[] holdArray,
            h_2 extra_col_def,
            Object[] extraValue
    ) {
        c stmt = sqlq.compileStatementWithExtra(args_col_defs, having_col_defs, extra_col_def, extraValue);

        if (da.f()) {
            if (hasRawArgs) {
                synchronized (stmt) {
                    bindStatementArgs((SQLiteStatement) stmt.b(), argArray, holdArray);
                }
            } else {
                synchronized (stmt) {
                    bindArgs(stmt, argArray, holdArray);
                }
            }
        } else {
            da.a();
            try {
                synchronized (stmt) {
                    bindArgs(stmt, argArray, holdArray);
                }

                da.d();
            } finally {
                da.g();
            }
        }
    }

    /**
     * Indexes are 1-based. argArray fills 1..len and holdArray follows, e.g. 2 args and 3 holds
     * bind the holds at 3, 4 and 5. argArray must be non-null; holdArray may be null. Values of
     * any other type are skipped and leave that parameter unbound. Booleans bind as 1 or 0, Dates
     * as epoch milliseconds, and Floats widen to double.
     */
    private static void bindStatementArgs(SQLiteStatement sqLiteStatement, Object[] argArray, Object[] holdArray) {
        int len = argArray.length;

        for (int i = 0; i < len; i++) {
            if (argArray[i] == null) {
                sqLiteStatement.bindNull(i + 1);
            } else if (argArray[i] instanceof Float) {
                sqLiteStatement.bindDouble(i + 1, (Float) argArray[i]);
            } else if (argArray[i] instanceof Double) {
                sqLiteStatement.bindDouble(i + 1, (Double) argArray[i]);
            } else if (argArray[i] instanceof String) {
                sqLiteStatement.bindString(i + 1, (String) argArray[i]);
            } else if (argArray[i] instanceof Integer) {
                sqLiteStatement.bindLong(i + 1, (Integer) argArray[i]);
            } else if (argArray[i] instanceof Long) {
                sqLiteStatement.bindLong(i + 1, (Long) argArray[i]);
            } else if (argArray[i] instanceof Boolean) {
                sqLiteStatement.bindLong(i + 1, (Boolean) argArray[i] ? 1 : 0);
            } else if (argArray[i] instanceof Date) {
                sqLiteStatement.bindLong(i + 1, ((Date) argArray[i]).getTime());
            }
        }

        //bind holds
        if (holdArray != null) {
            for (int i = 0; i < holdArray.length; i++) {
                if (holdArray[i] == null) {
                    sqLiteStatement.bindNull(i + 1 + len);
                } else if (holdArray[i] instanceof String) {
                    sqLiteStatement.bindString(i + 1 + len, (String) holdArray[i]);
                } else if (holdArray[i] instanceof Float) {
                    sqLiteStatement.bindDouble(i + 1 + len, (Float) holdArray[i]);
                } else if (holdArray[i] instanceof Double) {
                    sqLiteStatement.bindDouble(i + 1 + len, (Double) holdArray[i]);
                } else if (holdArray[i] instanceof Integer) {
                    sqLiteStatement.bindLong(i + 1 + len, (Integer) holdArray[i]);
                } else if (holdArray[i] instanceof Long) {
                    sqLiteStatement.bindLong(i + 1 + len, (Long) holdArray[i]);
                } else if (holdArray[i] instanceof Boolean) {
                    sqLiteStatement.bindLong(i + 1 + len, (Boolean) holdArray[i] ? 1 : 0);
                } else if (holdArray[i] instanceof Date) {
                    sqLiteStatement.bindLong(i + 1 + len, ((Date) holdArray[i]).getTime());
                }
            }
        }

        //execute
        sqLiteStatement.execute();
    }

    /**
     * Same index layout and type rules as bindStatementArgs, applied through stmt.
     */
    private static void bindArgs(c stmt, Object[] argArray, Object[] holdArray) {
        int len = argArray.length;

        for (int i = 0; i < len; i++) {
            if (argArray[i] == null) {
                stmt.h(i + 1);
            } else if (argArray[i] instanceof Float) {
                stmt.a(i + 1, (Float) argArray[i]);
            } else if (argArray[i] instanceof Double) {
                stmt.a(i + 1, (Double) argArray[i]);
            } else if (argArray[i] instanceof String) {
                stmt.e(i + 1, (String) argArray[i]);
            } else if (argArray[i] instanceof Integer) {
                stmt.f(i + 1, (Integer) argArray[i]);
            } else if (argArray[i] instanceof Long) {
                stmt.f(i + 1, (Long) argArray[i]);
            } else if (argArray[i] instanceof Boolean) {
                stmt.f(i + 1, (Boolean) argArray[i] ? 1 : 0);
            } else if (argArray[i] instanceof Date) {
                stmt.f(i + 1, ((Date) argArray[i]).getTime());
            }
        }

        //bind holds
        if (holdArray != null) {
            for (int i = 0; i < holdArray.length; i++) {
                if (holdArray[i] == null) {
                    stmt.h(i + 1 + len);
                } else if (holdArray[i] instanceof String) {
                    stmt.e(i + 1 + len, (String) holdArray[i]);
                } else if (holdArray[i] instanceof Float) {
                    stmt.a(i + 1 + len, (Float) holdArray[i]);
                } else if (holdArray[i] instanceof Double) {
                    stmt.a(i + 1 + len, (Double) holdArray[i]);
                } else if (holdArray[i] instanceof Integer) {
                    stmt.f(i + 1 + len, (Integer) holdArray[i]);
                } else if (holdArray[i] instanceof Long) {
                    stmt.f(i + 1 + len, (Long) holdArray[i]);
                } else if (holdArray[i] instanceof Boolean) {
                    stmt.f(i + 1 + len, (Boolean) holdArray[i] ? 1 : 0);
                } else if (holdArray[i] instanceof Date) {
                    stmt.f(i + 1 + len, ((Date) holdArray[i]).getTime());
                }
            }
        }

        //execute
        stmt.p();
    }
}
