/*
 * Finds and caches the app's working and cache directory paths, preferring external storage when
 * it is mounted and otherwise using the app's internal directories. Movies and upload subfolders
 * are built under the cache path and created on demand. The static cacheDirPath and storageDir
 * keep the first resolved result, so later changes in storage state are not seen. The remaining
 * helpers delete directory trees, sum file sizes and format byte counts.
 */
package app.media.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Locale;


public class StorageUtils {

    private static final String TAG = "StorageUtil";

    private static String SUBDIR = "/Android/data/com.pelrotia.lovesnail";

    /**
     * Filled on the first successful lookup and returned unchanged afterwards; there is no locking
     * around them.
     */
    private static String cacheDirPath;
    private static String storageDir;

    /**
     * Empties a directory but keeps the directory itself. Returns false only when the path does
     * not exist, and true even if some deletes fail.
     */
    public static boolean deleteChildren(String filePath) {
        final File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        final File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].exists() && files[i].isFile()) {
                files[i].delete();
            } else if (files[i].exists() && files[i].isDirectory()) {
                // Children go first because File.delete does not remove a non-empty directory.
                deleteChildren(files[i].getAbsolutePath());
                files[i].delete();
            }
        }
        return true;
    }

    /**
     * 递归删除文件夹内所有文件和文件夹
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }

        if (!file.isDirectory()) {
            return false;
        }

        File[] files = file.listFiles();
        for (File child : files) {
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * A null or empty path means nothing to delete and returns true.
     */
    public static boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * 获取App工作目录
     */
    public static String getStorageDir(Context context) {
        // The cached value skips both the lookup and the mkdirs below.
        if (!TextUtils.isEmpty(storageDir)) {
            return storageDir;
        }

        try {
            // 先使用AndroidData目录
            boolean isSDCardEnable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (isSDCardEnable) {
                String extDir = Environment.getExternalStorageDirectory().getPath();
                storageDir = extDir + SUBDIR;
                if (TextUtils.isEmpty(storageDir)) {
                    storageDir = context.getFilesDir().getAbsolutePath();
                }
            } else {
                storageDir = context.getFilesDir().getAbsolutePath();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure while querying external storage falls back to the internal files
            // directory.
            storageDir = context.getFilesDir().getAbsolutePath();
        }

        final File file = new File(storageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return storageDir;
    }

    /**
     * 获取Cache目录的路径
     */
    public static String getCacheDir(Context context) {
        // Tries, in order: the external cache dir, a created Android/data/<package>/cache folder,
        // the context cache dir, and then a fixed /data/data/<package>/cache path. An exception
        // leaves cacheDirPath unset, so the call returns it unset and the next call tries again.
        if (TextUtils.isEmpty(cacheDirPath)) {
            File appCacheDir = null;
            try {
                boolean isSDCardEnable = Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED);
                if (isSDCardEnable) {
                    appCacheDir = context.getExternalCacheDir();
                    if (appCacheDir == null || !appCacheDir.exists()) {
                        appCacheDir = getExternalCacheDirFallback(context);
                    }
                }

                // Reached when storage is not mounted or the external fallback could not be
                // created.
                if (appCacheDir == null) {
                    appCacheDir = context.getCacheDir();
                    if (appCacheDir == null || !appCacheDir.exists()) {
                        appCacheDir = getInternalCacheDir(context);
                    }
                }

                Log.w(TAG, "cache dir = " + appCacheDir.getAbsolutePath());
                cacheDirPath = appCacheDir.getAbsolutePath();
            } catch (Throwable t) {
            }
        }

        return cacheDirPath;
    }

    @SuppressLint("SdCardPath")
    private static File getInternalCacheDir(Context context) {
        final String cachePath =
                new StringBuilder("/data/data/").append(context.getPackageName()).append("/cache").toString();
        return new File(cachePath);
    }

    /**
     * Builds Android/data/<package>/cache under the external root. Returns null if it cannot be
     * created, and adds a .nomedia file so media scanners skip the cached files; a failure to
     * create that file is only logged.
     */
    private static File getExternalCacheDirFallback(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Log.w(TAG, "Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    /**
     * Below 1 MiB the size is given in Kb, otherwise in Mb, with one decimal each. For example,
     * 1536 gives "1.5Kb" and 3145728 gives "3.0Mb". The default locale may use a comma as the
     * decimal mark.
     */
    public static String formatSize(long size) {
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f", (size * 1.0 / 1024)) + "Kb";
        } else {
            return String.format(Locale.getDefault(), "%.1f", (size * 1.0 / (1024 * 1024))) + "Mb";
        }
    }

    /**
     * 获取缓存目录下的Movies目录
     */
    public static String getMoviesDir(Context context) {
        final String dir = getCacheDir(context);
        final File file = new File(dir, Environment.DIRECTORY_MOVIES);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * The folder under the cache directory that holds the files picked for a page's upload; the
     * page's owner deletes it when the upload completes.
     */
    public static String getUploadDir(Context context) {
        final File file = new File(getCacheDir(context), "upload");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 判断路径是否可用
     *
     * @param path 路径
     */
    public static boolean isUsablePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).canWrite();
    }

    //取得文件夹大小
    public static long getFolderSize(File file) {
        long size = 0;
        if (!file.exists()) {
            return size;
        }
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);

            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }
}
