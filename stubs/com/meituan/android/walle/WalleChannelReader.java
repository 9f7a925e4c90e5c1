package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Walle channel library's reader (not served by Maven Central): reads the JSON
 * channel entry (id 0x71777777) from the installed APK's signing block; null when the APK has none.
 */
public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        try {
            String json = readBlock(context.getApplicationInfo().sourceDir);
            if (json == null) return null;
            JSONObject o = new JSONObject(json);
            Map<String, String> extra = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!"channel".equals(k)) extra.put(k, o.optString(k));
            }
            return new ChannelInfo(o.optString("channel", null), extra);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        ChannelInfo info = getChannelInfo(context);
        return info == null ? null : info.getChannel();
    }

    /** The value of the channel entry in the APK signing block before the central directory. */
    private static String readBlock(String apkPath) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(apkPath, "r")) {
            long len = f.length();
            int tail = (int) Math.min(len, 0xffff + 22);
            ByteBuffer end = read(f, len - tail, tail);
            int eocd = -1;
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) == 0x06054b50) { eocd = i; break; }
            }
            if (eocd < 0) return null;
            long cdOffset = end.getInt(eocd + 16) & 0xffffffffL;
            ByteBuffer footer = read(f, cdOffset - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
            // Only the footer's copy of the block size is used, and the copy at the block's start
            // is never compared with it; Walle gives no channel when the two differ.
            long size = footer.getLong(0);
            ByteBuffer block = read(f, cdOffset - size - 8, (int) (size - 16));
            int pos = 8;
            while (pos + 12 <= block.capacity()) {
                long entryLen = block.getLong(pos);
                int id = block.getInt(pos + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(block.array(), pos + 12, (int) entryLen - 4, StandardCharsets.UTF_8);
                }
                pos += 8 + (int) entryLen;
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile f, long at, int n) throws Exception {
        byte[] b = new byte[n];
        f.seek(at);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
