/*
 * Checks external storage: whether its free bytes exceed a requested size, and whether it is
 * mounted.
 */
package app.download.util;

import android.os.Environment;
import android.os.StatFs;

import com.talvetra.mmutil.log.Log4Android;

public class StorageUtil {

    public static boolean hasEnoughSpace(long size) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both factors are longs, so the product cannot overflow int. Equal space counts as
            // not enough, and any error yields false.
            long v = availableBlocks * blockSize;
            if (v > size) {
                return true;
            }
        } catch (Exception e) {
            Log4Android.getInstance().error(e);
        }
        return false;
    }

    public static boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        // Only a read-write mount counts; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }
}
