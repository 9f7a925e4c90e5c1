package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.home.HomeActivity;
import com.pelrotia.lovesnail.ui.login.SnailWebAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.BackendServer;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app from the manifest's launcher with the back-end
 * stand-in, agrees to the privacy popup, signs in on the login page the way its script does (through
 * the page's bridge, with a seed user's SMS code), then shows each home tab; then it starts the app a
 * second time with the stored login (splash, then home). It prints and saves each screen. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {
    private BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final Set<Dialog> handled = new HashSet<>();

    @Test
    public void tour() throws Exception {
        server = BackendServer.start(0);
        android.content.Context app = ApplicationProvider.getApplicationContext();
        AppSetup.pointAt(server, app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        follow(launch, true);
        // The second start: the process is gone and the app starts again with the stored login.
        for (ActivityController<?> started : controllers) started.pause().stop().destroy();
        controllers.clear();
        ((AppApplication) app).onCreate();
        follow(launch, false);
        server.stop();
    }

    /** Follows each activity started from [intent] until the home screen, showing its tabs when [tabs]. */
    private void follow(Intent intent, boolean tabs) throws Exception {
        for (int step = 0; intent != null && step < 8; step++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            controllers.add(controller);
            Activity activity = controller.get();
            idle(500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && (!dialog.isShowing() || !handled.add(dialog))) dialog = null;
            Screens.show(activity, dialog);
            if (dialog != null) {
                View agree = dialog.findViewById(R.id.btn_agree);
                if (agree != null) agree.performClick();
                else Screens.click(dialog.getWindow().getDecorView(), "确定");
            } else if (activity instanceof SnailWebAct) {
                signIn(((SnailWebAct) activity).getWebView(), "13800000001");
            } else if (activity instanceof HomeActivity) {
                HomeActivity home = (HomeActivity) activity;
                for (int tab = 1; tabs && tab < home.getTabLayout().getTabCount(); tab++) {
                    home.getTabLayout().getTabAt(tab).select();
                    idle(1000);
                    Screens.show(home, null);
                }
                break;
            }
            intent = null;
            for (int i = 0; i < 10 && intent == null; i++) {
                idle(500);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** What the login page's script does: asks for an SMS code, signs in with it, then posts loginSuccess. */
    private void signIn(MKWebView page, String phone) throws Exception {
        String base = server.baseUrl();
        page.new JsInterface().call("http", "post", "{\"url\":\"" + base + "/v1/phone/code/send\",\"params\":{\"phone\":\"" + phone + "\"}}");
        idle(1000);
        String inbox = new String(new URL(base + "/stub/sms/last?phone=" + phone).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher code = Pattern.compile("\"code\":\"(\\d+)\"").matcher(inbox);
        if (!code.find()) return;
        page.new JsInterface().call("http", "post", "{\"url\":\"" + base + "/v1/users/login\",\"params\":{\"phone\":\"" + phone
                + "\",\"code\":\"" + code.group(1) + "\"},\"callback\":\"onLogin\"}");
        idle(1000);
        page.new JsInterface().call("globalEvent", "postEvent", "{\"name\":\"loginSuccess\"}");
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
