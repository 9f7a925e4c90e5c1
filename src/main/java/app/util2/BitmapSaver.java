/*
 * Encodes bitmaps in two ways. toPngBytes returns an in-memory PNG byte array. saveAsJpeg writes a
 * quality-100 JPEG to a file and throws IOException if the file is missing afterwards. maxFileSize
 * (30 KB, 30720 bytes) and maxSize are not read by this class.
 */
package app.util2;

import android.graphics.Bitmap;

import com.tantanapp.common.utils.CrashHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static final long maxFileSize = 1024 * 30;
    public static final int maxSize = 120;

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            return baos.toByteArray();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                CrashHelper.reportToPrimary(e);
                e.printStackTrace();
            }
        }
    }



    public static void saveAsJpeg(Bitmap bitmap, File file) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } finally {
            // The stream is closed before the existence check, even when compress or flush throws.
            if (fileOutputStream != null) fileOutputStream.close();
        }
        if (!file.exists()) {
            throw new IOException("saveBitmap output file error.");
        }
    }

}
