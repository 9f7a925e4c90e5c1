package app.camera.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.UUID;

/** Checks the liveness SDK makes before it asks for a licence. */
public final class CommonUtils {
    private static final String KEY = UUID.randomUUID().toString().replace("-", "");

    private CommonUtils() {
    }

    /** Splits a packed 0xRRGGBB colour into its red, green and blue channels. */
    public static int[] splitColor(int color) {
        return new int[]{(color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF};
    }

    /** Shows the activity full screen (no status bar). */
    public static void applyFullScreen(android.app.Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** A flash sequence holds colour indexes 0..6 only. */
    public static boolean isValidSequence(int[] sequence) {
        if (sequence == null) return false;
        for (int c : sequence) if (c < 0 || c > 6) return false;
        return true;
    }

    public static boolean isModelValid(Context context, String path, String expectedHash) {
        if (path == null) return false;
        File f = new File(path);
        if (!f.isFile() || f.length() == 0) return false;
        return expectedHash == null || FileUtils2.checkFile(f, expectedHash).isOk();
    }

    /** A front camera is needed. */
    public static boolean isDeviceSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean hasCameraPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Expiry (seconds) of the saved licence, 0 when none is saved. */
    public static long getLicenseExpiry(Context context) {
        return context == null ? 0L : context.getSharedPreferences(PrefKeys.prefsName, 0).getLong(PrefKeys.LICENSE_EXPIRY, 0L);
    }

    /** The key of this process that the licence answer is bound to. */
    public static String getKey() {
        return KEY;
    }
}
