/*
 * Hosts a swipeable pager of fragments under a scrollable tab strip, built from a list of tab
 * descriptors. setTabs clears any previous state, creates one fragment per tab into the
 * position-keyed fragments map, and adds a matching tab view. It then installs a fresh
 * TabPagerAdapter, which registers itself as the pager's page-change listener. A page change
 * reaches selectTab directly from onPageSelected before any scroll state has been reported, and
 * otherwise when a scroll settles to idle on a new page. selectTab hides the old fragment, loads
 * and resumes the new one, and records it in currentIndex; the started flag, true between onStart
 * and onStop, changes how setCurrentPosition moves that index.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.talvetra.mmutil.log.Log4Android;

import app.config5.UiResources;
import app.ui.tab.FragmentTab;
import app.ui.tab.LineIndicator;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply a layout holding a ScrollViewPager and a tab layout under the ids looked up in
 * onCreate, and must call setTabs after onCreate, since resetTabs uses both views without null
 * checks.
 */
abstract public class TabGroupActivity extends BaseActivity {
    public static final String TAB_INDEX_KEY = "DYNAMIC_SAVED_INSTANCE_STATE_KEY_TAB_INDEX";
    public ScrollViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Tab descriptors in position order; the adapter works on its own copy, so changes made here
     * after setTabs do not change the page count.
     */
    public final ArrayList<FragmentTab> tabItems = new ArrayList();
    private MomoTabLayout tabLayout;
    /**
     * Fragments keyed by page position, filled by ensureFragment and instantiateItem and cleared
     * per position by destroyItem, so a position can be absent after its page is destroyed.
     */
    public Map<Integer, TabFragment> fragments = new HashMap<>();
    private boolean scrollEnabled = true;
    /**
     * True between onStart and onStop; only setCurrentPosition reads it.
     */
    private boolean started = false;
    /**
     * Position last recorded by selectTab or setCurrentPosition, or -1 before any selection; the
     * map has no -1 key, so looking up the old fragment then yields null.
     */
    private int currentIndex = -1;


    private void setupTabs(List<? extends FragmentTab> tabList) {
        // Clearing first empties the map, so ensureFragment creates a new fragment for every
        // position.
        resetTabs();
        addTabs(tabList);
        // Set once the tabs exist, so every page stays alive off screen (4 tabs give 3).
        viewPager.setOffscreenPageLimit(Math.max(1, getLastIndex()));
        // Built after the tabs are added because the adapter copies tabItems when it is
        // constructed and attaches itself to the pager there.
        pagerAdapter = new TabPagerAdapter(viewPager, tabItems);
        // Replaces the listener that resetTabs cleared.
        tabLayout.setOnTabSelectedListener(new TabSelectListener(viewPager));
    }


    private void addTabView(int position, final FragmentTab tab) {
        MomoTabLayout.Tab mTab = tabLayout.newTab();
        mTab.setItem(tab);
        tabLayout.addTab(mTab);
        // Relies on ensureFragment having run for this position; otherwise the lookup returns
        // null.
        fragments.get(position).setTabItem(tab);
    }

    private void insertTab(int position, final FragmentTab tab) {
        // ensureFragment reads tabItems by index, so the descriptor must be in the list before it
        // runs.
        tabItems.add(position, tab);
        ensureFragment(position);
        addTabView(position, tab);
    }

    private void addTabs(List<? extends FragmentTab> tabList) {
        // A null list leaves the tabs empty after resetTabs.
        if (tabList == null) {
            return;
        }

        for (int i = 0; i < tabList.size(); i++) {
            insertTab(i, tabList.get(i));
        }
    }

    private void ensureFragment(int i) {
        // A fragment already at this position is kept, so its arguments and onFragmentCreated are
        // not applied again.
        if (fragments.get(i) != null) {
            return;
        }

        FragmentTab tab = tabItems.get(i);
        TabFragment fragment = fragments.get(i);
        if (fragment == null) {
            // Created by class name through the no-argument constructor; the tab's fragment class
            // must be a TabFragment, or the cast throws.
            fragment = (TabFragment) Fragment.instantiate(getActivity(), tab.getFragmentClass().getName());
            if (tab.getArgs() != null) {
                fragment.setArguments(tab.getArgs());
            }
        }

        fragments.put(i, fragment);
        // Subclass hook, called once per newly created fragment, before its tab view is added.
        onFragmentCreated(fragment, i);
    }


