/*
 * Answers device questions by reflection on hidden Android classes. It reads the display's initial
 * density from the window manager service and ROM version properties through SystemProperties, and
 * checks the maker against Build.MANUFACTURER. Reflection failures are logged and turned into -1
 * or an empty string, so a check reports "unknown" or "not this ROM" instead of throwing. A model
 * stored with setBlockedModel is later compared with Build.MODEL by isModelAllowed, so the setter
 * must run before the first such check for it to count.
 */
package app.device4;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.device5.StringUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DeviceRomUtils {
    private static final String TAG = "DensityUtils";

    /**
     * -1 means not fetched yet; any value at or below zero makes getDensity try the reflection
     * again.
     */
    private static int cachedDensity = -1;

    /**
     * Only a positive result is cached, so on a device where the lookup fails every call repeats
     * the reflection and returns -1.
     */
    public static int getDensity() {
        if (cachedDensity <= 0) {
            cachedDensity = fetchInitialDensity();
        }
        return cachedDensity;
    }

    private static int fetchInitialDensity() {
        try {
            Class<?> localClass = Class.forName("android.view.WindowManagerGlobal");

            Method getWM = localClass.getMethod("getWindowManagerService");
            getWM.setAccessible(true);
            // Method.invoke ignores its receiver for a static method, so passing the class object
            // here has no effect on the call.
            Object windowManager = getWM.invoke(localClass);

            Method getInitialDisplayDensity = windowManager.getClass().getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensity.setAccessible(true);
            // Argument 0 is the default display's id; the initial density returned is what
            // BaseSwipeBackActivity clamps densityDpi to.
            return (Integer) getInitialDisplayDensity.invoke(windowManager, 0);
        } catch (Exception e) {
            MDLog.printErrStackTrace(TAG, e);
        }
        return -1;
    }

    private static final String MIUI_VERSION_KEY = "ro.miui.ui.version.name";
    private static final String EMUI_VERSION_KEY = "ro.build.version.emui";
    private static String blockedModel = "";

    private static Set<String> blockedModels;

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        // Both a missing property and a reflection failure come back as "", which the ROM checks
        // below read as absent.
        String ret = "";
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", new Class[]{String.class, String.class});
            ret = (String) get.invoke(SystemProperties,
                    new Object[]{key, ""});
        } catch (Exception e) {
            MDLog.printErrStackTrace(TAG, e);
        }
        return ret;
    }

    //是否是华为设备
    public static boolean isHuawei() {
        // Substring match on the lower-cased maker, so "HUAWEI" and "Huawei Device" both count.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("huawei");
    }

    //是否是EMUI系统
    public static boolean isEmui() {
        String emui = getSystemProperty(EMUI_VERSION_KEY);
        return !TextUtils.isEmpty(emui);
    }

    //是否是小米设备
    public static boolean isXiaomi() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("xiaomi");
    }

    //是否是MIUI系统
    public static boolean isMiui() {
        String miui = getSystemProperty(MIUI_VERSION_KEY);
        return !TextUtils.isEmpty(miui);
    }

    //是否是魅族设备
    public static boolean isMeizu() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("meizu");
    }

    //是否是oppo设备
    public static boolean isOppo() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("oppo");
    }

    //是否是ColorOS系统
    public static boolean isColorOs() {
        String oppoRom = getSystemProperty("ro.build.version.opporom");
        return !TextUtils.isEmpty(oppoRom);
    }

    //是否是vivo设备
    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("vivo");
    }

    //是否是FuntouchOS系统
    public static boolean isFuntouchOs() {
        String vivoRom = getSystemProperty("ro.vivo.os.version");
        return !TextUtils.isEmpty(vivoRom);
    }

    //是否是三星设备
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("samsung");
    }

    //是否是联想设备
    public static boolean isLenovo() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("lenovo");
    }

    //设置阻止displaymetrics修改的设备
    public static void setBlockedModel(String model) {
        // Read only when the set is first built; once isModelAllowed has run with a non-empty
        // value, later calls here no longer change its result.
        blockedModel = model;
    }

    //找到是否是设置阻止displaymetrics修改的设备
    public static boolean isModelAllowed() {
        if (StringUtils.isNotEmpty(blockedModel)) {
            try {
                if (blockedModels == null) {
                    // The whole string becomes one entry, so a model is blocked only on exact
                    // equality with Build.MODEL; e.g. "ABC-1" blocks "ABC-1" but not "ABC-10".
                    blockedModels = new HashSet<>(Arrays.asList(blockedModel));
                }
                if (blockedModels.contains(Build.MODEL)) {
                    return false;
                }
            } catch (Exception e) {
                MDLog.printErrStackTrace(TAG, e);
            }
        }
        // An empty blocked model or any exception means the model is allowed.
        return true;
    }
}
