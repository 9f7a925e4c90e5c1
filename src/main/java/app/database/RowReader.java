package app.database;

import android.database.Cursor;

import x.d.b.h_2;

public abstract interface RowReader {
    /**
     * Receives the cursor as positioned by the caller, along with the column definitions.
     */
    void readRow(Cursor cursor, h_2[] columns);
}
