/*
 * Long column property whose writeValue stores the value under the column name through
 * DbObject.putLong.
 */
package app.db.query;

import android.content.ContentValues;

import com.tantanapp.common.data.DbObject;

public abstract class LongProperty<T> extends ComparableProperty<T, Long> {

    public LongProperty(String name) {
        super(name);
    }

    @Override
    public void writeValue(ContentValues values, Long o) {
        DbObject.putLong(values, name, o);
    }
}
