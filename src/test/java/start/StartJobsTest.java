package start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.FakeSettingAct;
import com.pelrotia.lovesnail.ui.SplashActivity;
import com.pelrotia.lovesnail.ui.SplashProxyAct;
import com.pelrotia.lovesnail.ui.login.SnailWebAct;
import com.pelrotia.lovesnail.ui.login.UserManager;
import com.pelrotia.lovesnail.user.UserLoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.home.PrivacyPrefs;
import app.startup.StartupActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: privacy gate (A1), splash (A2), refusal screen (A3), session (A25), privacy flag (F14), empty activity (G40). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private static String next(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Before
    public void freshInstall() {
        UserManager.getInstance().logout(); // the singleton outlives a test; each starts logged out
        AppSetup.sign(AppApplication.app);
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

    @Test
    public void g40_startupActivityStarts() {
        FakeSettingAct from = Robolectric.buildActivity(FakeSettingAct.class).setup().get();
        StartupActivity.start(from);
        assertEquals(StartupActivity.class.getName(), next(from));
    }
}
