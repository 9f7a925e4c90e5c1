/*
 * Shows a list of options inside a ButtonDialog and reports the tapped position through
 * OptionClickListener. The base constructor inflates the option layout and registers the dialog as
 * the list's item-click handler. The other constructors turn arrays or string resources into a
 * list and wrap it in the inner OptionAdapter. Each option may be a CharSequence, a Pair whose
 * first and second values fill a primary and a secondary line, or any other object shown by
 * toString. After a tap the dialog closes unless setKeepOpen(true) was called.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.config4.AppResources;
import app.ui.adapter.BaseListAdapter;
import app.device4.DisplayUtils;

public class OptionDialog extends ButtonDialog implements AdapterView.OnItemClickListener {
    
    private ListView listView = null;
    private OptionClickListener itemClickListener = null;
    /**
     * False by default, so each item click dismisses the dialog.
     */
    private boolean keepOpen;
    public int selectedIndex = -1;
    
    /**
     * Zero keeps the layout's own color; getView applies only positive resource ids.
     */
    private int primaryTextColor = 0;
    private int secondaryTextColor = 0;

    public OptionDialog(Context context) {
        super(context);
        setTitle("操作");
        View contentView = getLayoutInflater().inflate(AppResources.LayoutIds.optionDialogLayout, null);
        setContentView(contentView);
        setContentPadding(0, 0, -1, -1);
        
        listView = (ListView)contentView.findViewById(AppResources.ViewIds.optionList);
        listView.setOnItemClickListener(this);
    }
    
    public OptionDialog(Context context, int optionsResId) {
        // Resolves the resource to a String array and goes through the Object[] constructor.
        this(context, context.getResources().getStringArray(optionsResId));
    }
    
    public OptionDialog(Context context, Object[] options) {
        this(context, Arrays.asList(options));
    }
    
    public OptionDialog(Context context, CharSequence[] options, int selectedIndex) {
        this(context, options);
        this.selectedIndex = selectedIndex;
    }
    
    public OptionDialog(Context context, List<?> options) {
        this(context);
        setAdapter(new OptionAdapter(getContext(), options));
    }
    
    public OptionDialog(Context context, List<?> options, int selectedIndex) {
        this(context, options);
        this.selectedIndex = selectedIndex;
    }
    
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setItemClickListener(OptionClickListener listener) {
        this.itemClickListener = listener;
    }
    
    public void setItems(List<?> options) {
        // Reuses an existing OptionAdapter by replacing its items. Any other adapter, or no
        // adapter at all, is replaced by a new OptionAdapter.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof OptionAdapter) {
            ((OptionAdapter) adapter).replaceItems(options);
        } else {
            setAdapter(new OptionAdapter(getContext(), options));
        }
    }
    
    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }
    
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
    
    public void setSecondaryTextColor(int colorId) {
        this.secondaryTextColor = colorId;
    }
    
    public void setPrimaryTextColor(int colorId) {
        this.primaryTextColor = colorId;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Notifies before dismissing, so the listener runs while the dialog is still showing.
        if (itemClickListener != null) {
            itemClickListener.onOptionSelected(position);
        }
        if (!keepOpen) {
            dismiss();
        }
    }
    
    /**
     * Pairs each option with headers.get(option) as its description; a null map or a missing key
     * gives a null second value. For options [A, B] and headers {A: x} the result is [(A, x), (B,
     * null)], and getView then hides B's secondary line.
     */
    public static List<Pair<String, String>> buildPairs(List<String> options, Map<String, String> headers) {
        List<Pair<String, String>> title_desc = new ArrayList<Pair<String, String>>();
        for (int i = 0; i < options.size(); i++) {
            String title = options.get(i);
            String desc = headers == null ? null : headers.get(title);
            title_desc.add(new Pair<String, String>(title, desc));
        }
        return title_desc;
    }
    
    public static List<Pair<String, String>> buildPairsFromArray(String[] options, Map<String, String> headers) {
        return buildPairs(Arrays.asList(options), headers);
    }
    
    private void setTextOrHide(TextView text, CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            text.setText(message);
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * CharSequences go through setTextOrHide, so empty text hides the view. Other non-null values
     * are set from toString without changing visibility, and null hides the view.
     */
    private void bindText(TextView viewText, Object optionText) {
        if (optionText instanceof CharSequence) {
            setTextOrHide(viewText, (CharSequence) optionText);
        } else if (optionText != null) {
            viewText.setText(optionText.toString());
        } else {
            setTextOrHide(viewText, null);
        }
    }
    
    private void setTextColorRes(TextView viewText, int colorResId) {
        // Ids of zero or below leave the text color unchanged.
        if (colorResId > 0) {
            viewText.setTextColor(DisplayUtils.getColor(colorResId));
        }
    }
    
    public class OptionAdapter extends BaseListAdapter {

        public OptionAdapter(Context context, List<?> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object option = getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(AppResources.LayoutIds.optionItemLayout, null);
            }
            TextView primaryText = (TextView) convertView.findViewById(AppResources.ViewIds.primaryText);
            TextView secondaryText = (TextView) convertView.findViewById(AppResources.ViewIds.secondaryText);
            
            if (OptionDialog.this.primaryTextColor > 0) {
                primaryText.setTextColor(context.getResources().getColor(OptionDialog.this.primaryTextColor));
            }
            
            setTextColorRes(primaryText, primaryTextColor);
            setTextColorRes(secondaryText, secondaryTextColor);

            // A plain CharSequence writes only the primary line.
            if (option instanceof CharSequence) {
                primaryText.setText((CharSequence) option);
            } else if (option instanceof Pair) {
                bindText(primaryText, ((Pair) option).first);
                bindText(secondaryText, ((Pair) option).second);
            } else if (option != null) {
                bindText(primaryText, option.toString());
                bindText(secondaryText, "");
            }
            return convertView;
        }
    }
}
