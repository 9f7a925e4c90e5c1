/*
 * Shows a modal list of strings under an anchor view and tracks which entry is marked as chosen.
 * The constructor configures the ListPopupWindow and attaches the inner DropdownAdapter. That
 * adapter draws each row with a check icon for the row at selectedIndex and routes taps on a row's
 * check area back to selectItem. show and onDismiss toggle the anchor's selected state, so the
 * anchor looks pressed while the popup is open. Dismiss and item-click listeners set by callers
 * are kept in fields rather than passed to the superclass, because the popup keeps itself as the
 * real dismiss listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.ui.adapter.BaseListAdapter;
import app.device4.DisplayUtils;
import app.framework.config.AppResourceIds;

@Deprecated
public class DropdownPopup extends ListPopupWindow implements PopupWindow.OnDismissListener {
    
    /**
     * Only true has an effect in setWrapWidth; otherwise the width stays at WIDTH_SMALL from the
     * constructor.
     */
    private boolean wrapWidth = false;
    private List<String> items = null;
    private BaseListAdapter<String> adapter = null;
    private PopupWindow.OnDismissListener dismissListener = null;
    private AdapterView.OnItemClickListener itemClickListener = null;
    /**
     * -1 means no row shows the check icon; the adapter compares this value with each row position
     * when drawing.
     */
    private int selectedIndex = -1;
    public static final int WIDTH_SMALL = DisplayUtils.pxToDp(150.0F);
    public static final int WIDTH_LARGE = DisplayUtils.pxToDp(230.0F);

    public DropdownPopup(Context context, View anchor, String[] items) {        
        super(context);
        // The list is backed by the caller's array, and the adapter is built on this same list.
        this.items = Arrays.asList(items);
        
        setModal(true);
        setPromptPosition(POSITION_PROMPT_ABOVE);
        setAnchorView(anchor);
        setBackgroundDrawable(DisplayUtils.getDrawable(AppResourceIds.ItemDrawableRes.popupBackground));
        // Registers this object through super because the overridden setOnDismissListener only
        // stores the caller's listener; onDismiss then forwards to that listener and clears the
        // anchor's selected state.
        super.setOnDismissListener(this);
        setWidth(WIDTH_SMALL);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new DropdownAdapter(context, this.items);
        setAdapter(adapter);
        setAnimationStyle(AppResourceIds.StyleResIds.popupAnimation);
    }
    
    public DropdownPopup(Context context, View anchor, String[] items, int selectedIndex) {        
        this(context, anchor, items);
        this.selectedIndex = selectedIndex;
    }
    
    public void addItem(String item) {
        adapter.addItem(item);
    }
    
    /**
     * Always closes the popup first. It then updates selectedIndex and notifies the click listener
     * only when the index differs, so tapping the row that is already checked just dismisses. The
     * id passed to the listener is always -1.
     */
    public void selectItem(int index, View view, ListView parent) {
        dismiss();
        if (selectedIndex != index) {
            selectedIndex = index;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, index, -1);
            }
        }
    }
    
    
    public void setWrapWidth(boolean wrapWidth) {
        this.wrapWidth = wrapWidth;
        if (this.wrapWidth) {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    
    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        getAnchorView().setSelected(false);
    }
    
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }
    
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        this.itemClickListener = l;
    }
    
    @Override
    public void show() {
        super.show();
        // Runs after super.show, so the anchor is marked selected only once the popup has been
        // shown.
        getAnchorView().setSelected(true);
    }
    
    public class DropdownAdapter extends BaseListAdapter<String> {

        public DropdownAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(AppResourceIds.LayoutResourceIds.dropdownItemLayout, null);
            }
            
            ((TextView)convertView.findViewById(AppResourceIds.ResId.titleText)).setText(getItem(position));
            
            ImageView checkIcon = (ImageView) convertView.findViewById(AppResourceIds.ResId.checkIcon);
            if (selectedIndex == position) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
            }
            
            convertView.findViewById(AppResourceIds.ResId.checkArea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DropdownPopup.this.selectItem(position, v, DropdownPopup.this.getListView());
                }
            });
            
            // Hides the divider under the last row; every other row sets it back to visible, which
            // matters for recycled views.
            if (position == getCount() -1) {
                convertView.findViewById(AppResourceIds.ResId.divider).setVisibility(View.GONE);
            } else {
                convertView.findViewById(AppResourceIds.ResId.divider).setVisibility(View.VISIBLE);
            }
            
            return convertView;
        }

    }

    
}
