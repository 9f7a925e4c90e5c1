/*
 * Shows a scrollable tab row above a swipeable pager of tab fragments. onCreate restores saved
 * fragments, builds one fragment and one tab view per item from getTabItems, then hands the tab
 * list to TabPagerAdapter, which also listens for page changes. The fragments map, keyed by
 * position, is shared: ensureFragment, restoreFragments and instantiateItem fill it, destroyItem
 * and clearTabs empty it, and selectTab and the lifecycle callbacks read it. selectTab pauses and
 * hides the previous fragment and activates and loads the new one. currentIndex holds the selected
 * position, or -1 before any selection.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.ViewPager;

import app.config5.UiResources;
import app.ui.tab.FragmentTab;
import app.ui.tab.LineIndicator;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.talvetra.mmutil.log.Log4Android;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * <b>说明:</b>
 *      可滚动的使用 LineIndicator 的TabGroup基类
 * </pre>
 */
public abstract class BaseScrollTabGroupActivity extends BaseActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the pager's current page.
     */
    public static final String SAVED_TAB_INDEX_KEY = "SAVED_INSTANCE_STATE_KEY_TAB_INDEX";
    /**
     * Tab order here matches the fragments map keys and the pager positions.
     */
    private final ArrayList<FragmentTab> tabs = new ArrayList<FragmentTab>();
    /** fragment集合，key为position */
    public Map<Integer, TabFragment> fragments = new HashMap<>();
    private TabPagerAdapter pagerAdapter;
    private ScrollViewPager viewPager;
    private MomoTabLayout tabLayout;
    private boolean scrollEnabled = true;
    /**
     * -1 means nothing selected yet. setCurrentTabIndex and onPageSelected branch on it.
     */
    private int currentIndex = -1;
    /** activity是否处于开始状态 */
    private boolean started = false;

    /**
     * A fragment must already be in the map at viewIndex, as addTab ensures by calling
     * ensureFragment first; otherwise bindTab is called on null.
     */
    private void addTabView(int viewIndex, FragmentTab tab) {
        MomoTabLayout.Tab tabView = tabLayout.newTab();
        tabView.setItem(tab);
        tabLayout.addTab(tabView);
        fragments.get(viewIndex).bindTab(tab);
    }

    /**
     * Each item is added at its own list index, so the tab views come out in list order.
     */
    private void addTabs(List<? extends FragmentTab> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            addTab(i, tabs.get(i));
        }
    }

    /**
     * A fragment restored by restoreFragments at this index is kept, and onFragmentCreated is not
     * called for it.
     */
    private void ensureFragment(int index) {
        if (fragments.get(index) != null) {
            return;
        }
        FragmentTab tab = tabs.get(index);
        TabFragment fragment = fragments.get(index);
        if (fragment == null) {
            // The fragment is built from the tab's class name. Arguments are attached only when
            // the tab supplies them.
            fragment = (TabFragment) Fragment.instantiate(getActivity(), tab.getFragmentClass().getName());
            if (tab.getArgs() != null) {
                fragment.setArguments(tab.getArgs());
            }
        }
        fragments.put(index, fragment);
        onFragmentCreated(fragment, index);
    }

    private void selectTab(int position) {
        Log4Android.getInstance().log("BaseScrollTabGroupActivity ===* onPageSelectDown : " + position);
        // On the first selection currentIndex is -1, and no map key is negative, so lastFragment
        // is null.
        TabFragment lastFragment = fragments.get(currentIndex);
        TabFragment curFragment = fragments.get(position);
        // Reselecting the current position skips pausing, so the same fragment is never paused and
        // then resumed here.
        if (currentIndex >= 0 && currentIndex != position) {
            if (lastFragment != null) {
                lastFragment.pauseTab();
                lastFragment.setVisibleToUser(false);
            }
        }
        if (curFragment != null) {
            curFragment.setActive(true);
            // If the fragment's view is not ready, only the active flag is set and the loading and
            // resume steps are skipped.
            if (curFragment.isViewReady()) {
                FragmentDispatcher.dispatchLazyLoad(curFragment);
                curFragment.loadData();
                curFragment.markDataLoaded();
                curFragment.resumeTab();
            }
            // currentIndex moves only when a fragment exists at the position. A missing fragment
            // leaves the selection unchanged and skips onFragmentSelected.
            currentIndex = position;
            onFragmentSelected(position, curFragment);
        }
    }

    /**
     * Saved fragments are looked up under tab class name plus position, the key
     * onSaveInstanceState writes. A failed or missing lookup leaves that position empty, so
     * ensureFragment creates a new fragment. Restored ones stay inactive until selected.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<? extends FragmentTab> tabs = getTabItems();
        for (int i = tabs.size() - 1; i >= 0; i--) {
            Class<? extends TabFragment> cls = tabs.get(i).getFragmentClass();
            TabFragment fragment = null;
            try {
                fragment = (TabFragment) fm.getFragment(savedInstanceState, cls.getName() + i);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (fragment != null) {
                fragment.setActive(false);
                fragments.put(i, fragment);
            }
        }
        transaction.commit();
    }

    /** * 给adapter添加TAB */
    public void addTabToAdapter(FragmentTab tabItem) {
        // Only the adapter's own copy grows. The tabs list and fragments map are untouched, and
        // nothing happens before onCreate or after onDestroy.
        if (pagerAdapter != null) {
            pagerAdapter.addTab(tabItem);
        }
    }

    /** * 添加TAB */
    public void addTab(int index, FragmentTab tab) {
        // The tab is inserted first, then its fragment is ensured, then its view is built, because
        // addTabView binds the tab to that fragment.
        tabs.add(index, tab);
        ensureFragment(index);
        addTabView(index, tab);
    }

    /**
     * <b>删除全部的TAB</b>
     */
    public void clearTabs() {
        if (this.viewPager != null) {
            // The views, the tab list, the tab views, the fragments and the adapter's copy are all
            // cleared, so tabs added afterwards get new fragments and tab views.
            this.viewPager.removeAllViews();
            this.tabs.clear();
            this.tabLayout.removeAllTabs();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (TabFragment fragment : fragments.values()) {
                transaction.remove(fragment);
            }
            // The removals run at once, even after state is saved, and before the map is cleared.
            transaction.commitNowAllowingStateLoss();
            this.fragments.clear();
            if (pagerAdapter != null) {
                pagerAdapter.tabList.clear();
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /** * 返回当前的TabFragment */
    public TabFragment getCurrentFragment() {
        // This uses the pager's current page, or position 0 when there is no pager.
        return fragments.get(getCurrentItem());
    }

    /** * 返回当前选中的TAB序号 */
    public int getCurrentItem() {
        return this.viewPager != null ? this.viewPager.getCurrentItem() : 0;
    }

    /** * 根据Index获取TabFragment */
    public TabFragment getFragment(int index) {
        return fragments.get(index);
    }

    /** * 获取最后一个TAB的Index */
    public int getLastTabIndex() {
        return tabs.size() - 1;
    }

    /** * 返回指定序号的FragmentTab */
    @Nullable
    public final <TAB extends FragmentTab> TAB getTab(int index) {
        // Out-of-range indices give null instead of an exception. The cast is unchecked, so a
        // wrong TAB type fails only where the caller uses the result.
        if (index < 0) {
            return null;
        }
        if (index >= tabs.size()) {
            return null;
        }
        return (TAB) tabs.get(index);
    }

    /** * 返回tabLayout */
    public MomoTabLayout getTabLayout() {
        return tabLayout;
    }

    /** * 返回当前的Tab集合 */
    public final ArrayList<FragmentTab> getTabs() {
        // This returns the live list, not a copy. The adapter keeps its own copy made at
        // construction.
        return tabs;
    }

    /** * 返回pagerAdapter */
    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /** * 返回 viewPager */
    public ViewPager getViewPager() {
        return viewPager;
    }

    /** * 设置指定序号TAB可见 */
    public void setCurrentTabIndex(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
            // 首次创建的时候，调用selectTab
            if (currentIndex == -1) {
                // On the first call the tab is selected directly instead of waiting for the
                // pager's scroll callbacks.
                selectTab(index);
            }
            // 不为第一次加载，若activity非开始状态，则将上个fragment设置为不可见
            if (currentIndex > -1 && !started && currentIndex != index) {
                TabFragment lastFragment = fragments.get(currentIndex);
                if (lastFragment != null) {
                    lastFragment.setVisibleToUser(false);
                }
            }
        }
        // This runs even without a viewPager. While started, the index is left for selectTab to
        // move once the page settles.
        if (viewPager == null || !started || currentIndex == -1) {
            currentIndex = index;
        }
    }

    /** * 返回布局资源ID */
    public abstract int getLayoutResId();

    /** * Fragment创建后调用，可以进行一些初始化操作 */
    public void onFragmentCreated(TabFragment fragment, int index) {

    }

    /** * 返回TAB列表 */
    public abstract List<? extends FragmentTab> getTabItems();

    public void onFragmentSelected(int position, TabFragment selectedFragment) {

    }

    /**
     * Fragments are restored before addTabs runs, so ensureFragment reuses them instead of
     * creating duplicates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        if (savedInstanceState != null) {
            this.restoreFragments(savedInstanceState);
        }
        // The layout from getLayoutResId must contain these two views with these types, or the
        // casts and the calls that follow fail.
        viewPager = (ScrollViewPager) this.findViewById(UiResources.ViewIds.view_pager);
        tabLayout = (MomoTabLayout) this.findViewById(UiResources.ViewIds.tab_layout);
        tabLayout.setTabMode(MomoTabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabSlidingIndicator(new LineIndicator());
        addTabs(getTabItems());
        viewPager.setScrollHorizontalEnabled(scrollEnabled);
        // The limit is the last index so every page stays alive. With 4 tabs the limit is 3. With
        // one tab the limit is 0, which ViewPager raises to 1.
        viewPager.setOffscreenPageLimit(getLastTabIndex());
        // The adapter copies tabs, so it must be built after addTabs. Its constructor sets itself
        // as the pager's adapter and page listener.
        pagerAdapter = new TabPagerAdapter(viewPager, tabs);
        viewPager.addOnPageChangeListener(new MomoTabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new MomoTabLayout.ViewPagerOnTabSelectedListener(viewPager) {

            @Override
            public void onTabSelected(MomoTabLayout.Tab tab) {
                // The fragment is marked active before the superclass listener handles the tab.
                int position = tab.getPosition();
                TabFragment selectedFragment = fragments.get(position);
                if (selectedFragment != null) {
                    selectedFragment.setActive(true);
                }
                super.onTabSelected(tab);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is detached as a page listener and references are dropped. The fragments map
        // is left as is.
        if (this.viewPager != null) {
            if (this.pagerAdapter != null) {
                this.viewPager.removeOnPageChangeListener(pagerAdapter);
                this.pagerAdapter = null;
            }
            this.viewPager = null;
        }
        this.tabLayout = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        TabFragment fragment = getCurrentFragment();
        // Only the current fragment is paused, and only once it reports being created. onResume
        // mirrors this.
        if (fragment != null && fragment.isCreated()) {
            fragment.pauseTab();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TabFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.isCreated()) {
            fragment.resumeTab();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewPager != null) {
            outState.putInt(SAVED_TAB_INDEX_KEY, getCurrentItem());
        }
        FragmentManager fm = getSupportFragmentManager();
        // Empty positions are skipped, so only fragments held in the map are saved.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if (this.fragments.get(i) == null) {
                continue;
            }
            try {
                // Each fragment is stored under its tab's fragment class name and position, the
                // same key restoreFragments reads, so two tabs of one class keep their own.
                fm.putFragment(outState, tabs.get(i).getFragmentClass().getName() + i, fragments.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The base class runs after the fragment entries are written into outState.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // setCurrentTabIndex reads started to decide whether to move currentIndex itself or leave
        // it to selectTab after the page settles.
        started = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    /** * 自定义的TabPagerAdapter */
    public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * This is the adapter's own pager reference, so it still works after the activity's field
         * is cleared.
         */
        private final MomoViewPager viewPager;
        private ArrayList<FragmentTab> tabList;
        /**
         * After the first update the adapter reports the pager's current page to onPageSelected
         * once.
         */
        private boolean firstLayout = true;

        /**
         * The value stays -1 until the first scroll-state callback. While it is -1, onPageSelected
         * selects directly; afterwards selection waits for a settle.
         */
        private int lastScrollState = -1;
        /** onPageSelected中记录的位置 */
        private int selectedPosition = -1;

        public TabPagerAdapter(MomoViewPager viewPager, ArrayList<FragmentTab> tabList) {
            super(getActivity().getSupportFragmentManager());
            this.tabList = new ArrayList<>(tabList);
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(this);
        }

        public void addTab(FragmentTab tab) {
            tabList.add(tab);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The map entry is dropped while the base class keeps the fragment in the manager.
            // instantiateItem puts the reused fragment back in the map.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            if (firstLayout) {
                firstLayout = false;
                onPageSelected(viewPager.getCurrentItem());
            }
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragments.put(position, (TabFragment) item);
            return item;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log4Android.getInstance().log("BaseScrollTabGroupActivity ===* onPageScrollStateChanged : " + state);
            // Example: swiping from 0 to 1 gives DRAGGING, SETTLING, onPageSelected(1), then IDLE.
            // Because the last state was SETTLING and 1 differs from currentIndex 0, selectTab(1)
            // runs. A swipe that springs back leaves selectedPosition equal to currentIndex, so
            // nothing happens.
            if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE
                    && selectedPosition != currentIndex) {
                selectTab(selectedPosition);
            }
            lastScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            Log4Android.getInstance().log("BaseScrollTabGroupActivity ===* onPageSelected : " + position);
            selectedPosition = position;
            if (lastScrollState == -1) {
                // While currentIndex is -1, this only records the position, so the first-layout
                // call does not select anything by itself.
                if (currentIndex != -1) {
                    selectTab(position);
                }
            }
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem returns whatever the map holds for the position, filled by ensureFragment or
            // restoreFragments.
            return fragments.get(position);
        }
    }
}
