/*
 * Shows a list of tab descriptions in a ScrollViewPager, creating one TipsFragment per tab on
 * demand through an inner FragmentPagerAdapter that also listens for page changes. onPostCreate
 * finds the pager, removes fragments tagged with each registered tab's class name when restoring,
 * and installs the adapter, so methods that use viewPager or tabAdapter without a check depend on
 * that step. Created fragments are kept in a map keyed by fragment class name. selectedIndex names
 * the tab that receives lifecycle, back and key events, and page changes hide the old fragment and
 * make the new one visible.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.ViewPager;

import app.framework.config.AppResourceIds.ResId;

import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.talvetra.momo.android.activity.BaseAccountActivity;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An activity that hosts tab fragments in a view pager.
 */
@Deprecated
public class TabPagerActivity extends com.talvetra.momo.android.activity.BaseAccountActivity {

    public static final String TAB_GROUP_INDEX_KEY = "tab_group_index";

    /**
     * Assigned in onPostCreate and null before then; the guarded methods check for that.
     */
    public ScrollViewPager viewPager;
    private final ArrayList<ActivityTabInfo> tabInfos = new ArrayList<>();
    /**
     * Keyed by fragment class name and filled by the adapter's instantiateItem, so tabs that share
     * a fragment class share one entry.
     */
    private Map<String, TipsFragment> fragments = new HashMap<>();
    /**
     * -1 means no tab is selected; any other value is the tab that receives lifecycle dispatches
     * and key and back events.
     */
    private int selectedIndex = -1;
    /**
     * Passed to each fragment that getItem creates; changing it touches neither the pager nor
     * fragments that already exist.
     */
    private boolean swipeEnabled = true;
    /**
     * Assigned by the FragmentTabAdapter constructor itself, not by the code that creates the
     * adapter.
     */
    private FragmentTabAdapter tabAdapter = null;

    public void addTabInfo(ActivityTabInfo tabInfo) {
        tabInfos.add(tabInfo);
    }

    public void addTabs(
            Class<? extends TipsFragment>... fragmentClass) {
        // Each class becomes a tab whose tag is the class name and which carries no arguments.
        for (Class<? extends TipsFragment> class1 : fragmentClass) {
            ActivityTabInfo info = new ActivityTabInfo(
                    class1);
            addTabInfo(info);
        }
    }

    /**
     * Clears the tab list together with the fragments created for it.
     */
    public void clearTabs() {
        // Neither change is reported to the pager; call refreshTabs or resetAdapter afterwards.
        tabInfos.clear();
        fragments.clear();
    }

    public TipsFragment getCurrentFragment() {
        // Uses the pager's current item rather than selectedIndex.
        return getFragment(getCurrentIndex());
    }

    public int getCurrentIndex() {
        // Needs the pager found in onPostCreate.
        return viewPager.getCurrentItem();
    }

