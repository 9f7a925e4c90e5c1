/*
 * Reads a whole local file as UTF-8 text with "\n" line endings, returning null when the file is
 * missing, unreadable or empty.
 */
package app.util5;

import app.util.StreamUtils;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtil2 {

    @Nullable
    public static String readFile(File file) {
        if (!file.exists()) {
            return null;
        } else {
            return readFileFromPath(file.getAbsolutePath());
        }
    }

    @Nullable
    public static String readFileFromPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        if (filePath.startsWith("file:///")) {
            filePath = filePath.substring("file://".length());
        }

        BufferedReader reader = null;
        InputStreamReader isr = null;
        FileInputStream is = null;
        StringBuilder sb = new StringBuilder();
        try {
            is = new FileInputStream(filePath);
            isr = new InputStreamReader(is, StandardCharsets.UTF_8);
            reader = new BufferedReader(isr);
            String line;
            // readLine drops each terminator, so every line gets "\n" back, including a last line
            // that had none.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            StreamUtils.closeQuietly(isr, is);
        }

        // A file with no lines leaves the builder empty, and that is reported as null rather than
        // "".
        return sb.length() == 0 ? null : sb.toString();
    }
}
