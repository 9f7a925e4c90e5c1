package com.talvetra.mwc.sdk;

import android.content.Context;

import android.util.Log;

import app.device5.context.AppContext;
import mwc.engine.service.image.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The mini-app script engine's entry: the application context its modules read assets and
 * resources through, and the kinds of script an offline package may carry.
 */
public final class MWCEngine {
    /** How a package's script file is stored: plain text, or encrypted for the engine. */
    public enum CodeType {
        PLAIN,
        ENCRYPTED
    }

    private static final MWCEngine INSTANCE = new MWCEngine();
    private static final ImageLoader IMAGE_LOADER = new ImageLoader();

    private MWCEngine() {
    }

    public static MWCEngine getInstance() {
        return INSTANCE;
    }

    /** The engine reads its own scripts ("assets:///...") through here. */
    public static MWCEngine getResourceLoader() {
        return INSTANCE;
    }

    public static ImageLoader getImageLoader() {
        return IMAGE_LOADER;
    }

    /** Text of an "assets:///path" resource, or null when it can't be read. */
    public String readText(String path) {
        String name = path.startsWith("assets:///") ? path.substring("assets:///".length()) : path;
        try (InputStream in = getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            log("MWCEngine", e, "can't read %1$s", path);
            return null;
        }
    }

    public static void log(String tag, Throwable t, String format, Object... args) {
        Log.w(tag, String.format(format, args), t);
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
