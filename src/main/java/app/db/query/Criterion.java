/*
 * Defines a filter over entities that can be rendered as SQL, as a "$."-path variant, or evaluated
 * in memory, and combines filters with AND and OR. Combined criteria wrap each non-empty child in
 * parentheses, join them, and wrap the whole again, so nesting keeps precedence. Null children are
 * skipped in all three forms.
 */
package app.db.query;

import app.util2.CollectionUtils;

public abstract class Criterion<K> {

    /**
     * Renders to EMPTY, so and() drops it from the SQL while matches still accepts everything.
     */
    public static final Criterion ALWAYS_TRUE = new Criterion() {
        @Override
        public SqlClause getSql() {
            return SqlClause.EMPTY;
        }

        @Override
        public SqlClause getJsonSql() {
            return SqlClause.EMPTY;
        }

        @Override
        public boolean matches(Object i) {
            return true;
        }
    };

    public abstract SqlClause getSql();

    public abstract SqlClause getJsonSql();

    public abstract boolean matches(K i);

    @SafeVarargs
    public static <T> Criterion<T> and(Criterion<T>... criteria) {

        return new Criterion<T>() {

            @Override
            public SqlClause getSql() {
                // Null children and children with empty SQL map to EMPTY, which join filters out;
                // each remaining child is parenthesised so its own operators bind first.
                SqlClause clause = SqlClause.join(CollectionUtils.mapArray(criteria, criterion -> {
                    SqlClause sql = criterion == null ? SqlClause.EMPTY : criterion.getSql();
                    return sql.isEmpty() ? SqlClause.EMPTY : sql.prepend("(").append(")");
                }), " AND ");

                // Identity check is sound because join returns the EMPTY constant when nothing
                // survives; an AND with no SQL-bearing child therefore means no restriction.
                if (clause == SqlClause.EMPTY) {
                    return SqlClause.EMPTY;
                }
                // Example: children "a < ?" and "b >= ?" give "((a < ?) AND (b >= ?))" with both
                // arguments in child order.
                return clause.prepend("(").append(")");
            }

            @Override
            public SqlClause getJsonSql() {
                SqlClause clause = SqlClause.join(CollectionUtils.mapArray(criteria, criterion -> {
                    SqlClause sql = criterion == null ? SqlClause.EMPTY : criterion.getJsonSql();
                    return sql.isEmpty() ? SqlClause.EMPTY : sql.prepend("(").append(")");
                }), " AND ");

                if (clause == SqlClause.EMPTY) {
                    return SqlClause.EMPTY;
                }
                return clause.prepend("(").append(")");
            }

            @Override
            public boolean matches(T i) {
                // Short-circuits on the first failing non-null child; no children, or only nulls,
                // yields true.
                for (Criterion criterion : criteria) {
                    if (criterion != null && !criterion.matches(i)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    @SafeVarargs
    public static <T> Criterion<T> or(Criterion<T>... criteria) {

        return new Criterion<T>() {

            @Override
            public SqlClause getSql() {
                SqlClause clause = SqlClause.join(CollectionUtils.mapArray(criteria, criterion -> {
                    SqlClause sql = criterion == null ? SqlClause.EMPTY : criterion.getSql();
                    return sql.isEmpty() ? SqlClause.EMPTY : sql.prepend("(").append(")");
                }), " OR ");

                // Unlike and(), an OR with no SQL-bearing child, such as or() or or(null), throws
                // IllegalStateException instead of returning EMPTY.
                if (clause == SqlClause.EMPTY) {
                    throw new IllegalStateException();
                }
                return clause.prepend("(").append(")");
            }

            @Override
            public SqlClause getJsonSql() {
                SqlClause clause = SqlClause.join(CollectionUtils.mapArray(criteria, criterion -> {
                    SqlClause sql = criterion == null ? SqlClause.EMPTY : criterion.getJsonSql();
                    return sql.isEmpty() ? SqlClause.EMPTY : sql.prepend("(").append(")");
                }), " OR ");

                if (clause == SqlClause.EMPTY) {
                    throw new IllegalStateException();
                }
                return clause.prepend("(").append(")");
            }

            @Override
            public boolean matches(T i) {
                // Returns on the first matching non-null child; with none, false.
                for (Criterion criterion : criteria) {
                    if (criterion != null && criterion.matches(i)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