    /**
     * 子页面事件分发器
     *
     * @param position 新的索引位置
     */
    private void selectTab(int position) {
        // Reached through dispatchPageSelect from the adapter and from setCurrentPosition on the
        // first selection.
        Log4Android.getInstance().trace("BaseScrollTabGroupActivity ===* onPageSelectDown : " + position);

        TabFragment oldFragment = fragments.get(currentIndex);
        TabFragment newFragment = fragments.get(position);


        //判断是不是第一次进入，不是的话就把前面的状态设置为Invisible
        if (currentIndex >= 0
                && currentIndex != position) {
            // Only a real change from an earlier selection pauses and hides the old page;
            // reselecting the same position leaves it running.
            if (oldFragment != null) {
                oldFragment.pauseFragment();
                oldFragment.setVisibleFlag(false);
            }
        }

        // When no fragment exists at the position, neither currentIndex nor the hook changes, so
        // the selection is not recorded.
        if (newFragment != null) {
            newFragment.setSelectedFlag(true);
            // 如果当前的Fragment已经创建了
            if (newFragment.isViewReady()) {
                // 懒加载
                FragmentDispatcher.dispatchLazyLoad(newFragment);
                //加载数据
                newFragment.loadData();
                newFragment.markDataLoaded();
                // Loading and resuming happen only once the view is ready; a fragment without a
                // view yet gets just its selected flag.
                newFragment.resumeFragment();
            }
            currentIndex = position;
            onFragmentSelected(position, newFragment);
        }

    }

    public final void setTabs(List<? extends FragmentTab> tabList) {
        setupTabs(tabList);
    }

