package app.camera.view;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import app.liveness.response.DetectResponse;

/** File helpers of the liveness SDK. */
public final class FileUtils2 {
    public static boolean licenseSaved;
    public static long lastClickTime;
    private static final FaceConfig FACE_CONFIG = new FaceConfig();

    /** The guide-page settings of the current run. */
    public static FaceConfig getFaceConfig(android.content.Context context) {
        return FACE_CONFIG;
    }

    /** Check box background: the checked image when checked, else the unchecked one. */
    public static android.graphics.drawable.Drawable getCheckBoxDrawable(android.content.Context context, int checkedId, int uncheckedId) {
        android.graphics.drawable.StateListDrawable d = new android.graphics.drawable.StateListDrawable();
        d.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(checkedId));
        d.addState(new int[0], context.getResources().getDrawable(uncheckedId));
        return d;
    }

    /** The page background (the page shows the logo in its own view). */
    public static android.graphics.drawable.Drawable getBackgroundDrawable(android.content.Context context, int backgroundId, int logoId) {
        return context.getResources().getDrawable(backgroundId);
    }

    /** Shows the SDK's screens in the given language ("zh", "en"…); empty keeps the device's. */
    public static void setLanguage(android.content.Context context, String language) {
        if (language == null || language.isEmpty()) return;
        android.content.res.Configuration c = context.getResources().getConfiguration();
        c.setLocale(new java.util.Locale(language));
        context.getResources().updateConfiguration(c, context.getResources().getDisplayMetrics());
    }

    /** The parameters packed with a run's result (JSON). */
    public static String buildDeltaParams(int liveness, int code, String deltaParam, String video, int actionCount, float progress, String images, int retries) {
        org.json.JSONObject o = new org.json.JSONObject();
        try {
            o.put("liveness", liveness).put("code", code).put("delta_param", deltaParam == null ? "" : deltaParam)
                    .put("video", video == null ? "" : video).put("action_count", actionCount).put("progress", (double) progress)
                    .put("images", images == null ? "" : images).put("retries", retries);
        } catch (org.json.JSONException ignored) {
        }
        return o.toString();
    }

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
