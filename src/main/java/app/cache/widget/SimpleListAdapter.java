package app.cache.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over {@link #getItems()}: a row's view is made by {@link #createView} for its
 * view type when there is none to reuse, then filled by {@link #bindView}.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {

    public abstract List<T> getItems();

    public abstract View createView(ViewGroup parent, int viewType);

    public abstract void bindView(View view, T item, int position, int viewType);

    @Override
    public int getCount() {
        List<T> items = getItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView != null ? convertView : createView(parent, viewType);
        bindView(view, getItem(position), position, viewType);
        return view;
    }
}
