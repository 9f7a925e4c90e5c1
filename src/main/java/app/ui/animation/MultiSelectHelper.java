/*
 * Adds a long-press multi-select mode to a HandyListView. A long click selects its row, shows a
 * header popup at the top and an action bar popup at the bottom, turns off further long clicks and
 * puts the helper in place of the list's item-click listener. Later clicks toggle rows until none
 * stays selected or the header's cancel button is pressed; exitSelectionMode then restores the
 * saved listener and long-clicking. Selection is kept in a map for lookups, a list in selection
 * order and a separate counter, and SelectableAdapter reads it back through updateItemBackground
 * whenever a row is bound. init and setAdapter need to run before the first long click, because
 * that path uses the popups and the adapter they set.
 */
package app.ui.animation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.view.ActionButton;
import com.talvetra.momo.android.view.HandyListView;
import com.talvetra.momo.android.view.HeaderButton;
import com.talvetra.momo.android.view.HeaderLayout;
import com.talvetra.momo.android.view.PopupActionBar;

import app.framework.config.AppResourceIds;
import app.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for multiselecting Item of a ListView.
 * <p>
 * Typically, it finished following works
 * <ul>
 * <li>Creates a popup actionbar with some defualt action listener.
 * <li>Adds action to the popup actionbar.
 * <li>Updates the state of selected and non-selected item's background
 * </ul>
 * </p>
 */
