/*
 * Collects device, display, memory, telephony and app-signing details from Android system
 * services, Build fields and the AppContext context, and packs them into a request parameter map.
 * buildParams is the main consumer: it pulls the model, screen, IMSI, signature and id values and
 * replaces missing ones with empty strings or "unknown". The signature path runs getSignatureMd5 →
 * readSignature → resolveSignature, which tries PackageManager first and falls back to parsing the
 * installed APK through the hidden PackageParser API. Every screen and density helper goes through
 * getDisplayMetrics4, so AppContext must be initialized before any of them is called.
 */
package app.device.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.galravan.mdlog.MDLog;
import com.talvetra.momo.util.MomoKit;
import com.talvetra.momo.util.OaidSupplier;
import com.talvetra.momo.util.jni.Codec;

import support.annotation.NonNull;

import app.device.util.attrs.DeviceAttrs;
import device.info.DeviceIds;

import app.device5.IoUtils;
import app.device5.NetworkUtil;
import app.device5.StringUtils;
import app.device5.context.AppContext;

import app.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class DeviceInfo extends app.device5.DeviceInfo {
    /**
     * Cached screen density, null until the first getDensity call. Access is not synchronized, so
     * concurrent first calls may each read the display metrics.
     */
    private static Float density = null;
    /**
     * publicSourceDir is the installed APK path. Only the PackageParser fallback uses it, but it
     * is resolved up front on every call.
     */
    private static Signature readSignature() throws Exception {
        final String apk = AppContext.getContext().getApplicationInfo().publicSourceDir;
        return resolveSignature(apk);
    }

    /**
     * Any Throwable from the PackageManager lookup triggers the APK parse, and a failure there
     * propagates to the caller. A null result (no signatures) is returned as is and does not
     * trigger the fallback.
     */
    private static Signature resolveSignature(String apk) throws Exception {
        Signature signature;
        try {
            signature = getPackageSignature();
        } catch (Throwable e) {
            try {
                signature = parseSignatureFromApk(apk);
            } catch (Throwable t) {
                throw t;
            }
        }
        return signature;

    }

    // Fallback: reads the signature through the hidden PackageParser API
    private static Signature parseSignatureFromApk(String apk) throws Exception {
        Signature ret = null;
        Class<?> cls = Class.forName("android.content.pm.PackageParser");

        // parsePackage is looked up by its exact parameter list. If the platform has no such
        // method, getMethod throws NoSuchMethodException, which propagates out through
        // resolveSignature.
        Class[] typeArgs = new Class[4];
        typeArgs[0] = File.class;
        typeArgs[1] = String.class;
        typeArgs[2] = DisplayMetrics.class;
        typeArgs[3] = int.class;

        final Method pparser = cls.getMethod("parsePackage", typeArgs);
        final Object packageParser = cls.getConstructor(String.class).newInstance("");
        Object pkg = pparser.invoke(packageParser, new File(apk), null, AppContext.getContext().getResources().getDisplayMetrics(), 4);

        Class[] collectTypes = new Class[2];
        collectTypes[0] = Class.forName("android.content.pm.PackageParser$Package");
        collectTypes[1] = int.class;
        final Method collectCertificates = cls.getMethod("collectCertificates", collectTypes);
        // collectCertificates is invoked on the parsed package before mSignatures is read, so
        // certificates are collected into pkg before the field is accessed.
        collectCertificates.invoke(packageParser, pkg, PackageManager.GET_SIGNATURES);

        final Field signaturesField = pkg.getClass().getField("mSignatures");
        final Signature[] signatures = (Signature[]) signaturesField.get(pkg);
        // Only the first signer is used, and an empty array yields null.
        if (signatures.length > 0) {
            ret = signatures[0];
        }
        return ret;
    }

    /**
     * Asks PackageManager for this package with GET_SIGNATURES and returns the first signer, or
     * null when the array is empty.
     */
    private static Signature getPackageSignature() throws Exception {
        Signature ret = null;
        final PackageManager pm = AppContext.getContext().getPackageManager();
        PackageInfo pi = pm.getPackageInfo(AppContext.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
        if (pi.signatures.length > 0) {
            ret = pi.signatures[0];
        }
        return ret;
    }

    /**
     * Hashes the signature's hex char form with MD5. It returns null when there is no signature or
     * when readSignature throws an Exception, so callers get null rather than an exception in
     * those cases.
     */
    public static String getSignatureMd5() throws Exception {
        try {
            final Signature sig = readSignature();
            if (sig != null) {
                return StringUtils.md5(sig.toCharsString());
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static long getAvailMemory()// 获取可用内存大小
    {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo mi = new MemoryInfo();
        // availMem is in bytes and the integer division yields whole MB. For example, 1610612736
        // bytes → 1536.
        am.getMemoryInfo(mi);
        return mi.availMem / (1024 * 1024);
    }

    @NonNull
    public static HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap();
        String model = getModel();
        String firmwareVersion = getFirmwareVersion();
        String phoneNum = getPhoneNumber();
        String bulid_device = getFingerprintModel();
        String phoneType = getPhoneType();
        String phoneNetWork = getPhoneNetwork();
        String screenSize = null;
        int width = getScreenWidth();
        int height = getScreenHeight();
        // Either dimension ≤ 0 gives "". Otherwise, for example, 1080 and 2340 give "1080x2340",
        // with an "x" separator unlike getScreenSize's "-".
        if (width > 0 && height > 0) {
            screenSize = width + "x" + height;
        } else {
            screenSize = "";
        }

        params.put(Codec.dm(), StringUtils.isEmpty(model) ? "" : model);
        params.put(Codec.dr(), StringUtils.isEmpty(firmwareVersion) ? "" : firmwareVersion);
        params.put(Codec.dmo(), StringUtils.isEmpty(phoneNum) ? "" : phoneNum);
        params.put(Codec.dbu(), StringUtils.isEmpty(bulid_device) ? "" : bulid_device);
        params.put(Codec.dde(), "android");
        params.put(Codec.du(), DeviceIds.getDeviceUid());
        params.put(Codec.ds(), screenSize);
        params.put(Codec.dma(), DeviceAttrs.read());
        params.put("version", MomoKit.instance.getVersionCode() + "");
        params.put("phone_type", phoneType);
        params.put("phone_netWork", phoneNetWork);
        params.put("gapps", hasGoogleMaps() ? "1" : "0");
        params.put("osversion_int", Build.VERSION.SDK_INT + "");
        params.put(Codec.etr968ww(), Codec.b());
        params.put(AppContextHolder.getParamKey(), AppContextHolder.getParamValue());
        params.put("network_class", NetworkUtil.getNetworkClass());
        params.put("router_mac", getRouterMac());
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("oaid", OaidSupplier.instance.getOaid());

        // getSignatureMd5 may return null. HashMap accepts null values, so the key is then present
        // with a null value.
        try {
            params.put(Codec.Dse(), getSignatureMd5());
        } catch (Exception e) {
        }
        String imsiString = getImsi();
        // The raw IMSI is never stored; only its MD5 is. "unknown" covers a missing permission, a
        // lookup failure or an empty result, because getImsi returns "" in all three cases.
        if (!StringUtils.isEmpty(imsiString)) {
            params.put("imsi", StringUtils.md5(imsiString));
        } else {
            params.put("imsi", "unknown");
        }
        params.put("androidId", DeviceIds.getAndroidId());
        params.put("mmuid", DeviceIds.getMmuid());
        params.put("_uidType", DeviceIds.getUidType());
        return params;
    }

    /**
     * Throws a RuntimeException when AppContext has no context. The screen width, height and
     * density helpers all depend on this call.
     */
    public static DisplayMetrics getDisplayMetrics4() {
        Context context = AppContext.getContext();
        if (context == null) {
            throw new RuntimeException("请先进行AppContext初始化");
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Keeps the last two "/" segments before the final colon. For example,
     * "brand/prod/dev:11/ABC/123:user/release-keys" → cut at the last colon →
     * "brand/prod/dev:11/ABC/123" → split gives 5 parts → "ABC" and "123" joined by "/". With no
     * colon past index 0, the whole fingerprint is returned. With two or fewer segments, the text
     * before the colon is returned.
     */
    public static String getFingerprintModel() {
        String model = Build.FINGERPRINT;
        int index = model.lastIndexOf(":");
        if (index > 0) {
            model = model.substring(0, index);
            String[] resultArray = model.split("/");
            int len = resultArray.length;
            if (len > 2) {
                model = (StringUtil.append(StringUtil.newBuilder(""), resultArray[len - 2], "/")).append(resultArray[len - 1]).toString();
            }
        }
        return model;
    }

    public static String getDeviceKey() {
        // Concatenates the values without separators before hashing. DisplayMetrics width and
        // height follow the current orientation, so the key can differ between portrait and
        // landscape.
        return StringUtils.md5(DeviceIds.getDeviceId() + getTotalMemory() + getHardwareInfo() + getScreenWidth() + getScreenHeight() + getDensity() + getBuildInfo());
    }

    @SuppressLint("MissingPermission")
    public static String getImsi() {
        // Returns "" without READ_PHONE_STATE or when the lookup throws. The exception is logged,
        // not rethrown.
        if (hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                return app.device3.DeviceIdentifierHooks.getSubscriberIdCached(tm);
            } catch (Exception e) {
                MDLog.printErrStackTrace("corvid", e);
            }
        }
        return "";
    }




    public static String getScreenSize() {
        // For example, 1080 and 2340 → "1080-2340". Either dimension ≤ 0 → "".
        return getScreenSizeWithSeparator("-");
    }

    public static String getScreenSizeWithSeparator(String separator) {
        int w = getScreenWidth();
        int h = getScreenHeight();
        if (w > 0 && h > 0) {
            return w + separator + h;
        } else {
            return "";
        }
    }

    public static float getDensity() {
        // After the first read the value is never refreshed, so later display changes are not
        // reflected.
        if (density == null) {
            density = getDisplayMetrics4().density;
        }
        return density;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics4().heightPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics4().widthPixels;
    }

    public static long getTotalMemory() {
        // The result is always in MB. On the fallback path, a first meminfo line such as
        // "MemTotal:  3914236 kB" splits on whitespace into [MemTotal:, 3914236, kB], and 3914236
        // / 1024 → 3822. An empty file leaves 0, and any read or parse failure gives -1.
        if (supportsTotalMem()) {
            ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return mi.totalMem / (1024 * 1024);
        } else {
            String str1 = "/proc/meminfo";
            String str2;
            String[] arrayOfString;
            long initial_memory = 0;
            BufferedReader localBufferedReader = null;
            try {
                localBufferedReader = new BufferedReader(new FileReader(str1), 8192);
                str2 = localBufferedReader.readLine();//meminfo
                if (str2 != null) {
                    arrayOfString = str2.split("\\s+");
                    initial_memory = Integer.valueOf(arrayOfString[1]).intValue() / 1024;
                }
            } catch (Throwable localIOException) {
                initial_memory = -1;

            } finally {
                IoUtils.closeQuietly(localBufferedReader);

            }
            return initial_memory;// KB转换为MB
        }

    }

    /**
     * 检查设备是否是谷歌系列
     */
    public static boolean hasGoogleMaps() {
        // True only when the Maps add-on class can be loaded. Any Throwable, including a missing
        // class, yields false.
        try {
            Class<?> mapActivityClass = Class.forName("com.google.android.maps.MapActivity");
            return (mapActivityClass != null);
        } catch (Throwable e) {
            // do nothing.
        }
        return false;
    }

    public static boolean isKeyguardLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // False when the keyguard service is unavailable.
        return (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode());
    }
}
