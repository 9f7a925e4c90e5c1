// Stand-in for the web container's native bspatch library (JNI class BsdiffUtil). Applies a
// bsdiff patch in Java: header "BSDIFF40", then the lengths of the control block, the diff block and
// the new file (8-byte sign-magnitude little-endian each), then the three blocks, each
// Deflate-compressed (the native library uses bzip2; the stand-in's patches use Deflate).
package talvetra.com.mklibrary.core.offline.bsdiff;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.InflaterInputStream;

public final class BsdiffUtil {
    private BsdiffUtil() {
    }

    /** Writes oldFile + patch into newFile; returns the new file's length, or -1 on failure. */
    public static int apply_patch(String oldFile, String patchFile, String newFile) {
        try {
            byte[] old = Files.readAllBytes(new File(oldFile).toPath());
            byte[] patch = Files.readAllBytes(new File(patchFile).toPath());
            byte[] out = patch(old, patch);
            Files.write(new File(newFile).toPath(), out);
            return out.length;
        } catch (Exception e) {
            // A patch with bzip2 blocks, as the native library takes, fails to inflate and ends
            // here as -1.
            return -1;
        }
    }

    static long offtin(byte[] b, int off) {
        long y = b[off + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            y = y * 256 + (b[off + i] & 0xFF);
        }
        return (b[off + 7] & 0x80) != 0 ? -y : y;
    }

    private static byte[] inflate(byte[] src, int off, int len) throws IOException {
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(src, off, len))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    static byte[] patch(byte[] old, byte[] patch) throws IOException {
        if (patch.length < 32 || !new String(patch, 0, 8, "US-ASCII").equals("BSDIFF40")) {
            throw new IOException("not a patch");
        }
        long ctrlLen = offtin(patch, 8), diffLen = offtin(patch, 16), newSize = offtin(patch, 24);
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || 32 + ctrlLen + diffLen > patch.length) {
            throw new IOException("corrupt patch");
        }
        byte[] ctrl = inflate(patch, 32, (int) ctrlLen);
        byte[] diff = inflate(patch, 32 + (int) ctrlLen, (int) diffLen);
        byte[] extra = inflate(patch, 32 + (int) (ctrlLen + diffLen), patch.length - 32 - (int) (ctrlLen + diffLen));
        byte[] out = new byte[(int) newSize];
        int newPos = 0, oldPos = 0, c = 0, d = 0, e = 0;
        while (newPos < newSize) {
            if (c + 24 > ctrl.length) {
                throw new IOException("corrupt patch");
            }
            long x = offtin(ctrl, c), y = offtin(ctrl, c + 8), z = offtin(ctrl, c + 16);
            c += 24;
            if (x < 0 || y < 0 || newPos + x > newSize || d + x > diff.length) {
                throw new IOException("corrupt patch");
            }
            for (int i = 0; i < x; i++) {
                int o = oldPos + i;
                out[newPos + i] = (byte) (diff[d + i] + (o >= 0 && o < old.length ? old[o] : 0));
            }
            d += (int) x;
            newPos += (int) x;
            oldPos += (int) x;
            if (newPos + y > newSize || e + y > extra.length) {
                throw new IOException("corrupt patch");
            }
            System.arraycopy(extra, e, out, newPos, (int) y);
            e += (int) y;
            newPos += (int) y;
            oldPos += (int) z;
        }
        return out;
    }
}
