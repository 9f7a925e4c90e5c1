/*
 * Describes an index: its columns and an optional criterion that indexSql renders as WHERE.
 */
package app.db.query;

public class IndexDef {
    public final Column[] columns;
    public final Criterion where;

    private IndexDef(Criterion where, Column... columns) {
        this.columns = columns;
        this.where = where;
    }

    public IndexDef(Column... columns) {
        this(null, columns);
    }
}
