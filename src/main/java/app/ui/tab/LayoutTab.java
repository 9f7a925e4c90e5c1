/*
 * Tab whose view is inflated from a layout resource given at construction, with no args and
 * keepAlive false. It ignores selection progress.
 */
package app.ui.tab;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.tabs.MomoTabLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.ui.base.TabFragment;

public class LayoutTab extends FragmentTab {
    @LayoutRes
    private int layoutRes;

    public LayoutTab(@LayoutRes int layoutId, Class<? extends TabFragment> fragmentClass) {
        super(fragmentClass, null, false);
        layoutRes = layoutId;
    }

    @NonNull
    @Override
    public View createView(@NonNull MomoTabLayout parent) {
        // Each call inflates a new view, which is not attached to parent here.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onSelectProgress(@NonNull MomoTabLayout parent, @NonNull View decorView, float selectProcess) {
    }
}
