/*
 * Binds positional values to a compiled statement and executes it. It either opens its own
 * transaction or runs directly when the current thread already holds the database lock. Both
 * public entry points compile a DatabaseStatement from the SqlQuery, then pass argArray and
 * holdArray to one of two binders that number placeholders from 1: argArray fills the first slots
 * and holdArray continues right after. The hasRawArgs path binds through the underlying
 * SQLiteStatement instead of greenDAO's wrapper, with otherwise identical logic, and every path
 * executes the statement once after binding.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class SqlExecutor {
    /**
     * When da.isDbLockedByCurrentThread() is false, binding runs after da.beginTransaction(). da.setTransactionSuccessful() is reached only if binding does not
     * throw, and da.endTransaction() always runs. hasRawArgs matters only when da.isDbLockedByCurrentThread() is true.
     */
    public static void executeStatement(Database da,
                                        SqlQuery sqlq,
                                        boolean hasRawArgs,
                                        Property[] args_col_defs,
                                        Object[] argArray,
                                        Property[] having_col_defs,
                                        Object[] holdArray) {
        // Column definitions are used only for compilation; binding below relies solely on the two
        // arrays, so their order must match the placeholders in the compiled statement.
        DatabaseStatement stmt = sqlq.compileStatement(args_col_defs, having_col_defs);
        // When this thread already owns the lock, no transaction is opened here and the statement
        // is not separately committed.
        if (da.isDbLockedByCurrentThread()) {
            if (hasRawArgs) {
                // Locking on the statement keeps one thread's binds and execute from interleaving
                // with another's if the same statement object is shared.
                synchronized (stmt) {
                    // Throws ClassCastException if stmt.getRawStatement() is not an SQLiteStatement.
                    bindStatementArgs((SQLiteStatement) stmt.getRawStatement(), argArray, holdArray);
                }
            } else {
                synchronized (stmt) {
                    bindArgs(stmt, argArray, holdArray);
                }
            }
        } else {
            // Otherwise the statement gets its own transaction; an exception from binding or
            // execute skips setTransactionSuccessful, so endTransaction rolls the work back
            // instead of committing it.
            da.beginTransaction();
            try {
                synchronized (stmt) {
                    bindArgs(stmt, argArray, holdArray);
                }
                da.setTransactionSuccessful();
            } finally {
                da.endTransaction();
            }
        }
    }

    /**
     * Same lock and transaction handling as executeStatement, but compiles with
     * compileStatementWithExtra; extra_col_def and extraValue are consumed only by that call and
     * are never bound by the binders, which number slots from argArray and holdArray alone.
     */
    public static void executeStatementWithExtra(
            Database da, SqlQuery sqlq,
            boolean hasRawArgs,
            Property[] args_col_defs,
            Object[] argArray,
            Property[] having_col_defs,
            Object[] holdArray,
            Property extra_col_def,
            Object[] extraValue
    ) {
        DatabaseStatement stmt = sqlq.compileStatementWithExtra(args_col_defs, having_col_defs, extra_col_def, extraValue);

        if (da.isDbLockedByCurrentThread()) {
            if (hasRawArgs) {
                synchronized (stmt) {
                    // The raw statement is cast to SQLiteStatement; any other runtime type throws
                    // ClassCastException before anything is bound.
                    bindStatementArgs((SQLiteStatement) stmt.getRawStatement(), argArray, holdArray);
                }
            } else {
                synchronized (stmt) {
                    bindArgs(stmt, argArray, holdArray);
                }
            }
        } else {
            // Lock not held: the bind and execute are wrapped in a transaction closed in finally,
            // as in executeStatement.
            da.beginTransaction();
            try {
                synchronized (stmt) {
                    bindArgs(stmt, argArray, holdArray);
                }

                da.setTransactionSuccessful();
            } finally {
                da.endTransaction();
            }
        }
    }

    /**
     * Binds argArray to slots 1..n and holdArray to n+1..n+m, then executes. Example: two args and
     * one hold put the hold in slot 3 (i=0, 0+1+2). argArray must be non-null because its length
     * is read; a null holdArray simply binds nothing after the args.
     */
    private static void bindStatementArgs(SQLiteStatement sqLiteStatement, Object[] argArray, Object[] holdArray) {
        int len = argArray.length;

        for (int i = 0; i < len; i++) {
            // Only null, Float, Double, String, Integer, Long, Boolean and Date are handled; a
            // value of any other type is skipped and its slot is left unbound.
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
                // Booleans become 1 or 0 and Dates their epoch milliseconds from getTime, so
                // readers must convert them back the same way.
                sqLiteStatement.bindLong(i + 1, (Boolean) argArray[i] ? 1 : 0);
            } else if (argArray[i] instanceof Date) {
                sqLiteStatement.bindLong(i + 1, ((Date) argArray[i]).getTime());
            }
        }

        //bind holds
        if (holdArray != null) {
            // Offsetting by len places every hold after all arg slots.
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
     * Same slot numbering and type mapping as bindStatementArgs, but through greenDAO's
     * DatabaseStatement wrapper; execute runs once after all slots are bound.
     */
    private static void bindArgs(DatabaseStatement stmt, Object[] argArray, Object[] holdArray) {
        int len = argArray.length;

        for (int i = 0; i < len; i++) {
            if (argArray[i] == null) {
                stmt.bindNull(i + 1);
            } else if (argArray[i] instanceof Float) {
                stmt.bindDouble(i + 1, (Float) argArray[i]);
            } else if (argArray[i] instanceof Double) {
                stmt.bindDouble(i + 1, (Double) argArray[i]);
            } else if (argArray[i] instanceof String) {
                stmt.bindString(i + 1, (String) argArray[i]);
            } else if (argArray[i] instanceof Integer) {
                stmt.bindLong(i + 1, (Integer) argArray[i]);
            } else if (argArray[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) argArray[i]);
            } else if (argArray[i] instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) argArray[i] ? 1 : 0);
            } else if (argArray[i] instanceof Date) {
                stmt.bindLong(i + 1, ((Date) argArray[i]).getTime());
            }
        }

        //bind holds
        if (holdArray != null) {
            for (int i = 0; i < holdArray.length; i++) {
                if (holdArray[i] == null) {
                    stmt.bindNull(i + 1 + len);
                } else if (holdArray[i] instanceof String) {
                    stmt.bindString(i + 1 + len, (String) holdArray[i]);
                } else if (holdArray[i] instanceof Float) {
                    stmt.bindDouble(i + 1 + len, (Float) holdArray[i]);
                } else if (holdArray[i] instanceof Double) {
                    stmt.bindDouble(i + 1 + len, (Double) holdArray[i]);
                } else if (holdArray[i] instanceof Integer) {
                    stmt.bindLong(i + 1 + len, (Integer) holdArray[i]);
                } else if (holdArray[i] instanceof Long) {
                    stmt.bindLong(i + 1 + len, (Long) holdArray[i]);
                } else if (holdArray[i] instanceof Boolean) {
                    stmt.bindLong(i + 1 + len, (Boolean) holdArray[i] ? 1 : 0);
                } else if (holdArray[i] instanceof Date) {
                    stmt.bindLong(i + 1 + len, ((Date) holdArray[i]).getTime());
                }
            }
        }

        //execute
        stmt.execute();
    }
}
