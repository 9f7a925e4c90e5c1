/*
 * Abstract activity base that keeps a tab index both in a field and in the inherited params
 * bundle, and reads it back from that bundle in onCreate; subclasses supply the tab selection
 * callbacks.
 */
package app.base.ui;

import android.os.Bundle;

/**
 * Keeps its current index in the params bundle.
 */
@Deprecated
public abstract class IndexedFragment extends BaseParamActivity {

    private static final String INDEX_KEY = "currentIndex";

    private int tabIndex = 0;

    public abstract void onTabDeselected();

    public abstract void onTabSelected();

    public abstract void onIndexChanged(int newTargetIndex);

    public boolean isTabSwitchable() {
        return false;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        params.putInt(INDEX_KEY, tabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; a bundle without the key reads as 0.
        setTabIndex(params.getInt(INDEX_KEY));
    }
}
