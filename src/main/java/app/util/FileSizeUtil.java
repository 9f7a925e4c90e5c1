/*
 * Measures a file or a whole directory tree in bytes and converts the total to bytes, KB, MB or
 * GB, rounded to two decimals, through a lazily created singleton. getFormattedSize chooses
 * recursive directory summing or a single file length, then formatSize divides by the matching
 * power of 1024, formats the quotient as text and parseDouble reads it back as a double. Read
 * failures end up as a size of 0.
 */
package app.util;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/*
 * 获取文件的大小**/


public class FileSizeUtil {

    /**
     * 1KB=1024B
     */
    private static final double KB_SIZE = 1024;
    /**
     * 1048576 and 1073741824 bytes respectively.
     */
    private static final double MB_SIZE = KB_SIZE * KB_SIZE;
    private static final double GB_SIZE = KB_SIZE * KB_SIZE * KB_SIZE;
    /**
     * 转化结果为字节,即不转化
     */
    public static final int UNIT_BYTE = 1;
    /**
     * 转化结果为kb
     */
    public static final int UNIT_KB = UNIT_BYTE + 1;
    /**
     * 转化结果为mb
     */
    public static final int UNIT_MB = UNIT_KB + 1;
    /**
     * 转化结果为gb
     */
    public static final int UNIT_GB = UNIT_MB + 1;
    private static final String TAG = "FileSizeUtil";
    private static volatile FileSizeUtil instance;
    /**
     * 保留2位小数的格式
     */
    private String decimalPattern = "#.00";

    private FileSizeUtil() {
    }
    /**
     * 转换文件大小**/
    /**
     * @param fileSize 大小值
     * @param unit     单位,@see as {@link #UNIT_GB },{@link #UNIT_KB}...
     * @return
     */
    private double formatSize(double fileSize, int unit) {
        // Locale.US keeps "." as the decimal separator so Double.valueOf can parse the text; for
        // example 1536 bytes with UNIT_KB formats as "1.50" and parses to 1.5, and 512 bytes in KB
        // formats as ".50", which still parses to 0.5.
        DecimalFormat df = new DecimalFormat(decimalPattern, DecimalFormatSymbols.getInstance(Locale.US));
        String fileSizeLong;
        switch (unit) {
            case UNIT_GB:
                fileSizeLong = df.format(fileSize / GB_SIZE);
                return parseDouble(fileSizeLong);
            case UNIT_MB:
                fileSizeLong = df.format(fileSize / MB_SIZE);
                return parseDouble(fileSizeLong);
            case UNIT_KB:
                fileSizeLong = df.format(fileSize / KB_SIZE);
                return parseDouble(fileSizeLong);
            case UNIT_BYTE:
                fileSizeLong = df.format(fileSize);
                return parseDouble(fileSizeLong);
        }
        // An unrecognised unit value yields 0.
        return 0;
    }
    //获取文件夹大小
    private long getDirSize(File file) throws Exception {
        long size = 0;
        // listFiles gives null for a directory that cannot be listed; the resulting exception
        // reaches getFormattedSize, which then reports 0 for the whole path.
        File flist[] = file.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirSize(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }
    //获取单个文件大小
    private long getFileLength(File file) {
        // Size comes from the file length; a missing file or any failure counts as
        // 0.
        FileInputStream inputStream = null;
        if (file.exists()) {
            try {
                // Opening a stream makes a file that exists but cannot be opened for reading count
                // as 0.
                inputStream = new FileInputStream(file);
                return file.length();
            } catch (Exception e) {
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Double-checked locking; the volatile field lets other threads see the fully built instance.
     */
    public static FileSizeUtil getInstance() {
        if (instance == null) {
            synchronized (FileSizeUtil.class) {
                if (instance == null) {
                    instance = new FileSizeUtil();
                }
            }
        }
        return instance;
    }


    private double parseDouble(String longStr) {
        // Empty or unparsable text yields 0.0.
        if (!TextUtils.isEmpty(longStr)) {
            try {
                return Double.valueOf(longStr);
            } catch (Exception e) {
            }
        }
        return 0.0;
    }


    /**
     * 获取格式化文件大小(将文件大小转化为指定单位)
     * @param path              文件或者文件夹的路径
     * @param unit              转化的单位,如{@link FileSizeUtil#UNIT_KB},{@link FileSizeUtil#UNIT_MB}...
     * @return
     */
    public double getFormattedSize(String path, int unit) {
        long length = 0;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                length = getDirSize(file);
            } else {
                length = getFileLength(file);
            }
        } catch (Exception e) {
            MDLog.e(TAG, "获取失败!");
        }
        // A failed lookup still passes through formatting, so it comes back as 0.0.
        return formatSize(length, unit);
    }


}
