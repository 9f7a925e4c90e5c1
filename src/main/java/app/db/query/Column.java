package app.db.query;

import android.content.ContentValues;

/**
 * A column of an entity T holding values of type C.
 */
public interface Column<T, C> {
    String getName();

    C getValue(T entity);

    void writeValue(ContentValues values, C value);
}
