package app.log.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.talvetra.momo.util.jni.Coded;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TreeMap;

import app.device5.StringUtils;
import app.device5.context.AppContext;
import okhttp3.RequestBody;
import okio.Buffer;

/** Device facts and the MAC authorization token of the app's signed API requests. */
public class NetworkUtils {

    /** The device parameters that the logged-in token's hash covers. */
    public static class DeviceInfo {
        public final TreeMap<String, String> deviceParams = new TreeMap<>();
    }

    public static String getUserAgent() {
        PackageInfo info = packageInfo();
        return "LoveSnail/" + (info == null ? "" : info.versionName) + " Android/" + (info == null ? 0 : info.versionCode)
                + " (" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; " + Locale.getDefault() + "; " + Build.MANUFACTURER + ")";
    }

    /** Stands for the user before login: a hash of the device id. */
    public static String getDeviceToken() {
        return StringUtils.md5("device-token/" + AppContext.getDeviceId());
    }

    public static DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        PackageInfo pkg = packageInfo();
        info.deviceParams.put("model", Build.MODEL);
        info.deviceParams.put("manufacturer", Build.MANUFACTURER);
        info.deviceParams.put("os_version", Build.VERSION.RELEASE);
        info.deviceParams.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        info.deviceParams.put("app_version", pkg == null ? "" : String.valueOf(pkg.versionName));
        info.deviceParams.put("device_id", getDeviceToken());
        return info;
    }

    /**
     * The token of the Authorization header: id (parts[2], the user or device token), ts (parts[1]) and
     * the HMAC of kind, version, url (parts[0]), ts, token, the device hash (parts[3]) and the body's
     * SHA-256, under the signing key of the native library.
     */
    public static String signRequest(String kind, String version, String[] parts, RequestBody body) throws Exception {
        StringBuilder text = new StringBuilder(kind).append('\n').append(version);
        for (String part : parts) {
            text.append('\n').append(part == null ? "" : part);
        }
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            text.append('\n').append(buffer.sha256().hex());
        }
        String mac = Coded.getInstance().sign(text.toString().getBytes(StandardCharsets.UTF_8), Coded.getInstance().getKey(1, 1));
        return "id=\"" + parts[2] + "\",ts=\"" + parts[1] + "\",kind=\"" + kind + "\",mac=\"" + mac + "\"";
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = AppContext.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
