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
import app.anim.keyframe.AlphaKeyframeAnimator;
import app.anim.keyframe.KeyframeTarget;
import app.animation.AnimatorBase;
import app.animation.TimedAnimator;
import app.pagespeed.PageSpeedMonitor;
import app.ui.progress.DualCircleDrawable;
import com.talvetra.framework.statistics.pagespeed.AutoSpeedFrameLayout;

/** Jobs of issue 12 (UI framework, base classes and widgets) through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UiJobsTest {

    /** E1: a keyframe animator drives its target's alpha between keyframes. */
    @Test
    public void e1_keyframeAlpha() {
        float[] alpha = {-1};
        KeyframeTarget<Object> target = new KeyframeTarget<Object>() {
            public void setAlpha(float v) { alpha[0] = v; }
            public void setRotation(float v) { }
            public void setScale(float v) { }
            public void setTranslation(float v) { }
        };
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
        animator.setInterpolator(null);
        List<Float> values = new ArrayList<>();
        boolean[] ended = {false};
        animator.addListener((TimedAnimator.UpdateListener) a -> values.add((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorBase.AnimatorListener() {
            public void onAnimationStart(AnimatorBase a) { }
            public void onAnimationEnd(AnimatorBase a) { ended[0] = true; }
            public void onAnimationCancel(AnimatorBase a) { }
            public void onAnimationRepeat(AnimatorBase a) { }
        });
        animator.start();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ended[0]);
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
        drawable.setMaxRadius(50);
        drawable.setDuration(1000);
        drawable.setDelay(300);
        drawable.start();
        assertTrue(drawable.isRunning());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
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
        monitor.onComponentResumed(activity);
        Thread.sleep(15);
        View content = new View(activity);
        View wrapped = AutoSpeedFrameLayout.wrapView(app.pagespeed.ActivityContentHelper.getPageName(activity), content);
        activity.setContentView(wrapped);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        wrapped.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 20 && reports.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(reports.isEmpty());
        assertEquals("page", reports.get(0).getString("type"));
        assertEquals("Activity", reports.get(0).getString("page"));
        monitor.onComponentDestroyed(activity);
    }

    private static Activity activity() {
        return Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    /** A42: the expired-like delete sheet, shown as XPopup does, runs the delete and closes. */
    @Test
    public void a42_deleteExpiredLikeSheet() {
        Activity activity = activity();
        boolean[] deleted = {false};
        BasePopupView popup = new XPopup.Builder(activity).hasShadowBg(false).isDestroyOnDismiss(true)
                .asCustom(new DeleteExpiredLikeDlg(activity, () -> deleted[0] = true)).show();
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShow());
        popup.findViewById(R.id.tv_del).performClick();
        assertTrue(deleted[0]);
        assertFalse(popup.isShow());
    }

    /** B16: a V* button takes its icon from the layout attributes. */
    @Test
    public void b16_vButtonIconFromAttrs() {
        Activity activity = activity();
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
        anchor.layout(0, 300, 200, 380);
        TipManager tips = TipManager.of(activity);
        BalloonBuilder tip = tips.showTip(anchor, "hello", BalloonBuilder.Side.TOP);
        assertNotNull(tip);
        assertTrue(tips.isShowingFor(anchor));
        tips.dismiss();
        assertFalse(tips.isShowingFor(anchor));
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
            public Object instantiateItem(ViewGroup c, int p) { View v = new View(c.getContext()); c.addView(v); return v; }
            public void destroyItem(ViewGroup c, int p, Object o) { c.removeView((View) o); }
        });
        MomoTabLayout tabs = new MomoTabLayout(activity);
        float[] percents = new float[3];
        for (int i = 0; i < 3; i++) {
            final int index = i;
            MomoTabLayout.h_2 tab = tabs.y();
            tab.o(new MomoTabLayout.j_2() {
                public View b(MomoTabLayout parent) { TextView t = new TextView(parent.getContext()); c(t, parent); t.setText("T" + index); return t; }
                public void e(MomoTabLayout parent, View view, float percent) { percents[index] = percent; }
            });
            tabs.b(tab);
        }
        pager.addOnPageChangeListener(new MomoTabLayout.k_2(tabs));
        tabs.setOnTabSelectedListener(new MomoTabLayout.l_2(pager));
        tabs.getTabAt(2).getView().performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());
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
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        SpacingItemDecoration decoration = new SpacingItemDecoration(10, 3);
        int[] rights = new int[list.getChildCount()];
        for (int i = 0; i < list.getChildCount(); i++) {
            Rect out = new Rect();
            decoration.getItemOffsets(out, list.getChildAt(i), list, new RecyclerView.State());
            rights[list.getChildAdapterPosition(list.getChildAt(i))] = out.right;
        }
        assertArrayEquals(new int[]{10, 10, 0, 10, 10, 0}, rights);
    }

    /** G15: top tip popups of one activity show one at a time. */
    @Test
    public void g15_tipPopupsQueuePerActivity() {
        Activity activity = activity();
        TipPopup first = new TipPopup.Builder(activity, new TextView(activity)).setDuration(1000).setFadeOutAnimator(null).build();
        TipPopup second = new TipPopup.Builder(activity, new TextView(activity)).setDuration(1000).build();
        PopupManager.getInstance().show(first);
        PopupManager.getInstance().show(second);
        assertSame(first, PopupManager.getInstance().getShowing(activity.hashCode()));
        assertEquals(1, PopupManager.getInstance().getWaitingCount(activity.hashCode()));
        first.dismissPopup();
        ShadowLooper.idleMainLooper();
        assertSame(second, PopupManager.getInstance().getShowing(activity.hashCode()));
        second.dismissPopup();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
