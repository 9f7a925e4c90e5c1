/*
 * Restores a Bitmap from a raw pixel file: a 20-byte header of five big-endian ints (width,
 * height, config ordinal, data size, extra), then exactly dataSize bytes of pixel data. loadBitmap
 * opens the file and hands the stream to readHeader, which reads and checks the header. Only when
 * the header is valid does loadBitmap read the pixel bytes from the same stream position into a
 * new Bitmap. Any failure is reported through CrashHelper and gives null. BitmapHeader.toBytes
 * writes the same layout that parse reads.
 */
package app.util2;

import android.graphics.Bitmap;

import com.tantanapp.common.utils.CrashHelper;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitmapFileLoader {
    public static class BitmapHeader {
        public int width;
        public int height;
        public int configOrdinal;  // Bitmap.Config
        public int dataSize;
        public int extra;

        /**
         * Builds the index-th 4-byte big-endian int, so index 1 reads bytes 4..7; for example,
         * bytes 00 00 01 00 give 256. The masking with 0xff stops sign extension of each byte.
         */
        private int readInt(byte[] array, int index){
            return ((array[index * 4 + 3] & 0xff) |
                    ((array[index * 4 + 2] & 0xff) << 8) |
                    ((array[index * 4 + 1] & 0xff) << 16) |
                    ((array[index * 4 + 0] & 0xff) << 24));
        }

        public byte[] toBytes(){
            // Twenty bytes hold five ints of four bytes each. ByteBuffer writes big-endian by
            // default, which matches readInt, so parse(toBytes()) restores every field.
            return ByteBuffer.allocate(20)
                    .putInt(width)
                    .putInt(height)
                    .putInt(configOrdinal)
                    .putInt(dataSize)
                    .putInt(extra)
                    .array();
        }

        public void parse(byte[] headData){
            width = readInt(headData, 0);
            height = readInt(headData, 1);
            configOrdinal = readInt(headData, 2);
            dataSize = readInt(headData, 3);
            extra = readInt(headData, 4);
        }
    }

    public static Bitmap loadBitmap(String filePath) {
        FileInputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = new FileInputStream(filePath);
            BitmapHeader bh = readHeader(inputStream);
            if (bh != null) {
                // readHeader has already checked that dataSize equals width*height*4. readFully
                // below throws EOFException if the file holds fewer bytes; that exception is
                // caught and the method returns null.
                ByteBuffer buffer = ByteBuffer.allocate(bh.dataSize);
                new DataInputStream(inputStream).readFully(buffer.array(), 0, buffer.array().length);
                int ordinal = bh.configOrdinal;
                // A negative ordinal falls back to the first Config constant. An ordinal past the
                // end of values() throws ArrayIndexOutOfBoundsException, which is caught and
                // reported, and the method returns null.
                if (ordinal < 0) ordinal = 0;
                 Bitmap.Config config = Bitmap.Config.values()[ordinal];
                 Bitmap created = Bitmap.createBitmap(bh.width, bh.height, config);
                 ((Buffer) buffer).position(0);
                 created.copyPixelsFromBuffer(buffer);
                 bitmap = created;
            }
        } catch (Exception ex) {
            CrashHelper.reportToPrimary(ex);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    CrashHelper.reportToPrimary(ignored);
                }
            }
        }
        return bitmap;
    }

    private static BitmapHeader readHeader(FileInputStream inputStream){
        try {
            byte[] head = new byte[20];
            // Bytes that this single read does not fill stay zero. A header that stays all zero
            // parses dataSize as 0 and is rejected below.
            inputStream.read(head);
            BitmapHeader bh = new BitmapHeader();
            bh.parse(head);
            boolean valid = true;
            // The header is accepted only with a nonzero size that matches 4 bytes per pixel and
            // non-negative dimensions. For example, 10x10 needs dataSize 400.
            if (bh.dataSize == 0 ||
                    (bh.dataSize != bh.width * bh.height * 4 ) ||
                    (bh.width < 0 || bh.height < 0)){
                valid = false;
            }
            return valid ? bh : null;
        } catch (Exception ex) {
            CrashHelper.reportToPrimary(ex);
        }
        return null;
    }

}
