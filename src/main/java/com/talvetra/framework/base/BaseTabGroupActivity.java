/*
 * Activity base that shows one fragment at a time from a set of tabs, each described by a TabInfo
 * keyed by position in a SparseArray. onCreate fills the array from createTabs(). The first
 * selection binds each tab view inside the tab container and attaches click listeners. Fragments
 * are instantiated lazily, added hidden to the tab content container, and then swapped by
 * setCurrentFragment. That method hides and pauses the old fragment and shows the new one. Clicks
 * go through interceptTabSelect and onTabClicked before any selection, and the activity's pause,
 * resume and back events are forwarded to the current fragment.
 */
package com.talvetra.framework.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.base.TabFragment;
import app.config5.UiResources;

/**
 * 带有tab的Activity
 */
public abstract class BaseTabGroupActivity extends BaseActivity {

    /**
     * Set by initTabViews or initTabsWithFragments; createTabFragment reads it, so one of those
     * must run before any fragment is created.
     */
    private ViewGroup tabContainer;

    /**
     * 是否已经初始化tab的View
     */
    private boolean tabsInitialized;

    private long timestamp;

    /**
     * Holds a tab's static setup (fragment class, view id, keepAlive) plus the view and fragment
     * that are bound to it later.
     */
    public static final class TabInfo implements Cloneable {
        private int viewId;
        private boolean keepAlive = false;
        private View view;
        private TabFragment fragment;
        private Class<? extends TabFragment> fragmentClass;

        public TabInfo(Class<? extends TabFragment> clz, int viewId) {
            this.fragmentClass = clz;
            this.viewId = viewId;
        }

        public TabInfo(Class<? extends TabFragment> clz, int viewId, boolean keepAlive) {
            this.fragmentClass = clz;
            this.viewId = viewId;
            this.keepAlive = keepAlive;
        }

        /**
         * Copies the view but not the fragment, so storing a clone through putTab leaves that slot
         * without a fragment; removeTabFragment relies on this so the next selection creates a new
         * one.
         */
        @Override
        public TabInfo clone() {
            TabInfo f = new TabInfo(fragmentClass, viewId, keepAlive);
            f.view = view;
            return f;
        }
    }

    public interface OnTabSelectListener {
        void onFragmentSelected(TabFragment fragment);
    }

    private OnTabSelectListener tabListener;

    public int currentIndex;
    public TabFragment currentFragment;
    /**
     * Every loop treats 0..size()-1 as the keys, so tabs must occupy contiguous indices starting
     * at 0, as addTabs stores them.
     */
    public final SparseArray<TabInfo> tabs = new SparseArray<TabInfo>();

    public abstract TabInfo[] createTabs();

    /**
     * TabFragment已经创建，并且尚未被选中时，这里将回调。
     * 你可以在这里初始化一些TabFragment的状态,例如传递参数等
     */
    public void onFragmentPrepared(TabFragment fragment) {
    }

    /**
     * TabFragment被选中后会回调这个方法
     */
    public void onTabFragmentSelected(int index, TabFragment fragment) {
    }

    /**
     * TabView被点击时回回调这个方法。你可以重载这方法来拦截事件。
     * 所有事件拦截处理都在这里。
     * 但不在这里处理具体的业务逻辑。
     * 这个方法只拦截屏幕事件，
     * 而不会拦截其他发起的selectTab()调用。
     */
    public boolean interceptTabSelect(int index) {
        return false;
    }

    /**
     * TabView被点击时回回调这个方法
     */
    public void onTabClicked(int index) {
    }

    /**
     * 添加tab，实际上是更新tabs内容
     */
    private void addTabs(TabInfo... tabs) {
        // Array position i becomes key i, and each entry is cloned, so later binding never writes
        // into the caller's TabInfo objects.
        for (int i = 0; i < tabs.length; i++) {
            putTab(i, tabs[i]);
        }
    }

    /**
     * 直接初始化所有View,不创建Fragment
     */
    private void initTabViews() {
        tabContainer = (ViewGroup) findViewById(UiResources.ViewIds.tabContainer);
        for (int rev = tabs.size() - 1; rev >= 0; rev--) {
            int viewId = tabs.get(rev).viewId;
            View view = tabContainer.findViewById(viewId);
            tabs.get(rev).view = view;
            // This listener only reports clicks through onTabClicked and never selects;
            // createTabFragment later replaces it for a tab whose fragment gets created.
            view.setOnClickListener(tabViewClickListener);
        }
        this.tabsInitialized = true;
    }

