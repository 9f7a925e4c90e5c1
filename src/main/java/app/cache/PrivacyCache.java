/*
 * Caches device identifiers, Wi-Fi, cell and location values that callers read from system APIs,
 * so that repeated reads can be answered without querying the system again. Each value lives in
 * the in-memory locationCache map and is also persisted, either in SharedPreferences for simple
 * values or as a marshalled Parcel in a per-key file. A caller first calls shouldRetrieve with the
 * key and the value it holds. If the first element of the returned pair is true, it fetches a
 * fresh value and passes it, with the same pair, to a save method. Otherwise it reads through a
 * get method, which checks memory first and then the Loader's persisted copy. init must run first,
 * because prefs and appContext are set only there.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;

import com.pelrotia.lovesnail.AppApplication;

import app.core.base.config.AppFlags;
import app.utils.PrefsUtil;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class PrivacyCache {
    /**
     * Subdirectory of getFilesDir() that holds one file per key. The key string itself is the file
     * name, so keys must be valid file names.
     */
    public static final String CACHE_DIR_NAME = "shadow_privacy_cache_dir";
    /**
     * SharedPreferences file opened by init with mode 0, which is MODE_PRIVATE.
     */
    public static final String PREFS_NAME = "shadow_privacy_cache";
    public static final String EMPTY_KEY = "";
    /**
     * Constants ending in an underscore are prefixes. shouldRetrieve matches HARDWARE_ADDRESS_ and
     * LAST_KNOWN_LOCATION_ with startsWith, and every other key by equality.
     */
    public static final String IMEI_KEY = "IMEI";
    public static final String IMEI_PREFIX_KEY = "IMEI_";
    public static final String MEID_KEY = "MEID";
    public static final String MEID_PREFIX_KEY = "MEID_";
    public static final String DEVICE_ID_KEY = "DEVICE_ID";
    public static final String DEVICE_ID_PREFIX_KEY = "DEVICE_ID_";
    public static final String SUBSCRIBER_ID_KEY = "SUBSCRIBER_ID";
    public static final String SIM_SERIAL_KEY = "SIM_SERIAL_NUMBER";
    public static final String WIFI_SCAN_KEY = "WIFI_SCAN_RESULT";
    public static final String WIFI_RSSI_KEY = "WIFI_GET_RSSI";
    public static final String WIFI_SSID_KEY = "WIFI_GET_SSID";
    public static final String WIFI_BSSID_KEY = "WIFI_GET_BSSID";
    public static final String ACTIVE_SUBSCRIPTIONS_KEY = "ACTIVE_SUBSCRIPTION_INFO_LIST";
    public static final String ANDROID_ID_KEY = "ANDROID_ID";
    public static final String HARDWARE_ADDRESS_PREFIX = "HARDWARE_ADDRESS_";
    public static final String ALL_CELL_INFO_KEY = "ALL_CELL_INFO";
    public static final String CELL_LOCATION_KEY = "CELL_LOCATION";
    public static final String LAST_KNOWN_LOCATION_PREFIX = "LAST_KNOWN_LOCATION_";
    public static final String WIFI_INFO_KEY = "KEY_WIFI_INFO";

    /**
     * Both stay null until init runs. writePref, readPref and the default Loader.load dereference
     * prefs without a check, so calling them earlier throws.
     */
    public static SharedPreferences prefs;
    public static Context appContext;
    /**
     * Holds entries for every key, not only location keys. ArrayMap is not thread-safe, so each
     * method here that reads or writes it is static synchronized and locks on the class.
     */
    public static final ArrayMap<String, CacheEntry> locationCache = new ArrayMap<>();
    /**
     * 300000 ms is five minutes. In the identifier branch of shouldRetrieve, -1 disables expiry,
     * so an existing entry is never fetched again.
     */
    public static long maxAgeMs = 300000L;
    /**
     * 120000 ms is two minutes. In the Wi-Fi, cell and location branch of shouldRetrieve, -1 stops
     * any refetch once an entry exists.
     */
    public static long cellMaxAgeMs = 120000L;
    /**
     * Number of extra refetches the reuse counter in shouldRetrieve grants before the age limit
     * passes. With 1, the first check that gets the stored object back triggers one refetch, and
     * later checks do not.
     */
    public static int maxUseCount = 1;

    /**
     * timestamp comes from SystemClock.elapsedRealtime(), so ages are measured in milliseconds
     * since boot and wall-clock changes don't affect them. accessCount counts reuse checks since
     * the last save that reset it.
     */
    public static class CacheEntry {
        public long timestamp;
        public Object value;
        public int accessCount;

        public CacheEntry(long timestamp, Object value) {
            this.timestamp = timestamp;
            this.value = value;
        }
    }

    /**
     * Returns true only when shouldRetrieve is true, isAppInForeground reports foreground for the
     * application instance, and that instance is not restricted. The result depends only on these
     * three checks.
     */
    public static <T> boolean allowsRetrieval(boolean shouldRetrieve, String key, T retrievedValue) {
        if (!shouldRetrieve 
            || !isAppInForeground(AppApplication.instance) 
            || AppApplication.instance.isRestricted()) {
            return false;
        }
        return true;
    }

    /**
     * Reads <filesDir>/shadow_privacy_cache_dir/<key> whole into a Parcel and rebuilds one
     * Parcelable with the thread's context class loader. An empty key, a missing file or a
     * zero-length file returns defaultValue without touching the disk further.
     */
    public static <T> T loadParcelableFile(String key, T defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        File file = null;
        FileInputStream stream = null;
        Parcel parcel;
        try {
            file = new File(AppApplication.instance.getFilesDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME, key);
            if (!file.exists() || file.length() == 0) {
                return defaultValue;
            }
            stream = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read. unmarshall is then
            // given that same length.
            int available = stream.available();
            byte[] buffer = new byte[available];
            stream.read(buffer);
            parcel = Parcel.obtain();
            parcel.unmarshall(buffer, 0, available);
            // Resets the read position to 0, because unmarshall leaves it at the end of the data.
            // Without this reset, readParcelable would find nothing to read.
            parcel.setDataPosition(0);
        } catch (Throwable th) {
            // unreadable cache file: drop it
            try {
                // If delete fails, deleteOnExit schedules removal when the VM exits, so a bad file
                // does not stay around for the next load.
                if (file != null && file.exists() && !file.delete()) {
                    file.deleteOnExit();
                }
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
            return defaultValue;
        }
        try {
            // A failure here, such as an unknown class or a format mismatch, is swallowed and
            // defaultValue is returned. Unlike the read failure above, this path leaves the file
            // in place.
            defaultValue = (T) parcel.readParcelable(Thread.currentThread().getContextClassLoader());
        } catch (Throwable th) {
        }
        try {
            stream.close();
        } catch (IOException e) {
        }
        return defaultValue;
    }

    /**
     * Dispatches on the runtime type of retrievedValue and uses it as the default for the matching
     * typed getter. Null and other types fall back to the raw getAll map, which returns the stored
     * object or retrievedValue when the key is absent. A typed getter throws ClassCastException if
     * the stored type differs; through getOrLoad that surfaces as the caller's default.
     */
    public static <T> Object readPref(String key, T retrievedValue) {
        if (TextUtils.isEmpty(key)) {
            return retrievedValue;
        }
        if (retrievedValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) retrievedValue);
        }
        if (retrievedValue instanceof String) {
            return prefs.getString(key, (String) retrievedValue);
        }
        if (retrievedValue instanceof Integer) {
            return prefs.getInt(key, (Integer) retrievedValue);
        }
        if (retrievedValue instanceof Long) {
            return prefs.getLong(key, (Long) retrievedValue);
        }
        if (retrievedValue instanceof Float) {
            return prefs.getFloat(key, (Float) retrievedValue);
        }
        Object value = prefs.getAll().get(key);
        return value != null ? value : retrievedValue;
    }

    /**
     * False when init has not run. Otherwise every listed permission must give PERMISSION_GRANTED from ContextCompat.checkSelfPermission, and
     * the first non-zero result denies.
     */
    public static boolean hasPermissions(String... permissions) {
        boolean allowed = appContext != null;
        if (!allowed) {
            return false;
        }
        // An empty permission list passes the loop, so the method returns true once init has run.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports whether this app's main process is in the foreground. A null context, a missing
     * ActivityManager or a null process list each give false.
     */
    public static boolean isAppInForeground(Context context) {
        // While the stored launch counter is at most 1, the process list is not consulted at all.
        // The answer is then just the inverse of AppFlags.enabled.
        if (PrefsUtil.getIntPref(AppApplication.instance, "app_start_num") <= 1) {
            return !AppFlags.enabled;
        }

        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcesses) {
            // Only the entry whose process name equals the package name counts, and only with
            // importance IMPORTANCE_FOREGROUND.
            if (TextUtils.equals(runningAppProcessInfo.processName, packageName) && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the context exactly as given and opens the prefs file. It has to run before any
     * prefs-backed load or save.
     */
    public static void init(Context context) {
        appContext = context;
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * Strategy used by getOrLoad to read and by saveWithLoader to persist. The default methods go
     * through SharedPreferences, and anonymous subclasses override both to use Parcel files.
     */
    public interface Loader<T> {
        default T load(String key, T retrievedValue) {
            // Checking contains first means an absent key returns retrievedValue directly, without
            // going through readPref's typed getters or the getAll fallback.
            if (prefs.contains(key)) {
                return (T) PrivacyCache.readPref(key, retrievedValue);
            }
            return retrievedValue;
        }

        default void save(String key, T obj) {
            PrivacyCache.writePref(key, obj);
        }
    }

    /**
     * first: whether the value has to be fetched from the system again;
     * second: whether that was caused by the reuse counter, so the entry keeps its timestamp.
     */
    @NonNull
    public static synchronized <T> Pair<Boolean, Boolean> shouldRetrieve(String key, T cachedValue) {
        boolean shouldRetrieve;
        CacheEntry cacheEntry = locationCache.get(key);
        boolean keepTimestamp = false;
        // Keys outside this list take the identifier branch, which covers IMEI, MEID, device ID,
        // subscriber ID, SIM serial, ANDROID_ID and the active subscription list. keepTimestamp
        // stays false there.
        if (!key.startsWith(HARDWARE_ADDRESS_PREFIX) 
            && !key.equals(ALL_CELL_INFO_KEY) 
            && !key.equals(CELL_LOCATION_KEY) 
            && !key.equals(WIFI_SCAN_KEY) 
            && !key.equals(WIFI_SSID_KEY) 
            && !key.equals(WIFI_BSSID_KEY) 
            && !key.equals(WIFI_RSSI_KEY) 
            && !key.startsWith(LAST_KNOWN_LOCATION_PREFIX) 
            && !key.equals(WIFI_INFO_KEY)) {
            // ANDROID_ID always qualifies. The other identifier keys qualify only below API 29 and
            // with READ_PHONE_STATE, so on API 29 and later they are never refetched, even with no
            // entry. Example: an entry saved at 1,000,000 ms, checked at 1,350,000 ms, is 350,000
            // ms old, which exceeds 300,000, so it is fetched again.
            shouldRetrieve = (key.equals(ANDROID_ID_KEY) || (Build.VERSION.SDK_INT < 29 && hasPermissions("android.permission.READ_PHONE_STATE")))
                    && (cacheEntry == null || (maxAgeMs != -1 && SystemClock.elapsedRealtime() - locationCache.get(key).timestamp > maxAgeMs));
        } else {
            // Cell keys need fine location, and last-known-location keys need fine or coarse
            // location. The Wi-Fi and hardware-address keys get no permission check here.
            boolean hasPermission = true;
            if (key.equals(ALL_CELL_INFO_KEY) || key.equals(CELL_LOCATION_KEY)) {
                hasPermission = hasPermissions("android.permission.ACCESS_FINE_LOCATION");
            } else if (key.startsWith(LAST_KNOWN_LOCATION_PREFIX) 
                && !hasPermissions("android.permission.ACCESS_FINE_LOCATION") 
                && !hasPermissions("android.permission.ACCESS_COARSE_LOCATION")) {
                hasPermission = false;
            }
            // Records the counter before the expression below. The post-increment inside that
            // expression only runs on one path, so comparing before and after shows whether that
            // path was reached.
            int accessCount = cacheEntry == null ? 0 : cacheEntry.accessCount;
            // With no entry, the result depends only on permission. With an entry, the app must be
            // in the foreground and cellMaxAgeMs must not be -1, and then either the entry is
            // older than cellMaxAgeMs, or the caller passes the same object reference that is
            // stored and the count before incrementing is below maxUseCount. Example: maxUseCount
            // is 1 and the entry is 30 s old. The first check gives 0 < 1, so the value is
            // refetched and the count becomes 1. The next check gives 1 < 1, which is false, and
            // the count becomes 2.
            shouldRetrieve = hasPermission
                    && (cacheEntry == null
                        || isAppInForeground(AppApplication.instance)
                            && cellMaxAgeMs != -1
                            && (SystemClock.elapsedRealtime() - cacheEntry.timestamp > cellMaxAgeMs
                                || cacheEntry.value == cachedValue && cacheEntry.accessCount++ < maxUseCount));
            Log.e("testLocation", "needRetrieve:" + shouldRetrieve);
            int accessCount2 = cacheEntry == null ? 0 : cacheEntry.accessCount;
            // The counter moved only when the age test failed and the references matched.
            // keepTimestamp is therefore true exactly when the reuse counter granted this refetch.
            if (accessCount2 > accessCount) {
                keepTimestamp = shouldRetrieve;
            }
        }
        // Callers must hand this pair unchanged to the matching save method. saveWithLoader and
        // saveCellLocation read its second element.
        return Pair.create(shouldRetrieve, keepTimestamp);
    }

    public interface Provider<T> {
        T get();
    }

    /**
     * Memory wins whenever the key is present, even if its stored value is null. Otherwise the
     * loader reads from prefs or disk, and that result is not put into locationCache, so each miss
     * reads storage again until a save. Any Throwable from load or from the cast returns
     * defaultVal unchanged.
     */
    private static synchronized <T> T getOrLoad(String key, Loader<T> loader, T defaultVal) {
        try {
            if (locationCache.containsKey(key)) {
                defaultVal = (T) locationCache.get(key).value;
            } else if (loader != null) {
                defaultVal = loader.load(key, defaultVal);
            }
        } catch (Throwable th) {
        }
        return defaultVal;
    }

    /**
     * Uses the default prefs-backed Loader, so this fits Boolean, String, Integer, Long and Float
     * values.
     */
    public static synchronized <T> T getValue(String key, T defaultValue) {
        return getOrLoad(key, new Loader<T>() {
        }, defaultValue);
    }

    /**
     * The cache file holds a Bundle. CellLocation.newFromBundle is looked up by reflection to
     * rebuild the location, and any reflective failure, or a missing file, yields def.
     */
    public static CellLocation getCellLocation(String key, CellLocation def) {
        return PrivacyCache.<CellLocation>getOrLoad(key, new Loader<CellLocation>() {
            @Override
            public CellLocation load(String key, CellLocation def) {
                Bundle bundle = PrivacyCache.<Bundle>loadParcelableFile(key, null);
                if (bundle == null) {
                    return def;
                }
                try {
                    Method method = CellLocation.class.getMethod("newFromBundle", Bundle.class);
                    method.setAccessible(true);
                    // newFromBundle is static, so invoke ignores the receiver argument, and
                    // passing def there has no effect.
                    return (CellLocation) method.invoke(def, bundle);
                } catch (Throwable th) {
                    return def;
                }
            }

            @Override
            public void save(String key, CellLocation value) {
                Bundle bundle = new Bundle();
                try {
                    // fillInNotifierBundle writes the location into the Bundle that newFromBundle
                    // reads back. If that reflective call fails, an empty Bundle is still written.
                    Method method = CellLocation.class.getMethod("fillInNotifierBundle", Bundle.class);
                    method.setAccessible(true);
                    method.invoke(value, bundle);
                } catch (Throwable th) {
                }
                PrivacyCache.writeParcelableFile(key, bundle);
            }
        }, def);
    }

    /**
     * Uses the file-backed Loader. Only a value that was written as a Parcelable can come back
     * from disk.
     */
    public static synchronized <T> T getObject(String key, T def) {
        return getOrLoad(key, new Loader<T>() {
            @Override
            public T load(String s, T t) {
                return PrivacyCache.loadParcelableFile(s, t);
            }

            @Override
            public void save(String key, T value) {
                PrivacyCache.writeParcelableFile(key, value);
            }
        }, def);
    }

    /**
     * The file holds a single Parcelable array. load returns it wrapped by Arrays.asList, whose
     * elements have the runtime type Parcelable.
     */
    public static synchronized <T extends Parcelable> List<T> getParcelableList(String key, List<T> def) {
        return getOrLoad(key, new Loader<List<T>>() {
            @Override
            public List<T> load(String key, List<T> def) {
                if (TextUtils.isEmpty(key)) {
                    return def;
                }
                File file = null;
                FileInputStream fis = null;
                Parcel parcel;
                try {
                    file = new File(AppApplication.instance.getFilesDir().getAbsolutePath() + File.separator + PrivacyCache.CACHE_DIR_NAME, key);
                    if (!file.exists() || file.length() == 0) {
                        return def;
                    }
                    fis = new FileInputStream(file);
                    int avail = fis.available();
                    byte[] buffer = new byte[avail];
                    fis.read(buffer);
                    parcel = Parcel.obtain();
                    parcel.unmarshall(buffer, 0, avail);
                    parcel.setDataPosition(0);
                } catch (Throwable th) {
                    // unreadable cache file: drop it
                    try {
                        if (file != null && file.exists() && !file.delete()) {
                            file.deleteOnExit();
                        }
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                    return def;
                }
                List retrievedList;
                try {
                    // Arrays.asList returns a fixed-size list backed by the array, so add and
                    // remove on the result throw UnsupportedOperationException. A null array makes
                    // asList throw, which the catch turns into def.
                    retrievedList = Arrays.asList(parcel.readParcelableArray(Thread.currentThread().getContextClassLoader()));
                } catch (Throwable th) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                    return def;
                }
                try {
                    fis.close();
                } catch (IOException e) {
                }
                return retrievedList;
            }

            @Override
            public void save(String key, List<T> value) {
                File file = null;
                FileOutputStream fos = null;
                BufferedOutputStream bos = null;
                try {
                    file = new File(AppApplication.instance.getFilesDir().getAbsolutePath() + File.separator + PrivacyCache.CACHE_DIR_NAME, key);
                    if (value == null) {
                        if (file.exists() && !file.delete()) {
                            file.deleteOnExit();
                        }
                        return;
                    }
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    bos = new BufferedOutputStream(fos);
                    Parcel parcel = Parcel.obtain();
                    parcel.setDataPosition(0);
                    Parcelable[] array = new Parcelable[value.size()];
                    for (int i = 0; i < value.size(); i++) {
                        array[i] = value.get(i);
                    }
                    parcel.writeParcelableArray(array, 0);
                    bos.write(parcel.marshall());
                    bos.flush();
                    fos.flush();
                } catch (Throwable th) {
                    // write failed: drop the partial cache file
                    try {
                        if (file != null && file.exists() && !file.delete()) {
                            file.deleteOnExit();
                        }
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                    return;
                }
                try {
                    bos.close();
                } catch (IOException e) {
                }
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }, def);
    }

    /**
     * Updates the in-memory entry and persists the value through the default prefs-backed Loader.
     */
    public static synchronized <T> void saveValue(String key, T value, Pair<Boolean, Boolean> shouldRetrieve) {
        saveWithLoader(key, value, shouldRetrieve, new Loader<T>() {
        });
    }

    /**
     * A new entry gets the current time and a count of 0. An existing entry always takes the new
     * value, but its time and count are reset only when the pair's second element is false.
     * Example: an entry saved at 0 s and refetched by the counter at 30 s keeps timestamp 0, so
     * the age test triggers again after 120 s, not 150 s. The pair must not be null when an entry
     * exists. A persist failure is swallowed after memory has already been updated.
     */
    private static synchronized <T> void saveWithLoader(String key, T value, Pair<Boolean, Boolean> shouldRetrieve, Loader<T> loader) {
        CacheEntry entry = locationCache.get(key);
        if (entry == null) {
            entry = new CacheEntry(SystemClock.elapsedRealtime(), value);
        } else {
            entry.value = value;
            if (!shouldRetrieve.second) {
                entry.timestamp = SystemClock.elapsedRealtime();
                entry.accessCount = 0;
            }
        }
        Log.e("testLocation", "save location from origin");
        locationCache.put(key, entry);
        if (loader != null) {
            try {
                loader.save(key, value);
            } catch (Throwable th2) {
            }
        }
    }

    /**
     * Does the same work as saveWithLoader, but with the Bundle-based CellLocation loader written
     * inline. The pair follows the same timestamp and counter rules.
     */
    public static synchronized void saveCellLocation(String key, CellLocation cellLocation, Pair<Boolean, Boolean> pair) {
        Loader<CellLocation> loader = new Loader<CellLocation>() {
            @Override
            public CellLocation load(String key, CellLocation def) {
                Bundle bundle = PrivacyCache.<Bundle>loadParcelableFile(key, null);
                if (bundle == null) {
                    return def;
                }
                try {
                    Method method = CellLocation.class.getMethod("newFromBundle", Bundle.class);
                    method.setAccessible(true);
                    return (CellLocation) method.invoke(def, bundle);
                } catch (Throwable th) {
                    return def;
                }
            }

            @Override
            public void save(String key, CellLocation value) {
                Bundle bundle = new Bundle();
                try {
                    Method method = CellLocation.class.getMethod("fillInNotifierBundle", Bundle.class);
                    method.setAccessible(true);
                    method.invoke(value, bundle);
                } catch (Throwable th) {
                }
                // A Bundle is Parcelable, so it passes writeParcelableFile's instanceof check and
                // gets written.
                PrivacyCache.writeParcelableFile(key, bundle);
            }
        };
        CacheEntry cacheEntry = locationCache.get(key);
        if (cacheEntry == null) {
            cacheEntry = new CacheEntry(SystemClock.elapsedRealtime(), cellLocation);
        } else {
            cacheEntry.value = cellLocation;
            if (!pair.second) {
                cacheEntry.timestamp = SystemClock.elapsedRealtime();
                cacheEntry.accessCount = 0;
            }
        }
        Log.e("testLocation", "save location from origin");
        locationCache.put(key, cacheEntry);
        try {
            loader.save(key, cellLocation);
        } catch (Throwable th) {
        }
    }

    /**
     * Persists through writeParcelableFile. A non-Parcelable value is kept only in memory, and a
     * null value deletes the file.
     */
    public static synchronized <T> void saveObject(String key, T t, Pair<Boolean, Boolean> pair) {
        saveWithLoader(key, t, pair, new Loader<T>() {
            @Override
            public T load(String s, T t) {
                return PrivacyCache.loadParcelableFile(s, t);
            }

            @Override
            public void save(String key, T value) {
                PrivacyCache.writeParcelableFile(key, value);
            }
        });
    }

    /**
     * Writes the list as one Parcelable array, the format that getParcelableList reads back with
     * readParcelableArray. A null list deletes the file.
     */
    public static synchronized <T extends Parcelable> void saveParcelableList(String key, List<T> list, Pair<Boolean, Boolean> pair) {
        saveWithLoader(key, list, pair, new Loader<List<T>>() {
            @Override
            public List<T> load(String key, List<T> def) {
                if (TextUtils.isEmpty(key)) {
                    return def;
                }
                File file = null;
                FileInputStream fis = null;
                Parcel parcel;
                try {
                    file = new File(AppApplication.instance.getFilesDir().getAbsolutePath() + File.separator + PrivacyCache.CACHE_DIR_NAME, key);
                    if (!file.exists() || file.length() == 0) {
                        return def;
                    }
                    fis = new FileInputStream(file);
                    int avail = fis.available();
                    byte[] buffer = new byte[avail];
                    fis.read(buffer);
                    parcel = Parcel.obtain();
                    parcel.unmarshall(buffer, 0, avail);
                    parcel.setDataPosition(0);
                } catch (Throwable th) {
                    // unreadable cache file: drop it
                    try {
                        if (file != null && file.exists() && !file.delete()) {
                            file.deleteOnExit();
                        }
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                    return def;
                }
                List retrievedList;
                try {
                    retrievedList = Arrays.asList(parcel.readParcelableArray(Thread.currentThread().getContextClassLoader()));
                } catch (Throwable th) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                    return def;
                }
                try {
                    fis.close();
                } catch (IOException e) {
                }
                return retrievedList;
            }

            @Override
            public void save(String key, List<T> value) {
                File file = null;
                FileOutputStream fos = null;
                BufferedOutputStream bos = null;
                try {
                    file = new File(AppApplication.instance.getFilesDir().getAbsolutePath() + File.separator + PrivacyCache.CACHE_DIR_NAME, key);
                    if (value == null) {
                        if (file.exists() && !file.delete()) {
                            file.deleteOnExit();
                        }
                        return;
                    }
                    if (!file.exists()) {
                        // The cache directory may not exist before the first write, so parent
                        // directories are created first.
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    bos = new BufferedOutputStream(fos);
                    Parcel parcel = Parcel.obtain();
                    parcel.setDataPosition(0);
                    // writeParcelableArray accepts only an array, so the list is copied into one
                    // in order.
                    Parcelable[] array = new Parcelable[value.size()];
                    for (int i = 0; i < value.size(); i++) {
                        array[i] = value.get(i);
                    }
                    parcel.writeParcelableArray(array, 0);
                    bos.write(parcel.marshall());
                    bos.flush();
                    fos.flush();
                } catch (Throwable th) {
                    // write failed: drop the partial cache file
                    try {
                        if (file != null && file.exists() && !file.delete()) {
                            file.deleteOnExit();
                        }
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                    return;
                }
                try {
                    bos.close();
                } catch (IOException e) {
                }
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        });
    }

    /**
     * An empty key does nothing. A null obj removes the file. A non-Parcelable obj returns early
     * and leaves any existing file untouched. Otherwise FileOutputStream truncates the file and
     * writes the marshalled Parcel. On failure the partly written file is removed, so a later load
     * sees no file instead of corrupt bytes.
     */
    public static <T> void writeParcelableFile(String key, T obj) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        File file = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            file = new File(AppApplication.instance.getFilesDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME, key);
            if (obj == null) {
                if (file.exists() && !file.delete()) {
                    file.deleteOnExit();
                }
                return;
            }
            if (!(obj instanceof Parcelable)) {
                return;
            }
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            Parcel parcel = Parcel.obtain();
            parcel.setDataPosition(0);
            // writeParcelable stores the class name ahead of the fields. That lets readParcelable
            // in loadParcelableFile rebuild the concrete type through the class loader.
            parcel.writeParcelable((Parcelable) obj, 0);
            bos.write(parcel.marshall());
            bos.flush();
            fos.flush();
        } catch (Throwable th) {
            // write failed: drop the partial cache file
            try {
                if (file != null && file.exists() && !file.delete()) {
                    file.deleteOnExit();
                }
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
            return;
        }
        try {
            bos.close();
        } catch (IOException e) {
        }
        try {
            fos.close();
        } catch (IOException e) {
        }
    }

    /**
     * A null value removes the key. Types other than the five handled ones store nothing, but
     * apply() still runs. apply() updates the in-memory prefs at once and writes to disk
     * asynchronously. An empty name returns before apply(), so the editor it created is simply
     * discarded.
     */
    public static <T> void writePref(String name, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (value == null) {
            editor.remove(name);
            editor.apply();
            return;
        }
        if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        }
        editor.apply();
    }
}
