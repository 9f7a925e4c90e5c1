/*
 * More Robolectric checks of the app's UI classes. They cover the font scale cap in base screens,
 * the dp constants, the expandable list's sticky group header, step configuration, the avatar
 * carousel and a set of smaller widget behaviours. The Build manufacturer, UiConfig fields and the
 * shared display density are process-wide state, so the tests that change them put them back in
 * finally. Screens come from BaseHosts or from a plain AppCompatActivity built and set up through
 * Robolectric.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelrotia.lovesnail.R;
import com.talvetra.android.module.nearbypeople.presentation.stack.card.ScrollAvatarsView;
import com.talvetra.framework.utils.ResCache;
import com.talvetra.framework.view.pulltorefresh.MomoPtrListView;
import com.talvetra.momo.android.view.MomoRefreshExpandableListView;
import com.talvetra.momo.android.view.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.adapter.StickyHeaderExpandableListAdapter;
import app.ui.base.BaseStepFragment;
import app.ui.base.StepConfigSource;
import app.ui.binding.ActPayLikeProductBinding;
import app.ui.progress.DualCircleDrawable;
import app.ui.tab.TextTab;
import ui.text.ellipsis.EllipsizeHelper;
import ui.toolbar.ToolbarWrapper;

/** More UI jobs (D1, D2, D4, D13, C7) and the rules the named slips broke. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UiJobs2Test {

    private static Activity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static float fontScaleOfNewScreen() {
        // A new StepHost is created on each call, so each reading reflects the UiConfig values set
        // just before it.
        return Robolectric.buildActivity(BaseHosts.StepHost.class).setup().get().getResources().getConfiguration().fontScale;
    }

    /** D1: the UI holder's vendor limit caps a base screen's font scale, and its switch turns the cap off. */
    @Test
    public void d1_uiConfigFontCap() {
        String maker = Build.MANUFACTURER;
        // Build.MANUFACTURER is a static final field, so it is written with ReflectionHelpers to
        // take the vendor branch. The previous value is saved first so it can be put back.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        RuntimeEnvironment.setFontScale(2f);
        UiConfig.xiaomiFontScaleLimit = 1.15f;
        try {
            UiConfig.displayScaleEnabled = false;
            // With the switch off, the requested scale of 2 comes through unchanged. With it on,
            // the configured limit of 1.15 replaces it.
            assertEquals(2f, fontScaleOfNewScreen(), 0.001f);
            UiConfig.displayScaleEnabled = true;
            assertEquals(1.15f, fontScaleOfNewScreen(), 0.001f);
        } finally {
            UiConfig.displayScaleEnabled = true;
            // The limit is restored as the fixed number 1.3, not as a value saved before the test.
            UiConfig.xiaomiFontScaleLimit = 1.3f;
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    /** D2: the dp constants are dp sizes in pixels of the display the app draws on. */
    @Test
    public void d2_dpConstants() {
        int size10 = DimenConstants.SIZE_10;
        float density = ResCache.INSTANCE.getDisplayMetrics().density;
        // The (int) cast truncates. At density 2.625, 10 dp is 26.25 and gives 26 px, and 3.5 dp
        // is 9.1875 and gives 9 px.
        assertEquals((int) (10 * density), size10);
        assertEquals((int) (3.5f * density), DimenConstants.SIZE_3_5);
    }

    /** D4: an expandable list pins the header of the group on top, bound by its sticky adapter; none above the first group. */
    @Test
    public void d4_stickyGroupHeader() {
        Activity a = activity();
        MomoRefreshExpandableListView list = new MomoRefreshExpandableListView(a);
        TextView header = new TextView(a);
        list.setMMHeaderView(header);
        list.setAdapter(new TwoGroups());
        // Both groups are expanded, so each has ten 40 px child rows below it and the list can be
        // moved to group 1.
        list.expandGroup(0);
        list.expandGroup(1);
        layout(list);
        assertEquals("", header.getText().toString());
        list.setSelectedGroup(1);
        // Two layout passes follow the selection before the header is read. The expected "G1:255"
        // is group 1's name joined to an alpha of 255 by bindStickyHeader.
        layout(list);
        layout(list);
        assertEquals("G1:255", header.getText().toString());
    }

    /** C5: a pinned sticky header removed with null is no longer drawn, and the list draws on. */
    @Test
    public void c5_stickyHeaderRemovedWithNull() {
        Activity a = activity();
        MomoRefreshExpandableListView list = new MomoRefreshExpandableListView(a);
        list.setMMHeaderView(new TextView(a));
        list.setAdapter(new TwoGroups());
        list.expandGroup(0);
        list.expandGroup(1);
        list.setSelectedGroup(1);
        layout(list);
        layout(list);
        // Null removes the pinned header. The later layout and draw must finish without an
        // exception, which is all this test checks.
        list.setMMHeaderView(null);
        layout(list);
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    private static void layout(View v) {
        // Exactly 300 × 200 px at the origin, so the 40 px rows give the list a fixed visible
        // window before any scroll position is read.
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 300, 200);
    }

    /**
     * Two groups of ten children each. Child ids are g * 10 + c, so child 3 of group 1 has id 13
     * and shows "C13".
     */
    static class TwoGroups extends StickyHeaderExpandableListAdapter {
        public int getGroupCount() { return 2; }
        public int getChildrenCount(int g) { return 10; }
        public Object getGroup(int g) { return "G" + g; }
        public Object getChild(int g, int c) { return "C" + g + c; }
        public long getGroupId(int g) { return g; }
        public long getChildId(int g, int c) { return g * 10 + c; }
        public boolean hasStableIds() { return true; }
        public View getGroupView(int g, boolean e, View v, ViewGroup p) { return row(p, getGroup(g)); }
        public View getChildView(int g, int c, boolean l, View v, ViewGroup p) { return row(p, getChild(g, c)); }
        public boolean isChildSelectable(int g, int c) { return true; }
        public void bindStickyHeader(View view, int g, int c, int alpha) { ((TextView) view).setText(getGroup(g) + ":" + alpha); }
        public void onStickyScroll(int first, int visible) { }
        /**
         * A negative group position gives STATE_NONE, and every real group position reports
         * pinned.
         */
        public int getStickyState(int g, int c) { return g < 0 ? STATE_NONE : STATE_PINNED; }

        private static View row(ViewGroup p, Object text) {
            TextView t = new TextView(p.getContext());
            t.setText(String.valueOf(text));
            // setHeight fixes every row at 40 px, so the positions inside the list do not depend
            // on text size.
            t.setHeight(40);
            return t;
        }
    }

    /** D13: a step reads the wizard's configuration through the step config source its host offers. */
    @Test
    public void d13_stepReadsConfig() {
        BaseHosts.loads.clear();
        ConfigHost host = Robolectric.buildActivity(ConfigHost.class).setup().get();
        // The loaded list is read only after the main looper is idled, and loadData is expected to
        // have run by then.
        host.stepTo(ConfigStep.class);
        ShadowLooper.idleMainLooper();
        assertEquals("[plan-b]", BaseHosts.loads.toString());
    }

    public static class ConfigHost extends BaseHosts.StepHost implements StepConfigSource<String> {
        public String getStepConfigData() { return "plan-b"; }
    }

    public static class ConfigStep extends BaseHosts.StepA {
        /**
         * The cast works because ConfigHost implements StepConfigSource<String>. A host without
         * that interface would throw ClassCastException here.
         */
        @SuppressWarnings("unchecked")
        public void loadData() { BaseHosts.loads.add(((StepConfigSource<String>) getActivity()).getStepConfigData()); }
    }

    /** C7: the buy-likes page's avatar stack shows four cards and, with more than three avatars, rotates one in every 2 s. */
    @Test
    @Config(application = com.pelrotia.lovesnail.AppApplication.class) // the app's Glide failure listener reads it
    public void c7_avatarCarouselRotates() {
        Activity a = activity();
        ActPayLikeProductBinding binding = ActPayLikeProductBinding.inflate(a.getLayoutInflater());
        a.setContentView(binding.getRoot());
        ScrollAvatarsView avatars = binding.viewScrollAvatars;
        // Five avatars for four cards. After 2.5 s of looper time one rotation has run: the old
        // second card is now first and the cursor reads 5.
        avatars.setAvatars(Arrays.asList("/no/a.png", "/no/b.png", "/no/c.png", "/no/d.png", "/no/e.png"));
        assertEquals(4, avatars.getChildCount());
        View second = avatars.getChildAt(1);
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(4, avatars.getChildCount());
        assertSame(second, avatars.getChildAt(0));
        assertEquals(5, avatars.getCursor());
        avatars.reset();
    }

    public static class NoCacheStep extends BaseHosts.StepA {
        /**
         * Returning false here is what makes slipsOfTheUiJobs expect this step to be removed, not
         * just hidden, after back.
         */
        public boolean canStepOut() { return false; }
    }

    /**
     * The UI slips: a pager tab group keeps every tab alive, a step that may not be cached is dropped on back,
     * the dual pulse staggers by its delay, the PIN view takes set text, the list's load-more spinner shows and hides,
     * the toolbar keeps its start inset when the end changes, and the ellipsizer keeps pixel spacing as pixels.
     */
    @Test
    public void slipsOfTheUiJobs() {
        BaseHosts.PagerTabHost tabs = Robolectric.buildActivity(BaseHosts.PagerTabHost.class).setup().get();
        List<TextTab> three = new ArrayList<>();
        for (String t : new String[]{"A", "B", "C"}) three.add(new TextTab(t, BaseHosts.TabA.class));
        tabs.setTabs(three);
        // Three tabs and a limit of 2. The limit counts pages on each side, so from any position
        // the other two pages stay alive.
        assertEquals(2, tabs.viewPager.getOffscreenPageLimit());

        BaseHosts.StepHost steps = Robolectric.buildActivity(BaseHosts.StepHost.class).setup().get();
        steps.stepTo(BaseHosts.StepA.class);
        steps.stepTo(NoCacheStep.class);
        ShadowLooper.idleMainLooper();
        BaseStepFragment left = steps.getCurrentFragment();
        steps.onBackPressed();
        ShadowLooper.idleMainLooper();
        // isAdded false shows the fragment was removed from its manager, not kept for a later
        // return.
        assertFalse(left.isAdded());

        DualCircleDrawable pulse = new DualCircleDrawable();
        pulse.setDuration(1000);
        pulse.setDelay(300);
        pulse.start();
        // 500 ms is past the 300 ms delay and inside the 1000 ms duration, so the drawable must
        // still report running.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(pulse.isRunning());
        pulse.stop();

        Activity a = activity();
        PasswordView pin = new PasswordView(a);
        pin.setText("12345678");
        // Eight digits set but six kept: the view takes no more than its six places and then
        // reports full.
        assertEquals("123456", pin.getText());
        assertTrue(pin.isFull());

        MomoPtrListView list = new MomoPtrListView(a);
        list.showLoadMoreLoading();
        assertTrue(list.loadMoreButton.isLoading());
        list.hideLoadMoreLoading();
        assertFalse(list.loadMoreButton.isLoading());

        Toolbar toolbar = new Toolbar(a);
        ToolbarWrapper bar = ToolbarWrapper.fromViews(null, toolbar);
        // Start is set before end. The check after both calls proves that setting the end left the
        // start at 10.
        bar.setContentInsetStart(10);
        bar.setContentInsetEnd(30);
        assertEquals(10, toolbar.getContentInsetStart());
        assertEquals(30, toolbar.getContentInsetEnd());

        DisplayMetrics metrics = ResCache.INSTANCE.getDisplayMetrics();
        float density = metrics.density;
        // The shared display metrics are set to density 3. The expected spacing of 6 shows the 6
        // passed in was kept as pixels; multiplied by the density it would be 18.
        metrics.density = 3f;
        try {
            StaticLayout src = new StaticLayout("hello", new TextPaint(), 100, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            assertEquals(6f, EllipsizeHelper.truncateLinesWithExpand(200, 2, 6, src, null).getSpacingAdd(), 0.001f);
        } finally {
            metrics.density = density;
        }
    }
}
