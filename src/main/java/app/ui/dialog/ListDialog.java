/*
 * A ButtonDialog whose content is a ListView of options, built from strings, a string-array
 * resource or DialogListItem entries with optional icons. Tapping a row passes its position to the
 * OptionClickListener and then dismisses the dialog unless keepOpen is set. selectedIndex marks
 * one row with the selected indicator. It is read each time a row is bound, so changes show once
 * rows are bound again.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.config4.AppResources;
import app.ui.adapter.BaseListAdapter;

import com.talvetra.momo.android.view.dialog.DialogListItem;

import java.util.Arrays;
import java.util.List;

public class ListDialog extends ButtonDialog implements AdapterView.OnItemClickListener {

    private ListView listView = null;
    private OptionClickListener itemClickListener = null;
    private List<DialogListItem> items;
    public int selectedIndex = -1;
    private boolean keepOpen;
    private int textColor = 0;

    public ListDialog(Context context) {
        super(context);

        // A fixed title replaces the default title set by the super constructor.
        setTitle("操作");
        View contentView = getLayoutInflater().inflate(AppResources.LayoutIds.dialogList, null);
        setContentView(contentView);

        // This must follow setContentView, which creates the container. It zeroes the side padding
        // and keeps top and bottom.
        setContentPadding(0, 0, -1, -1);

        listView = (ListView) contentView.findViewById(AppResources.ViewIds.dialogListView);
        listView.setOnItemClickListener(this);
    }

    public ListDialog(Context context, List<?> items) {
        this(context);
        setAdapter(new DialogItemAdapter(getContext(), items));
    }

    public ListDialog(Context context, List<?> items, int selectedIndex) {
        this(context, items);
        // Assigned after the adapter exists, but getView reads the field at bind time, so it still
        // applies to the first layout.
        this.selectedIndex = selectedIndex;
    }

    public ListDialog(Context context, Object[] menus) {
        this(context, Arrays.asList(menus));
    }

    public ListDialog(Context context, int menus) {
        // The string-array resource is passed on to the Object[] constructor.
        this(context, context.getResources().getStringArray(menus));
    }

    public ListDialog(Context context, CharSequence[] menus, int selectedIndex) {
        this(context, menus);
        this.selectedIndex = selectedIndex;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setTextColor(int color) {
        // This is a color resource id, not an ARGB value: getView resolves it with
        // getResources().getColor, and 0 leaves the layout's color.
        this.textColor = color;
    }

    public void setItems(List<DialogListItem> items) {
        this.items = items;
        setListItems(items);
    }

    public void setItemClickListener(OptionClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setListItems(List<?> items) {
        // An existing DialogItemAdapter gets the new items through replaceItems. Any other
        // adapter, or none, is replaced with a new DialogItemAdapter.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof DialogItemAdapter) {
            ((DialogItemAdapter) adapter).replaceItems(items);
        } else {
            setAdapter(new DialogItemAdapter(getContext(), items));
        }
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    public void setSelectedIndex(int selectedIndex) {
        // No redraw is triggered; the marker moves when rows are next bound.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss, and dismiss honours skipNextDismiss.
        if (itemClickListener != null)
            itemClickListener.onOptionSelected(position);
        if (!keepOpen) {
            dismiss();
        }
    }

    public class DialogItemAdapter extends BaseListAdapter {

        public DialogItemAdapter(Context context, List<?> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View item, ViewGroup container) {
            Object itemData = getItem(position);
            View itemView;
            // Recycled rows are reused, so each view state below is set on every bind, including
            // the branches that hide views.
            if (item == null) {
                itemView = inflater.inflate(AppResources.LayoutIds.dialogListItem, null);
            } else {
                itemView = item;
            }
            TextView title = (TextView) itemView.findViewById(AppResources.ViewIds.itemText);
            ImageView icon = (ImageView) itemView.findViewById(AppResources.ViewIds.itemIcon);
            if (ListDialog.getTextColor(ListDialog.this) != 0) {
                title.setTextColor(context.getResources().getColor(ListDialog.getTextColor(ListDialog.this)));
            }
            if (getItem(position) instanceof CharSequence) {
                title.setText((CharSequence) getItem(position));
            } else {
                // Non-text items are shown with toString; for a DialogListItem, that text is
                // replaced below.
                title.setText(getItem(position).toString());
            }
            if (itemData instanceof DialogListItem) {
                DialogListItem listItem = (DialogListItem) itemData;
                // -1 means no icon. Otherwise the resource is decoded into a new bitmap on each
                // bind.
                if (listItem.getIconRes() != -1) {
                    icon.setVisibility(View.VISIBLE);
                    Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), listItem.getIconRes());
                    icon.setImageBitmap(iconBitmap);
                } else {
                    icon.setVisibility(View.GONE);
                }
                title.setText(listItem.getText());
            } else {
                icon.setVisibility(View.GONE);
            }
            // Both branches are needed because a recycled row may still show the marker from
            // another position.
            if (ListDialog.this.selectedIndex == position) {
                itemView.findViewById(AppResources.ViewIds.itemSelected).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(AppResources.ViewIds.itemSelected).setVisibility(View.GONE);
            }
            return itemView;
        }
    }


    /**
     * The inner adapter reads the dialog's text color through this static accessor.
     */
    public static int getTextColor(ListDialog dialog) {
        return dialog.textColor;
    }
}
