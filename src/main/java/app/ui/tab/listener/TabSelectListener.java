package app.ui.tab.listener;

/**
 * Interface definition for a callback to be invoked when a tab is selected.
 */
public interface TabSelectListener {

    /**
     * @param position position of tab that is selected
     */
    void onTabSelected(int position);
}