@Deprecated
public class MultiSelectHelper<T> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

  private HandyListView listView = null;
  private boolean selecting = false;
  private PopupWindow bottomPopup = null;
  private PopupWindow topPopup = null;
  private Context context = null;
  private PopupActionBar actionBar = null;
  private HeaderLayout header = null;
  /**
   * A string resource formatted with the selected count as its single argument to give the header
   * title.
   */
  private int titleResId = AppResourceIds.StringRes.multiselect_title;
  /** the id of the view in each ListView Item whose background shows the selection state */
  private int itemChildId = -1;
  /**
   * These three background resources are public; -1 leaves a view's background untouched for that
   * state.
   */
  public int selectedBgRes = AppResourceIds.ColorResourceIds.multiselect_item_selected;
  public int selectingBgRes = AppResourceIds.ItemDrawableRes.multiselect_item_selecting;
  public int normalBgRes = AppResourceIds.ItemDrawableRes.multiselect_item_normal;
  /**
   * Kept apart from selectedItems; onItemClick moves it by the toggled state and leaves selection
   * mode when it reaches 0.
   */
  private int selectedCount = 0;
  private List<T> selectedItems = new ArrayList<T>();
  /**
   * The map answers isSelected and keeps false entries after a deselect; the list keeps items in
   * selection order for getSelectedItems and getSelectedIds.
   */
  private Map<T, Boolean> selectionMap = new HashMap<T, Boolean>();
  /**
   * The list's own click listener, saved when selection mode starts and put back when it ends.
   */
  private AdapterView.OnItemClickListener originalClickListener = null;
  private SelectionModeListener modeListener = null;
  private OnSelectionChangeListener selectionListener = null;
  private SelectionFilter selectionFilter = null;
  private boolean initialized = false;
  private SelectableAdapter<T> adapter = null;

  public MultiSelectHelper(Context context, HandyListView listView) {
    super();
    this.listView = listView;
    this.context = context;

    actionBar = createActionBar();
    header = new HeaderLayout(context);
    // The header's left button ends selection mode, acting as cancel.
    header.addLeftButton((new HeaderButton(context)).setTextResource(AppResourceIds.StringRes.multiselect_cancel), new DismissClickListener());
  }

  /**
   * Updated the item's selection state.
   *
   * @param position the position of the item
   * @param selected the selection state
   * @return true -- for success , false for failure.
   */
  private boolean setItemSelected(int position, boolean selected) {
    if (position < 0) return false;
    T t = adapter.getItem(position);
    // A filter that returns false vetoes the change; the map and list stay untouched, and both
    // callers then return early without changing the count.
    if (selectionFilter != null) {
      if (!selectionFilter.shouldSelect(t, selected))
        return false;
    }
    selectionMap.put(t, selected);
    if (selected) {
      selectedItems.add(t);
    } else {
      // remove drops the first equal element, so items are matched by equals, as the map matches
      // them by equals and hashCode.
      selectedItems.remove(t);
    }

    return true;
  }

  class DismissClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
      exitSelectionMode();
    }
  }

  public PopupActionBar createActionBar() {
    return new PopupActionBar(context);
  }

  public void addAction(ActionButton btn) {
    addActionWithListener(btn, null);
  }

  public void addActionWithListener(ActionButton btn, android.view.View.OnClickListener listener) {
    actionBar.addActionButton(btn, listener);
  }

  /**
   * get the {@link PopupActionBar}
   */
  public PopupActionBar getActionBar() {
    return actionBar;
  }

  public int getItemChildId() {
    return itemChildId;
  }

  /**
   * get the count of selected item.
   */
  public int getSelectedCount() {
    return selectedCount;
  }

  public List<T> getSelectedItems() {
    // Returns the helper's own list, not a copy, so it follows later selections and is emptied by
    // exitSelectionMode.
    return selectedItems;
  }

  /**
   * get the selected item id, which is index of selected position.
   */
  public int[] getSelectedIds() {
    int selIds[] = new int[selectedItems.size()];
    int i = 0;
    for (T t : selectedItems) {
      // Each selected item is looked up in the adapter again, so the ids follow the adapter's
      // current order and are listed in selection order.
      selIds[i++] = adapter.indexOfItem(t);
    }
    return selIds;
  }

  /**
   * get the OnselectionChageListener
   *
   * @return {@link OnSelectionChangeListener}
   */
  public OnSelectionChangeListener getSelectionListener() {
    return selectionListener;
  }

  public SelectionModeListener getModeListener() {
    return modeListener;
  }

  /**
   * Registers the long-click listener and creates the top and bottom popups.
   */
  public void init() {
    // Only the long-click listener is set here; the helper takes over item clicks only while
    // selecting.
    listView.setOnItemLongClickListener(this);
    // The final false makes neither popup focusable.
    bottomPopup = new PopupWindow(actionBar, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, false);
    topPopup = new PopupWindow(header, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, false);
    initialized = true;
  }

  public boolean isSelected(T t) {
    // Items never touched, and items cleared on exit, read as not selected.
    return selectionMap.get(t) != null ? selectionMap.get(t) : false;
  }

  public boolean isSelecting() {
    return selecting;
  }

  public boolean isInitialized() {
    return initialized;
  }

  public void setAdapter(SelectableAdapter<T> adapter) {
    // The selection refers to the old adapter's items, so the mode ends first, while the old
    // adapter is still in place for the background refresh.
    exitSelectionMode();
    if (adapter != null) {
      adapter.setHelper(this);
    }
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    if (selecting) {
      position -= listView.getHeaderViewsCount();
      if (position < 0)
        return;
      // The state is read before toggling, so the counter below moves the opposite way.
      boolean selected = isSelected(adapter.getItem(position));
      boolean success = setItemSelected(position, !selected);
      if (!success)
        return;
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(position, view);
      }
      if (selected) {
        selectedCount--;
      } else {
        selectedCount++;
      }
      // Reaching 0 leaves selection mode, and its refresh redraws every visible row, so only the
      // other branch updates this row and the title.
      if (selectedCount == 0) {
        exitSelectionMode();
      } else {
        updateItemBackground(itemChildId != -1 ? view.findViewById(itemChildId) : view, position);
        header.setTitleText(context.getString(titleResId, selectedCount));
      }
    } else {
      Log4Android.getInstance().error("ERROR. request on !selecting");
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
      long id) {
    if (!selecting) {

      // List positions include header views: with 2 headers, a long click at list position 5
      // selects adapter item 3, and a header row gives a negative position, which is refused.
      position -= listView.getHeaderViewsCount();
      boolean success = setItemSelected(position, true);
      if (!success)
        return false;

      selecting = true;
      bottomPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
      topPopup.showAtLocation(listView, Gravity.TOP, 0, 0);
      // Long clicks are turned off so that another session cannot start while one is running.
      listView.setLongClickable(false);
      selectedCount++;
      header.setTitleText(context.getString(titleResId, selectedCount));
      // Rebinds every row so unselected rows take the selecting background through
      // SelectableAdapter.getView.
      adapter.notifyDataSetChanged();
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(position, view);
      }
      // The current listener is saved before it is replaced, so exitSelectionMode can restore it.
      originalClickListener = listView.getOnItemClickListener();
      listView.setOnItemClickListener(this);

      if (modeListener != null) {
        modeListener.onEnter();
      }
      Log4Android.getInstance().debug("onItemLongClick, position=" + position);
      // Returning true consumes the long click.
      return true;
    }
    // While already selecting, the long click is left unhandled.
    return false;
  }

  public void exitSelectionMode() {
    if (!selecting) {
      return;
    }
    selecting = false;
    // The containers and the counter are cleared before the refresh, so every visible row falls
    // back to the normal background.
    selectionMap.clear();
    selectedItems.clear();
    selectedCount = 0;
    refreshVisibleItems();
    listView.setOnItemClickListener(originalClickListener);
    listView.setLongClickable(true);
    bottomPopup.dismiss();
    topPopup.dismiss();

    if (modeListener != null) {
      modeListener.onExit();
    }
  }

  /**
   * release the managed resources
   */
  public void release() {
    exitSelectionMode();
    // After release, long clicks stay disabled and no long-click listener remains.
    listView.setOnItemLongClickListener(null);
    listView.setLongClickable(false);
  }

  /**
   * refresh the background of all visible items.
   */
  public void refreshVisibleItems() {
    // Child views are indexed from the first visible position. Header rows, which have a negative
    // adapter position, are skipped here, and rows past the adapter's end are skipped by
    // updateItemBackground.
    for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
      View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
      if (view != null) {
        int position = i - listView.getHeaderViewsCount();
        if (position >= 0) {
          if (itemChildId != -1) {
            updateItemBackground(view.findViewById(itemChildId), position);
          } else {
            updateItemBackground(view, position);
          }
        }
      }
    }
  }

  /**
   * Update the background of view of specified position.
   */
  public void updateItemBackground(View view, int position) {
    if (view == null)
      return;
    if (position < 0 || position >= adapter.getCount())
      return;
    // Padding is saved and restored because setting a background resource can replace the view's
    // padding with the drawable's own.
    int left = view.getPaddingLeft();
    int top = view.getPaddingTop();
    int right = view.getPaddingRight();
    int bottom = view.getPaddingBottom();

    // Selected rows use selectedBgRes; other rows use selectingBgRes while the mode is on and
    // normalBgRes otherwise.
    if (isSelected(adapter.getItem(position))) {
      if (selectedBgRes != -1) {
        view.setBackgroundResource(selectedBgRes);
      }
    } else {
      if (isSelecting()) {
        if (selectingBgRes != -1) {
          view.setBackgroundResource(selectingBgRes);
        }
      } else {
        if (normalBgRes != -1) {
          view.setBackgroundResource(normalBgRes);
        }
      }
    }
    view.setPadding(left, top, right, bottom);
  }

  /**
   * set the id of the view in each item whose background is updated.
   * Default is the item view itself.
   */
  public void setItemChildId(int viewId) {
    itemChildId = viewId;
  }

  /**
   * set the backgroud for selecting mode.
   */
  public void setSelectingBgRes(int bgRes) {
    selectingBgRes = bgRes;
  }

  /**
   * set the background of selected and un-selected state
   */
  public void setBackgrounds(int selectedBgRes, int normalBgRes) {
    this.selectedBgRes = selectedBgRes;
    this.normalBgRes = normalBgRes;
    // The selecting background is reset to the normal one, so call setSelectingBgRes afterwards
    // for a separate selecting look.
    this.selectingBgRes = normalBgRes;
  }

  public void setSelectionFilter(SelectionFilter filter) {
    selectionFilter = filter;
  }

  public void setSelectionListener(OnSelectionChangeListener listener) {
    selectionListener = listener;
  }

  public void setModeListener(SelectionModeListener modeListener) {
    this.modeListener = modeListener;
  }

  /**
   * the format args is count
   */
  public void setTitleResId(int titleResId) {
    this.titleResId = titleResId;
  }

  public static abstract class SelectableAdapter<T> extends BaseListAdapter<T> {

    public SelectableAdapter(Context context) {
      super(context);
    }

    public SelectableAdapter(Context context, List<T> items) {
      super(context, items);
    }

    public MultiSelectHelper helper = null;

    public void setHelper(MultiSelectHelper helper) {
      this.helper = helper;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      View view = createItemView(position, convertView, parent);
      // helper stays null until setAdapter registers one.
      if (helper != null) {
        if (helper.getItemChildId() != -1) {
          helper.updateItemBackground(view.findViewById(helper.getItemChildId()), position);
        } else {
          helper.updateItemBackground(view, position);
        }

      }
      return view;
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent);

  }

  public static interface OnSelectionChangeListener {
    /**
     * the position of <strong>Adapter</strong>
     */
    public void onSelectionChanged(int position, View view);
  }

  /**
   * obj is the item and isSelect the state being asked for; returning false blocks both entering
   * the mode by long click and toggling by click.
   */
  public static interface SelectionFilter {
    public boolean shouldSelect(Object obj, boolean isSelect);
  }

  /**
   * onEnter runs once the first item is selected and the popups are shown; onExit runs after both
   * popups are dismissed.
   */
  public static interface SelectionModeListener {
    public void onEnter();

    public void onExit();
  }

}
