/*
 * Float column property whose writeValue stores the value under the column name through
 * DbObject.putFloat.
 */
package app.db.query;

import android.content.ContentValues;

import com.tantanapp.common.data.DbObject;

public abstract class FloatProperty<T> extends ComparableProperty<T, Float> {

    public FloatProperty(String name) {
        super(name);
    }

    @Override
    public void writeValue(ContentValues values, Float value) {
        DbObject.putFloat(values, name, value);
    }
}
