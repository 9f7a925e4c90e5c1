/*
 * Pairs an SQL fragment with its positional ? arguments and joins, wraps and tests fragments
 * without mutating them.
 */
package app.db.query;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util2.CollectionUtils;

import java.util.List;

public class SqlClause {

    public static SqlClause EMPTY = new SqlClause(null, null);
    public static SqlClause ALWAYS_FALSE = new SqlClause("1=0", null);
    public static SqlClause ALWAYS_TRUE = new SqlClause("1=1", null);

    public final String sql;
    public final String[] args;

    public SqlClause(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }

    /**
     * Empty clauses are dropped first; none left returns the EMPTY constant, which callers compare
     * by identity, and one left is returned unchanged.
     */
    public static SqlClause join(@NonNull List<SqlClause> clauses, String joiner) {
        clauses = CollectionUtils.filter(clauses, clause -> !clause.isEmpty());
        if (clauses.size() == 0) {
            return EMPTY;
        }
        if (clauses.size() == 1) {
            return clauses.get(0);
        }

        int l = 0;
        for (SqlClause i : clauses) {
            if (i.args != null) {
                l += i.args.length;
            }
        }
        String[] args = new String[l];
        l = 0;
        // Arguments are concatenated in clause order so they line up with placeholders; example:
        // "a = ?" ["1"] and "b < ?" ["2"] with " AND " give "a = ? AND b < ?" ["1","2"].
        for (SqlClause i : clauses) {
            if (i.args != null) {
                for (String j : i.args) {
                    args[l++] = j;
                }
            }
        }
        return new SqlClause(CollectionUtils.joinNonNull(CollectionUtils.mapView(clauses, SqlClause::sqlOf), joiner), args);
    }

    public static String sqlOf(SqlClause s) {
        return s.sql;
    }

    /**
     * The result shares this args array; on null sql, StringBuilder appends "null", so callers
     * wrap only non-empty clauses.
     */
    public SqlClause prepend(String s) {
        return new SqlClause(new StringBuilder(s).append(this.sql).toString(), this.args);
    }

    public SqlClause append(String s) {
        return new SqlClause(new StringBuilder().append(this.sql).append(s).toString(), this.args);
    }

    public boolean isEmpty() {
        // Empty means no text (null or "") and no arguments.
        return TextUtils.isEmpty(sql) && (args == null || args.length == 0);
    }
}
