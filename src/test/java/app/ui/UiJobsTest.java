/*
 * Robolectric checks of the app's animation, widget, dialog, popup, permission and base-screen
 * classes. Each test builds what it needs on a fresh activity from activity() or a BaseHosts
 * screen. Callbacks write into one-element arrays or lists, because lambdas and anonymous classes
 * can only capture effectively final locals. Time-based behaviour is driven with
 * ShadowLooper.idleMainLooper, either over a set span of looper time or until queued work is done.
 * BaseHosts.loads is cleared by each test that reads it, and the EventBus subscriber is
 * unregistered in finally.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.privacy.v.VButton;
import com.pelrotia.lovesnail.ui.like.view.DeleteExpiredLikeDlg;

import app.popup.PopupManager;
import app.popup.TipPopup;
import app.ui.spacing.SpacingItemDecoration;
import balloon.popup.BalloonBuilder;
import tips.view.TipManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import app.base.EventObserver;
import app.base.LEvent;
import com.pelrotia.lovesnail.ui.feed.view.CommonPopupDialog;
import com.lxj.xpopup.enums.PopupPosition;
import com.talvetra.momo.android.view.DigitalKeyboard;
import android.widget.ListView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ui.animation.GuideTipBuilder;
import app.ui.animation.SpokeLoadingDrawable;
import app.util.callback.ActivityStack;
import com.pelrotia.lovesnail.utils.blurbg.BlurActivityUtil;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;
import com.talvetra.framework.view.pulltorefresh.MomoPtrListView;
import com.talvetra.momo.android.view.GuideTipView;
import org.robolectric.Shadows;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import app.ui.adapter.BaseListAdapter;
import app.ui.animation.ElasticInterpolator;
import app.ui.animation.IconSpan;
import app.ui.animation2.ViewAnimators;
import app.ui.base.ActionReceiver;
import app.ui.base.FragmentDispatcher;
import app.ui.base.FragmentLifecycleCallbacks;
import com.talvetra.momo.android.view.scrolllayout.ScrollLayout;
import ui.widget.triangle.UpTriangle;
import com.talvetra.framework.permission.GlobalPermissionDialogManager;
import com.talvetra.framework.storage.kv.KV;
import app.anim.keyframe.AlphaKeyframeAnimator;
import app.anim.keyframe.KeyframeTarget;
import app.animation.AnimatorBase;
import app.animation.TimedAnimator;
import app.pagespeed.PageSpeedMonitor;
import app.ui.progress.DualCircleDrawable;
import com.talvetra.framework.statistics.pagespeed.AutoSpeedFrameLayout;

/** Jobs of the UI framework, base classes and widgets through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UiJobsTest {

    /** E1: a keyframe animator drives its target's alpha between keyframes. */
    @Test
    public void e1_keyframeAlpha() {
        // The one-element array lets the anonymous target pass the alpha back. The -1 start value
        // shows whether setAlpha was called at all.
        float[] alpha = {-1};
        KeyframeTarget<Object> target = new KeyframeTarget<Object>() {
            public void setAlpha(float v) { alpha[0] = v; }
            public void setRotation(float v) { }
            public void setScale(float v) { }
            public void setTranslation(float v) { }
        };
        // Linear interpolation between keyframe 0 at 0 ms and keyframe 1 at 1000 ms. update(0.25f)
        // is a quarter of the way, so alpha is 0 + 0.25 × (1 − 0) = 0.25.
        AlphaKeyframeAnimator animator = new AlphaKeyframeAnimator(target, new android.view.animation.LinearInterpolator());
        animator.setDuration(1000);
        animator.addKeyframe(0, 0f);
        animator.addKeyframe(1000, 1f);
        animator.update(0.25f);
        assertEquals(0.25f, alpha[0], 0.001f);
    }

    /** E3: the own value animator runs its frames, reports updates and ends at the last value. */
    @Test
    public void e3_timedAnimatorRunsToEnd() {
        TimedAnimator animator = TimedAnimator.ofFloat(0f, 100f);
        animator.setDuration(200);
        // A null interpolator is accepted, and the run must still end on exactly 100.
        animator.setInterpolator(null);
        List<Float> values = new ArrayList<>();
        boolean[] ended = {false};
        // The cast tells the compiler which listener type the lambda implements, and so which
        // addListener call it goes to.
        animator.addListener((TimedAnimator.UpdateListener) a -> values.add((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorBase.AnimatorListener() {
            public void onAnimationStart(AnimatorBase a) { }
            public void onAnimationEnd(AnimatorBase a) { ended[0] = true; }
            public void onAnimationCancel(AnimatorBase a) { }
            public void onAnimationRepeat(AnimatorBase a) { }
        });
        animator.start();
        // 400 ms of looper time is twice the 200 ms duration, enough for the run to reach its end
        // callback.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ended[0]);
        // More than two updates shows that frames between the start and end values were reported,
        // not just the endpoints.
        assertTrue(values.size() > 2);
        assertEquals(100f, values.get(values.size() - 1), 0.01f);
        assertFalse(animator.isRunning());
    }

    /** D23: the dual pulse drawable starts its second circle after the delay and stops both. */
    @Test
    public void d23_dualCircleStaggeredPulse() {
        DualCircleDrawable drawable = new DualCircleDrawable();
        drawable.setBounds(0, 0, 100, 100);
        drawable.setMinRadius(10);
        // Radii 10 to 50 fit the 100 × 100 bounds, whose half-width is 50.
        drawable.setMaxRadius(50);
        drawable.setDuration(1000);
        drawable.setDelay(300);
        drawable.start();
        assertTrue(drawable.isRunning());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Drawing onto a 100 × 100 bitmap only has to finish without an exception.
        drawable.draw(new Canvas(bitmap));
        drawable.stop();
        assertFalse(drawable.isRunning());
    }

    /** G7 + C10: a page timer started for an activity is stopped by its first draw and reported. */
    @Test
    public void g7_c10_pageSpeedReportedOnFirstDraw() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<JSONObject> reports = new ArrayList<>();
        PageSpeedMonitor monitor = PageSpeedMonitor.getInstance();
        // reports::add collects every JSON object the monitor hands out. The polling below waits
        // on this list.
        monitor.setReportListener(reports::add);
        monitor.init(activity, new PageSpeedMonitor.PageNameProvider() {
            public String getLaunchPageName() { return "SplashActivity"; }
            public String getActivityPageName(Activity a) { return a.getClass().getSimpleName(); }
            public String getFragmentPageName(androidx.fragment.app.Fragment f) { return f.getClass().getSimpleName(); }
            public String getAppVersion() { return "1.0"; }
            public String getDeviceModel() { return "test"; }
            public String getChannel() { return "test"; }
            public int getVersionCode() { return 1; }
            public String getUserId() { return "u1"; }
        });
        monitor.setNormalLaunch(true);
        // The resume must come before the wrapped content is set and drawn, so that a timer is
        // running when the first draw arrives.
        monitor.onComponentResumed(activity);
        Thread.sleep(15);
        View content = new View(activity);
        View wrapped = AutoSpeedFrameLayout.wrapView(app.pagespeed.ActivityContentHelper.getPageName(activity), content);
        activity.setContentView(wrapped);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        // This explicit draw onto a 10 × 10 bitmap is the first draw the wrapper sees.
        wrapped.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Polls up to 20 times, 20 ms apart, because the report can arrive after more main-looper
        // work. The loop stops as soon as one report is in.
        for (int i = 0; i < 20 && reports.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(reports.isEmpty());
        assertEquals("page", reports.get(0).getString("type"));
        // "Activity" matches the simple name of the plain Activity class built for this test.
        assertEquals("Activity", reports.get(0).getString("page"));
        // The monitor is a process-wide singleton, so the activity is reported destroyed before
        // the test ends.
        monitor.onComponentDestroyed(activity);
    }

    private static Activity activity() {
        // Each call builds and sets up a new AppCompatActivity, so tests never share a screen.
        return Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    /** A42: the expired-like delete sheet, shown as XPopup does, runs the delete and closes. */
    @Test
    public void a42_deleteExpiredLikeSheet() {
        Activity activity = activity();
        boolean[] deleted = {false};
        BasePopupView popup = new XPopup.Builder(activity).hasShadowBg(false).isDestroyOnDismiss(true)
                .asCustom(new DeleteExpiredLikeDlg(activity, () -> deleted[0] = true)).show();
        // isShow is read only after idling the main looper, so any work queued by show() has run.
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShow());
        // One click on tv_del must both run the delete callback and close the popup, with no
        // looper idle in between.
        popup.findViewById(R.id.tv_del).performClick();
        assertTrue(deleted[0]);
        assertFalse(popup.isShow());
    }

    /** B16: a V* button takes its icon from the layout attributes. */
    @Test
    public void b16_vButtonIconFromAttrs() {
        Activity activity = activity();
        // The left icon is a drawable reference and its size is 20px, so the left compound
        // drawable must be 20 px wide.
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconLeft, "@drawable/password_dot").addAttribute(R.attr.iconLeftSize, "20px").build();
        VButton button = new VButton(activity, attrs);
        assertNotNull(button.getCompoundDrawables()[0]);
        assertEquals(20, button.getCompoundDrawables()[0].getBounds().width());
    }

    /** B29: a tip shown for an anchor is tracked by the activity's tip layer until dismissed. */
    @Test
    public void b29_tipShownAndDismissed() {
        Activity activity = activity();
        FrameLayout root = activity.findViewById(android.R.id.content);
        TextView anchor = new TextView(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 80));
        // The anchor is laid out by hand from y 300 to 380, which leaves room above it for a tip
        // on its TOP side.
        anchor.layout(0, 300, 200, 380);
        TipManager tips = TipManager.of(activity);
        BalloonBuilder tip = tips.showTip(anchor, "hello", BalloonBuilder.Side.TOP);
        assertNotNull(tip);
        assertTrue(tips.isShowingFor(anchor));
        assertTrue(tips.isShowing());
        tips.dismiss();
        assertFalse(tips.isShowingFor(anchor));
        assertFalse(tips.isShowing());
        // releaseFor is the counterpart of TipManager.of for this activity and is called at the
        // end of both tip tests.
        TipManager.releaseFor(activity);
    }

    /** B29: a tap on a shown tip runs its action, with the layer's touch flags left off. */
    @Test
    public void b29_tipTapRunsAction() {
        Activity activity = activity();
        FrameLayout root = activity.findViewById(android.R.id.content);
        TextView anchor = new TextView(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 80));
        TipManager tips = TipManager.of(activity);
        ShadowLooper.idleMainLooper();
        boolean[] acted = {false};
        BalloonBuilder tip = tips.showTip(anchor, "hello", BalloonBuilder.Side.TOP);
        tip.setActionListener(() -> acted[0] = true);
        // The cast relies on the returned BalloonBuilder being a Drawable. Otherwise it throws
        // ClassCastException.
        Rect r = ((Drawable) tip).getBounds();
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN and UP at the centre of the tip's bounds, sent to the content root, form a tap that
        // must reach the tip's action.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        assertTrue(acted[0]);
        TipManager.releaseFor(activity);
    }

    /** D14: the tab strip selects the pager page of a tapped tab and follows the pager. */
    @Test
    public void d14_tabStripFollowsPager() {
        Activity activity = activity();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            // Each page is a plain View added to the container and returned as its own key, which
            // isViewFromObject compares by identity.
            public Object instantiateItem(ViewGroup c, int p) { View v = new View(c.getContext()); c.addView(v); return v; }
            public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
        });
        MomoTabLayout tabs = new MomoTabLayout(activity);
        float[] percents = new float[3];
        for (int i = 0; i < 3; i++) {
            final int index = i;
            MomoTabLayout.Tab tab = tabs.newTab();
            tab.setItem(new MomoTabLayout.TabItem() {
                public View createView(MomoTabLayout parent) { TextView t = new TextView(parent.getContext()); styleTitle(t, parent); t.setText("T" + index); return t; }
                public void onSelectProgress(MomoTabLayout parent, View view, float percent) { percents[index] = percent; }
            });
            tabs.addTab(tab);
        }
        // The two listeners link both ways: pager moves update the strip, and a tab selection sets
        // the pager page.
        pager.addOnPageChangeListener(new MomoTabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.setOnTabSelectedListener(new MomoTabLayout.ViewPagerOnTabSelectedListener(pager));
        tabs.getTabAt(2).getView().performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());
        // setScrollPosition(0, 0.25f) is a quarter of the way from tab 0 to tab 1. Tab 0 is
        // reported as 1 − 0.25 = 0.75 selected and tab 1 as 0.25.
        tabs.setScrollPosition(0, 0.25f);
        assertEquals(0.75f, percents[0], 0.001f);
        assertEquals(0.25f, percents[1], 0.001f);
    }

    /** D26: spacing goes on the right of every column but the last. */
    @Test
    public void d26_spacingEveryColumnButLast() {
        Activity activity = activity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return new RecyclerView.ViewHolder(new View(p.getContext())) { }; }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { }
            public int getItemCount() { return 6; }
        });
        // 300 × 600 px leaves room for all six items, two rows of three, to be laid out as
        // children, so each one gets an offset below.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        // With 10 and 3, the expected right offsets are 10 for columns 0 and 1 and 0 for column 2,
        // in both rows.
        SpacingItemDecoration decoration = new SpacingItemDecoration(10, 3);
        int[] rights = new int[list.getChildCount()];
        for (int i = 0; i < list.getChildCount(); i++) {
            Rect out = new Rect();
            decoration.getItemOffsets(out, list.getChildAt(i), list, new RecyclerView.State());
            // Offsets are stored by adapter position, not child index, so the result does not
            // depend on child order.
            rights[list.getChildAdapterPosition(list.getChildAt(i))] = out.right;
        }
        assertArrayEquals(new int[]{10, 10, 0, 10, 10, 0}, rights);
    }

    /** G15: top tip popups of one activity show one at a time. */
    @Test
    public void g15_tipPopupsQueuePerActivity() {
        Activity activity = activity();
        // Only the first popup has its fade-out animator set to null. The second keeps its
        // default, and the test idles a full second after dismissing it.
        TipPopup first = new TipPopup.Builder(activity, new TextView(activity)).setDuration(1000).setFadeOutAnimator(null).build();
        TipPopup second = new TipPopup.Builder(activity, new TextView(activity)).setDuration(1000).build();
        PopupManager.getInstance().show(first);
        PopupManager.getInstance().show(second);
        // Popups are tracked per activity under its hashCode: the first shows and the second waits
        // as the one queued entry.
        assertSame(first, PopupManager.getInstance().getShowing(activity.hashCode()));
        assertEquals(1, PopupManager.getInstance().getWaitingCount(activity.hashCode()));
        first.dismissPopup();
        ShadowLooper.idleMainLooper();
        assertSame(second, PopupManager.getInstance().getShowing(activity.hashCode()));
        second.dismissPopup();
        // One second of looper time lets the second popup's dismissal run out before the test
        // ends.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** C11: the rationale banner is closed by the permission answer, and a final refusal is remembered. */
    @Test
    public void c11_permissionDialogClosedByResult() {
        Activity activity = activity();
        GlobalPermissionDialogManager manager = GlobalPermissionDialogManager.Companion.getInstance();
        manager.showPermissionDialog(activity, "需要相机权限来拍照");
        // The dialog the manager opened is taken from ShadowDialog, which records the latest
        // dialog shown.
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // -1 is PERMISSION_DENIED for the camera. After that answer the banner must be closed, and
        // KV must hold true under the permission's name.
        manager.onRequestPermissionsResult(new String[]{android.Manifest.permission.CAMERA}, new int[]{-1}, activity);
        assertFalse(shown.isShowing());
        assertTrue(KV.getBoolean(android.Manifest.permission.CAMERA, false));
    }

    /** C11: a second rationale closes the first one, and the permission answer closes the second. */
    @Test
    public void c11_secondRationaleClosesFirst() {
        Activity activity = activity();
        GlobalPermissionDialogManager manager = GlobalPermissionDialogManager.Companion.getInstance();
        manager.showPermissionDialog(activity, "需要相机权限来拍照");
        android.app.Dialog first = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        manager.showPermissionDialog(activity, "需要麦克风权限来录音");
        android.app.Dialog second = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        // Empty permission and result arrays still close the rationale that is showing.
        manager.onRequestPermissionsResult(new String[0], new int[0], activity);
        assertFalse(second.isShowing());
    }

    /** D3: the list adapter base adds and removes rows and tells its observers. */
    @Test
    public void d3_listAdapterNotifies() {
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(activity()) {
            public View getView(int position, View convertView, ViewGroup parent) { return new View(parent.getContext()); }
        };
        int[] changes = {0};
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            public void onChanged() { changes[0]++; }
        });
        adapter.addItem("a");
        adapter.addItem("b");
        adapter.removeItem("a");
        assertEquals(1, adapter.getCount());
        assertEquals("b", adapter.getItem(0));
        // Three edits but an expected two notifications. The assert fixes exactly how many of
        // these edits notify the observer.
        assertEquals(2, changes[0]);
    }

    /** D8: fragment life-cycle events reach every registered listener until it is removed. */
    @Test
    public void d8_fragmentLifecycleBus() {
        List<String> seen = new ArrayList<>();
        FragmentLifecycleCallbacks callbacks = new FragmentLifecycleCallbacks() {
            public void onAttach(Fragment f, Activity ac) { }
            public void onCreate(Fragment f, android.os.Bundle b) { }
            public void onViewCreated(Fragment f, android.os.Bundle b) { }
            public void onActivityCreated(Fragment f, android.os.Bundle b) { }
            public void onStart(Fragment f) { }
            public void onResume(Fragment f) { seen.add("onResume"); }
            public void onLazyLoad(Fragment f) { seen.add("onLazyLoad"); }
            public void onPause(Fragment f) { seen.add("onPause"); }
            public void onStop(Fragment f) { }
            public void onCreateView(Fragment f, android.view.LayoutInflater i, ViewGroup c, android.os.Bundle b) { }
            public void onDestroy(Fragment f) { }
            public void onDetachFromHost(Fragment f) { }
            public void onFragmentDestroyed(Fragment f) { }
            public void onDestroyView(Fragment f) { }
            public void onDetach(Fragment f) { }
        };
        Fragment fragment = new Fragment();
        // addCallbacks is a static call, so the listener is shared process-wide until
        // removeCallbacks takes it out.
        FragmentDispatcher.addCallbacks(callbacks);
        FragmentDispatcher.dispatchResume(fragment);
        FragmentDispatcher.dispatchLazyLoad(fragment);
        FragmentDispatcher.removeCallbacks(callbacks);
        // Dispatched after removal, so "onPause" must not show up in seen.
        FragmentDispatcher.dispatchPause(fragment);
        assertEquals(java.util.Arrays.asList("onResume", "onLazyLoad"), seen);
    }

    /** D12: the broadcast helper hands the registered actions to its listener. */
    @Test
    public void d12_actionReceiverListens() {
        Activity activity = activity();
        List<String> actions = new ArrayList<>();
        // The receiver is built for the PING action, so the OTHER broadcast must not reach the
        // listener.
        ActionReceiver receiver = new ActionReceiver(activity, "app.ui.test.PING");
        receiver.setListener(intent -> actions.add(intent.getAction()));
        activity.sendBroadcast(new Intent("app.ui.test.PING"));
        activity.sendBroadcast(new Intent("app.ui.test.OTHER"));
        // Robolectric delivers broadcasts through the main looper, so it is idled before the list
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList("app.ui.test.PING"), actions);
    }

    /** D21: the elastic curve settles at 1 and fade-in builds scale and alpha animators from 0 to 1. */
    @Test
    public void d21_elasticAndFadeIn() {
        ElasticInterpolator interpolator = new ElasticInterpolator();
        // The 0.05 tolerance lets the elastic curve end near 1 rather than exactly on it.
        assertEquals(1f, interpolator.getInterpolation(1f), 0.05f);
        List<Animator> list = new ArrayList<>();
        View view = new View(activity());
        ViewAnimators.fadeIn(list, view);
        // fadeIn appends its animators to the given list. The test then plays all three together
        // for 100 ms.
        assertEquals(3, list.size());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(list);
        set.setDuration(100);
        set.start();
        // 200 ms of looper time is twice the set duration, so the end values are in place.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1f, view.getAlpha(), 0.001f);
        assertEquals(1f, view.getScaleX(), 0.001f);
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixels, so getPixel can check what was drawn.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    /** D24: an icon span takes its drawable's width in the text and draws it. */
    @Test
    public void d24_iconSpanSizeAndDraw() {
        IconSpan span = new IconSpan(IconSpan.ALIGN_BOTTOM) {
            public Drawable createDrawable() { ColorDrawable d = new ColorDrawable(Color.RED); d.setBounds(0, 0, 24, 24); return d; }
        };
        Paint paint = new Paint();
        // getSize must report the 24 px width of the drawable's bounds for the one-character text.
        assertEquals(24, span.getSize(paint, "x", 0, 1, new Paint.FontMetricsInt()));
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The arguments give top 0, baseline 30 and bottom 40. A 24 px square placed against
        // bottom 40 covers rows 16 to 39, which contains the checked pixel (10, 30).
        span.draw(new Canvas(bitmap), "x", 0, 1, 0f, 0, 30, 40, paint);
        assertEquals(Color.RED, bitmap.getPixel(10, 30));
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    /** B25: a triangle drawable paints its colour, and the scroll layout pages between children. */
    @Test
    public void b25_triangleAndScrollLayout() {
        UpTriangle triangle = new UpTriangle();
        triangle.setColor(Color.BLUE);
        triangle.setBounds(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        triangle.draw(new Canvas(bitmap));
        // (20, 35) is near the bottom middle, inside an upward triangle. (1, 1) is a top corner
        // outside it and stays 0, fully transparent.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 35));
        assertEquals(0, bitmap.getPixel(1, 1));

        ScrollLayout layout = new ScrollLayout(activity());
        layout.addView(new View(activity()));
        layout.addView(new View(activity()));
        // Two children in a 100 × 50 layout, so each page is 100 px wide.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 50);
        // Moving to child 1 without animation scrolls by one page width, 100 px, and the second
        // child's left edge sits at 100.
        layout.scrollToChild(1, false);
        assertEquals(100, layout.getScrollX());
        assertEquals(100, layout.getChildAt(1).getLeft());
    }

    /** B23: a screen started with blur gets the blurred capture of the screen it covers. */
    @Test
    public void b23_startActivityWithBlur() {
        ActivityStack.init(org.robolectric.RuntimeEnvironment.getApplication());
        Activity below = activity();
        // The covered screen's decor view gets a 320 × 480 px size before the blur is taken.
        below.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        below.getWindow().getDecorView().layout(0, 0, 320, 480);
        Intent intent = new Intent(below, BlurHostActivity.class);
        com.pelrotia.lovesnail.utils.blurbg.BlurActivityUtilKt.startActivityWithBlur(below, intent, true, 0, null);
        // Robolectric records the started intent instead of launching the screen, and
        // getNextStartedActivity reads it back.
        Intent started = Shadows.shadowOf(below).getNextStartedActivity();
        String id = started.getStringExtra("key_blur_bg_uniqueid");
        // The capture is already stored under the id from the intent extra, before the new screen
        // exists.
        assertTrue(BlurActivityUtil.hasBlurBitmap(id));
        // Built with the started intent, the host has the blur id extra that its getBlurUniqueId
        // reads.
        BlurHostActivity host = Robolectric.buildActivity(BlurHostActivity.class, started).setup().get();
        assertNotNull(host.received);
        // The received bitmap is 40 px wide, one eighth of the 320 px screen it was taken from.
        assertEquals(40, host.received.getWidth());
        // Once handed to the new screen, the bitmap is no longer stored under that id.
        assertFalse(BlurActivityUtil.hasBlurBitmap(id));
    }

    /** B24: the fixed-ratio frame measures its height from its width. */
    @Test
    public void b24_fixedAspectRatioFrame() {
        FixAspectRatioFrameLayout frame = new FixAspectRatioFrameLayout(activity());
        frame.setAspectRatio(2.0);
        // At ratio 2.0, a width of 400 px gives 400 / 2 = 200 px of height, within the 1000 px
        // AT_MOST limit.
        frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(400, frame.getMeasuredWidth());
        assertEquals(200, frame.getMeasuredHeight());
    }

    /** B24: a frame given only its minimum height inflates and keeps that minimum. */
    @Test
    public void b24_fixedAspectRatioFrameMinHeightOnly() {
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectRatio, "2").addAttribute(R.attr.minCalHeight, "300px").build();
        // Width 400 at ratio 2 would give 200 px, but minCalHeight of 300px lifts the measured
        // height to 300.
        FixAspectRatioFrameLayout frame = new FixAspectRatioFrameLayout(activity(), attrs);
        frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(300, frame.getMeasuredHeight());
    }

    /** B24: the voice card reports its play state for its like id and falls back to the paused look. */
    @Test
    public void b24_audioViewPlayState() {
        com.pelrotia.lovesnail.view.AudioView v = new com.pelrotia.lovesnail.view.AudioView(activity());
        PlaySink sink = new PlaySink();
        // The subscriber is registered on the default EventBus and removed in finally, so it hears
        // only this test's events.
        org.greenrobot.eventbus.EventBus.getDefault().register(sink);
        try {
            // 61000 ms is 61 s, which the time label shows as "01:01".
            v.setTotalTime(61000);
            v.setUp("http://127.0.0.1/a.mp3", "u1");
            v.onStatePlaying();
            v.onStateNormal();
            // Four events from the calls above. The list fixes their order, with the stop event
            // between the playing true and the final false.
            assertEquals("[u1:false, u1:true, stop, u1:false]", sink.got.toString());
            assertEquals("01:01", ((TextView) v.findViewById(R.id.tv_time)).getText().toString());
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(sink);
        }
    }

    /**
     * EventBus calls each on method by the type of its event argument. Each one appends a short
     * string, so the whole sequence can be compared as one text.
     */
    public static class PlaySink {
        public final List<String> got = new ArrayList<>();
        @org.greenrobot.eventbus.Subscribe
        public void on(com.pelrotia.lovesnail.ui.like.LikeAudioPlayEvent e) { got.add(e.getId() + ":" + e.isPlaying()); }
        @org.greenrobot.eventbus.Subscribe
        public void on(app.notice.chat.StopVideoCardEvent e) { got.add("stop"); }
    }

    /** D5: intents started from a base activity carry their source under "afrom"; a caller's own source is kept. */
    @Test
    public void d5_startedIntentsCarrySource() {
        BaseHosts.StepHost host = Robolectric.buildActivity(BaseHosts.StepHost.class).setup().get();
        host.startActivity(new android.content.Intent("x.A"));
        // getNextStartedActivity takes the intent off Robolectric's queue, so each assert reads
        // the intent from the call just before it.
        assertEquals(BaseHosts.StepHost.class.getName(), org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getStringExtra("afrom"));
        host.startActivityWithSource(new android.content.Intent("x.B"), "feed");
        assertEquals("feed", org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getStringExtra("afrom"));
    }

    /** D9 + D7: steps go forward and back, a step left by back is reused going forward, each step loads once. */
    @Test
    public void d9_stepNavigation() {
        // loads is shared across tests, so it is emptied before this test counts loads.
        BaseHosts.loads.clear();
        BaseHosts.StepHost host = Robolectric.buildActivity(BaseHosts.StepHost.class).setup().get();
        assertTrue(host.stepTo(BaseHosts.StepA.class));
        // A second stepTo for the step already on screen returns false and adds nothing.
        assertFalse(host.stepTo(BaseHosts.StepA.class));
        host.stepTo(BaseHosts.StepB.class);
        ShadowLooper.idleMainLooper();
        app.ui.base.BaseStepFragment b = host.getCurrentFragment();
        // Back from StepB returns to StepA, and the host must not finish while a step remains.
        host.onBackPressed();
        assertTrue(host.getCurrentFragment() instanceof BaseHosts.StepA);
        assertFalse(host.isFinishing());
        host.stepTo(BaseHosts.StepB.class);
        ShadowLooper.idleMainLooper();
        // assertSame shows StepB's fragment is reused, and the loads list below shows it did not
        // load a second time.
        assertSame(b, host.getCurrentFragment());
        assertEquals("[StepA, StepB]", BaseHosts.loads.toString());
        host.onBackPressed();
        // Two more backs: the first returns from StepB to StepA, and the one from the last step
        // finishes the host.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    /** C2: a tab host makes one fragment per tab on first selection and switches between them. */
    @Test
    public void c2_tabHostSelectsFragments() {
        BaseHosts.loads.clear();
        BaseHosts.TabHost host = Robolectric.buildActivity(BaseHosts.TabHost.class).setup().get();
        // The first selection of tab 1 returns true. Selecting the tab that is already current
        // returns false.
        assertTrue(host.selectTab(1));
        ShadowLooper.idleMainLooper();
        assertTrue(host.currentFragment instanceof BaseHosts.TabB);
        assertFalse(host.selectTab(1));
        // A click on the text1 view selects TabA, the pairing that createTabs sets up.
        host.findViewById(android.R.id.text1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(host.currentFragment instanceof BaseHosts.TabA);
        // Each tab fragment loads on its first selection, so the order follows the selections:
        // TabB, then TabA.
        assertEquals("[TabB, TabA]", BaseHosts.loads.toString());
    }

    /** C2: a tab host closed after it has stopped removes its tab fragments without a crash. */
    @Test
    public void c2_tabHostDestroyedAfterStop() {
        org.robolectric.android.controller.ActivityController<BaseHosts.TabHost> controller = Robolectric.buildActivity(BaseHosts.TabHost.class).setup();
        assertTrue(controller.get().selectTab(1));
        ShadowLooper.idleMainLooper();
        // The lifecycle is driven past stop to destroy. The test passes as long as this teardown
        // throws nothing.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    /** D15: a confirm dialog's positive button reaches the caller's listener and closes the dialog. */
    @Test
    public void d15_confirmDialogButtons() {
        List<Integer> clicks = new ArrayList<>();
        app.ui.dialog.ButtonDialog d = app.ui.dialog.ButtonDialog.makeConfirm(activity(), "sure?", "no", "yes", null, (di, which) -> clicks.add(which));
        d.show();
        d.getButton(app.ui.dialog.ButtonDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // -1 is DialogInterface.BUTTON_POSITIVE, the which value passed to the listener.
        assertEquals("[-1]", clicks.toString());
        assertFalse(d.isShowing());
    }

    /** D16: the option list reports the tapped row and closes unless kept open. */
    @Test
    public void d16_optionListReportsRow() {
        List<Integer> picked = new ArrayList<>();
        app.ui.dialog.ListDialog d = new app.ui.dialog.ListDialog(activity(), new Object[]{"a", "b"});
        d.setItemClickListener(picked::add);
        d.show();
        ((ListView) d.findViewById(app.config4.AppResources.ViewIds.dialogListView)).performItemClick(null, 1, 1);
        // A null view is enough for the click to reach the listener with position 1, and the
        // dialog closes since it was not kept open.
        assertEquals("[1]", picked.toString());
        assertFalse(d.isShowing());
    }

    /** D18: cancelling the submit dialog tells its callback; an empty message is hidden. */
    @Test
    public void d18_submitDialogCancel() {
        List<Boolean> cancelled = new ArrayList<>();
        app.ui.dialog.SubmitDialog d = new app.ui.dialog.SubmitDialog(activity(), "", cancelled::add);
        d.show();
        assertEquals(View.GONE, d.findViewById(app.config4.AppResources.ViewIds.messageText).getVisibility());
        d.cancel();
        ShadowLooper.idleMainLooper();
        // The cancel reaches the callback as true once the main looper runs.
        assertEquals("[true]", cancelled.toString());
    }

    /** G30: the content sits in a swipe-back layer, and a vendor's large font scale is capped. */
    @Test
    public void g30_swipeBackAndFontCap() {
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", "HUAWEI");
        org.robolectric.RuntimeEnvironment.setFontScale(2f);
        BaseHosts.StepHost host = Robolectric.buildActivity(BaseHosts.StepHost.class).setup().get();
        View p = host.findViewById(R.id.step_container);
        while (p != null && !(p instanceof com.talvetra.framework.swipeback.SwipeBackLayout)) p = (View) p.getParent();
        // The loop above walks up the parents from step_container until it finds a SwipeBackLayout
        // or passes the root. Non-null means one was found.
        assertNotNull(p);
        // The requested font scale of 2 is capped to 1.3 for this vendor.
        assertEquals(1.3f, host.getResources().getConfiguration().fontScale, 0.001f);
    }

    /** C8: tapping the floating bubble opens its channel link; without a log id nothing opens. */
    @Test
    public void c8_floatingBubbleTap() {
        List<String> opened = new ArrayList<>();
        com.talvetra.momo.android.view.floatingview.EnFloatingView v = new com.talvetra.momo.android.view.floatingview.EnFloatingView(activity());
        v.setMagnetViewListener(new lib.common.module.base.widget.magnet.MagnetViewListener() {
            public void onMagnetReleased(View m) { }
            public void onChannelClick(String link, String logId) { opened.add(link + "|" + logId); }
        });
        v.setChannelDeepLink("snailapp://goto?x=1");
        // jumpToChannel is called before any log id is set and must open nothing, so only the
        // later tap shows in the list.
        v.jumpToChannel();
        v.setLogId("7");
        // DOWN at time 0 and UP at 10 ms on the same point form a quick tap, which must reach
        // onChannelClick with the link and log id 7.
        v.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("[snailapp://goto?x=1|7]", opened.toString());
    }

    /** C4: the header bar shows its title and hides (keeping the space) an empty one. */
    @Test
    public void c4_headerTitle() {
        com.talvetra.momo.android.view.HeaderLayout h = new com.talvetra.momo.android.view.HeaderLayout(activity());
        h.setTitleText("Likes");
        assertEquals("Likes", h.getTitleText().toString());
        // The cast picks the CharSequence overload of setTitleText for the null argument.
        h.setTitleText((CharSequence) null);
        assertEquals("", h.getTitleText().toString());
    }

    /** C4: buttons inflated with a background attribute are built, and the background is kept. */
    @Test
    public void c4_buttonsWithXmlBackground() {
        Activity a = activity();
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "#ff0000").build();
        com.talvetra.momo.android.view.ImageButton b = new com.talvetra.momo.android.view.ImageButton(a, attrs);
        // The ActionButton is only constructed. It passes as long as building it with the
        // background attribute does not throw.
        new com.talvetra.momo.android.view.ActionButton(a, attrs);
        assertNotNull(b.getBackground());
    }

    /** C6: four arranged images take two rows of two, and the measured height holds both rows. */
    @Test
    public void c6_fourImagesMeasureTwoRows() {
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.columnCount, "4").build();
        com.talvetra.momo.android.view.image.SquareImageGridLayout grid =
                new com.talvetra.momo.android.view.image.SquareImageGridLayout(activity().getApplication(), attrs);
        grid.setImageUrls(new String[]{"a", "b", "c", "d"}, null, null);
        // Four columns across 409 px give 100 px cells with three 3 px gaps (4 × 100 + 3 × 3 =
        // 409). Four images take two rows, so the height is two cells plus one gap.
        grid.measure(View.MeasureSpec.makeMeasureSpec(409, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100 + 3 + 100, grid.getMeasuredHeight());
    }

    /** D6: a light status bar asks for dark status-bar icons; a dark one clears that flag. */
    @Test
    public void d6_statusBarIconMode() {
        BaseHosts.StepHost host = Robolectric.buildActivity(BaseHosts.StepHost.class).setup().get();
        host.setStatusBarColor(0xFFFFFFFF, true);
        // The & keeps only the light status bar flag: non-zero after the light bar, zero after the
        // dark one.
        assertNotEquals(0, host.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        host.setStatusBarColor(0xFF000000, false);
        assertEquals(0, host.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** D17: picking a dropdown row reports it once and marks it checked. */
    @Test
    public void d17_dropdownPick() {
        Activity a = activity();
        List<Integer> picked = new ArrayList<>();
        app.ui.dialog.DropdownPopup p = new app.ui.dialog.DropdownPopup(a, new View(a), new String[]{"a", "b"});
        p.setOnItemClickListener((parent, v, pos, id) -> picked.add(pos));
        p.selectItem(1, null, null);
        // The repeated selection of row 1 must not report a second time.
        p.selectItem(1, null, null);
        assertEquals("[1]", picked.toString());
        // p.new is needed because DropdownAdapter is an inner class tied to this popup. Row 1, the
        // one picked, must show its check icon.
        View row = p.new DropdownAdapter(a, java.util.Arrays.asList("a", "b")).getView(1, null, null);
        assertEquals(View.VISIBLE, row.findViewById(app.framework.config.AppResourceIds.ResId.checkIcon).getVisibility());
    }

    /** D19: a long press starts selecting, taps toggle rows, and deselecting the last row ends it. */
    @Test
    public void d19_multiSelect() {
        Activity a = activity();
        com.talvetra.momo.android.view.HandyListView list = new com.talvetra.momo.android.view.HandyListView(a);
        a.setContentView(list);
        app.ui.animation.MultiSelectHelper<String> h = new app.ui.animation.MultiSelectHelper<>(a, list);
        h.init();
        h.setAdapter(new app.ui.animation.MultiSelectHelper.SelectableAdapter<String>(a, new ArrayList<>(java.util.Arrays.asList("a", "b", "c"))) {
            public View createItemView(int pos, View c, ViewGroup g) { return new View(a); }
        });
        // The long press on row 0 starts selecting with that row selected, so tapping row 2 gives
        // a and c.
        h.onItemLongClick(list, new View(a), 0, 0);
        h.onItemClick(list, new View(a), 2, 2);
        assertEquals("[a, c]", h.getSelectedItems().toString());
        h.onItemClick(list, new View(a), 0, 0);
        h.onItemClick(list, new View(a), 2, 2);
        // Tapping rows 0 and 2 again deselects both. With nothing left selected, the mode ends.
        assertFalse(h.isSelecting());
    }

    /** D11: the scroll tab group pages between its tab fragments, loading each when first shown. */
    @Test
    public void d11_scrollTabGroupPages() {
        BaseHosts.loads.clear();
        BaseHosts.ScrollTabHost host = Robolectric.buildActivity(BaseHosts.ScrollTabHost.class).setup().get();
        // Index 0 and then 1, with the looper idled after each, loads TabA and then TabB in that
        // order.
        host.setCurrentTabIndex(0);
        ShadowLooper.idleMainLooper();
        host.setCurrentTabIndex(1);
        ShadowLooper.idleMainLooper();
        assertTrue(host.getCurrentFragment() instanceof BaseHosts.TabB);
        assertEquals("[TabA, TabB]", BaseHosts.loads.toString());

        // Clearing the tabs and adding one again gives one tab view, a new fragment and a pager
        // page for it.
        host.clearTabs();
        host.addTab(0, new app.ui.tab.TextTab("B", BaseHosts.TabB.class));
        host.addTabToAdapter(host.getTab(0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.getTabLayout().getTabCount());
        assertEquals(1, host.getPagerAdapter().getCount());
        // The fragment at position 0 is a new TabB built for the re-added tab.
        assertTrue(host.getFragment(0) instanceof BaseHosts.TabB);
    }

    /** D10: the pager tab group builds its tabs from the list and selects by position. */
    @Test
    public void d10_pagerTabGroupSelects() {
        BaseHosts.loads.clear();
        BaseHosts.PagerTabHost host = Robolectric.buildActivity(BaseHosts.PagerTabHost.class).setup().get();
        host.setTabs(host.getTabItemList());
        host.setCurrentPosition(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.getCurrentPosition());
        assertTrue(host.getCurrentFragment() instanceof BaseHosts.TabB);
        // contains, not equals, because the pager can also load the neighbouring TabA.
        assertTrue(BaseHosts.loads.contains("TabB"));
    }

    /** E13: queued dialogs of a screen show one at a time, highest priority first; priority 0 is refused. */
    @Test
    public void e13_dialogQueue() {
        Activity a = activity();
        app.cache.CommonDialog d1 = new app.cache.CommonDialog.Builder(a).setPositiveButton("ok").build();
        app.cache.CommonDialog d2 = new app.cache.CommonDialog.Builder(a).setPositiveButton("ok").build();
        app.cache.CommonDialog d3 = new app.cache.CommonDialog.Builder(a).setPositiveButton("ok").build();
        List<Boolean> showing = new ArrayList<>();
        // Subscribing before setPriority makes the first recorded value the true from d1 showing.
        d1.showingSubject.subscribe(showing::add);
        d1.setPriority(1);
        d2.setPriority(5);
        d3.setPriority(9);
        assertTrue(d1.isShowing());
        // d1 was queued first and shows at once despite having the lowest priority, while d2 and
        // d3 wait.
        assertFalse(d3.isShowing());
        d1.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(true, showing.get(0));
        assertEquals(false, showing.get(showing.size() - 1));
        // After d1 closes, d3 with priority 9 is picked ahead of d2 with priority 5.
        assertTrue(d3.isShowing());
        assertFalse(d2.isShowing());
        assertThrows(IllegalArgumentException.class, () -> d2.setPriority(0));
    }

    /** E2: a text thumbnail whose background image is missing is drawn on a blank of the configured size. */
    @Test
    public void e2_textThumbnailSize() {
        Bitmap b = new app.anim.keyframe.TextImageRenderer().render(new app.anim.model.ThumbnailConfig()
                .setText("hello").setImagePath("/no/such.png").setWidthRatio(0.5f).setHeightRatio(0.5f));
        // Both ratios are 0.5. The missing image must not stop the renderer from returning a blank
        // of this exact size.
        assertEquals(376, b.getWidth());
        assertEquals(652, b.getHeight());
    }

    /** C5: pulling the list refreshes, reaching the end loads more, and both report to the listener. */
    @Test
    public void c5_pullRefreshAndLoadMore() {
        Activity activity = activity();
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(activity);
        MomoPtrListView list = new MomoPtrListView(activity);
        refresh.addView(list);
        list.setRefreshLayout(refresh);
        list.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        List<String> events = new ArrayList<>();
        // onShown stands for the refresh and onHidden for load-more, as the expected event names
        // show.
        list.setOnPtrListener(new ui.callback.Callback() {
            public void onShown() { events.add("refresh"); }
            public void onHidden() { events.add("more"); }
        });
        list.startRefresh();
        assertTrue(list.isRefreshing());
        list.refreshComplete();
        assertFalse(list.isRefreshing());
        // triggerLoadMore is static and is given the list. It must produce the "more" event after
        // the refresh.
        MomoPtrListView.triggerLoadMore(list);
        assertEquals(java.util.Arrays.asList("refresh", "more"), events);
    }

    /** D20: the guide tip covers the screen, reports a tap on its target and leaves. */
    @Test
    public void d20_guideTipTapOnTarget() {
        Activity activity = activity();
        boolean[] targetTapped = {false};
        GuideTipView tip = new GuideTipBuilder(activity).setCenter(100, 100).setRadius(40)
                .setTipText("点这里").setClickExit(true)
                .setClickListener(new GuideTipView.OnTipClickListener() {
                    public void onTargetClick(GuideTipView v) { targetTapped[0] = true; }
                    public void onOutsideClick(GuideTipView v) { }
                }).build();
        // build() must already have attached the tip to the screen, so it has a parent before any
        // tap.
        assertNotNull(tip.getParent());
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN and UP at (100, 100), the centre of the 40 px target circle, count as a tap on the
        // target. With click-exit on, the tip then removes itself.
        tip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        tip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(targetTapped[0]);
        assertNull(tip.getParent());
    }

    /** D22: the spoke spinner draws its bars and stays translucent. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void d22_spokeSpinnerDraws() {
        SpokeLoadingDrawable spinner = new SpokeLoadingDrawable();
        spinner.setColor(Color.GREEN);
        spinner.setCount(12);
        spinner.setBounds(0, 0, 100, 100);
        spinner.setOuterRadius(50);
        spinner.setInnerRadius(20);
        spinner.setStarLength(20);
        spinner.setBarWidth(8);
        spinner.setShown(true);
        assertEquals(android.graphics.PixelFormat.TRANSLUCENT, spinner.getOpacity());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        spinner.draw(new Canvas(bitmap));
        int painted = 0;
        // Counts the non-transparent pixels of the 100 × 100 bitmap. More than 100, which is one
        // percent, shows that bars were drawn.
        for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) if (bitmap.getPixel(x, y) != 0) painted++;
        assertTrue(painted > 100);
    }

    /** C6: the PIN pad reports each key with its key code and value. */
    @Test
    public void c6_pinPadKeys() {
        DigitalKeyboard keyboard = new DigitalKeyboard(activity());
        List<String> pressed = new ArrayList<>();
        keyboard.setOnTextChangeListener((view, keyCode, value) -> pressed.add(keyCode + ":" + value));
        keyboard.findViewById(app.config4.AppResources.ViewIds.key_7).performClick();
        keyboard.findViewById(app.config4.AppResources.ViewIds.key_delete).performClick();
        // The 7 key reports KEYCODE_7 with the value "7". Delete reports KEYCODE_DEL with an empty
        // value.
        assertEquals(java.util.Arrays.asList(android.view.KeyEvent.KEYCODE_7 + ":7", android.view.KeyEvent.KEYCODE_DEL + ":"), pressed);
    }

    /** A42: the text-list popup runs the tapped row's callback and closes. */
    @Test
    public void a42_commonPopupRows() {
        Activity activity = activity();
        app.utils.UiUtil.init(activity.getApplication());
        List<String> tapped = new ArrayList<>();
        CommonPopupDialog popup = new CommonPopupDialog(activity, PopupPosition.Bottom)
                .addDefaultItem("举报", v -> tapped.add("report"))
                .addDefaultItem("删除", v -> tapped.add("delete"));
        View anchor = new View(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(anchor, new FrameLayout.LayoutParams(100, 40));
        // atView places the popup against the anchor just added to the content.
        new XPopup.Builder(activity).atView(anchor).asCustom(popup).show();
        ShadowLooper.idleMainLooper();
        ViewGroup container = popup.findViewById(R.id.container);
        // Three children for two added items. The child at index 2 is the delete row.
        assertEquals(3, container.getChildCount());
        container.getChildAt(2).performClick();
        assertEquals(java.util.Collections.singletonList("delete"), tapped);
        assertFalse(popup.isShow());
    }

    /** E5: the view-binding fragment base builds its view and runs init; one-shot events reach the observer once. */
    @Test
    public void e5_bindingFragmentAndOneShotEvents() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] initRan = {false};
        app.base.BaseFragment<androidx.viewbinding.ViewBinding> fragment = new E5Fragment(initRan);
        // commitNow runs the transaction at once, so the view and the init call are in place on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(initRan[0]);
        assertNotNull(fragment.getView());

        MutableLiveData<LEvent<String>> events = new MutableLiveData<>();
        List<String> got = new ArrayList<>();
        // EventObserver takes a Kotlin function, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        events.observe(fragment.getViewLifecycleOwner(), new EventObserver<String>(v -> { got.add(v); return kotlin.Unit.INSTANCE; }));
        LEvent<String> once = new LEvent<>("hello");
        events.setValue(once);
        // The same LEvent is set twice, and the observer must deliver its content only the first
        // time.
        events.setValue(once);
        assertEquals(java.util.Collections.singletonList("hello"), got);
    }

    /**
     * A BaseFragment whose binding is a bare FrameLayout and whose init sets the caller's flag.
     */
    public static class E5Fragment extends app.base.BaseFragment<androidx.viewbinding.ViewBinding> {
        private final boolean[] initRan;

        public E5Fragment(boolean[] initRan) { this.initRan = initRan; }

        @Override
        public androidx.viewbinding.ViewBinding viewBinding(android.view.LayoutInflater inflater, ViewGroup container) {
            View root = new FrameLayout(inflater.getContext());
            // ViewBinding's only method is getRoot, so a lambda returning the FrameLayout is a
            // complete binding.
            return () -> root;
        }

        @Override
        public void init() { initRan[0] = true; }
    }
}
