package start;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.FakeSettingAct;
import com.pelrotia.lovesnail.ui.SplashActivity;
import com.pelrotia.lovesnail.ui.SplashProxyAct;
import com.pelrotia.lovesnail.ui.home.HomeActivity;
import com.pelrotia.lovesnail.ui.login.SnailWebAct;
import com.pelrotia.lovesnail.ui.login.UserManager;
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct;
import com.pelrotia.lovesnail.ui.profile.utils.ProfileUpdateUtil;
import com.pelrotia.lovesnail.user.UserLoginInfo;
import com.talvetra.mmstatistics.MMStatistics;
import com.talvetra.momo.android.activity.BaseAccountActivity;
import com.talvetra.momo.util.MomoKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import app.home.PrivacyPrefs;
import app.startup.StartupActivity;
import app.utils.JusticeManager;
import mk.app.base.core.callback.UpdateCallback;
import mk.util.unzip.ModuleInit;
import stubs.backend.BackendServer;
import talvetra.com.mklibrary.core.offline.CheckUpdateTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: privacy gate (A1), splash (A2), refusal screen (A3), session (A25), privacy flag (F14), empty activity (G40),
 * and what the start sets going: the signed-in start, toasts, version, moderation, account user, statistics,
 * offline packages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private static String next(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private BackendServer server;

    @Before
    public void freshInstall() {
        UserManager.getInstance().logout(); // the singleton outlives a test; each starts logged out
        MMStatistics.INSTANCE.detach(AppApplication.app); // and the statistics SDK: drop an attach of an earlier test's app
        server = BackendServer.start(0);
        AppSetup.pointAt(server, AppApplication.app);
    }

    @After
    public void stop() throws Exception {
        MMStatistics.INSTANCE.detach(AppApplication.app);
        AppSetup.leaveMainProcess(); // later test classes run in this JVM as no process of the app's
        server.stop();
    }

    @Test
    public void a1_agreeingToThePrivacyPopupStartsTheSdkAndOpensTheSplash() {
        assertTrue(AppApplication.app.needShowPrivacy());
        SplashProxyAct act = Robolectric.buildActivity(SplashProxyAct.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        assertEquals(SplashActivity.class.getName(), next(act));
        assertFalse(AppApplication.app.needShowPrivacy());
        assertTrue(AppApplication.app.hasPrivacyConsent());
    }

    @Test
    public void a1_a3_refusingOpensTheBareScreenWhichSwallowsBackAndCanStillAgree() {
        SplashProxyAct act = Robolectric.buildActivity(SplashProxyAct.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertEquals(FakeSettingAct.class.getName(), next(act));
        assertFalse(AppApplication.app.hasPrivacyConsent());

        FakeSettingAct fake = Robolectric.buildActivity(FakeSettingAct.class).setup().get();
        assertTrue(fake.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        fake.findViewById(R.id.image_setting).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_agree).performClick();
        assertEquals(SplashProxyAct.class.getName(), next(fake));
    }

    @Test
    public void a2_theSplashWarnsOfATamperedPackageThenOpensTheLoginPageWhenLoggedOut() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog tampered = ShadowDialog.getLatestDialog();
        assertTrue(tampered.isShowing());
        assertEquals(null, next(splash));
        assertTrue(Screens.click(tampered.getWindow().getDecorView(), "确定"));
        assertEquals(SnailWebAct.class.getName(), next(splash));
    }

    @Test
    public void a25_f14_aLoginIsKeptUntilLogoutAndTheGateStaysAwayWhileLoggedIn() {
        UserManager users = UserManager.getInstance();
        assertFalse(users.isLogin());
        users.afterVerifyCode(new UserLoginInfo("10001", "tk1"));
        assertTrue(users.isLogin());
        assertFalse(PrivacyPrefs.isPolicyNeeded(AppApplication.app));
        users.logout();
        assertFalse(users.isLogin());
        assertTrue(PrivacyPrefs.isPolicyNeeded(AppApplication.app));
    }

    /** A2, B1: a cold start with a stored login opens home, and so does the splash after a logout and a login in the same process. */
    @Test
    public void a2_b1_aSignedInColdStartOpensHome() throws Exception {
        UserManager.getInstance().fullLogin(new UserLoginInfo("10002", server.store().issueToken("10002")));
        AppApplication.app.onCreate(); // the process starts again with the stored login
        assertEquals(HomeActivity.class.getName(), splashOpens());
        UserManager.getInstance().logout();
        UserManager.getInstance().fullLogin(new UserLoginInfo("10002", server.store().issueToken("10002")));
        assertEquals(HomeActivity.class.getName(), splashOpens());
    }

    private static String splashOpens() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String opened = null;
        for (int i = 0; i < 50 && opened == null; i++) {
            Thread.sleep(100);
            opened = next(splash);
        }
        return opened;
    }

    /** B11, G31: the tip of an HTTP error (a profile save while signed out) shows as a toast. */
    @Test
    public void b11_g31_anHttpErrorTipShowsAsAToast() throws Exception {
        ProfileUpdateUtil.update(Collections.singletonMap("nickname", "x"));
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("请重新登录", tip.getText().toString());
    }

    /** A32: in the app's own process, in front, a blank chat text is refused with its toast. */
    @Test
    public void a32_aBlankChatTextShowsItsToast() {
        UserManager.getInstance().fullLogin(new UserLoginInfo("10002", server.store().issueToken("10002")));
        ChatSingleAct chat = Robolectric.buildActivity(ChatSingleAct.class, new Intent(AppApplication.app, ChatSingleAct.class)
                .putExtra("EXTRA_CHATWITH", "10005").putExtra("EXTRA_NAME", "赵一然")).setup().get();
        ((TextView) chat.findViewById(R.id.etInput)).setText("   ");
        chat.findViewById(R.id.tvSendMsg).performClick();
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("不可发送空白消息", tip.getText().toString());
    }

    /** C3, C20: after the app's login a login-gated legacy screen stays open. */
    @Test
    public void c3_c20_aSignedInAccountScreenStaysOpen() {
        UserManager.getInstance().fullLogin(new UserLoginInfo("10002", server.store().issueToken("10002")));
        assertFalse(Robolectric.buildActivity(AccountScreen.class).setup().get().isFinishing());
    }

    public static class AccountScreen extends BaseAccountActivity {
        public void initViews() { }
        public void bindViews() { }
    }

    /** B22: once the user agreed at the start, the app's launch reaches the stand-in as a batch. */
    @Test
    public void b22_theLaunchOfAStartedAppReachesTheStandInAsABatch() throws Exception {
        Robolectric.buildActivity(SplashProxyAct.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        Robolectric.buildActivity(SplashActivity.class).setup();
        String batches = "";
        for (int i = 0; i < 100 && !batches.contains("\"events\":"); i++) {
            Thread.sleep(100);
            batches = new String(new URL(server.baseUrl() + "/stub/log/batches").openStream().readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(batches, batches.contains("\"events\":"));
    }

    /** C23: the started app's version and version code read in its web user agent. */
    @Test
    public void c23_theUserAgentCarriesTheAppVersion() {
        assertTrue(MomoKit.INSTANCE.getWebViewUserAgent(), MomoKit.INSTANCE.getWebViewUserAgent().matches("momoWebView/1\\.9\\.8(_64)? android/100\\(.*"));
    }

    /** C17, G36: once the user agreed at the start, a chat photo gets the moderation engines' verdict. */
    @Test
    public void c17_g36_aChatPhotoGetsAVerdictOnceTheAppStarted() throws Exception {
        Robolectric.buildActivity(SplashProxyAct.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        File photo = new File(AppApplication.app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String[] verdict = {""};
        for (int i = 0; i < 50 && verdict[0].isEmpty(); i++) {
            Thread.sleep(100);
            Thread judge = new Thread(() -> verdict[0] = JusticeManager.INSTANCE.predictPicture(photo.getPath()));
            judge.start();
            judge.join(5000);
        }
        assertTrue(verdict[0], verdict[0].contains("\"is_spam\":0"));
    }

    /** G6, B31: with the start's publisher keys a package refused once installs on the next try. */
    @Test
    public void g6_b31_aRefusedPackageInstallsOnTheNextTry() throws Exception {
        ModuleInit.init(AppApplication.app);
        String bid = "1004101";
        new URL(server.baseUrl() + "/stub/mk/tamper?bid=" + bid + "&mode=digest").openStream().close();
        assertTrue(update(bid).contains("refused"));
        new URL(server.baseUrl() + "/stub/mk/tamper?bid=" + bid + "&mode=none").openStream().close();
        assertEquals("ok", update(bid));
    }

    private static String update(String bid) {
        String[] outcome = {""};
        new CheckUpdateTask(bid, "https://m.webapp.example/lovesnail/mk/v-/4.x/login.html?_bid=" + bid, new UpdateCallback() {
            @Override public void onSuccess(String message) { outcome[0] = "ok"; }
            @Override public void onError(String message) { outcome[0] = "error: " + message; }
        }).run();
        return outcome[0];
    }

    @Test
    public void g40_startupActivityStarts() {
        FakeSettingAct from = Robolectric.buildActivity(FakeSettingAct.class).setup().get();
        StartupActivity.start(from);
        assertEquals(StartupActivity.class.getName(), next(from));
    }
}
