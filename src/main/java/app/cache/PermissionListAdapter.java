/*
 * Lists permission names as rows of a SimpleListAdapter, framed by an empty spacer row on each
 * side and ended by a footer text row. The constructor builds the item list once, getItemViewType
 * classifies each position, and createView and bindView then build and fill the matching view,
 * with spacers left unbound. No row is enabled, so the list is display-only.
 */
package app.cache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.lovesnail.privacy.PermissionHelper;

import app.utils.DensityUtils;
import app.cache.widget.SimpleListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PermissionListAdapter extends SimpleListAdapter<String> {

    private static final int TYPE_ITEM = 0;

    private static final int TYPE_FOOTER = 1;

    private static final int TYPE_SPACER = 2;

    private final LayoutInflater inflater;

    private final List<String> items;

    /**
     * For two permissions the list becomes five items: a spacer at 0, the permissions at 1 and 2,
     * a spacer at 3 and the footer at 4, with permission order following the Set's iteration
     * order. An empty set still gives spacer, spacer, footer.
     */
    public PermissionListAdapter(Context context, Set<String> permissions) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.items.add("");
        this.items.addAll(permissions);
        this.items.add("");
        this.items.add(context.getString(R.string.permission_list_footer));
    }

    @Override
    public List<String> getItems() {
        return items;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                return inflater.inflate(R.layout.item_permission_footer, parent, false);

            case TYPE_SPACER:
                return createSpacerView();

            default:
                return inflater.inflate(R.layout.item_permission_name, parent, false);
        }
    }

    @Override
    public void bindView(View view, String item, int position, int viewType) {
        if (viewType == TYPE_ITEM) {
            ((TextView) view).setText(PermissionHelper.getLabel(item));
        } else if (viewType == TYPE_FOOTER) {
            ((TextView) view).setText(item);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is checked first, so the footer is recognised by position rather than
        // by content; any other empty string, including one inside the permission set, becomes a
        // spacer.
        if (position == items.size() - 1) {
            return TYPE_FOOTER;
        } else if ("".equals(items.get(position))) {
            return TYPE_SPACER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    private View createSpacerView() {
        View spacer = new View(inflater.getContext());
        spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(16.0F)));
        spacer.setBackgroundColor(0x10000000);
        return spacer;
    }
}
