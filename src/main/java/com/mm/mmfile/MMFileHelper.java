/*
 * Appends one text line per call to a per-tag log file in the app's files folder, creating the
 * folder when needed. It takes the context from AppContext, so lines written before that is set
 * are dropped.
 */
package com.mm.mmfile;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.device5.context.AppContext;

/** Appends log lines to the app's mmfile logs: files/mmfile/<tag>.log, one line per write. */
public final class MMFileHelper {
    private MMFileHelper() {
    }

    /**
     * Synchronized on the class, so lines from different threads never interleave within one file.
     */
    public static synchronized void write(String tag, String line) {
        Context context = AppContext.getContext();
        if (context == null || tag == null || line == null) return;
        File dir = new File(context.getFilesDir(), "mmfile");
        if (!dir.exists() && !dir.mkdirs()) return;
        try (OutputStream out = new FileOutputStream(new File(dir, tag + ".log"), true)) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