    public void clearTabViews() {
        // Only runs when a pager exists; the fragments map and the adapter's own tab copy are left
        // unchanged.
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            tabItems.clear();
        }
    }

    public void resetTabs() {
        tabItems.clear();
        fragments.clear();
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListener();
        viewPager.removeAllViews();
        viewPager.setAdapter(null);
        if (pagerAdapter != null) {
            // Only the adapter's listener is removed; the tab-strip sync listener added in
            // onCreate stays registered.
            viewPager.removeOnPageChangeListener(pagerAdapter);
        }
    }

    public TabFragment getCurrentFragment() {
        // Uses the pager's current item rather than currentIndex, so the two can differ while a
        // scroll is still settling.
        return fragments.get(getCurrentPosition());
    }

    public int getCurrentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        // Falls back to 0 once onDestroy has cleared the pager.
        return 0;
    }

    public TabFragment getFragment(int i) {
        return fragments.get(i);
    }

    public int getLastIndex() {
        // Gives -1 when there are no tabs.
        return tabItems.size() - 1;
    }

    @Nullable
    public final <TAB extends FragmentTab> TAB getTab(int i) {
        // Out-of-range indices give null instead of throwing; the cast is unchecked, so a wrong
        // TAB type fails only where the caller uses the result.
        return (TAB) (((i < 0) || (i >= tabItems.size()))
                ? null
                : tabItems.get(i));
    }

    public MomoTabLayout getTabLayout() {
        return tabLayout;
    }

    public final ArrayList<FragmentTab> getTabItems() {
        return tabItems;
    }

    public TabPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Subclass hooks; the default bodies do nothing.
     */
    public void onFragmentCreated(TabFragment tabFragment, int i) {

    }

    public void onFragmentSelected(int position, TabFragment tabFragment) {

    }

    public void onTabReselected(MomoTabLayout.Tab tab) {

    }

    public void onTabSelected(MomoTabLayout.Tab tab) {

    }

    public void onTabUnselected(MomoTabLayout.Tab tab) {
    }

    public void setCurrentPosition(int position) {
        if (viewPager != null) {
            // This may already reach the adapter's onPageSelected before the checks below run.
            viewPager.setCurrentItem(position);
            //点击tab 第一次的时候currentIndex=-1 纠正currentIndex
            if (currentIndex == -1) {
                // First selection: nothing has passed through selectTab yet, so it is done here
                // directly.
                selectTab(position);
            }
            //currentIndex>-1 不是第一次选中
            if (currentIndex > -1 && !started) {
                // While stopped, the old page is only marked invisible here, and the index is
                // moved below without calling selectTab.
                if (currentIndex != position) {
                    TabFragment oldFragment = fragments.get(currentIndex);
                    if (oldFragment != null) {
                        oldFragment.setVisibleFlag(false);
                    }
                }
            }
        }
        // This is set even when viewPager is null. While started, a selected index is left for
        // selectTab to move once the page settles.
        if (viewPager == null || !started || currentIndex == -1) {
            // Example: stopped, currentIndex 0, position 2, so page 0 is hidden and currentIndex
            // becomes 2.
            currentIndex = position;
        }
    }

    public abstract int getLayoutId();

    /**
     * Keeps the fragments map in step with the pages it creates and destroys, and turns page
     * events into selectTab calls.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter
            implements ViewPager.OnPageChangeListener {

        private ArrayList<FragmentTab> tabItems;

        private final MomoViewPager viewPager;

        /**
         * Lets finishUpdate report the first shown page exactly once.
         */
        private boolean firstUpdate = true;

        /**
         * Stays -1 until the pager reports a scroll state, and never returns to -1 afterwards.
         */
        private int lastScrollState = -1;

        /**
         * Last position passed to onPageSelected, dispatched when a settle finishes.
         */
        private int selectedPosition = -1;

        public TabPagerAdapter(MomoViewPager viewPager,
                               ArrayList<FragmentTab> tabItems) {
            super(getActivity().getSupportFragmentManager());
            // Copied, so getCount stays fixed for this adapter's life.
            this.tabItems = new ArrayList<>(tabItems);
            this.viewPager = viewPager;
            // The listener is added before the adapter is set, so the first page events already
            // reach it.
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(this);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Objects that are not a TabFragment are neither destroyed nor removed from the map.
            if (TabFragment.class.isInstance(object)) {
                super.destroyItem(container, position, object);
                // Once the entry is removed, the next getItem call builds a new instance from the tab.
                fragments.remove(position);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // The initial page also goes through onPageSelected here; it dispatches only if
            // currentIndex is already set.
            if (firstUpdate) {
                firstUpdate = false;
                onPageSelected(viewPager.getCurrentItem());
            }
        }

        /**
         * @return 返回tab的数量
         */
        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            // getItem does not cache new fragments; the map is filled by instantiateItem.
            TabFragment fragment = fragments.get(position);

            if (fragment != null) {
                return fragment;
            }

            // 尚未创建时按 tab 配置实例化 fragment
            FragmentTab tab = tabItems.get(position);
            // Builds the same kind of fragment as ensureFragment and also attaches the tab item
            // itself.
            fragment = (TabFragment) Fragment.instantiate(TabGroupActivity.this, tab.getFragmentClass().getName());
            if (tab.getArgs() != null) {
                fragment.setArguments(tab.getArgs());
            }
            fragment.setTabItem(tab);
            onFragmentCreated(fragment, position);

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                        int position) {
            // The super call may return a fragment the FragmentManager already holds instead of
            // calling getItem, so the map records the instance actually shown.
            Object object = super.instantiateItem(container, position);
            fragments.put(position, (TabFragment) object);
            return object;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log4Android.getInstance().trace("BaseScrollTabGroupActivity ===* onPageScrollStateChanged : " + state);
            // A move that goes from settling to idle dispatches the last selected position unless
            // selectTab already holds it; example: currentIndex 0, selectedPosition 1, SETTLING
            // then IDLE calls selectTab(1).
            if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING
                    && state == ViewPager.SCROLL_STATE_IDLE) {
                if (selectedPosition != getCurrentIndex(TabGroupActivity.this)) {
                    dispatchPageSelect(TabGroupActivity.this, selectedPosition);
                }
            }
            lastScrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            Log4Android.getInstance().trace("BaseScrollTabGroupActivity ===* onPageSelected : " + position);
            selectedPosition = position;
            // Direct dispatch only happens before any scroll state has been seen and only once
            // currentIndex is set; after that, selection waits for the settle above.
            if (lastScrollState == -1 && getCurrentIndex(TabGroupActivity.this) != -1) {
                dispatchPageSelect(TabGroupActivity.this, selectedPosition);
            }
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }
    }


    /**
     * Static accessors let the adapter read currentIndex and call the private selectTab.
     */
    public static int getCurrentIndex(TabGroupActivity tabGroupActivity) {
        return tabGroupActivity.currentIndex;
    }

    public static void dispatchPageSelect(TabGroupActivity tabGroupActivity, int position) {
        tabGroupActivity.selectTab(position);
    }

    public class TabSelectListener extends MomoTabLayout.ViewPagerOnTabSelectedListener {

        public TabSelectListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(MomoTabLayout.Tab tab) {
            int index = tab.getPosition();
            // The fragment's selected flag is set before the base listener runs, and the activity
            // hook is called last.
            TabFragment fragment = fragments.get(index);
            if (fragment != null) {
                fragment.setSelectedFlag(true);
            }
            super.onTabSelected(tab);
            TabGroupActivity.this.onTabSelected(tab);
        }

        @Override
        public void onTabReselected(MomoTabLayout.Tab tab) {
            super.onTabReselected(tab);
            TabGroupActivity.this.onTabReselected(tab);
        }

        @Override
        public void onTabUnselected(MomoTabLayout.Tab tab) {
            super.onTabUnselected(tab);
            TabGroupActivity.this.onTabUnselected(tab);
        }

    }


    //Activity相关方法============================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The casts assume the views at these ids are a ScrollViewPager and a MomoTabLayout.
        viewPager = (ScrollViewPager) findViewById(UiResources.ViewIds.view_pager);
        tabLayout = (MomoTabLayout) findViewById(UiResources.ViewIds.tab_layout);
        tabLayout.setTabMode(MomoTabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabSlidingIndicator(new LineIndicator());
        // scrollEnabled is only read here and stays true in this class.
        viewPager.setScrollHorizontalEnabled(scrollEnabled);
        // Keeps the tab strip's selection following swipes; resetTabs does not remove it.
        viewPager.addOnPageChangeListener(new MomoTabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A listener exists before setTabs; setupTabs installs another after clearing this one.
        tabLayout.setOnTabSelectedListener(new TabSelectListener(viewPager));
    }

    public abstract List<? extends FragmentTab> getTabItemList();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped, so getCurrentPosition falls back to 0 from here on.
        if (viewPager != null) {
            if (pagerAdapter != null) {
                viewPager.removeOnPageChangeListener(pagerAdapter);
                pagerAdapter = null;
            }
            viewPager = null;
        }

        tabLayout = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        TabFragment fragment = getCurrentFragment();
        // isCreated skips a fragment that is in the map but not yet created.
        if (fragment != null && fragment.isCreated()) {
            fragment.pauseFragment();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        TabFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.isCreated()) {
            fragment.resumeFragment();
        }
    }


    /**
     * 保存当前索引及已创建的 fragment 引用
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewPager != null) {
            outState.putInt(TAB_INDEX_KEY, getCurrentPosition());
        }
        FragmentManager fm = getSupportFragmentManager();
        // Each created fragment is stored under its class name, so tabs sharing a class share one
        // key, and the lowest index, written last, wins.
        for (int i = tabItems.size() - 1; i >= 0; --i) {
            // Caught per tab, so one fragment the manager rejects does not stop the rest.
            try {
                if (fragments.get(i) != null) {
                    FragmentTab tab = tabItems.get(i);
                    fm.putFragment(outState, tab.getFragmentClass().getName(), fragments.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Set before super.onStart, so anything it triggers already sees the started state.
        started = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cleared before super.onStop, so setCurrentPosition treats the activity as stopped from
        // this point.
        started = false;
        super.onStop();
    }
}
