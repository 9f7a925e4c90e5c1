/*
 * Activity base for a pull-to-refresh list: onCreateContent sets the list layout, and bindViews
 * connects the list view to its swipe refresh layout.
 */
package app.base.ui;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvetra.framework.view.pulltorefresh.MomoPtrListView;
import com.talvetra.momo.android.activity.BaseAccountActivity;

import app.framework.config.AppResourceIds.LayoutResourceIds;
import app.framework.config.AppResourceIds.ResId;

public abstract class PullRefreshListActivity extends BaseAccountActivity {
    public MomoPtrListView listView;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(LayoutResourceIds.activity_ptr_list);
        bindViews();
    }


    @Override
    public void bindViews(){

        listView = (MomoPtrListView) this.findViewById(ResId.listview);
        // Both ids must exist in activity_ptr_list; the list view is looked up first so the
        // refresh layout can be attached to it.
        listView.setRefreshLayout((SwipeRefreshLayout) findViewById(ResId.ptr_swipe_refresh_layout));
    }




}
