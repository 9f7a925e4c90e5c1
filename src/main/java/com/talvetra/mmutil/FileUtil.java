package com.talvetra.mmutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** File helpers of the utility library (net wrote the members its callers use; others add theirs). */
public class FileUtil {
    /** Replaces "%s" in per-user folder paths: the logged-in user's id ("0" when nobody is). */
    public static volatile String pathArgument = "0";

    /**
     * The storage root for the app's folders: its external files dir when there is one, else its
     * internal files dir.
     */
    public static File getStorageDir() {
        android.content.Context context = app.device5.context.AppContext.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static Object readObject(File file) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        }
    }

    public static void writeObject(File file, Object value) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        }
    }

    public static void writeBytes(byte[] bytes, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