    /**
     * 先初始化标准的TabFragment
     */
    private void createTabFragment(int index) {
        TabInfo info = tabs.get(index);
        // Does nothing for an absent index or a tab that already has a fragment, so it can be
        // called on every selection.
        if (info != null && info.fragment == null) {
            //没有初始化过的
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            TabFragment fragment = (TabFragment) Fragment.instantiate(this, info.fragmentClass.getName());
            // Called before the fragment is added to the transaction, so a subclass can still set
            // its arguments here.
            this.onFragmentPrepared(fragment);
            fragment.setInitialSelected(false);
            
            if (info.keepAlive) {
                fragment.keepAlive = true;
            }
            info.fragment = fragment;
            if (!info.fragment.isAdded()) { 
                transaction.add(UiResources.ViewIds.tabContent, fragment);
            }

            //设置Tab事件
            int viewId = info.viewId;
            View view = tabContainer.findViewById(viewId);
            info.view = view;
            view.setOnClickListener(tabClickListener);

            // The fragment is added and hidden in the same commit; setCurrentFragment shows it
            // later. The commit is asynchronous, so the fragment is not yet created when this
            // method returns.
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    /**
     * 初始化所有View，并创建需要保留状态的TabFragment
     */
    private void initTabsWithFragments() {
        tabContainer = (ViewGroup) findViewById(UiResources.ViewIds.tabContainer);
        for (int rev = tabs.size() - 1; rev >= 0; rev--) {
            int viewId = tabs.get(rev).viewId;
            View view = tabContainer.findViewById(viewId);
            tabs.get(rev).view = view;
            view.setOnClickListener(tabClickListener);

            // Only keepAlive tabs get their fragment now; the others are created when first
            // selected.
            if (tabs.get(rev).keepAlive) {
                //保留状态的fragment，现在初始化。
                //否则的话，等切换窗口的时候在添加。
                createTabFragment(rev);
            }
        }
        this.tabsInitialized = true;
    }

    /**
     * Returns false if the fragment is already current. Example: with three tabs, tab 0 current
     * and tab 2 passed in, the views of tabs 0 and 1 are deselected, tab 2 is selected and
     * currentIndex becomes 2. Then onTabSelected(2) runs, the old fragment is paused and hidden,
     * the new one is shown, and onTabFragmentSelected(2, fragment) runs after the commit.
     */
    private boolean setCurrentFragment(TabFragment fragment) {
        if (fragment == this.currentFragment) {
            return false;
        }
        // If no tab with a bound view holds this fragment, currentIndex keeps its previous value.
        for (int i = 0; i < tabs.size(); i++) {
            View view = tabs.get(i).view;
            if (view != null) {
                if (fragment == (tabs.get(i).fragment)) {
                    view.setSelected(true);
                    currentIndex = i;
                } else {
                    view.setSelected(false);
                }
            }
        }
        this.onTabSelected(currentIndex);

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        TabFragment oldFragment = this.currentFragment;
        this.currentFragment = fragment;
        if (oldFragment != null) {
            oldFragment.onFragmentPause();
            transaction.hide(oldFragment);
            oldFragment.setTabSelected(false);
        }

        // A fragment created just now has not been created yet, so only one that already exists
        // gets onFragmentResume.
        if (fragment.isCreated()) {
            fragment.onFragmentResume();
        } 
        transaction.show(this.currentFragment);
        fragment.setTabSelected(true);
        transaction.commit();
        this.onTabFragmentSelected(currentIndex, currentFragment);
        return true;
    }

    /**
     * 设置指定index的TabInfo
     */
    public void putTab(int index, TabInfo info) {
        // Replacing an existing key drops that slot's fragment reference, because clones carry
        // none.
        tabs.put(index, info.clone());
    }

    /**
     * 获取当前选中的Tab contentView所在的Fragment
     */
    public BaseFragment getCurrentTabFragment() {
        // Returns null when there are no tabs or when the current tab's fragment hasn't been
        // created yet.
        if (tabs != null && tabs.size() > 0) {
            return tabs.get(this.currentIndex).fragment;
        }
        return null;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void removeTabFragment(int index) {
        TabInfo tabInfo = tabs.get(index);
        if (tabInfo == null || tabInfo.fragment == null) {
            return;
        }

        if (!tabInfo.fragment.isAdded()) {
            return;
        }

        // The observer is attached before removal so that, once the fragment reaches ON_DESTROY,
        // the content tag is cleared.
        tabInfo.fragment.getLifecycle().addObserver(lifecycleObserver);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(tabInfo.fragment);
        transaction.commit();

        // Re-stores a clone of the same TabInfo, which has no fragment, so a later
        // selectTab(index) instantiates a fresh one.
        putTab(index, tabs.get(index));

        // Clearing this keeps setCurrentFragment from hiding the removed fragment and from
        // treating it as already selected.
        if (currentFragment != null && currentFragment == tabInfo.fragment) {
            currentFragment = null;
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabListener = listener;
    }

    /**
     * Returns false when the index is out of range or the tab is already current. The first call
     * also binds the views and creates the keepAlive fragments.
     */
    public boolean selectTab(int index) {
        if (!tabsInitialized) {
            initTabsWithFragments();
        }
        if (index >= 0 && index < tabs.size()) {
            createTabFragment(index);

            TabFragment sf = tabs.get(index).fragment;
            return setCurrentFragment(sf);

        } else {
            return false;
        }
    }

    /**
     * 选中指定的Index, 并且按照需要初始化Tab Fragments.
     */
    public boolean selectTabWithInit(int index, boolean initWithFragments) {
        // Unlike selectTab, this re-runs the initialization on every call. With false, the tab
        // views only report clicks until their fragments are created.
        if (initWithFragments) {
            initTabsWithFragments();
        } else {
            initTabViews();
        }

        if (index >= 0 && index < tabs.size()) {
            createTabFragment(index);
            return setCurrentFragment(tabs.get(index).fragment);
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back presses reach only a created current fragment and the
        // activity does not finish by default.
        if (currentFragment != null && currentFragment.isCreated()) {
            currentFragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //如果含有tab-fragment信息，则清除FragmentManager的缓存
        if (savedInstanceState != null) {
            // Dropping the saved fragment state before super.onCreate stops the FragmentManager
            // from restoring old tab fragments; onSaveInstanceState removes the same key, and
            // createTabs rebuilds everything fresh.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        // createTabs must return a non-null array, because addTabs reads its length.
        TabInfo[] infos = createTabs();
        addTabs(infos);
    }

    @Override
    public boolean isCustomPV() {
        return true;
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo info = tabs.get(i);
            if (info != null && info.fragment != null) {
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(info.fragment);
                // commitAllowingStateLoss is used because the activity's state may already be
                // saved when it is destroyed.
                transaction.commitAllowingStateLoss();
            }
        }
        tabs.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (currentFragment != null && currentFragment.isCreated()) {
            currentFragment.onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fragment can opt out of the resume forwarding through shouldSkipResume; pause
        // forwarding has no such check.
        if (currentFragment != null && currentFragment.isCreated() && !currentFragment.shouldSkipResume()) {
            currentFragment.onFragmentResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //强制清除FragmentManager对Fragment状态缓存。
        outState.remove("android:support:fragments");
    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TabFragment f = null;
            int index;
            // If no tab view matches v, index ends at tabs.size(). That value still reaches
            // interceptTabSelect and onTabClicked, and selectTab then returns false for it.
            for (index = 0; index < tabs.size(); index++) {
                View view = tabs.get(index).view;
                if (view == v) {
                    f = tabs.get(index).fragment;
                    break;
                }
            }
            if (interceptTabSelect(index)) {
                return;
            }
            onTabClicked(index);

            // A null fragment means the tab hasn't been created yet, so selectTab creates and
            // shows it; on that path onSelectedByClick and the OnTabSelectListener are not called.
            if (f != null) {
                if (currentFragment == f) {
                    currentFragment.onTabReselected();
                } else {
                    setCurrentFragment(f);
                    currentFragment.onSelectedByClick();
                    if (tabListener != null) {
                        tabListener.onFragmentSelected(f);
                    }
                }
            } else {
                selectTab(index);
            }
        }

    };

    //TabView的回调（ 非TabFragment 只用于拦截事件）
    private final View.OnClickListener tabViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // As in tabClickListener, an unmatched view leaves index at tabs.size().
            int index = 0;
            for (; index < tabs.size(); index++) {
                View view = tabs.get(index).view;
                if (view == v) {
                    break;
                }
            }

            onTabClicked(index);
        }
    };

    public void onTabSelected(int index) {
    }

    private View contentView = null;
    /**
     * Removes itself on ON_DESTROY so it fires once per fragment. It caches the content view
     * lookup and clears the content tag on that view.
     */
    private LifecycleObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                owner.getLifecycle().removeObserver(this);

                if (contentView == null)
                    contentView = findViewById(UiResources.ViewIds.tabContent);

                if (contentView != null)
                    contentView.setTag(UiResources.ViewIds.contentTag, null);
            }
        }
    };
}
