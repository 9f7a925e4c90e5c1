/*
 * Derives device identifiers and keeps each one in a static field backed by the KV store, so later
 * calls reuse memory first, then KV, and only then the system source. getUid falls through several
 * sources in a fixed order, and saveUid records the winning value together with a tag naming its
 * source. getImei and getMmuid feed getUid, and getMmuid's stored result also takes precedence
 * inside getUid. The static fields have no other synchronization.
 */
package device.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.hdata.android.MDevice;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.util.OaidSupplier;

import app.device5.StringUtils;
import app.base.util.SystemInfo;
import app.device5.context.AppContext;

import java.util.UUID;

public class DeviceIds {

    public static final String uidTypeTag = "_uidType";

    /**
     * These memory copies are rebuilt lazily. Null or empty means the KV store or the source has
     * to be consulted again.
     */
    private static String cachedUid = null;

    private static String cachedUidType = null;

    private static String cachedImei = null;

    private static String cachedMmuid = null;

    private static String cachedInstanceId = null;

    private static String cachedAndroidId = null;

    public static String getAndroidId() {
        String ret = "";
        try {
            // Any failure, including a missing context, is logged, and "" is returned.
            ret = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable th) {
            Log4Android.getInstance().error(th);
        }
        return ret;
    }

    /**
     * An empty system read is stored as empty. The next call finds both memory and KV empty and
     * asks Settings again.
     */
    public static String getCachedAndroidId() {
        if (!StringUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        cachedAndroidId = KV.getString(CacheKeys.androidIdCacheKey, "");
        if (StringUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = getAndroidId();
            KV.putObject(CacheKeys.androidIdCacheKey, cachedAndroidId);
        }
        return cachedAndroidId;
    }

    // 依次尝试缓存、mmuid 缓存、imei、androidid、oaid，最后生成 mmuid
    public static String getUid() {
        if (StringUtils.isNotEmpty(cachedUid)) {
            return cachedUid;
        }
        // A uid stored by an earlier run wins. Its type is reloaded with it so that getUidType
        // agrees with the uid.
        cachedUid = KV.getString(CacheKeys.uidCacheKey, "");
        if (StringUtils.isNotEmpty(cachedUid)) {
            cachedUidType = KV.getString(CacheKeys.uidTypeCacheKey, "");
            return cachedUid;
        }
        // A stored mmuid outranks every hardware ID, so once getMmuid has stored one, any new uid
        // takes that value.
        String mmuidCache = KV.getString(CacheKeys.mmuidKey, "");
        if (StringUtils.isNotEmpty(mmuidCache)) {
            saveUid(mmuidCache, "mmuid");
            return cachedUid;
        }
        String imei = getImei();
        if (!TextUtils.isEmpty(imei)){
            // Hardware-derived IDs are stored hashed. An mmuid is stored as it is because getMmuid
            // already hashed it.
            saveUid(StringUtils.hash(imei), "imei");
            return cachedUid;
        }
        String androidId = getCachedAndroidId();
        if (StringUtils.isNotEmpty(androidId)) {
            saveUid(StringUtils.hash(androidId), "androidid");
            return cachedUid;
        }
        String oaid = OaidSupplier.instance.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            saveUid(StringUtils.hash(oaid), "oaid");
            return cachedUid;
        }
        String mmuid = getMmuid();
        // getMmuid can return empty when generation fails. An empty uid of type "mmuid" is then
        // saved, and the next call skips both empty checks and runs the whole chain again.
        saveUid(StringUtils.isNotEmpty(mmuid) ? mmuid : "", "mmuid");
        return cachedUid;
    }

    /**
     * Memory and KV are updated together, so getUid and getUidType return the same pair after a
     * restart.
     */
    private static void saveUid(String uid, String type) {
        cachedUid = uid;
        cachedUidType = type;
        KV.putObject(CacheKeys.uidCacheKey, cachedUid);
        KV.putObject(CacheKeys.uidTypeCacheKey, cachedUidType);
    }

    /**
     * Returns null until getUid has run in this process.
     */
    public static String getUidType() {
        return cachedUidType;
    }

    /**
     * Only memory and KV are read. The telephony service is never queried, and cachedImei is left
     * unchanged.
     */
    public static String getCachedImei() {
        String value = cachedImei;
        if (TextUtils.isEmpty(value)) {
            value = KV.getString(CacheKeys.imeiCacheKey, "");
        }
        return value;
    }

    @SuppressLint("MissingPermission")
    public static String getImei() {
        String imei = getCachedImei();
        if (!TextUtils.isEmpty(imei)) {
            cachedImei = imei;
            return imei;
        }

        // The device ID is queried only below Android 10 (API 29) and only with READ_PHONE_STATE
        // granted. Otherwise imei stays empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && SystemInfo.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The call goes through DeviceIdHook, so PrivacyCache may answer from its own store.
            imei = DeviceIdHook.getDeviceId(tm);
            // Only a non-empty value is persisted, which leaves room for a later call to try
            // again.
            if (!TextUtils.isEmpty(imei)) {
                KV.putObject(CacheKeys.imeiCacheKey, imei);
            }
        }

        // An empty result is kept in memory as well, but getCachedImei treats it as absent, so
        // every call rereads KV and may query the system again.
        cachedImei = imei;
        return cachedImei;
    }

    public static String getInstanceId() {
        if (!TextUtils.isEmpty(cachedInstanceId)) {
            return cachedInstanceId;
        }
        cachedInstanceId = KV.getString(CacheKeys.instanceIdCacheKey, "");
        if (StringUtils.isEmpty(cachedInstanceId)) {
            // A random UUID joined with the current time and hashed. It is created once and then
            // reused from KV.
            cachedInstanceId = StringUtils.hash(UUID.randomUUID() + "" + System.currentTimeMillis());
            KV.putObject(CacheKeys.instanceIdCacheKey, cachedInstanceId);
        }
        return cachedInstanceId;
    }

    public static String getCachedMmuid() {
        String value = cachedMmuid;
        if (TextUtils.isEmpty(value)) {
            value = KV.getString(CacheKeys.mmuidKey, "");
        }
        return value;
    }

    /**
     * Memory is tried first, then KV. Only when both are empty is the mmuid built from MDevice
     * using the OAID, and only its hash is stored.
     */
    public static String getMmuid() {
        String mmuid = getCachedMmuid();
        if (!TextUtils.isEmpty(mmuid)) {
            cachedMmuid = mmuid;
            return mmuid;
        }
        try {
            String id = OaidSupplier.instance.getOaid();
            String rawMmuid = MDevice.getmmuid(AppContext.getContext(), id);
            if(!StringUtils.isValid(rawMmuid)) {
                // A random UUID replaces an MDevice result that fails StringUtils.isValid, so a
                // hash is still produced.
                rawMmuid = UUID.randomUUID().toString();
            }
            mmuid = StringUtils.hash(rawMmuid);
            KV.putObject(CacheKeys.mmuidKey, mmuid);
        } catch (Throwable e) {
            MDLog.printErrStackTrace("DeviceUtils", e);
        }
        cachedMmuid = mmuid;
        return cachedMmuid;
    }
}
