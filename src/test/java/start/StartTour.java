package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.pelrotia.lovesnail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app from the manifest's launcher with the back-end
 * stand-in, agrees to the privacy popup, follows each activity it starts and prints and saves each
 * screen. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {
    @Test
    public void tour() throws Exception {
        BackendServer server = BackendServer.start(0);
        AppSetup.pointAt(server);
        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 0; intent != null && step < 8; step++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            Screens.show(activity, dialog);
            if (dialog != null && dialog.isShowing()) {
                View agree = dialog.findViewById(R.id.btn_agree);
                if (agree != null) agree.performClick();
                else Screens.click(dialog.getWindow().getDecorView(), "确定");
            }
            intent = null;
            for (int i = 0; i < 10 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        server.stop();
    }
}
