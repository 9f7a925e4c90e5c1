/*
 * Supplies comparable columns with two ready-made orderings, descOrder and ascOrder, plus range
 * criteria bound to a raw column value. Every criterion answers the same test three ways: getSql
 * renders the column name, an operator and one ? placeholder; getJsonSql renders it against "$." +
 * name; matches repeats it in memory with compareTo on values read through getValue. Within an
 * order, lessThan and lessOrEqual select entities that sort after, or at, a reference entity. So
 * descOrder uses < and <= while ascOrder flips to > and >=, and getOrderSql and compare give the
 * matching ORDER BY text and Comparator.
 */
package app.db.query;

/**
 * Property of a comparable column, with a descending and an ascending order.
 *
 * @param <T> entity type
 * @param <C> column value type
 */
public abstract class ComparableProperty<T, C extends Comparable<C>> extends ColumnBase<T, C> {

    /**
     * Descending ordering: a smaller column value comes later, so "after the reference" means
     * strictly or non-strictly smaller.
     */
    public final PropertyOrder<T> descOrder = new PropertyOrder<T>() {

        @Override
        public Criterion<T> equalTo(T value) {
            return new Criterion<T>() {
                @Override
                public SqlClause getSql() {
                    // The argument is read from the captured entity each time getSql runs, not
                    // when equalTo is called, so changing that entity in between changes the bound
                    // value.
                    return new SqlClause(name + " = ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public SqlClause getJsonSql() {
                    return new SqlClause("$." + name + " = ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public boolean matches(T i) {
                    // A null column value on either entity makes this throw NullPointerException,
                    // because compareTo is called on it directly.
                    return getValue(i).compareTo(getValue(value)) == 0;
                }
            };
        }

        @Override
        public Criterion<T> lessThan(T value) {
            return new Criterion<T>() {
                @Override
                public SqlClause getSql() {
                    // Example: with a reference entity whose column is 5, this yields "name < ?"
                    // with argument "5" after toSqlArg, matching 3 but not 5 or 7.
                    return new SqlClause(name + " < ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public SqlClause getJsonSql() {
                    return new SqlClause("$." + name + " < ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public boolean matches(T i) {
                    return getValue(i).compareTo(getValue(value)) < 0;
                }
            };
        }

        @Override
        public Criterion<T> lessOrEqual(T value) {
            return new Criterion<T>() {
                @Override
                public SqlClause getSql() {
                    return new SqlClause(name + " <= ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public SqlClause getJsonSql() {
                    return new SqlClause("$." + name + " <= ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public boolean matches(T i) {
                    return getValue(i).compareTo(getValue(value)) <= 0;
                }
            };
        }

        @Override
        public int compare(T o1, T o2) {
            // Negating the natural comparison makes sort order agree with the DESC clause from
            // getOrderSql.
            return -getValue(o1).compareTo(getValue(o2));
        }

        @Override
        public Column<T, C> getProperty() {
            return ComparableProperty.this;
        }

        @Override
        public String getOrderSql() {
            return name + " DESC";
        }
    };

    /**
     * Ascending ordering: a larger column value comes later, so the "less" criteria below test
     * greater values.
     */
    public final PropertyOrder<T> ascOrder = new PropertyOrder<T>() {

        public Criterion<T> equalTo(T value) {
            return new Criterion<T>() {
                @Override
                public SqlClause getSql() {
                    return new SqlClause(name + " = ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public SqlClause getJsonSql() {
                    return new SqlClause("$." + name + " = ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public boolean matches(T i) {
                    return getValue(i).compareTo(getValue(value)) == 0;
                }
            };
        }

        @Override
        public Criterion<T> lessThan(T value) {
            return new Criterion<T>() {
                @Override
                public SqlClause getSql() {
                    // Example: reference value 5 gives "name > ?" and matches 7 but not 5 or 3,
                    // which are exactly the entities sorting after it under compare below.
                    return new SqlClause(name + " > ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public SqlClause getJsonSql() {
                    return new SqlClause("$." + name + " > ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public boolean matches(T i) {
                    return getValue(i).compareTo(getValue(value)) > 0;
                }
            };
        }

        @Override
        public Criterion<T> lessOrEqual(T value) {
            return new Criterion<T>() {
                @Override
                public SqlClause getSql() {
                    return new SqlClause(name + " >= ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public SqlClause getJsonSql() {
                    return new SqlClause("$." + name + " >= ?", new String[]{toSqlArg(getValue(value))});
                }

                @Override
                public boolean matches(T i) {
                    return getValue(i).compareTo(getValue(value)) >= 0;
                }
            };
        }

        @Override
        public int compare(T o1, T o2) {
            return getValue(o1).compareTo(getValue(o2));
        }

        @Override
        public Column getProperty() {
            return ComparableProperty.this;
        }

        @Override
        public String getOrderSql() {
            // A bare column name sorts ascending by SQL's default, matching the natural compareTo
            // used in compare.
            return name;
        }
    };

    public ComparableProperty(String name) {
        super(name);
    }

    /**
     * Criterion for entities whose column of this property is <b>less than or equal to</b> the specified <code>value</code>.
     *
     * @param value value to compare with
     * @return criterion instance
     */
    public Criterion<T> lessOrEqual(C value) {
        return new Criterion<T>() {
            @Override
            public SqlClause getSql() {
                // Unlike the order criteria, this compares against the given column value itself
                // rather than one read from an entity.
                return new SqlClause(name + " <= ?", new String[]{toSqlArg(value)});
            }

            @Override
            public SqlClause getJsonSql() {
                return new SqlClause("$." + name + " <= ?", new String[]{toSqlArg(value)});
            }

            @Override
            public boolean matches(T i) {
                return getValue(i).compareTo(value) <= 0;
            }
        };
    }

    /**
     * Criterion for entities whose column of this property is <b>greater than or equal to</b> the specified <code>value</code>.
     *
     * @param value value to compare with
     * @return criterion instance
     */
    public Criterion<T> greaterOrEqual(C value) {
        return new Criterion<T>() {
            @Override
            public SqlClause getSql() {
                return new SqlClause(name + " >= ?", new String[]{toSqlArg(value)});
            }

            @Override
            public SqlClause getJsonSql() {
                return new SqlClause("$." + name + " >= ?", new String[]{toSqlArg(value)});
            }

            @Override
            public boolean matches(T i) {
                // Inclusive bound: an entity whose value compares equal to value matches.
                return getValue(i).compareTo(value) >= 0;
            }
        };
    }
}
