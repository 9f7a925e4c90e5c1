package app.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class StartupActivity extends Activity {
    private static final String IMAGE_FILE = "dyzem0.png";

    public static void start(Context context) {
        Intent intent = new Intent(context, StartupActivity.class);
        context.startActivity(intent);
    }

}
