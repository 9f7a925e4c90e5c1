/*
 * Backs a ListView-style adapter with the mutable list items. Most mutation helpers report the new
 * list and its size to an optional OnDataChangedListener. They call notifyDataSetChanged only when
 * autoNotify is set, while the Quiet variants, removeItemAt and removeItem never do. The
 * notifyDataSetChanged override switches autoNotify back on each time, so a setAutoNotify(false)
 * lasts only until the next refresh of the views. Subclasses supply getView.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通用adapter
 *
 * @param <T>
 */

@Deprecated
public abstract class BaseListAdapter<T> extends BaseAdapter {
	/**
	 * May be the caller's own list, passed in through the two-argument constructor, so changes
	 * made here appear in that list.
	 */
	public List<T> items;
	private boolean autoNotify = true;
	public Context context = null;
	public LayoutInflater inflater = null;
	private OnDataChangedListener listener = null;

	/**
	 * 是否为强制刷新
	 */
	public boolean dirty = false;

	/**
	 * Receives the live list itself, not a copy, along with its size after the change.
	 */
	public interface OnDataChangedListener {
        void onDataChanged(List items, int size);
	}

	public void setAutoNotify(boolean autoNotify) {
		this.autoNotify = autoNotify;
	}

	/**
	 * Instantiates a new base list adapter.
	 *
	 * @param context
	 *            the context
	 */
	public BaseListAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = new ArrayList<>();
	}

	/**
	 * Instantiates a new base list adapter.
	 *
	 * @param context
	 *            the context
	 * @param items
	 *            the items
	 */
	public BaseListAdapter(Context context, final List<T> items) {
		// The ArrayList created by the delegated constructor is discarded. The given reference is
		// stored as it is.
		this(context);
		this.items = items;
	}

	/**
	 * 排序
	 *
	 * @param comparator
	 */
	public void sortItems(Comparator<? super T> comparator) {
		// Sorting never calls the data listener.
		Collections.sort(items, comparator);
		if (autoNotify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 在指定的index插入一个item
	 *
	 * @param i
	 * @param item
	 */
	@UiThread
	public void insertItem(int i, T item) {
		items.add(i, item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (autoNotify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加一个item
	 *
	 * @param item
	 */
	@UiThread
	public void addItem(T item) {
		items.add(item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (autoNotify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加集合到指定的index
	 *
	 * @param index
	 * @param collection
	 */
	@UiThread
	public void insertItems(final int index,
                            final Collection<? extends T> collection) {
		items.addAll(index, collection);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (autoNotify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加集合
	 * @param collection
	 */
	public void addItems(Collection<? extends T> collection) {
		addItemsNotify(collection, this.autoNotify);
	}

	/**
	 * 添加集合
	 * @param collection
	 * @param notify 是否notifyDataSetChanged
	 */
	@UiThread
	public void addItemsNotify(final Collection<? extends T> collection,
			final boolean notify) {
		items.addAll(collection);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加维数不定的item
	 * @param newItems
	 */
	@UiThread
	public void appendItems(final T... newItems) {
		for (T t : newItems) {
			items.add(t);
		}
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (autoNotify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 插入一个Item
	 * @param index
	 * @param item
	 */
	public void insertItemQuiet(final int index, final T item) {
		// Updates the listener but leaves the view refresh to the caller.
		items.add(index, item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes whenever items before it are inserted or
		// removed.
		return position;
	}

	/**
	 * 添加一个item
	 * @param item
	 */
	public void addItemQuiet(T item) {
		items.add(item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
	}

	/**
	 * 清除数据
	 */
	public void clear() {
		clearItems(this.autoNotify);
	}

	/**
	 * 清除数据
	 */
	@UiThread
	public void clearItems(boolean notify) {
		items.clear();
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 删除指定位置的Item
	 * @param position
	 * @return
	 */
	@UiThread
	public T removeItemAt(int position) {
		// Removes the item without refreshing the views. Callers must call notifyDataSetChanged
		// themselves.
		T removed = items.remove(position);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		return removed;
	}

	/**
	 * 获取Context
	 * @return
     */
	public Context getContext() {
		return context;
	}

	/**
	 * 删除一个item
	 * @param item
	 */
	@UiThread
	public void removeItem(T item) {
		items.remove(item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
	}

	/**
	 * 获取给定item的索引值
	 * @param item
	 * @return
	 */
	public int indexOfItem(T item) {
		return items.indexOf(item);
	}

	/**
	 * dirty is cleared before the refresh and autoNotify is re-enabled after it.
	 */
	@Override
	public void notifyDataSetChanged() {
		dirty = false;
		super.notifyDataSetChanged();
		autoNotify = true;
	}

	/**
	 * 获取List<T>数据集
	 * @return
     */
	public List<T> getItems() {
		return items;
	}

	/**
	 * 获取对应item的索引值
	 * @param item
	 * @return
	 */
	public int getPosition(T item) {
		return items.indexOf(item);
	}

	/**
	 * inflate一个item
	 */
	public View inflateItem(int id) {
		// With a null parent, the root's layout_ attributes from the XML are not applied.
		return inflater.inflate(id, null);
	}

	public View inflateView(int id, ViewGroup parent, boolean attach) {
		return inflater.inflate(id, parent, attach);
	}
	
	/**
	 * 添加一个进去
	 * @param item
	 * @param pos
	 */
	@UiThread
	public void addItemAt(T item, int pos) {
		// Unlike insertItem, this does not call the data listener.
		items.add(pos, item);
		if (autoNotify) {
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 强制更新dirty
	 */
	public void notifyForced() {
		// Calls the superclass directly, so dirty stays true and autoNotify keeps its current
		// value.
		dirty = true;
		super.notifyDataSetChanged();
	}

	/**
	 * 删除指定位置的item
	 * @param position
     */
	@UiThread
	public void removeItemAtPosition(int position) {
		items.remove(position);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (autoNotify)
			notifyDataSetChanged();
	}

	/**
	 * 删除一个item
	 * @param item
     */
	@UiThread
	public boolean removeItemChecked(T item) {
		boolean removed = items.remove(item);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (autoNotify)
			notifyDataSetChanged();
		return removed;
	}

	/**
	 * 删除集合
	 * @param toRemove
     */
	@UiThread
	public boolean removeItems(List<T> toRemove) {
		boolean removed = items.removeAll(toRemove);
		if (listener != null) {
			listener.onDataChanged(items, items.size());
		}
		if (autoNotify)
			notifyDataSetChanged();
		return removed;
	}

	/**
	 * setItems
	 * @param collection
     */
	@UiThread
	public void replaceItems(Collection<? extends T> collection) {
		// The clear itself does not notify anyone. The listener fires once, from addItems, with
		// the new contents.
		items.clear();
		addItems(collection);
	}

	/**
	 * 设置指定位置的item
	 * @param index
	 * @param item
     */
	@UiThread
	public void setItem(final int index, final T item) {
		// Replaces the item in place. For example, [a,b,c] with setItem(1,x) becomes [a,x,c]. The
		// index must be below size() or remove throws, and the data listener is not called.
		items.remove(index);
		items.add(index, item);
		if (autoNotify)
			notifyDataSetChanged();
	}

	public void setListener(OnDataChangedListener l) {
		this.listener = l;
	}

	@Override
	public abstract View getView(int position, View convertView,
			ViewGroup parent);
}
