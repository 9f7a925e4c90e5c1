/*
 * Tests the legacy activity and fragment bases under Robolectric. The subjects are a param screen
 * with a header bar, a login-gated screen with a top tip banner, a tips fragment and a tab pager
 * activity. Each is a minimal nested subclass that builds its layout in code with the ids the
 * tests look up. Before each test the key-value store and the toaster are pointed at the current
 * application, and a fresh AccountManager is logged in and published through AccountManagerHolder.
 * After each test it is logged out and the holder cleared. The static events list records
 * callbacks so tests can check which ones ran.
 */
package app.ui.legacy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelrotia.lovesnail.R;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.framework.view.viewpager.ScrollViewPager;
import com.talvetra.moarch.account.AccountManager;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.moarch.account.def.SimpleAccountUser;
import com.talvetra.momo.android.activity.BaseAccountActivity;
import com.talvetra.momo.android.activity.BaseAccountActivity.TipsMessage;
import com.talvetra.momo.android.view.HeaderLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import account.store.AccountManagerHolder;
import account.store.AccountStore;
import app.base.ui.BaseParamActivity;
import app.base.ui.TabPagerActivity;
import app.base.ui.TipsFragment;

/** Legacy UI bases: E6 base activity, E7 fragment/tips bar/tab pager, C3 login-gated base. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegacyBaseJobsTest {
    /**
     * It is static so that screens and pages created by Robolectric or the fragment manager can
     * record into it without a reference to the test; it is cleared before each test.
     */
    static final List<String> events = new ArrayList<>();
    /**
     * Tests call logout on this manager to trigger the screens' logout handling.
     */
    private AccountManager accounts;

    @Before
    public void login() {
        events.clear();
        // These helpers are static, so each test re-initializes them with that test's application.
        KV.init(RuntimeEnvironment.getApplication(), null);
        app.toast.Toaster.setContext(RuntimeEnvironment.getApplication());
        app.toast.Toaster.reset();
        accounts = new AccountManager(new AccountStore());
        AccountUser user = new AccountUser();
        user.setId("7");
        user.setSession("s");
        user.setUser(new SimpleAccountUser("7"));
        // The user is logged in before any screen is built, so the login-gated base starts with a
        // signed-in user; c3 logs out mid-test to see the gate close.
        accounts.login(user);
        // It is published so that code reaching the account manager through the holder gets this
        // instance; logout clears it so no test inherits another test's manager.
        AccountManagerHolder.setAccountManager(accounts);
    }

    @After
    public void logout() {
        accounts.logout();
        AccountManagerHolder.setAccountManager(null);
    }

    /** A screen on the param base with a header bar. */
    public static class ParamScreen extends BaseParamActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            HeaderLayout header = new HeaderLayout(this);
            // The header gets the header_layout id; e6 sets a title and reads it back through
            // getHeaderLayout.
            header.setId(R.id.header_layout);
            setContentView(header);
        }
        /**
         * These hooks are left empty because the tests use no views beyond the header.
         */
        public void initViews() { }
        public void bindViews() { }
        public void onPauseTask() { }
        public void onResumeTask() { }
    }

    /** A login-gated screen with a top tip container. */
    public static class TipScreen extends BaseAccountActivity {
        @Override
        public void onCreateContent(Bundle savedInstanceState) {
            LinearLayout box = new LinearLayout(this);
            // The container gets the topTipContainer id, which is where c3 expects the tip banner.
            box.setId(R.id.topTipContainer);
            setContentView(box);
            // This records that content was created; c3 checks that it never appears for a
            // logged-out user.
            events.add("content");
        }
        public void initViews() { }
        public void bindViews() { }
    }

    /** A page with a tips bar container, as the legacy pages lay it out. */
    public static class Page extends TipsFragment {
        /**
         * An existing layout is borrowed; onViewBound casts its root to ViewGroup, so that root
         * must be a ViewGroup.
         */
        public int getLayoutRes() { return R.layout.load_more_footer; }
        @Override
        public void onViewBound(View view) {
            FrameLayout tips = new FrameLayout(view.getContext());
            // The tips_contains id lets the fragment's tips bar use this container; e7 reads tips
            // through getTitleText.
            tips.setId(R.id.tips_contains);
            ((ViewGroup) view).addView(tips);
        }
        public void onBindData(Bundle savedInstanceState) { }
        @Override
        public void onResultReceived(int requestCode, int resultCode, Intent data) { events.add("result " + requestCode); }
        @Override
        public void onVisible() { events.add("visible " + getClass().getSimpleName()); }
    }

    /**
     * PageB is a distinct subclass so the two tabs can be told apart by instanceof.
     */
    public static class PageB extends Page { }

    public static class Pager extends TabPagerActivity {
        @Override
        public void onCreateContent(Bundle savedInstanceState) {
            ScrollViewPager pager = new ScrollViewPager(this);
            pager.setId(R.id.activity_tab_pager);
            setContentView(pager);
            // The tab order follows the argument order, so index 0 is Page and index 1 is PageB.
            addTabs(Page.class, PageB.class);
        }
    }

    /** E6: title goes to the header, started screens carry the "afrom" source, toasts only while resumed. */
    @Test
    public void e6_baseActivityHeaderSourceAndToasts() {
        // setup drives the screen through create, start and resume, so it begins in the resumed
        // state.
        ActivityController<ParamScreen> c = Robolectric.buildActivity(ParamScreen.class).setup();
        ParamScreen screen = c.get();
        screen.setTitle("Legacy");
        assertEquals("Legacy", screen.getHeaderLayout().getTitleText().toString());
        // The intent carries no source; the started intent must have picked up FROM_KEY set to the
        // screen's class name.
        screen.startActivityForResult(new Intent(screen, Activity.class), 3);
        assertEquals(ParamScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getStringExtra(BaseParamActivity.FROM_KEY));
        Intent tagged = new Intent(screen, Activity.class).putExtra(BaseParamActivity.FROM_KEY, "feed");
        // The intent already carries "feed", and that value survives even though "other" is passed
        // as the source.
        screen.startActivityFromSource(tagged, "other");
        assertEquals("feed", shadowOf(screen).getNextStartedActivity().getStringExtra(BaseParamActivity.FROM_KEY));
        // While the screen is paused showToast shows nothing, so the count stays 0; after resume
        // the count reaches 1.
        c.pause();
        screen.showToast("hidden");
        assertEquals(0, ShadowToast.shownToastCount());
        c.resume();
        screen.showToast("shown");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** E6: a logout (account event 101) or the permission-failed broadcast closes the screen. */
    @Test
    public void e6_finishesOnLogoutOrPermissionFailed() {
        ParamScreen a = Robolectric.buildActivity(ParamScreen.class).setup().get();
        // The action is the package name plus "action.permission_failed". sendBroadcastSync
        // delivers it at once, so isFinishing can be checked on the next line.
        LocalBroadcastManager.getInstance(a).sendBroadcastSync(new Intent(a.getPackageName() + "action.permission_failed"));
        assertTrue(a.isFinishing());
        ParamScreen b = Robolectric.buildActivity(ParamScreen.class).setup().get();
        // Logging out on the shared manager finishes b before the next line runs.
        accounts.logout();
        assertTrue(b.isFinishing());
    }

    /** C3: a logged-out user never gets the content; tips queue by priority in the top banner. */
    @Test
    public void c3_loginGateAndTipQueue() {
        TipScreen s = Robolectric.buildActivity(TipScreen.class).setup().get();
        assertFalse(s.isFinishing());
        // The tip with the larger last argument, 5, is shown over the one with 1 even though it is
        // added later; removing id 2 brings the other tip back.
        s.addTip(new TipsMessage(1, "low", 1));
        s.addTip(new TipsMessage(2, "high", 5));
        assertTrue(s.isTopTipShown());
        assertEquals("high", s.getTitleView().getText().toString());
        s.removeTipById(2);
        assertEquals("low", s.getTitleView().getText().toString());
        accounts.logout();
        // events is cleared after the first screen recorded "content", so the check below sees
        // only the second screen.
        events.clear();
        TipScreen out = Robolectric.buildActivity(TipScreen.class).setup().get();
        // With no user, the screen finishes during setup and onCreateContent never runs, which
        // leaves events empty.
        assertTrue(out.isFinishing());
        assertTrue(events.isEmpty());
    }

    /** E7: a result before setup is delivered once ready; the tips bar shows the top tip; a re-attached page reuses its view. */
    @Test
    public void e7_fragmentResultsTipsAndViewReuse() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        // The result reaches a page that is not yet attached; it is held and delivered during
        // commitNow.
        page.onActivityResult(9, Activity.RESULT_OK, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("[result 9]", events.toString());
        // Both tips have equal last arguments of 0, so the one added later, "second", is shown
        // until it is removed.
        page.addTips(new TipsMessage(1, "first", 0));
        page.addTips(new TipsMessage(2, "second", 0));
        assertTrue(page.isTipsVisible());
        assertEquals("second", page.getTitleText().getText().toString());
        page.removeTipById(2);
        assertEquals("first", page.getTitleText().getText().toString());
        // The root is captured before a detach and attach; getting the same instance back shows
        // that the view was kept rather than rebuilt.
        View root = page.getRootView();
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertSame(root, page.getView());
        assertTrue(page.isViewReused());
    }

    /** E7: the tab pager makes a page per tab and tells the selected one it is visible. */
    @Test
    public void e7_tabPagerSelectsPages() {
        Pager pager = Robolectric.buildActivity(Pager.class).setup().get();
        // Idling the main looper runs posted work, so the pager has created its pages and selected
        // the first one before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(pager.getCurrentFragment() instanceof Page);
        // After selecting tab 1 and idling, the index, the current fragment and the onVisible
        // record should all point to PageB.
        pager.selectTab(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentIndex());
        assertTrue(pager.getCurrentFragment() instanceof PageB);
        assertTrue(events.contains("visible PageB"));
    }
}
