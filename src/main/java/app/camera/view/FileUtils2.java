package app.camera.view;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import app.liveness.response.DetectResponse;

/** File helpers of the liveness SDK. */
public final class FileUtils2 {
    public static boolean licenseSaved;

    /** The device id this SDK made once and keeps in its files. */
    public static String readDid(android.content.Context context) {
        File f = new File(context.getFilesDir(), "meglive_did");
        try {
            return f.isFile() ? new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8") : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    public static void writeDid(android.content.Context context, String did) {
        writeFile(context, did.getBytes(java.nio.charset.StandardCharsets.UTF_8), "meglive_did");
    }

    public static void writeFile(android.content.Context context, byte[] data, String name) {
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(new File(context.getFilesDir(), name))) {
            os.write(data);
        } catch (java.io.IOException ignored) {
        }
    }

    private FileUtils2() {
    }

    /** Compares the file's MD5 (hex, any case) with the expected hash. */
    public static DetectResponse checkFile(File file, String expectedHash) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) md.update(buf, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) hex.append(String.format("%02x", b));
            return new DetectResponse(hex.toString().equalsIgnoreCase(expectedHash) ? DetectResponse.OK : DetectResponse.HASH_MISMATCH);
        } catch (Exception e) {
            return new DetectResponse(2100);
        }
    }
}
