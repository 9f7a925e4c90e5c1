/*
 * Static helpers that read bitmaps, text files and video duration, and cache screen metrics. They
 * also measure or cut strings by a display width in which a character of three or more UTF-8 bytes
 * counts 2 and any other counts 1.
 */
package app.effect.adjust;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class MediaUtils {

    /**
     * Returns null if the file cannot be opened; only that failure is caught, and the stream is
     * closed whenever it was opened.
     */
    public static Bitmap readBitmapFromFileSafely(String path) {
        Bitmap bitmap = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            Log.e("Bitmap", "unable to decode stream:", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * 根据实际文本长度，计算截取文本字符数目
     */
    public static String truncateByWidth(String sentence, int len) {

        // Walks by code point, so surrogate pairs are never split. Returns the prefix ending with
        // the code point that first pushes the width past len: for "ab中文" with len 3, the widths
        // run a=1, b=2, 中=4, giving "ab中". A string that never exceeds len comes back whole.
        int totalLen = 0;
        final int sentenceLen = sentence.length();
        try {
            for (int i = 0; i < sentenceLen; ) {

                int cpLength = sentence.offsetByCodePoints(i, 1);
                String ss = sentence.substring(i, cpLength);
                if (ss.getBytes("utf-8").length >= 3) {
                    totalLen += 2;
                } else {
                    totalLen += 1;
                }
                if (totalLen > len) {
                    return sentence.substring(0, cpLength);
                }

                i = cpLength;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sentence;
    }

    /**
     * 根据实际文本长度，计算精确截取文本字符数目，不截断字符
     */
    public static String truncateByWidthExact(String sentence, int len) {

        // Unlike truncateByWidth, the result never exceeds len: "ab中文" with len 3 gives "ab"
        // because 中 would make 4, while len 4 gives "ab中".
        int totalLen = 0;
        final int sentenceLen = sentence.length();
        int lastCpLength = 0;
        try {
            for (int i = 0; i < sentenceLen; ) {

                int cpLength = sentence.offsetByCodePoints(i, 1);
                String ss = sentence.substring(i, cpLength);
                if (ss.getBytes("utf-8").length >= 3) {
                    totalLen += 2;
                } else {
                    totalLen += 1;
                }
                if (totalLen == len) {
                    return sentence.substring(0, cpLength);
                } else if (totalLen > len) {
                    return sentence.substring(0, lastCpLength);
                }
                lastCpLength = cpLength;
                i = cpLength;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sentence;
    }

    public static long getVideoDuration(String videoPath) {
        long duration;
        // Reads the duration metadata in milliseconds; a missing value makes parseLong fail, and
        // any failure yields 0. release is attempted either way.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            duration = 0;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }

        return duration;
    }

    /**
     * Filled on the first getRealMetrics call and reused afterwards, whatever context later calls
     * pass.
     */
    private static DisplayMetrics displayMetrics;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static DisplayMetrics getRealMetrics(Context ctx) {
        // Real metrics include the areas taken by system bars.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((WindowManager) ctx.getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    public static int getScreenHeight(Context ctx) {
        return getRealMetrics(ctx).heightPixels;
    }

    public static int getScreenWidth(Context ctx) {
        return getRealMetrics(ctx).widthPixels;
    }

    /**
     * Steps by UTF-16 char rather than by code point, e.g. "a中" gives 1 + 2 = 3.
     */
    public static int getTextWidth(String text) {
        int lengthOfWord = 0;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            String ss = text.substring(i, i + 1);
            try {
                if (ss.getBytes("utf-8").length >= 3) {
                    lengthOfWord += 2;
                } else {
                    lengthOfWord += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return lengthOfWord;
    }

    /**
     * Applies the same per-char rule as getTextWidth.
     */
    public static int getTextWidthLegacy(String text) {
        int lengthOfWord = 0;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            String ss = text.substring(i, i + 1);
            try {
                if (ss.getBytes("utf-8").length >= 3) {
                    lengthOfWord += 2;
                } else {
                    lengthOfWord += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return lengthOfWord;
    }

    /**
     * Returns "" for a null or missing file and on any read error.
     */
    public static String readTextFile(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            // Presized from the file's length in bytes.
            StringBuilder builder = new StringBuilder((int) file.length());
            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops line terminators, so lines are rejoined with '\n' and a final
                // newline is not kept; FileReader uses the platform default charset.
                if (builder.length() != 0) builder.append('\n');
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public static String readTextFileByPath(String path) {
        return readTextFile(new File(path));
    }
}
