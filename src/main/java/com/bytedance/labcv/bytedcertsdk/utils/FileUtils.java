/*
 * Static file helpers for the SDK: copying a bundled asset into app storage once, copying EXIF
 * tags between images, deleting recursively, reading files as bytes or UTF-8 text, hashing with
 * MD5, finding a model file by prefix, checking that a path holds playable video, saving bytes
 * into a cache subfolder, and extracting zip archives. The methods share no state. copyFileIfNeed
 * relies on getFilePath to choose its destination, and saveBytesToFile gets its cache directory
 * from the manager's application context. Most methods report failure through a null, empty or
 * false result instead of throwing; unzip is the exception and rethrows IOException.
 */
package com.bytedance.labcv.bytedcertsdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * Copies the asset called name to getFilePath(context, name) only if no file is there yet, so
     * an existing file is kept even if its contents differ. It returns true when the file already
     * exists or the copy succeeds, and false after an IOException.
     */
    public static boolean copyFileIfNeed(Context context, String name) {
        String fullPath = getFilePath(context, name);
        if (fullPath == null) {
            return true;
        }
        File file = new File(fullPath);
        if (file.exists()) {
            return true;
        } else {
            try {
                if (file.exists()) {
                    file.delete();
                }
                // Parent directories are created so that an asset name with subfolders, such as
                // "models/x.model", lands in a matching subdirectory.
                File dir = new File(file.getParentFile().getAbsolutePath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The empty target is created before copying, and the catch block deletes it on
                // failure, so a later call retries instead of finding an existing file and
                // skipping the copy.
                file.createNewFile();

                // copy the asset into the files dir
                Context appContext = context.getApplicationContext();
                AssetManager assetManager = appContext.getAssets();
                InputStream inputStream = assetManager.open(name);
                if (inputStream == null) {
                    return false;
                }
                FileOutputStream fileOutputStream = new FileOutputStream
                        (file);
                byte[] buffer = new byte[4096];

                int len = 0;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, len);
                }
                inputStream.close();
                fileOutputStream.close();
            } catch (IOException e) {
                file.delete();
                return false;
            }
        }
        return true;
    }


    /**
     * Copies every EXIF attribute that oldExif holds into the image at newPic and saves it. The
     * attribute keys are found through reflection over ExifInterface's public fields whose names
     * start with "TAG". Any error is printed and swallowed, so a partly copied set is not saved if
     * an exception comes before saveAttributes.
     */
    public static void dataAddExif(ExifInterface oldExif, String newPic) {
        try {
            if (TextUtils.isEmpty(newPic)) return;
            ExifInterface newExif = new ExifInterface(newPic);
            Field[] fields = ExifInterface.class.getFields();
            for (int j = 0; j < fields.length; j++) {
                String tag = fields[j].getName();
                if (TextUtils.isEmpty(tag) || !tag.startsWith("TAG")) {
                    continue;
                }
                // These fields are static, so the argument to get is ignored; each field's value
                // is the attribute key string passed to getAttribute and setAttribute.
                String value = fields[j].get(ExifInterface.class).toString();
                String attribute = oldExif.getAttribute(value);
                if (attribute != null) {
                    newExif.setAttribute(value, attribute);
                }
            }
            newExif.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively empties root but does not delete root itself. Children are removed before their
     * directory, so each directory is empty when delete is called on it. listFiles returns null
     * for a non-directory or an unreadable directory, which ends that branch.
     */
    public static void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory() || f.exists()) { // 文件夹或存在的文件
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                }
            }
    }


    public static void deleteFileByPath(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }


    private static final String TAG = "FileUtils";

    /**
     * Returns the whole file as bytes, or null if it is missing, empty or unreadable.
     */
    public static byte[] getFileByte(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Log.e(TAG, "File doesn't exist!");
            return null;
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                FileChannel fc = fis.getChannel();
                if (fc.size() == 0L) {
                    Log.d(TAG, "The FileInputStream has no content!");
                    return null;
                } else {
                    byte[] tempByte = new byte[fis.available()];
                    fis.read(tempByte);
                    return tempByte;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        // A return in finally replaces the try's result, so a failed close makes
                        // the method return null even after a successful read.
                        return null;
                    }
                }

            }

        }
    }


    /**
     * Reads the file as UTF-8 line by line and appends "\n" to every line, so "a\r\nb" becomes
     * "a\nb\n". Missing files and directories give "", and on an IOException the text read so far
     * is returned.
     */
    public static String getFileContent(File file) {
        String content = "";
        if (!file.exists() || file.isDirectory()) {
            return content;
        }
        try {
            InputStream instream = new FileInputStream(file);
            InputStreamReader input = new InputStreamReader(instream, StandardCharsets.UTF_8);
            BufferedReader bufferReader = new BufferedReader(input);
            String line = "";
            while ((line = bufferReader.readLine()) != null)
                content += line + "\n";
            instream.close();
        } catch (FileNotFoundException e) {
            Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
            Log.d("TestFile", e.getMessage());
        }
        return content;
    }

    /**
     * 计算文件的MD5
     */
    public static String getFileMD5(File file) {
        // Returns null for anything that is not a regular file and for any read or digest error.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // BigInteger drops leading zeros, so the hex string is padded back to 32 characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }


    /**
     * Prefers the app's external files directory and falls back to internal storage when it is
     * unavailable, so name "a.model" becomes "<files dir>/a.model"; the result is never null.
     */
    public static String getFilePath(Context context, String name) {
        File file = context.getApplicationContext().getExternalFilesDir(null);
        String fullPath = "";
        if (file != null) {
            fullPath = file.getAbsolutePath() + File.separator + name;
        } else {
            fullPath = context.getFilesDir().getAbsolutePath() + File.separator + name;
        }
        return fullPath;

    }

    /**
     * Returns destFilePath + "/" + the first entry name that starts with filePre and ends with
     * "model", or "" when there is no match or no such directory. File.list gives no defined
     * order, so which of several matches is chosen is not fixed.
     */
    public static String findFileByPre(String destFilePath, final String filePre) {
        File file = new File(destFilePath);

        String copyFrom = "";

        if (file.exists() && file.isDirectory()) {
            FilenameFilter filenameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (name.startsWith(filePre) && name.endsWith("model")) {
                        return true;
                    }
                    return false;
                }
            };
            String[] targetFile = file.list(filenameFilter);
            if (targetFile != null && targetFile.length > 0) {
                copyFrom = destFilePath + "/" + targetFile[0];
            }

        }

        return copyFrom;
    }


    /**
     * Counts the path as video only when the duration metadata parses to a positive number of
     * milliseconds. A missing, non-numeric or zero duration, or a path the retriever cannot open,
     * gives false. The finally block releases the retriever on every path, including the early
     * return true.
     */
    public static boolean isVideoAvailable(String mVideoLocalPath) {
        if (TextUtils.isEmpty(mVideoLocalPath)){
            return false;
        }
        MediaMetadataRetriever retr = null;
        try {
            retr = new MediaMetadataRetriever();
            retr.setDataSource(mVideoLocalPath);
            String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            boolean isVideo = !TextUtils.isEmpty(duration) && Integer.parseInt(duration) > 0;
            if (isVideo) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (retr != null) {
                try {
                    retr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Sizes the array from file.length() cast to int and fills it with one read call; any
     * exception, such as a missing file, gives null.
     */
    public static byte[] readFileAsBytes(String fullName) {
        File file = new File(fullName);
        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(file);
            data = new byte[(int) file.length()];
            is.read(data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes bytes to <external cache>/img_cert/imageName, creating the folder first, and replaces
     * any file with that name. It returns the absolute path, or "" on failure.
     */
    public static String saveBytesToFile(byte[] bytes, String imageName){
        FileOutputStream fos = null;
        try {
            String path = BytedFaceLiveManager.getInstance().getAppContext().getExternalCacheDir() + "/img_cert/";
            File dir = new File(path);
            if (!dir.exists()){
                dir.mkdirs();
            }
            File file = new File(dir, imageName);

            // 保存图片
            fos = new FileOutputStream(file);
            fos.write(bytes);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return "";

    }

    /**
     * Extracts every entry of the zip under destDirectory and returns true when done. An
     * IOException is rethrown after the zip stream is closed, so a failure surfaces as an
     * exception and never as false.
     */
    public static Boolean unzip(String zipFilePath, String destDirectory) throws IOException {
        File destDir = new File(destDirectory);
        // delete removes only a file or an empty directory, so a populated destination stays, and
        // its files are overwritten entry by entry.
        if (destDir.exists()) {
            destDir.delete();
        }
        ZipInputStream zipIn = null;
        try {
            String os = destDir.getCanonicalPath();
            zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)));
            ZipEntry entry = zipIn.getNextEntry();
            while (entry != null) {
                //zip压缩包中的路径
                String name = entry.getName();
                if (name.contains("../")){ // 跳过可能跳出目标目录的条目
                    zipIn.closeEntry();
                    entry = zipIn.getNextEntry();
                    continue;
                }
                File filePath = new File(destDir, name);
                if (entry.isDirectory()) {
                    filePath.mkdirs();
                } else {
                    // Parent directories are made here for file entries whose directory entry is
                    // absent or comes later in the archive; when the parent already exists, a
                    // stale file at the target is removed first.
                    File dir = filePath.getParentFile();
                    if (dir != null && !dir.exists()){
                        dir.mkdirs();
                    }else if (filePath.exists()){
                        filePath.delete();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
                    byte[] bytesIn = new byte[8192];
                    int read = 0;
                    // zipIn.read returns -1 at the end of the current entry, so each entry is
                    // copied separately before closeEntry moves on.
                    while ((read = zipIn.read(bytesIn)) > 0) {
                        bos.write(bytesIn, 0, read);
                    }
                    bos.flush();
                    bos.close();
                }
                zipIn.closeEntry();
                entry = zipIn.getNextEntry();
            }

        } catch (IOException ex) {
            throw ex;
        } finally {
            if (zipIn != null) {
                try {
                    zipIn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
