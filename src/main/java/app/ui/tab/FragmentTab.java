package app.ui.tab;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.MomoTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.TabFragment;

/**
 * A tab bound to a fragment class, with optional args.
 * <p>
 * Subclasses define the tab's view.
 * <p>
 */
public abstract class FragmentTab extends MomoTabLayout.TabItem {
    /**
     * Bundle key that getTag reads from args.
     */
    public static final String TAG_KEY = "fragment_tab_tag";

    @NonNull
    private final Class<? extends TabFragment> fragmentClass;
    /**
     * Args holds properties of a Tab.
     */
    @Nullable
    private final Bundle args;

    private final boolean keepAlive;

    /**
     * A tab ties a fragment class to optional args and a keepAlive flag; subclasses supply the
     * view and the scroll effect.
     */
    public FragmentTab(@NonNull Class<? extends TabFragment> fragmentClass, @Nullable Bundle args, boolean keepAlive) {
        this.fragmentClass = fragmentClass;
        this.args = args;
        this.keepAlive = keepAlive;
    }

    public void onScrolled(@NonNull MomoTabLayout parent, @NonNull View view, float percent) {
        // Forwards scroll progress to onSelectProgress, which each subclass implements.
        onSelectProgress(parent, view, percent);
    }

    @Nullable
    public Bundle getArgs() {
        return args;
    }

    @NonNull
    public Class<? extends TabFragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTag() {
        // Returns "" only when args is null; args without TAG_KEY yield null from
        // Bundle.getString.
        if (args != null) {
            return args.getString(TAG_KEY);
        }
        return "";
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }
}
