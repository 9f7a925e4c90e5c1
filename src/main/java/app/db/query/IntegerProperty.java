/*
 * Integer column property whose writeValue stores the value under the column name through
 * DbObject.putInt.
 */
package app.db.query;

import android.content.ContentValues;

import com.tantanapp.common.data.DbObject;

public abstract class IntegerProperty<T> extends ComparableProperty<T, Integer> {

    public IntegerProperty(String name) {
        super(name);
    }

    @Override
    public void writeValue(ContentValues values, Integer o) {
        DbObject.putInt(values, name, o);
    }
}
