/*
 * Abstract expandable list adapter that also implements the StickyHeaderAdapter interface, adding
 * no code.
 */
package app.ui.adapter;

import android.widget.BaseExpandableListAdapter;

import com.talvetra.momo.android.view.MomoRefreshExpandableListView;

public abstract class StickyHeaderExpandableListAdapter extends
		BaseExpandableListAdapter implements MomoRefreshExpandableListView.StickyHeaderAdapter {

}
