/*
 * Fragment that shows a list of tab descriptions in a ScrollViewPager through an inner
 * FragmentPagerAdapter on the child fragment manager. The adapter copies the tab list when it is
 * built, so tabs added later appear only after resetAdapter builds a new adapter; setupViewPager,
 * called from onRestoreViewState, builds the first one and applies the stored swipe and offscreen
 * settings. Created child fragments are kept by pager position, and selectedIndex names the tab
 * that receives key events and visibility changes. Hide and resume dispatches go to every recorded
 * child, onVisible only to the current one.
 */
package app.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.ViewPager;

import app.framework.config.AppResourceIds.ResId;

import com.talvetra.framework.view.viewpager.ScrollViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class TabPagerFragment extends TipsFragment {
    /**
     * The ViewPager
     */
    public ScrollViewPager viewPager;

    /**
     * The source list the adapter copies from; isAllTabsLoaded compares against this list, not
     * against the adapter's copy.
     */
    private final ArrayList<FragmentTabInfo> tabInfos = new ArrayList<>();
    /**
     * Applied to this fragment's pager by setupViewPager and setSwipeEnabled; getItem does not
     * pass it to child fragments.
     */
    private boolean swipeEnabled = true;
    /**
     * Keyed by pager position and filled only by the adapter's instantiateItem. removeAllTabs clears it
     * together with tabInfos.
     */
    public Map<Integer, TipsFragment> fragments = new HashMap<>();
    /**
     * -1 means no tab chosen yet; resetAdapter and onRestoreViewState then show page 0.
     */
    private int selectedIndex = -1;
    /**
     * Kept so setupViewPager can apply a limit that was set before the pager existed.
     */
    private int offscreenLimit = 1;
    private View emptyView = null;

    public void onPageFragmentCreated(TipsFragment fragment, int position) {

    }

    public void onPageFragmentSelected(Fragment fragment, int position) {

    }

    /**
     * An existing adapter does not see the new tab; resetAdapter picks it up.
     */
    public void addTabInfo(FragmentTabInfo tabInfo) {
        this.tabInfos.add(tabInfo);
    }

    public void removeAllTabs() {
        // Does nothing without a pager; the adapter's own copy of the list and its page count are
        // left unchanged.
        if (viewPager != null) {
            viewPager.removeAllViews();
            tabInfos.clear();
            fragments.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewPager != null) {
            // Stored only once the pager exists; onRestoreViewState reads "tab" back with a default of
            // 0.
            outState.putInt("tab", getCurrentIndex());
        }
        super.onSaveInstanceState(outState);
    }


    public TipsFragment getCurrentFragment() {
        // Map lookup by pager position; with no pager this is position 0.
        return fragments.get(getCurrentIndex());
    }

    public int getCurrentIndex() {
        if (this.viewPager != null) {
            return this.viewPager.getCurrentItem();
        } else {
            return 0;
        }
    }

    public TipsFragment getFragment(int index) {
        // Null until the adapter has instantiated that position.
        return fragments.get(index);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public void setupViewPager() {
        viewPager = (ScrollViewPager) findViewByIdCached(ResId.fragment_tab_pager);
        // Settings stored while no pager existed are applied here, before the adapter is attached.
        viewPager.setScrollHorizontalEnabled(swipeEnabled);
        viewPager.setOffscreenPageLimit(offscreenLimit);
        // The adapter installs itself on the pager in its constructor, so the reference is not
        // kept.
        new FragmentTabAdapter(this, viewPager, tabInfos);
    }

    public boolean isAllTabsLoaded() {
        // Counts instantiated positions against the outer tab list: with three tabs and only pages
        // 0 and 1 created, this is false.
        return (getFragmentCount() == tabInfos.size());
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void resetAdapter() {
        // The new adapter takes a fresh copy of tabInfos; fragments is not cleared, so
        // instantiated positions overwrite old entries. Needs a pager, and selectedIndex is not
        // range checked.
        new FragmentTabAdapter(this, viewPager, tabInfos);
        if (selectedIndex != -1) {
            viewPager.setCurrentItem(selectedIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public void selectTab(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        // Recorded even without a pager, so onRestoreViewState can apply it later.
        selectedIndex = index;
    }

    public void setOffscreenLimit(int offscreenLimit) {
        // Stored so that setupViewPager applies it if the pager is created later.
        this.offscreenLimit = offscreenLimit;
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(offscreenLimit);
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        // Stored for setupViewPager as well as applied to an existing pager.
        this.swipeEnabled = swipeEnabled;
        if (viewPager != null) {
            viewPager.setScrollHorizontalEnabled(swipeEnabled);
        }
    }

    @Override
    public void dispatchHide() {
        super.dispatchHide();
        // Every recorded child is hidden, not only the selected one.
        for (TipsFragment fragment : fragments.values()) {
            if (fragment != null) {
                fragment.dispatchHide();
            }
        }
    }

    @Override
    public void dispatchResume() {
        super.dispatchResume();
        // Each recorded child is resumed before the selection is applied again.
        for (TipsFragment fragment : fragments.values()) {
            if (fragment != null) {
                fragment.dispatchResume();
            }
        }

        // Every resume keeps the tab that was selected before.
        if (viewPager != null) {
            // Selecting the pager's own current item brings selectedIndex back in line with it.
            selectTab(viewPager.getCurrentItem());
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // Forwards onVisible, not dispatchVisible, and only to the child at the pager's current
        // item.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onVisible();
        }
    }

    @Override
    public boolean onTipsKeyDown(int keyCode, KeyEvent event) {
        // Routes by selectedIndex rather than by the pager's item; with -1 the lookup finds
        // nothing and the key goes to super.
        Fragment curfragment = (Fragment) fragments.get(selectedIndex);
        if (curfragment != null && curfragment instanceof TipsFragment && ((TipsFragment) curfragment)
                .onTipsKeyDown(keyCode, event)) {
            return true;
        }
        return super.onTipsKeyDown(keyCode, event);
    }

    @Override
    public boolean onTipsKeyUp(int keyCode, KeyEvent event) {
        // Same routing as onTipsKeyDown, for key releases.
        Fragment curfragment = (Fragment) fragments.get(selectedIndex);
        if (curfragment != null && curfragment instanceof TipsFragment && ((TipsFragment) curfragment)
                .onTipsKeyUp(keyCode, event)) {
            return true;
        }
        return super.onTipsKeyUp(keyCode, event);
    }

    @Override
    public void onRestoreViewState(Bundle savedInstanceState) {
        super.onRestoreViewState(savedInstanceState);
        // The pager and the first adapter are created here, so methods that use viewPager without
        // a null check need this to have run.
        setupViewPager();
        if (savedInstanceState != null) {
            // A saved bundle overrides any earlier selectTab; with no bundle, a tab chosen through
            // selectTab before the view existed, for example 2, is shown now.
            selectedIndex = savedInstanceState.getInt("tab", 0);
        }
        if (selectedIndex != -1) {
            viewPager.setCurrentItem(selectedIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public class FragmentTabAdapter extends FragmentPagerAdapter implements
            ViewPager.OnPageChangeListener {

        /**
         * The context
         */
        private final Context context;

        /**
         * The viewPager
         */
        private final MomoViewPager viewPager;

        /**
         * The tab information array
         */
        private ArrayList<FragmentTabInfo> tabInfos = null;

        /**
         * First Layout?
         */
        private boolean firstLayout = true;

        /**
         * Constructor
         *
         * @param viewPager The view pager
         * @param tabs      Array of FragmentTabInfo objects
         */
        public FragmentTabAdapter(Fragment fragment, MomoViewPager viewPager, ArrayList<FragmentTabInfo> tabs) {
            // Child fragment manager, so tab fragments belong to this fragment rather than to the
            // activity.
            super(fragment.getChildFragmentManager());

            // A copy: later changes to the outer list do not change this adapter's getCount, and a
            // null list gives zero pages.
            tabInfos = new ArrayList<>();

            context = fragment.getActivity();
            this.viewPager = viewPager;

            if (tabs != null) {
                for (FragmentTabInfo tab : tabs) {
                    tabInfos.add(tab);
                }
            }

            // Registering in both roles lets the newest adapter replace an older one on the pager.
            this.viewPager.setOnPageChangeListener(this);
            this.viewPager.setAdapter(this);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);

            // Runs once per adapter instance, so every resetAdapter reports the current page as
            // selected again on its first finishUpdate call.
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
        public CharSequence getPageTitle(int i) {
            // An index outside the copied list throws. A null entry falls back to super.getPageTitle.
            FragmentTabInfo info = tabInfos.get(i);
            if (info != null) {
                return info.title;
            }

            return super.getPageTitle(i);
        }

        @Override
        public void onPageScrolled(int position,
                                   float positionOffset, int positionOffsetPixels) {
            // Do nothing
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object result = super.instantiateItem(container, position);
            // Replaces any earlier fragment at the same position. The cast holds because getItem only
            // creates TipsFragment instances.
            fragments.put(position, (TipsFragment) result);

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
            // 去掉旧fragment的visible状态
            if (selectedIndex >= 0 && selectedIndex != position && fragments.get(selectedIndex) != null) {
                // Only a recorded previous page is hidden; onDestroyHook is not called here.
                fragments.get(selectedIndex).dispatchHide();
            }

            TipsFragment fragment = fragments.get(position);
            if (fragment != null) {

                // isDebugToastEnabled resolves to the enclosing fragment, so the new page is made
                // visible only while that flag is set there.
                if (isDebugToastEnabled()) {
                    fragment.dispatchVisible();
                }
                onPageFragmentSelected(fragment, position);

                // Left unchanged when the position's fragment is not recorded yet, so the next
                // page change still hides the old page.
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
            // Indexes the adapter's copy, not the outer list.
            FragmentTabInfo tab = tabInfos.get(position);
            // onPageFragmentCreated runs before instantiateItem records the fragment, so the fragment is not yet
            // in fragments.
            TipsFragment fragment = TipsFragment.createFragment(context, tab.fragmentClass, true);
            // Tab args merge into any arguments the factory set, replacing equal keys; otherwise
            // the tab's Bundle itself is used.
            if (tab.args != null) {
                if (fragment.getArguments() != null) {
                    fragment.getArguments().putAll(tab.args);
                } else {
                    fragment.setArguments(tab.args);
                }
            }
            // Each child gets the enclosing fragment's content view.
            fragment.setContentView(getContentView());
            onPageFragmentCreated(fragment, position);
            return fragment;
        }

        /**
         * Adds a tab to this adapter.
         *
         * @param tag
         * @param fragmentClass
         * @param args
         */
        public void addTab(String tag,
                           Class<? extends TipsFragment> fragmentClass, Bundle args, String titile) {
            // Goes into this adapter's copy only; the outer list, isAllTabsLoaded and adapters
            // later built by resetAdapter do not see it, and the pager is not notified.
            FragmentTabInfo tabInfo = new FragmentTabInfo(tag, fragmentClass,
                    args, titile);
            tabInfos.add(tabInfo);
        }

    }

    /**
     * A FragmentTabInfo contains information of a tab, such as tag, target
     * fragmentClass, arguments and title.
     */
    public static final class FragmentTabInfo {

        /**
         * The tag for the fragment
         */
        private final String tag;

        /**
         * The {@link TipsFragment} class for the fragment
         */
        private final Class<? extends TipsFragment> fragmentClass;

        /**
         * The args
         */
        private final Bundle args;

        /**
         * Not final, unlike the other fields; getPageTitle returns it as is.
         */
        private String title;

        /**
         * @param tag
         * @param fragmentClass
         */
        public FragmentTabInfo(String tag, Class<? extends TipsFragment> fragmentClass, String title) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = null;
            this.title = title;
        }

        /**
         * Constructor
         *
         * @param tag
         * @param fragmentClass
         * @param args
         */
        public FragmentTabInfo(String tag,
                               Class<? extends TipsFragment> fragmentClass, Bundle args, String title) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.title = title;
        }

        public FragmentTabInfo(Class<? extends TipsFragment> fragmentClass, String title) {
            // The class name serves as the tag.
            this.tag = fragmentClass.getName();
            this.fragmentClass = fragmentClass;
            this.args = null;
            this.title = title;

        }
    }
}
