/*
 * Small host activities and fragments that the UI tests launch with Robolectric to exercise the
 * base step, tab and pager-tab classes. Every fragment here appends its simple class name to the
 * shared static loads list when loadData runs. Tests clear that list first and then compare it to
 * learn which fragments loaded and in what order. The tab hosts build their content in code and
 * give the views the ids that the base classes look up.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.talvetra.framework.base.BaseTabGroupActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseStepFragment;
import app.ui.base.StepActivity;
import app.ui.base.TabFragment;

/** Screens built on the base activities, for the base-class tests (D5, D7, D9, C2). */
public class BaseHosts {
    /**
     * Static, so it holds entries across every test in the JVM until a test clears it.
     */
    public static final List<String> loads = new ArrayList<>();

    public static class StepHost extends StepActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout box = new FrameLayout(this);
            // The tests find the content container by this step_container id, for example when
            // they walk up to the swipe-back layer.
            box.setId(R.id.step_container);
            setContentView(box);
        }
    }

    public static class StepA extends BaseStepFragment {
        public int getLayoutRes() { return R.layout.load_more_footer; }
        public void initViews(View v) { }
        /**
         * getClass().getSimpleName() records the runtime class, so a subclass such as StepB
         * records "StepB", not "StepA".
         */
        public void loadData() { loads.add(getClass().getSimpleName()); }
    }

    public static class StepB extends StepA { }

    public static class TabHost extends BaseTabGroupActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(this);
            LinearLayout tabs = new LinearLayout(this);
            tabs.setId(R.id.tabContainer);
            // Each tab child gets one of the two ids that createTabs pairs with a fragment class.
            // A click on the text1 view therefore selects TabA, and text2 selects TabB.
            for (int id : new int[]{android.R.id.text1, android.R.id.text2}) {
                View tab = new View(this);
                tab.setId(id);
                tabs.addView(tab);
            }
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.tabContent);
            root.addView(tabs);
            root.addView(content);
            setContentView(root);
            // Here the content is set before super.onCreate, whereas StepHost calls super first
            // and only then sets its container.
            super.onCreate(savedInstanceState);
        }

        public TabInfo[] createTabs() {
            return new TabInfo[]{new TabInfo(TabA.class, android.R.id.text1), new TabInfo(TabB.class, android.R.id.text2)};
        }
    }

    /** Content with the tab strip and pager the tab groups look up. */
    static View tabPager(android.app.Activity a) {
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        com.google.android.material.tabs.MomoTabLayout tabs = new com.google.android.material.tabs.MomoTabLayout(a);
        tabs.setId(R.id.tab_layout);
        com.talvetra.framework.view.viewpager.ScrollViewPager pager = new com.talvetra.framework.view.viewpager.ScrollViewPager(a);
        pager.setId(R.id.view_pager);
        root.addView(tabs);
        // Width -1 is MATCH_PARENT, and the pager gets a fixed height of 600 px so it has room to
        // lay out pages.
        root.addView(pager, new LinearLayout.LayoutParams(-1, 600));
        return root;
    }

    static List<app.ui.tab.FragmentTab> twoTabs() {
        List<app.ui.tab.FragmentTab> l = new ArrayList<>();
        l.add(new app.ui.tab.TextTab("A", TabA.class));
        l.add(new app.ui.tab.TextTab("B", TabB.class));
        return l;
    }

    public static class ScrollTabHost extends app.ui.base.BaseScrollTabGroupActivity {
        public int getLayoutResId() { return 0; }
        /**
         * Whatever layout id arrives, including the 0 returned by getLayoutResId, is ignored, and
         * the code-built tab strip and pager are used instead.
         */
        public void setContentView(int id) { setContentView(tabPager(this)); }
        public List<? extends app.ui.tab.FragmentTab> getTabItems() { return twoTabs(); }
    }

    public static class PagerTabHost extends app.ui.base.TabGroupActivity {
        public int getLayoutId() { return 0; }
        /**
         * Same override as in ScrollTabHost: the id passed in is ignored and the tab_layout and
         * view_pager ids from tabPager are supplied.
         */
        public void setContentView(int id) { setContentView(tabPager(this)); }
        public List<? extends app.ui.tab.FragmentTab> getTabItemList() { return twoTabs(); }
    }

    public static class TabA extends TabFragment {
        public int getLayoutRes() { return R.layout.load_more_footer; }
        public void initViews(View v) { }
        public void loadData() { loads.add(getClass().getSimpleName()); }
    }

    /**
     * Inherits TabA's loadData, which records the runtime class name, so this tab logs "TabB".
     */
    public static class TabB extends TabA { }
}
