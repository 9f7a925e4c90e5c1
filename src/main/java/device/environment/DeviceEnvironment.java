/*
 * Gathers facts about the running device. It checks for files at fixed pairs of paths and for
 * marked entries inside zip archives, reads key/value properties from a native command, copies
 * Build fields by reflection, and reads one text file. getDetectionResults combines
 * hasMarkedZipEntry with StringUtil.fileExists checks into a map of four flags, while getBuildInfo
 * and readInfoFile each build their own result. Shared state is limited to the lazily created
 * singleton and constant strings, all produced by DataDecoder.decode. I/O and reflection failures
 * are logged under logTag and give empty or partial results.
 */
package device.environment;

import android.os.Build;
import android.text.TextUtils;

import com.talvetra.hdata.android.Coded;

import app.util.StringUtil;
import app.codec.DataDecoder;
import app.net.log.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceEnvironment {
    private static final String logTag = DataDecoder.decode(new byte[]{});
    private static DeviceEnvironment instance = null;
    private static final String[] searchPaths = {};
    private static final String infoFilePath = DataDecoder.decode(new byte[]{});

    /**
     * Double-checked creation: the outer test avoids taking the lock once instance is set, and the
     * inner test keeps two threads that both saw null from each building their own instance.
     */
    public static DeviceEnvironment getInstance() {
        if (instance == null) {
            synchronized (DeviceEnvironment.class) {
                if (instance == null) {
                    instance = new DeviceEnvironment();
                }
            }
        }
        return instance;
    }

    /**
     * Runs native command 103 through Coded.doCommand and turns its text output into a map. When
     * the output is empty the map comes back empty, and a repeated key keeps only the value seen
     * last, because HashMap.put replaces it.
     */
    private Map getNativeProperties() {
        Map properties = new HashMap();
        String propStr = new String(Coded.doCommand(DataDecoder.decode(new byte[]{}).getBytes(), 103));
        if (!TextUtils.isEmpty(propStr)) {
            // Entries are split first, then each entry into key and value
            String[] props = propStr.split(DataDecoder.decode(new byte[]{}));
            for (String prop : props) {
                String[] values = prop.split(DataDecoder.decode(new byte[]{}));
                // Only the first two parts of an entry are used as key and value; any further
                // parts after a second separator are dropped.
                properties.put(values[0], values[1]);
            }
        }
        return properties;
    }

    /**
     * Opens each of the two archives in turn and scans entry names for either of two markers. It
     * returns true at the first entry containing either marker, closing that archive first. An
     * archive that cannot be opened or read is logged and skipped, so false means no readable
     * archive had a match.
     */
    private static boolean hasMarkedZipEntry() {
        String[] files = {};
        boolean isSuExistInFolddirZip = false;
        boolean isLsExistInFolddirZip = false;
        for (int i = 0; i < 2; i++) {
            String file = files[i];
            try {
                ZipFile zipFile = new ZipFile(file);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry zipEntry = entries.nextElement();
                    if (zipEntry.getName().contains(DataDecoder.decode(new byte[]{}))) {
                        isSuExistInFolddirZip = true;
                    }
                    if (zipEntry.getName().contains(DataDecoder.decode(new byte[]{}))) {
                        isLsExistInFolddirZip = true;
                    }
                    // Either flag is enough, so the scan stops at the first matching entry instead
                    // of reading the rest of the archive.
                    if (isSuExistInFolddirZip || isLsExistInFolddirZip) {
                        zipFile.close();
                        return true;
                    }
                }
                zipFile.close();
            } catch (IOException e) {
                Logger.d(logTag, e);
                continue;
            }
        }
        return false;
    }

    /**
     * Builds four flags. suEnable is set when both su paths exist, and detectByScan comes from
     * hasMarkedZipEntry. temp is set when any of four path pairs is complete, and injectXposed
     * when any of another four pairs is. For example, if only the first superuser path exists,
     * count ends at 1, temp stays false and the kluser pair is tried next.
     */
    public static Map<String, Boolean> getDetectionResults() {
        String[] su = {
                DataDecoder.decode(new byte[]{}),
                DataDecoder.decode(new byte[]{})
        };
        String[] superuser = {};
        String[] kluser = {};
        String[] magisk = {};
        String[] gusu = {};
        String[] xposed = {};
        String[] xposedAltPaths = {};
        String[] hookLibPaths = {};
        String[] hookExtraPaths = {};
        Map<String, Boolean> rets = new HashMap<>();
        // A group counts as found only when both of its paths exist; the count starts again at 0
        // for each group.
        int count = 0;
        boolean suEnable = false;
        boolean detectByScan = false;
        for (int i = 0; i < 2; i++) {
            if (StringUtil.fileExists(su[i])) {
                ++count;
            }
        }
        if (count == 2) {
            suEnable = true;
        }
        count = 0;
        if (hasMarkedZipEntry()) {
            detectByScan = true;
            count = 0;
        }
        for (int i = 0; i < 2; i++) {
            if (StringUtil.fileExists(superuser[i])) {
                ++count;
            }
        }
        boolean temp = false;
        if (count == 2) {
            temp = true;
        }
        count = 0;
        // Once temp is true the remaining groups are skipped, so a later pair is checked only
        // while every earlier one has failed.
        if (!temp) {
            for (int i = 0; i < 2; i++) {
                if (StringUtil.fileExists(kluser[i])) {
                    ++count;
                }
            }
            if (count == 2) {
                temp = true;
            }
            count = 0;
        }
        if (!temp) {
            for (int i = 0; i < 2; i++) {
                if (StringUtil.fileExists(magisk[i])) {
                    ++count;
                }
            }
            if (count == 2) {
                temp = true;
            }
            count = 0;
        }
        if (!temp) {
            for (int i = 0; i < 2; i++) {
                if (StringUtil.fileExists(gusu[i])) {
                    ++count;
                }
            }
            if (count == 2) {
                temp = true;
            }
            count = 0;
        }


        boolean injectXposed = false;
        for (int i = 0; i < 2; i++) {
            if (StringUtil.fileExists(xposed[i])) {
                ++count;
            }
        }
        if (count == 2) {
            injectXposed = true;
        }
        count = 0;
        if (!injectXposed) {
            for (int i = 0; i < 2; i++) {
                if (StringUtil.fileExists(xposedAltPaths[i])) {
                    ++count;
                }
            }
            if (count == 2) {
                injectXposed = true;
            }
            count = 0;
        }
        if (!injectXposed) {
            for (int i = 0; i < 2; i++) {
                if (StringUtil.fileExists(hookLibPaths[i])) {
                    ++count;
                }
            }
            if (count == 2) {
                injectXposed = true;
            }
            count = 0;
        }
        if (!injectXposed) {
            for (int i = 0; i < 2; i++) {
                if (StringUtil.fileExists(hookExtraPaths[i])) {
                    ++count;
                }
            }
            if (count == 2) {
                injectXposed = true;
            }
        }
        // Each flag is stored whether it is true or false, so a false result is an explicit entry
        // rather than an absent key.
        rets.put(DataDecoder.decode(new byte[]{}), suEnable);
        rets.put(DataDecoder.decode(new byte[]{}), detectByScan);
        rets.put(DataDecoder.decode(new byte[]{}), temp);
        rets.put(DataDecoder.decode(new byte[]{}), injectXposed);
        return rets;
    }

    /**
     * Loads a class by its decoded name and copies each declared field whose lowercase name occurs
     * in a decoded string. field.get(null) reads static fields only. The release string and SDK
     * level are then added. Any exception is logged and the map is returned as built so far, so
     * entries added after the failure, including release and SDK, are missing.
     */
    public static Map<String, String> getBuildInfo() {
        HashMap<String, String> result = new HashMap<String, String>();
        try {
            Class build = Class.forName(DataDecoder.decode(new byte[]{}));
            Field[] fields = build.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String key = field.getName().toLowerCase();
                // Matching uses String.contains, so a field name that appears inside a longer
                // listed name is also copied.
                if (DataDecoder.decode(new byte[]{}).contains(key)) {
                    result.put(key, field.get(null).toString());
                }
            }
            result.put(DataDecoder.decode(new byte[]{}), Build.VERSION.RELEASE);
            result.put(DataDecoder.decode(new byte[]{}), String.valueOf(Build.VERSION.SDK_INT));
        } catch (Exception e) {
            Logger.d(logTag, e);
        }
        return result;
    }

    /**
     * Returns null rather than an empty string, so callers get null for a missing, unreadable or
     * empty file alike.
     */
    public static String readInfoFile() {
        String result = readFileContents(infoFilePath);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return null;
    }

    /**
     * Reads characters one at a time with the decoded charset name. On an IOException, including
     * an unsupported charset name, it returns whatever was read before the failure, which may be
     * empty.
     */
    private static String readFileContents(String filePath) {
        StringBuffer buffer = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis, DataDecoder.decode(new byte[]{}));
            Reader in = new BufferedReader(isr);
            int ch;
            while ((ch = in.read()) > -1) {
                buffer.append((char) ch);
            }
            in.close();
        } catch (IOException e) {
            Logger.d(logTag, e);
        }
        return buffer.toString();
    }
}
