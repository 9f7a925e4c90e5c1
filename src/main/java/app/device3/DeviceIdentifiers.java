/*
 * Gathers device identifiers for callers: build fingerprint pieces, a DRM property id, IMEI and
 * subscriber id read through DeviceIdentifierHooks, MAC addresses from network interfaces or a
 * file, the Wi-Fi MAC, the storage path, the serial, and SIM and interface flags. All methods are
 * static and independent of each other except the MAC helpers, which feed getDeviceId. The four
 * static marker strings are the shared fields: the MAC helpers return EMPTY_VALUE for "nothing
 * found" and ERROR_VALUE for "lookup threw", and getDeviceId uses those two markers to choose
 * between its sources. Most methods catch exceptions and return a marker, null or a fallback
 * instead of throwing.
 */
package app.device3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaDrm;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.codec.DataDecoder;
import app.net.util.HexUtil;
import app.net.log.Logger;
import app.base.util.SystemInfo;
import app.net.util.PermissionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceIdentifiers {

    /**
     * Each marker is decoded once at class load. Results are compared against these with equals,
     * so a helper signals a case only by returning the same value.
     */
    private static String EMPTY_VALUE = DataDecoder.decode(new byte[]{});
    private static String SERIAL_FALLBACK = DataDecoder.decode(new byte[]{});
    private static String ERROR_VALUE = DataDecoder.decode(new byte[]{});
    private static String DRM_FALLBACK = DataDecoder.decode(new byte[]{});

    // --- 辅助方法 ---

    private static boolean isPlaceholder(String mac) {
        // True when a MAC helper reported either no value or a failure. The argument must be
        // non-null, since equals is called on it.
        return (mac.equals(EMPTY_VALUE) || mac.equals(ERROR_VALUE));
    }

    /**
     * Returns the trimmed first line of a file whose path is decoded here. It returns EMPTY_VALUE
     * when the file is absent and ERROR_VALUE on any exception, which lets getDeviceId tell "no
     * file" from "read failed". An empty file makes readLine return null, so trim throws and the
     * result is ERROR_VALUE.
     */
    private static String readFirstLineOfFile() {
        String filePath = DataDecoder.decode(new byte[]{});
        String content = EMPTY_VALUE;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                content = br.readLine().trim();
            }
        } catch (Exception e) {
            return ERROR_VALUE;
        }
        return content;
    }

    // 读取 Settings.Secure 中的值
    public static String getSecureSetting(Context context) {
        // Settings.Secure.getString returns null when the decoded key is unset, and that null is
        // passed straight to the caller.
        return Settings.Secure.getString(context.getContentResolver(),
                DataDecoder.decode(new byte[]{}));
    }

    /**
     * Cuts the fingerprint at its last separator, splits the head, and joins its last two pieces
     * with a decoded joiner. For example, a head that splits into [a, b, c, d] gives "c" + joiner
     * + "d". The whole fingerprint comes back unchanged when there is no separator after index 0
     * or the head has two or fewer pieces. split treats its argument as a regular expression.
     */
    public static String getBuildFingerprintSuffix() {
        String buildFingerprint = Build.FINGERPRINT;
        int lastSeparatorIndex = buildFingerprint.lastIndexOf(DataDecoder.decode(new byte[]{}));
        if (lastSeparatorIndex > 0) {
            String substring = buildFingerprint.substring(0, lastSeparatorIndex);
            String[] parts = substring.split(DataDecoder.decode(new byte[]{}));
            if (parts.length > 2) {
                String aa = parts[parts.length - 2];
                String bb = parts[parts.length - 1];
                StringBuilder cc = new StringBuilder("");
                cc.append(aa);
                cc.append(DataDecoder.decode(new byte[]{}));
                cc.append(bb);
                buildFingerprint = cc.toString(); // 更新为组合后的值
            }
            // else: buildFingerprint 保持原整个指纹
        }
        return buildFingerprint;
    }

    /**
     * Opens MediaDrm for a fixed scheme UUID, reads a byte-array property and hex-encodes it. A
     * null property gives an empty string. Any exception, such as an unsupported scheme or a
     * missing property, appends DRM_FALLBACK instead.
     */
    public static String getDrmId() {
        StringBuilder uniqueId = new StringBuilder();
        try {
            MediaDrm mediaDrm = new MediaDrm(new UUID(-1301668207276963122L, -6645017420763422227L));
            byte[] id = mediaDrm.getPropertyByteArray(DataDecoder.decode(new byte[]{}));
            if (id != null) {
                uniqueId.append(HexUtil.toHex(id));
            }
            mediaDrm.release();
        } catch (Exception e) {
            // DRM 调用失败时返回预设的 fallback 值
            uniqueId.append(DRM_FALLBACK);
        }
        return uniqueId.toString();
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // From API 29 the method returns null before touching telephony or the permission flag.
        if (Build.VERSION.SDK_INT >= 29) {
            // API 29 及以上直接返回 null
            return null;
        }
        String imei = null;
        try {
            // The hook is only called while PermissionUtil.enabled is set; otherwise imei stays
            // null. Exceptions are logged and also yield null.
            if (PermissionUtil.enabled) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(DataDecoder.decode(new byte[]{}));
                imei = DeviceIdentifierHooks.getDeviceIdCached(tm);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return imei;
    }

    @SuppressLint("MissingPermission")
    public static String getMeid(Context context) {
        try {
            if (PermissionUtil.enabled) {
                // A null subscriber id is replaced by one decoded default. When
                // PermissionUtil.enabled is off or the lookup throws, the decoded value on the
                // last line is returned instead.
                String meid = DeviceIdentifierHooks.getSubscriberIdCached((TelephonyManager) context.getSystemService(DataDecoder.decode(new byte[]{})));
                if (meid == null) {
                    meid = DataDecoder.decode(new byte[]{});
                }
                return meid;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return DataDecoder.decode(new byte[]{});
    }

    /**
     * Walks every interface and each of its addresses, keeping the first address that is not
     * loopback and whose text lacks a decoded substring. A rejected address resets ip to null, so
     * the outer break fires only on a match. The result is null when nothing matches or the
     * enumeration throws.
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(DataDecoder.decode(new byte[]{})) == -1) {
                        break;
                    } else {
                        ip = null;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (Exception eb) {
        }
        return ip;
    }

    /**
     * Chooses between two MAC sources and falls back to a file. The local-address MAC (B) wins
     * whenever it is a real value. The interface MAC (A) is used only when A is real and B is a
     * marker, e.g. A="x", B=ERROR_VALUE gives "x". Both real and different still gives B.
     * A=EMPTY_VALUE with B=ERROR_VALUE gives ERROR_VALUE.
     */
    public static String getDeviceId(Context context) {
        String macInterfaces = getMacFromInterfaces(context);
        String macLocalAddr = getMacFromLocalAddress();
        String result;

        // Entered unless both sources are EMPTY_VALUE.
        if (!macInterfaces.equals(EMPTY_VALUE) || !macLocalAddr.equals(EMPTY_VALUE)) {
            // Entered unless both sources are ERROR_VALUE. When both failed, the file is read and
            // its own failure marker is mapped to EMPTY_VALUE.
            if (!macInterfaces.equals(ERROR_VALUE) || !macLocalAddr.equals(ERROR_VALUE)) {
                if (isPlaceholder(macInterfaces) || isPlaceholder(macLocalAddr) || macInterfaces.equals(macLocalAddr)) {
                    if (!isPlaceholder(macInterfaces) && isPlaceholder(macLocalAddr)) {
                        result = macInterfaces;
                    } else {
                        result = macLocalAddr;
                    }
                } else {
                    result = macLocalAddr;
                }
            } else {
                String fileTxt = readFirstLineOfFile();
                result = fileTxt.equals(ERROR_VALUE) ? EMPTY_VALUE : fileTxt;
            }
        } else {
            // Both sources found nothing. The ternary yields fileTxt in every case, so the file's
            // ERROR_VALUE passes through unchanged here.
            String fileTxt = readFirstLineOfFile();
            result = fileTxt.equals(EMPTY_VALUE) ? EMPTY_VALUE : fileTxt;
        }
        return result;
    }

    /**
     * For each interface that has a hardware address, the bytes are formatted with a decoded
     * per-byte pattern. The text is kept only for the interface whose name matches a decoded name,
     * and the loop stops there. Two decoded values are then mapped to EMPTY_VALUE, and any
     * exception gives ERROR_VALUE.
     */
    private static String getMacFromInterfaces(Context context) {
        String mac = EMPTY_VALUE;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                byte[] macArr = DeviceIdentifierHooks.getHardwareAddressCached(ni);
                // Interfaces with no hardware address, such as loopback, are skipped before any
                // formatting.
                if (macArr == null || macArr.length == 0) {
                    continue;
                }

                StringBuilder sb = new StringBuilder();
                for (byte aMacArr : macArr) {
                    sb.append(String.format(DataDecoder.decode(new byte[]{}), aMacArr));
                }
                if (sb.length() > 0) {
                    // Drops the last character of the joined text. The length guard means a build
                    // with no characters cannot throw here.
                    sb.deleteCharAt(sb.length() - 1);
                }

                if (ni.getName().equals(DataDecoder.decode(new byte[]{}))) {
                    mac = sb.toString();
                    break;
                }
            }

            if (mac.equals(DataDecoder.decode(new byte[]{})) || mac.equals(DataDecoder.decode(new byte[]{}))) {
                return EMPTY_VALUE;
            }

        } catch (Exception e) {
            return ERROR_VALUE;
        }
        return mac;
    }

    /**
     * Finds the interface bound to the address chosen by getLocalInetAddress and renders its
     * hardware bytes as upper-case hex pairs joined by colons. For example, bytes {0x0A,
     * (byte)0xFF} give "0A:FF". A null address or a null hardware address throws, and the result
     * is then ERROR_VALUE.
     */
    private static String getMacFromLocalAddress() {
        String strMacAddr;
        DataDecoder.decode(new byte[]{});
        try {
            InetAddress ip = getLocalInetAddress();
            byte[] b = DeviceIdentifierHooks.getHardwareAddressCached(NetworkInterface.getByInetAddress(ip));

            StringBuffer buffer = new StringBuffer();
            // temp counts the separators written, so an empty or one-byte address has no colon and
            // is reported as EMPTY_VALUE.
            int temp = 0;
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                    temp++;
                }
                // Masking with 0xFF keeps negative bytes to two digits: (byte)-1 becomes "ff", not
                // "ffffffff". A single digit such as "a" is padded to "0a".
                String str = Integer.toHexString(b[i] & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                buffer.append(str);
            }
            strMacAddr = (temp != 0) ? buffer.toString().toUpperCase() : EMPTY_VALUE;
        } catch (Exception e) {
            strMacAddr = ERROR_VALUE;
        }
        return strMacAddr;
    }

    public static String getWifiMac(Context context) {
        try {
            // Without the decoded permission the method returns EMPTY_VALUE without reading
            // anything.
            if (!PermissionUtil.hasPermission(context, DataDecoder.decode(new byte[]{}))) { // <-- 权限检查
                return EMPTY_VALUE;
            }

            WifiManager wifiManager = (WifiManager) context.getSystemService(DataDecoder.decode(new byte[]{}));

            // If the hook returns a null WifiInfo, or the MAC is null, an exception is thrown and
            // caught below, and the result is EMPTY_VALUE.
            String macAddress = DeviceIdentifierHooks.getWifiInfoCached(wifiManager).getMacAddress();

            // Only a non-empty MAC equal to one of the decoded values is mapped to EMPTY_VALUE. An
            // empty MAC is returned as it is.
            if (!macAddress.isEmpty() && (macAddress.equals(DataDecoder.decode(new byte[]{})) || macAddress.equals(DataDecoder.decode(new byte[]{})) || macAddress.equals(""))) {
                return EMPTY_VALUE;
            }
            return macAddress;
        } catch (Exception e) {
            return EMPTY_VALUE;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getExternalStoragePath() {
        String storageDirectory = null;
        try {
            // The directory is read only when the storage state equals a decoded state. Otherwise,
            // or after a logged exception, a decoded default path is returned.
            if (Environment.getExternalStorageState().equals(DataDecoder.decode(new byte[]{}))) {
                storageDirectory = Environment.getExternalStorageDirectory().toString();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (storageDirectory == null) {
            storageDirectory = DataDecoder.decode(new byte[]{});
        }
        return storageDirectory;
    }

    /**
     * Checks two flag files in order. When a flag file exists and its lower-cased first line
     * equals a decoded value, one line is read from a derived path. A hit on the first file
     * returns at once, so the second file is read only after the first misses. The result is an
     * empty string when neither file matches or when anything throws; the stack trace is printed
     * in that case.
     */
    public static String readIdFromFiles(Context curContext) {
        StringBuilder id = new StringBuilder();

        String flagFile1 = DataDecoder.decode(new byte[]{});
        String flagFile2 = DataDecoder.decode(new byte[]{});

        try {
            File file1 = new File(flagFile1);
            if (file1.exists()) {
                FileReader fr1 = new FileReader(flagFile1);
                BufferedReader br1 = new BufferedReader(fr1);
                String flagLine1 = br1.readLine().toLowerCase();
                if (flagLine1.contentEquals(DataDecoder.decode(new byte[]{}))) {
                    String idPath1 = DataDecoder.decode(new byte[]{});
                    FileReader fr3 = new FileReader(idPath1 + DataDecoder.decode(new byte[]{})); // path + append
                    BufferedReader br3 = new BufferedReader(fr3);
                    id.append(br3.readLine());
                    fr3.close();
                    br3.close();
                    return id.toString(); // 成功找到返回
                } else {
                    fr1.close();
                    br1.close();
                }
            }

            File file2 = new File(flagFile2);
            if (file2.exists()) {
                FileReader fr2 = new FileReader(flagFile2);
                BufferedReader br2 = new BufferedReader(fr2);
                String flagLine2 = br2.readLine().toLowerCase();
                if (flagLine2.contentEquals(DataDecoder.decode(new byte[]{}))) {
                    String idPath2 = DataDecoder.decode(new byte[]{});
                    FileReader fr4 = new FileReader(idPath2 + DataDecoder.decode(new byte[]{})); // path + append
                    BufferedReader br4 = new BufferedReader(fr4);
                    id.append(br4.readLine());
                    fr4.close();
                    br4.close();
                }
                fr2.close();
                br2.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id.toString();
    }

    public static String getCompositeId() {
        // Joins the two SystemInfo parts with a decoded separator between them.
        String aid = SystemInfo.getFirstPart() + DataDecoder.decode(new byte[]{});
        return aid + SystemInfo.getSecondPart();
    }

    public static String getSerial() {
        StringBuilder serial = new StringBuilder();
        try {
            // Above N, i.e. from API 25, Build.SERIAL is read directly. At or below N, a static
            // method named by decoded strings is called through reflection with one String key.
            // invoke ignores its receiver for a static method. Any reflection failure appends
            // SERIAL_FALLBACK.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                serial.append(Build.SERIAL);
            } else {
                // 通过反射调用静态方法获取
                Class<?> c = Class.forName(DataDecoder.decode(new byte[]{}));
                Method get = c.getMethod(DataDecoder.decode(new byte[]{}), String.class);
                serial.append((String) get.invoke(c, DataDecoder.decode(new byte[]{})));
            }
        } catch (Exception e) {
            serial.append(SERIAL_FALLBACK);
        }
        return serial.toString();
    }

    public static int hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(DataDecoder.decode(new byte[]{}));
        int simState = telMgr.getSimState();
        // Returns 1 unless the state is 0 (SIM_STATE_UNKNOWN) or SIM_STATE_ABSENT. No exception is
        // caught, so a null service reaches the caller as an exception.
        return (simState != 0 && simState != TelephonyManager.SIM_STATE_ABSENT) ? 1 : 0;
    }

    /**
     * Returns 1 when some interface is up, has at least one address, and its name equals either of
     * two decoded names. Otherwise it returns 0, and any Throwable during enumeration also gives
     * 0.
     */
    public static int isNamedInterfaceUp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                if (ni.isUp() && ni.getInterfaceAddresses().size() != 0) {
                    if (DataDecoder.decode(new byte[]{}).equals(ni.getName()) || DataDecoder.decode(new byte[]{}).equals(ni.getName())) {
                        return 1;
                    }
                }
            }
        } catch (Throwable t) {
            // 忽略所有异常
        }
        return 0;
    }
}
