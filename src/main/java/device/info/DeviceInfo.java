/*
 * Collects hardware and system traits as string maps for identifying the device. collectDeviceInfo
 * gathers the CPU range, MAC, kernel string, serial numbers, sensor names, baseband, storage,
 * memory, root state and a settings-derived id. buildInfoMap gathers a smaller set, which
 * encryptInfo turns into JSON, Base64-encodes and encrypts with a caller key. Most readers catch
 * their own failures and return a placeholder or null, so one missing file or permission blanks a
 * single entry. Each instance owns a RootChecker and a SensorCollector, and releaseSensors passes
 * release on to the collector.
 */
package device.info;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.hdata.android.MDevice;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.util.OaidSupplier;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.module.device.ScreenInfo;
import util.crypto.AesCipher;
import app.device5.Base64Codec;
import app.device5.IoUtils;
import app.base.util.SystemInfo;
import app.device5.context.AppContext;
import app.util.StringUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfo {

    private RootChecker rootChecker;

    private SensorCollector sensorCollector;

    private Context context;

    /**
     * Both helpers are built here from the given context, so getUtdid and the sensor and root
     * entries rely on this constructor having run.
     */
    public DeviceInfo(Context context) {
        this.context = context;
        rootChecker = new RootChecker();
        sensorCollector = new SensorCollector(this.context);
    }

    /**
     * The constructor always sets sensorCollector, so the null check is only a guard and this call
     * forwards to release.
     */
    public void releaseSensors(){
        if (sensorCollector != null){
            sensorCollector.release();
        }
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public Map<String, String> collectDeviceInfo() {
        // The capacity of 10 is only a sizing hint. Extra entries just make the map grow.
        Map<String, String> map = new HashMap<>(10);
        // One try covers every entry. A throw from a step that does not catch for itself, such as
        // the sensor names or the root check, stops collection at that point and leaves only the
        // entries added so far.
        try {
            // CPU 信息
            map.put("CpuInfo", getCpuInfo());

            // MAC 地址
            map.put("MacInfo", getMacAddress());

            // 内核版本
            map.put("KernelVersion", getKernelVersion());

            // 系统底层序列号
            map.put("Serialno", getSerialno());

            // 系统boot级的序列号
            map.put("BootSerialno", getBootSerialno());

            // sensor名称列表
            map.put("sensorNames", sensorCollector.getSensorNames());

            // 设备序列号
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // On Android 8 and later, Build.getSerial needs phone-state permission and
                    // throws SecurityException without it. In that case the entry is omitted
                    // rather than filled.
                    map.put("SerialNumber", Build.getSerial());
                } catch (SecurityException e) {
                    // 无权限时不记录
                }
            } else {
                // Before Android 8, the static Build.SERIAL field is read instead, which needs no
                // permission.
                map.put("SerialNumber", Build.SERIAL);
            }

            // 系统基带版本：基带版本
            map.put("BaseBandVersion", getBasebandVersion());

            // sdcard 信息
            map.put("SdcardInfo", getSdcardInfo());

            // 内存信息
            map.put("", getMemInfo());

            // 是否 root
            map.put("isRoot", rootChecker.isRooted() ? "1" : "0");

            //utdid
            map.put("utdid", getUtdid());

        } catch (Throwable th) {
            // The error is only logged. The map built so far is still returned, never null.
            Log4Android.getInstance().error(th);
        }
        return map;
    }

    /**
     * Reads the first line of the kernel's present-CPU list, for example "0-7" on an eight-core
     * device. Returns "" when the file cannot be read.
     */
    private static String getCpuInfo() {
        String info = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/present"));
            info = reader.readLine().trim();
        } catch (Throwable th) {
            Log4Android.getInstance().error(th);
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return info;
    }

    /**
     * First tries a file named after the wifi.interface system property, read through the hidden
     * SystemProperties.get by reflection. It then falls back to WifiInfo through WifiInfoHook, and
     * returns the literal "MacAddress" when both fail.
     */
    private static String getMacAddress() {
        BufferedReader reader = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", new Class[]{String.class});
            // The Class object is passed as the receiver, and a static method ignores its
            // receiver.
            String name = (String) method.invoke(clazz, new Object[]{"wifi.interface"});
            String address = name.trim();
            reader = new BufferedReader(new FileReader("" + address + "/address"));
            return reader.readLine().trim();
        } catch (Throwable th2) {
            // 读取失败时改从 WifiInfo 获取
            try {
                Log4Android.getInstance().error(th2);
                WifiManager wifiManager = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService("wifi");
                // WifiInfoHook returns null before privacy consent. getMacAddress then throws, the
                // inner catch handles it, and the result is "MacAddress".
                return WifiInfoHook.getConnectionInfo(wifiManager).getMacAddress();
            } catch (Throwable th3) {
                Log4Android.getInstance().error(th3);
                return "MacAddress";
            }
        } finally {
            // Runs on every path, including the returns inside both the try and the catch blocks.
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Joins every line of /proc/version without separators. Returns "" if the file cannot be
     * opened or is empty. A read error partway through keeps the lines already read.
     */
    private String getKernelVersion() {
        String str = "";
        try {
            FileInputStream is = new FileInputStream("/proc/version");
            // 8192 is the reader's buffer size in characters.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
            String content = "";
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    content = content + line;
                }
            } catch (Throwable th) {
                Log4Android.getInstance().error(th);
            } finally {
                try {
                    reader.close();
                } catch (Throwable th) {
                    Log4Android.getInstance().error(th);
                }
            }
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
            return str;
        } catch (Throwable th2) {
            Log4Android.getInstance().error(th2);
            return str;
        }
    }

    /**
     * Runs getprop in a child process and returns only the first output line, which is null when
     * getprop prints nothing. "Error" is returned only when exec or the read throws.
     */
    private String getSerialno() {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.serialno");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return reader.readLine();
        } catch (Throwable th) {
            Log4Android.getInstance().error(th);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return "Error";
    }

    /**
     * Works the same way as getSerialno, but for the boot-time serial property.
     */
    private String getBootSerialno() {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.boot.serialno");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return reader.readLine();
        } catch (Throwable th) {
            Log4Android.getInstance().error(th);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return "Error";
    }

    /**
     * The second argument to get is the default returned when the property is unset. Any
     * reflection failure is swallowed and leaves value as "".
     */
    private String getBasebandVersion() {
        String value = "";
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class, String.class);
            // get is static, so it is invoked with no instance.
            value = (String) get.invoke(null, "gsm.version.baseband", "no message");
        } catch (Throwable e) {
        }
        return value;
    }

    private static String getSdcardInfo() {
        Object path = "";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/type"));
            if (Boolean.valueOf(bufferedReader.readLine().toLowerCase().contentEquals("")) != null) {
                path = "";
            } else {
                path = null;
            }
        } catch (Throwable th) {
            MDLog.printErrStackTrace("hostapp", th);
            path = null;
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
        try {
            bufferedReader = new BufferedReader(new FileReader("/sys/block/mmcblk1/device/type"));
            if (Boolean.valueOf(bufferedReader.readLine().toLowerCase().contentEquals("")) != null) {
                path = "";
            }
        } catch (Throwable th) {
            MDLog.printErrStackTrace("hostapp", th);
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
        try {
            bufferedReader = new BufferedReader(new FileReader("/sys/block/mmcblk2/device/type"));
            if (Boolean.valueOf(bufferedReader.readLine().toLowerCase().contentEquals("")) != null) {
                path = "";
            }
        } catch (Throwable th) {
            MDLog.printErrStackTrace("hostapp", th);
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
        // Any failure here gives null rather than a placeholder. HashMap accepts null values, so
        // the entry is still added.
        try {
            bufferedReader = new BufferedReader(new FileReader(path + ""));
            return bufferedReader.readLine();
        } catch (Throwable th) {
            return null;
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    private String getMemInfo() {
        BufferedReader reader = null;
        // memSize stays 0 when the read or the number parse throws.
        long memSize = 0;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            memSize = Long.valueOf(reader.readLine().split("")[1]).longValue();
        } catch (Throwable th) {
            MDLog.printErrStackTrace("hostapp", th);
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return StringUtil.concat(memSize, "");
    }

    /**
     * Base64 of the raw MDevice mmuid computed from the OAID, whereas DeviceIds.getMmuid stores a
     * hash. Any Exception gives null. The WorkerThread annotation asks callers to keep this off
     * the main thread.
     */
    @WorkerThread
    @Nullable
    public static String getEncodeUid(String str) {
        try {
            String id = OaidSupplier.instance.getOaid();
            return Base64Codec.encode(MDevice.getmmuid(AppContext.getContext(), id).getBytes());
        } catch (Exception e) {
            MDLog.printErrStackTrace("hostapp", e);
            return null;
        }
    }

    /**
     * The "uid" entry is the raw Android ID read from Settings on every call, not
     * DeviceIds.getUid, and it bypasses getCachedAndroidId.
     */
    public static Map<String, String> buildInfoMap() {
        String uid = DeviceIds.getAndroidId();
        String model = SystemInfo.getModel();
        String sdcardInfo = getSdcardInfo();
        String macAddress = getMacAddress();
        String size = ScreenInfo.getScreenSize();
        Map<String, String> hashMap = new HashMap<>(5);
        hashMap.put("uid", uid);
        hashMap.put("model", model);
        hashMap.put("", sdcardInfo);
        hashMap.put("", macAddress);
        hashMap.put("screen", size);
        return hashMap;
    }

    /**
     * Encryption runs over the Base64 text rather than the raw JSON, so a receiver decrypts first
     * and then Base64-decodes. Any Exception yields null.
     */
    public static String encryptInfo(String secretKey) {
        try {
            String json = new JSONObject(buildInfoMap()).toString();
            String base64 = Base64Codec.encode(json.getBytes());
            return AesCipher.getInstance().encrypt(base64, secretKey);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isKeyguardLocked() {
        // A null KeyguardManager is treated as unlocked.
        KeyguardManager keyguardManager = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null)
            return keyguardManager.inKeyguardRestrictedInputMode();
        return false;
    }

    public static String isAdbEnabled() {
        // ADB_ENABLED defaults to 0 when it is unset, so a missing setting reads as "false". The
        // result is text rather than a boolean.
        return Settings.Secure.getInt(AppContext.getContext().getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0 ? "true" : "false";
    }

    /**
     * Reads a settings value, strips one trailing newline, and hashes it when it is 24 characters
     * long and validPattern finds no match. Otherwise it hashes a second settings value. It falls
     * back to "00000000" when that value is null or empty, or when anything throws.
     */
    public String getUtdid() {
        try {
            String utdid = Settings.System.getString(context.getContentResolver(), "");
            if (utdid != null) {
                if (utdid.endsWith("\n")) {
                    utdid = utdid.substring(0, utdid.length() - 1);
                }
                if (24 == utdid.length() && !validPattern.matcher(utdid).find()) {
                    return hashHex(utdid);
                }
            }
            String str = Settings.System.getString(context.getContentResolver(), "");
            if (str == null || str.length() <= 0) {
                str = "00000000";
            } else {
                str = hashHex(str);
            }
            return str;
        } catch (Throwable th) {
            return "00000000";
        }
    }

    /**
     * As an instance field it is initialised at construction, so it is ready before getUtdid runs
     * even though it is declared after it.
     */
    private Pattern validPattern = Pattern.compile("");

    /**
     * Hex-encodes the digest with two digits per byte. Returns "" if the digest cannot be created
     * or the update fails.
     */
    private static String hashHex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(input.getBytes());
            byte[] mess = md.digest();

            StringBuffer sb = new StringBuffer("");

            for (int i = 0; i < mess.length; i++) {
                int value = mess[i];
                // Java bytes are signed, so negatives are shifted into 0 to 255. For example, -1
                // becomes 255, giving "ff", and 10 gets a leading zero, giving "0a".
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toHexString(value));
            }

            return sb.toString();
        } catch (Throwable th) {
            return "";
        }
    }

}
