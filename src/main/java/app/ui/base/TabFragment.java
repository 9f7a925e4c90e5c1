package app.ui.base;

import app.ui.tab.FragmentTab;

/**
 * Page of a tab group. It knows its tab, whether its tab is selected and whether it is shown, and
 * gets onFragmentResume/onFragmentPause when its tab comes into or goes out of view while
 * created. Two tab-group versions call it under different names (setTabItem/bindTab,
 * setSelectedFlag/setActive, setVisibleFlag/setVisibleToUser, resumeFragment/resumeTab,
 * pauseFragment/pauseTab); the tab host of com.talvetra.framework uses setTabSelected.
 */
public abstract class TabFragment extends BaseFragment {
    /** Kept alive by its tab host instead of being rebuilt. */
    public boolean keepAlive;
    private FragmentTab tabItem;
    private boolean selected;
    private boolean visibleToUser;
    private boolean resumed;

    public void setTabItem(FragmentTab tab) {
        this.tabItem = tab;
    }

    public void bindTab(FragmentTab tab) {
        setTabItem(tab);
    }

    public FragmentTab getTabItem() {
        return tabItem;
    }

    /** Marks the tab selected; a selected tab is also shown. */
    public void setSelectedFlag(boolean selected) {
        this.selected = selected;
        if (selected) {
            visibleToUser = true;
        }
    }

    public void setActive(boolean active) {
        setSelectedFlag(active);
    }

    public void setInitialSelected(boolean selected) {
        setSelectedFlag(selected);
    }

    /** Marks the page shown or hidden; a hidden page is no longer selected. */
    public void setVisibleFlag(boolean visible) {
        this.visibleToUser = visible;
        if (!visible) {
            selected = false;
        }
    }

    public void setVisibleToUser(boolean visible) {
        setVisibleFlag(visible);
    }

    /** Selects or leaves this tab, resuming or pausing the page if it is created. */
    public void setTabSelected(boolean selected) {
        if (selected) {
            setSelectedFlag(true);
            resumeFragment();
        } else {
            pauseFragment();
            setVisibleFlag(false);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /** Calls onFragmentResume once when the created page comes into view. */
    public void resumeFragment() {
        if (isCreated() && !resumed) {
            resumed = true;
            onFragmentResume();
        }
    }

    public void resumeTab() {
        resumeFragment();
    }

    /** Calls onFragmentPause once when a resumed page goes out of view. */
    public void pauseFragment() {
        if (resumed) {
            resumed = false;
            onFragmentPause();
        }
    }

    public void pauseTab() {
        pauseFragment();
    }

    public boolean isFragmentResumed() {
        return resumed;
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    /** True when the hosting activity's resume should not resume this page (it resumes itself later). */
    public boolean shouldSkipResume() {
        return false;
    }

    /** The tab of this page was tapped again while selected. */
    public void onTabReselected() {
    }

    /** This page became the selected one through a tap on its tab. */
    public void onSelectedByClick() {
    }

    /** @return true when the page handled the back press. */
    public boolean onBackPressed() {
        return false;
    }
}
