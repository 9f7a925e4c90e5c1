/*
 * Static accessors for device, build, telephony and Wi-Fi details, each resolving system services
 * through the context held by ContextHolder, so that holder must be populated before these methods
 * run. Wi-Fi connection info, BSSID, cell location, SIM serial number and subscriber id are read
 * through SystemInfoProxy, which decides via PrivacyCache whether to query the system or return a
 * cached value. Most methods swallow failures and fall back to "", null or 0 instead of throwing.
 * isMeizu remembers its answer in a static field, so the system build.prop file is read at most
 * once.
 */
package app.util;

import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.talvetra.mmutil.log.Log4Android;

import app.util.context.ContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceInfo {
    /**
     * Tri-state memo for isMeizu: -1 not yet checked, 0 not Meizu, 1 Meizu.
     */
    private static int cachedMeizuState = -1;

    public static String getAndroidId() {
        String id = "";
        try {
            // "android_id" is the key behind Settings.Secure.ANDROID_ID; on any failure the error
            // is logged and the empty string is returned.
            id = Settings.Secure.getString(ContextHolder.getContext().getContentResolver(),
                    "android_id");
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }
        return id;
    }

    public static String getBssid() {
        // Both the connection info and its BSSID come through SystemInfoProxy, so either may be a
        // cached value rather than a fresh system read.
        return SystemInfoProxy.getCachedBssid(SystemInfoProxy.getCachedConnectionInfo(
                (WifiManager) ContextHolder.getContext().getSystemService(Context.WIFI_SERVICE)));
    }

    public static String getBasebandVersion() {
        try {
            // SystemProperties is not public API, so its get(key, default) is reached by
            // reflection; "no message" comes back when the property is unset, and any reflective
            // failure yields null.
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object invoker = cl.newInstance();
            Method m = cl.getMethod("get", new Class[]{String.class, String.class});
            Object result = m.invoke(invoker, new Object[]{"gsm.version.baseband", "no message"});
            if (result != null) {
                return result.toString();

            }
        } catch (Throwable e) {

        }
        return null;
    }

    public static String getBrand() {
        String brand = Build.BRAND;
        // A null or empty build brand is reported as "unknown".
        return TextUtils.isEmpty(brand) ? "unknown" : brand;
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public static int getCellId() {
        TelephonyManager telephonyMan = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int cellId = 0;
        try {

            // Each branch fetches the location through the proxy again; a null location matches
            // neither instanceof test, so cellId stays 0, as it does when a call throws.
            if (SystemInfoProxy.getCachedCellLocation(telephonyMan) instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) SystemInfoProxy.getCachedCellLocation(telephonyMan);
                if (null != gsmCellLocation) {
                    cellId = gsmCellLocation.getCid();
                }
            } else if (SystemInfoProxy.getCachedCellLocation(telephonyMan) instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) SystemInfoProxy.getCachedCellLocation(telephonyMan);
                if (null != cdmaCellLocation) {
                    cellId = cdmaCellLocation.getBaseStationId();
                }
            }
        } catch (Exception e) {

        }
        return cellId;
    }

    public static String getCpuInfo() {
        FileReader fr = null;
        BufferedReader br = null;
        String[] data;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            String text = br.readLine();
            // Only the first line is parsed: it is split once at the first colon followed by
            // whitespace, so "Processor\t: AArch64 Processor rev 4" gives "AArch64 Processor rev
            // 4".
            data = text.split(":\\s+", 2);
            for (int i = 0; i < data.length; i++) {
            }
            return data[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(fr);
        }
        return null;
    }

    public static boolean hasSimCard() {
        TelephonyManager telephonyMan = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        boolean result = false;
        if (telephonyMan != null) {
            // Every state other than SIM_STATE_ABSENT, including unknown or not-ready states,
            // counts as a SIM being present; a null manager gives false.
            switch (telephonyMan.getSimState()) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    break;
                default:
                    result = true;
            }
        }
        return result;
    }

    public static String getSimSerialNumber() {
        TelephonyManager telephonyMan = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return SystemInfoProxy.getCachedSimSerialNumber(telephonyMan);
    }

    public static String getMacAddress() {
        String macAddr = "";
        try {
            WifiInfo wifiInfo = SystemInfoProxy.getCachedConnectionInfo(
                    (WifiManager) ContextHolder.getContext().getSystemService(Context.WIFI_SERVICE));
            // A null connection info or an empty MAC leaves the result as "".
            if ((wifiInfo != null) && !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                macAddr = wifiInfo.getMacAddress();
            }
        } catch (Exception ex) {

        }
        return macAddr;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getPhoneNumber() {
        String phoneNumber = "";
        TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the empty string is returned.
        if (tm != null) {
            phoneNumber = tm.getLine1Number();
        }
        return phoneNumber;
    }

    public static String getNetworkTypeName() {
        String result = "";
        TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Appending the int to "" yields the numeric network type as decimal text, e.g. 13 becomes
        // "13", not a descriptive name.
        result += tm.getNetworkType();
        return result;
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getSimOperator() {
        TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String result = "";
        if (tm != null) {
            result = tm.getSimOperator();
        }
        return result;
    }

    public static String getSubscriberId() {
        String result = "";
        TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            result = SystemInfoProxy.getCachedSubscriberId(tm);
        }
        return result;
    }

    public static String getOperatorName() {
        String result = "";
        String simOperator = getSimOperator();

        // The constant is the receiver of equals, so a null SIM operator falls through to ""
        // instead of throwing.
        if ("46001".equals(simOperator) || "46006".equals(simOperator)) {
            result = "unicom";
        } else if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46007".equals(simOperator)) {
            result = "mobile";
        } else if ("46003".equals(simOperator) || "46005".equals(simOperator)) {
            result = "telecom";
        } else {
            result = "";
        }

        return result;
    }

    public static boolean isMeizu() {
        if (cachedMeizuState != -1) {
            return cachedMeizuState == 1;
        }
        // Set to 0 before reading, so if build.prop cannot be read or parsed the device is
        // remembered as not Meizu for the life of the process.
        cachedMeizuState = 0;
        Properties properties = null;
        FileInputStream fileInputStream = null;
        final File file = new File(Environment.getRootDirectory(), "build.prop");
        try {
            fileInputStream = new FileInputStream(file);
            properties = new Properties();
            properties.load(fileInputStream);
            final String manufacturer = properties.getProperty("ro.product.manufacturer", null);
            final String brand = properties.getProperty("ro.product.brand", null);
            // Matches when either property is exactly "Meizu", case-sensitive; a missing property
            // is null and does not match.
            if (TextUtils.equals(manufacturer, "Meizu") || TextUtils.equals(brand, "Meizu")) {
                cachedMeizuState = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(fileInputStream);
        }
        return cachedMeizuState == 1;
    }

    /**
     * These three checks return fixed values and do not inspect the device.
     */
    public static boolean isDisallowed() {
        return false;
    }

    public static boolean isAllowedFirst() {
        return true;
    }

    public static boolean isAllowedSecond() {
        return true;
    }
}