    /**
     * Get the created fragment of the specified index.
     *
     * @param index The index
     * @return The fragment of the specified index, or null.
     */
    public TipsFragment getFragment(int index) {
        // Out-of-range indices, including the -1 no-selection value, give null, as does a tab
        // whose fragment the adapter has not instantiated yet.
        if (index >= 0 && index < tabInfos.size()) {
            ActivityTabInfo info = tabInfos.get(index);
            // Lookup goes by the tab's fragment class name, so two tabs of the same class return
            // the same fragment.
            return fragments.get(info.fragmentClass.getName());
        }
        return null;
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public boolean isAllFragmentsCreated() {
        // The map holds one entry per distinct class name: with three tabs over two classes the
        // count stops at 2 and this stays false.
        return (getFragmentCount() == tabInfos.size());
    }

    public void resumeAllFragments() {
        for (int i = 0; i < tabInfos.size(); i++) {
            TipsFragment fragment = getFragment(i);
            // Fragments that are not created yet or not ready are skipped.
            if (fragment != null && fragment.isReady()) {
                fragment.dispatchResume();
            }
        }
    }

    /**
     * Notifies the pager adapter and restores the selected tab.
     */
    public void refreshTabs() {
        // tabAdapter must already exist, which happens once onPostCreate has run; the page count
        // is re-read from tabInfos here.
        tabAdapter.notifyDataSetChanged();
        // selectedIndex is passed on without a range check.
        if (selectedIndex != -1) {
            viewPager.setCurrentItem(selectedIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public void resetAdapter() {
        // The result is not kept because the constructor installs the adapter as the pager's
        // adapter and listener and assigns tabAdapter.
        new FragmentTabAdapter(viewPager);
        // A stale index falls back to the first page: with selectedIndex 5 and three tabs, page 0
        // is shown.
        if (selectedIndex != -1 && selectedIndex < tabInfos.size()) {
            viewPager.setCurrentItem(selectedIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public void selectTab(int index) {
        if (viewPager != null) {
            // Reselecting the current tab asks its ready fragment to refresh its data instead of
            // only showing it again.
            if (index == selectedIndex &&
                    getCurrentFragment() != null && getCurrentFragment().isReady()) {
                getCurrentFragment().onRefreshData();
            }
            viewPager.setCurrentItem(index);
        }
        // Assigned after setCurrentItem, so an onPageSelected call made during setCurrentItem
        // still sees the previous tab and hides that one; the value is kept even when there is no
        // pager.
        selectedIndex = index;
    }

    public void setOffscreenLimit(int offscreenLimit) {
        // The limit is not stored, so a call made before onPostCreate has no effect.
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(offscreenLimit);
        }
    }

    /**
     * Changes only the pager. setSwipeEnabled only stores the flag that getItem gives to fragments
     * created later.
     */
    public void applySwipeEnabled(boolean swipeEnabled) {
        if (viewPager != null) {
            viewPager.setScrollHorizontalEnabled(swipeEnabled);
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public void onBackPressed() {
        // A ready fragment that reports lazy load consumes the back press; otherwise the activity
        // handles it.
        BaseFragment fragment = getFragment(selectedIndex);
        if (fragment != null && fragment.isReady() && fragment.isLazyLoad()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The selected fragment gets the key first; returning true consumes it and skips the
        // activity's handling.
        TipsFragment fragment = getFragment(selectedIndex);
        if (fragment != null && fragment.onTipsKeyDown(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same routing as onKeyDown, for key releases.
        TipsFragment fragment = getFragment(selectedIndex);
        if (fragment != null && fragment.onTipsKeyUp(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        TipsFragment fragment = getFragment(selectedIndex);
        if (fragment != null && fragment.isReady()) {
            // Mirrors onPageSelected: the fragment being left gets dispatchHide.
            fragment.dispatchHide();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindViews() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must be found before the adapter below is built, because that adapter attaches itself to
        // this pager.
        viewPager = (ScrollViewPager) findViewById(ResId.activity_tab_pager);
        if (savedInstanceState != null) {
            // On restore, each tab's fragment is looked up by class name and removed. All of
            // these go into one transaction, which is committed before the adapter is built.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (ActivityTabInfo tab : tabInfos) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tab.fragmentClass.getName());
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
            // Read after the cleanup; a bundle without the key gives 0.
            selectedIndex = savedInstanceState.getInt("tab");
        }
        // Installs itself on the pager; its first finishUpdate then reports the current page
        // through onPageSelected.
        tabAdapter = new FragmentTabAdapter(viewPager);
        if (selectedIndex != -1) {
            viewPager.setCurrentItem(selectedIndex);
        } else {
            viewPager.setCurrentItem(0);
        }

    }

    /**
     * Hook called from getItem right after a tab's fragment is created and configured, before
     * instantiateItem records it.
     */
    public void onTabFragmentCreated(TipsFragment fragment, int position) {
        // Do Nothing
    }

    /**
     * Hook called from onPageSelected once the new page's fragment exists and has been made
     * visible.
     */
    public void onTabFragmentSelected(Fragment fragment, int position) {
        // Do Nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        TipsFragment fragment = getFragment(selectedIndex);
        // Only a ready selected fragment is made visible again, and not while it reports the debug
        // toast flag.
        if (fragment != null && fragment.isReady() && !fragment.isDebugToastEnabled()) {
            fragment.dispatchVisible();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the pager's current item, not selectedIndex; onPostCreate reads it back under the
        // same key.
        outState.putInt("tab", viewPager.getCurrentItem());
        // The removal below follows super, so it acts on the bundle that super has already filled.
        super.onSaveInstanceState(outState);
        // Drop the saved support fragment state
        outState.remove("android:support:fragments");
    }

    /**
     * Reads the activity's tabInfos directly, so addTab and clearTabs change getCount at once.
     */
    public class FragmentTabAdapter extends FragmentPagerAdapter
            implements ViewPager.OnPageChangeListener {

        /**
         * The viewPager
         */
        private final MomoViewPager viewPager;

        /**
         * First Layout?
         */
        private boolean firstLayout = true;

        /**
         * Constructor
         *
         * @param viewPager The view pager
         */
        public FragmentTabAdapter(final MomoViewPager viewPager) {
            // Uses the activity's support fragment manager, so tab pages are activity-level
            // fragments.
            super(asBaseActivity().getSupportFragmentManager());

            this.viewPager = viewPager;

            // Registering as both listener and adapter and setting tabAdapter makes construction
            // alone enough to activate the adapter; a newer instance replaces an older one in all
            // three places.
            this.viewPager.setOnPageChangeListener(this);
            this.viewPager.setAdapter(this);
            tabAdapter = this;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);

            // Only the first finishUpdate of each adapter instance does this, giving the initial
            // page the same visibility dispatch that a page change would.
            if (firstLayout) {
                firstLayout = false;
                onPageSelected(viewPager.getCurrentItem());
            }
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public void onPageScrolled(int position,
                                   float positionOffset, int positionOffsetPixels) {

            // Do nothing
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object result = super
                    .instantiateItem(container, position);
            // Recorded under the class name each time, so a page that is instantiated again
            // replaces the stored fragment of that class.
            fragments.put(
                    ((TipsFragment) result).getClass().getName(),
                    (TipsFragment) result);

            return result;
        }

        /**
         * Empty body without super: pages that leave the offscreen range are not detached and stay
         * in fragments.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                 Object object) {
        }

        @Override
        public void onPageSelected(int position) {

            //去掉旧fragment的visible状态
            TipsFragment curfragment = getFragment(selectedIndex);
            // Hides the page being left only when a different, already created page was selected.
            if (selectedIndex >= 0 && selectedIndex != position && curfragment != null) {
                // The page being left gets dispatchHide and then onDestroyHook, in that order.
                curfragment.dispatchHide();
                curfragment.onDestroyHook();
            }

            // If the new page's fragment is not created yet, selectedIndex keeps its old value:
            // moving from 0 to 2 before page 2 exists hides page 0, but selectedIndex stays 0.
            TipsFragment fragment = getFragment(position);
            if (fragment != null) {
                fragment.dispatchVisible();
                onTabFragmentSelected(fragment, position);

                selectedIndex = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void startUpdate(ViewGroup container) {

            super.startUpdate(container);
        }

        @Override
        public Fragment getItem(int position) {
            // position indexes the activity's live tabInfos, matching getCount.
            ActivityTabInfo tab = tabInfos.get(position);
            // Built with the application context and the current swipeEnabled flag.
            TipsFragment fragment = TipsFragment.createFragment(getApplicationContext(),
                    tab.fragmentClass, swipeEnabled);
            if (tab.args != null) {
                // Tab args are merged into any arguments the factory already set, overwriting
                // equal keys; otherwise the tab's own Bundle becomes the arguments.
                if (fragment.getArguments() != null) {
                    fragment.getArguments().putAll(tab.args);
                } else {
                    fragment.setArguments(tab.args);
                }
            }
            // A nested TabPagerFragment also gets the flag through its setter, which stores it and
            // applies it to its own pager once that exists.
            if (fragment instanceof TabPagerFragment) ((TabPagerFragment) fragment).setSwipeEnabled(swipeEnabled);
            onTabFragmentCreated(fragment, position);
            return fragment;
        }

        /**
         * Adds a tab to the activity's tab list.
         *
         * @param tag
         * @param fragmentClass
         * @param args
         */
        public void addTab(String tag,
                                     Class<? extends TipsFragment> fragmentClass,
                                     Bundle args) {
            // Only appends to tabInfos; call refreshTabs so the pager shows the new tab.
            ActivityTabInfo tabInfo = new ActivityTabInfo(tag,
                    fragmentClass, args);
            tabInfos.add(tabInfo);

        }

    }

    /**
     * A ActivityTabInfo contains information of a tab, such as tag, target
     * fragmentClass and arguments.
     */
    public static final class ActivityTabInfo {

        /**
         * The tag for the tab
         */
        private final String tag;

        /**
         * The target class for the tab
         */
        private final Class<? extends TipsFragment> fragmentClass;

        /**
         * The args
         */
        private final Bundle args;

        /**
         * @param tag
         * @param fragmentClass
         */
        public ActivityTabInfo(String tag,
                               Class<? extends TipsFragment> fragmentClass) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            // No arguments, so getItem leaves the fragment's arguments as the factory made them.
            this.args = null;

        }

        /**
         * Constructor
         *
         * @param tag
         * @param fragmentClass
         * @param args
         */
        public ActivityTabInfo(String tag,
                               Class<? extends TipsFragment> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        public ActivityTabInfo(Class<? extends TipsFragment> fragmentClass) {
            // The class name doubles as the tag, the same string that getFragment and onPostCreate
            // use for lookup.
            this.tag = fragmentClass.getName();
            this.fragmentClass = fragmentClass;
            this.args = null;

        }
    }
}
