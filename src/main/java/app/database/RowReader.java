/*
 * Callback contract taking a Cursor and greenDAO column Property definitions.
 */
package app.database;

import android.database.Cursor;

import org.greenrobot.greendao.Property;

public abstract interface RowReader {
    void readRow(Cursor cursor, Property[] columns);
}
