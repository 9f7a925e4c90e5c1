/*
 * An abstract base for image-grid adapters. It keeps the context and item list as public fields
 * for subclasses and declares the count, URL, view, item and id lookups they must provide.
 */
package app.ui.imagegrid;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class GridAdapter<T> {
    public Context context;
    public List<T> items;

    public GridAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getCount();
    public abstract String getItemUrl(int position);
    public abstract View createView(int position);
    public abstract T getItem(int position);
    public abstract long getItemId(int position);
}
