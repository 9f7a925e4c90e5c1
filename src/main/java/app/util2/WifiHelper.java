package app.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.storage.prefs.v1.PersistentBoolean;

/**
 * a helper for user open wifi scan
 */
public class WifiHelper {

    private static final String TAG = "WifiHelper";

    /**
     * Stored under "wifiScanHasOpened", so once set it survives restarts and the user is never
     * asked again.
     */
    private static PersistentBoolean scanOpenedFlag = new PersistentBoolean("wifiScanHasOpened", false);

    /**
     * open wifi scanAlwaysAvailable, the result would be callback when {@link Activity#onActivityResult} be called
     *
     * @param activity    the caller activity
     * @param requestCode the request code passed to {@link Activity#startActivityForResult}
     * @return true if the request was started, which means that the {@link WifiHelper#scanOpenedFlag} was false
     *         and the user has not been asked before;
     *         false if the user has been asked before, scanning is already always available
     *         or the request could not be started
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean requestScanAlwaysAvailable(Activity activity, int requestCode) {
        // A prior request short-circuits before the system service is touched.
        if (scanOpenedFlag.getValue()) {
            return false;
        }
        WifiManager manager = (WifiManager) app.device5.context.AppContext.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!manager.isScanAlwaysAvailable()) {
            try {
                Intent intent = new Intent(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE);
                // The flag is set only if this call returns without throwing, so a failed start
                // leaves it false and a later call may try again.
                activity.startActivityForResult(intent, requestCode);
                // remember that the user has been asked
                scanOpenedFlag.setValue(true);
                return true;
            } catch (Throwable ignore) {

            }
        } else {
            // The flag stays false here, so the availability check repeats on the next call.
            Logger.error(TAG,"open wifi scan failed，wifi scan had opened");
        }
        return false;
    }

    /**
     * Shared by all callers and not persisted; it starts again at zero in a new process.
     */
    private static int callCount;

    /**
     * open wifi scanAlwaysAvailable, the result would be callback when {@link Activity#onActivityResult} be called
     * the real func {@link WifiHelper#requestScanAlwaysAvailable} is only called on the second call of this method,
     * every other call returns false
     *
     * @param activity    the caller activity
     * @param requestCode the request code passed to {@link Activity#startActivityForResult}
     * @return true if the request was started by {@link WifiHelper#requestScanAlwaysAvailable};
     *         false otherwise
     */
    public static boolean requestScanAlwaysAvailableOnce(Activity activity, int requestCode) {
        // The real request runs only when callCount is exactly 1, that is the second call; the
        // count is never reset, so all later calls return false.
        boolean result = (callCount == 1) && requestScanAlwaysAvailable(activity, requestCode);
        callCount++;
        return result;
    }
}
