package app.db.query;

/**
 * A named column; values go into SQL as text arguments. toString() is the column name, so a list
 * of columns joins into a column list.
 */
public abstract class ColumnBase<T, C> implements Column<T, C> {
    protected final String name;

    public ColumnBase(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    protected String toSqlArg(C value) {
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
