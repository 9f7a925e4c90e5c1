/*
 * Process-wide UI settings held in static fields. These are the application context and a handler
 * set by init, an enabled switch, and scale factors for density, font, width, height and padding
 * that start at 1. It also holds loading, ready and initialized flags, plus per-vendor font-scale
 * caps and display toggles. Setters and getters read and write the same statics with no other
 * logic, and several fields are public so they can also be assigned directly.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class UiConfig {
    /**
     * Public and also overwritten by init, so a direct assignment made before init is replaced by
     * the value passed there.
     */
    public static boolean enabled = true;
    private static boolean initialized;
    private static boolean loading;
    /**
     * The scale factors change only through their setters, and nothing here multiplies or clamps
     * them.
     */
    private static float densityScale = 1.0F;
    private static float fontScale = 1.0F;
    private static float heightScale = 1.0F;
    private static float paddingScale = 1.0F;
    public static Context appContext;
    private static boolean ready = false;
    private static float widthScale = 1.0F;
    public static Handler mainHandler;

    public static float getDensityScale() {
        return densityScale;
    }

    public static float getHeightScale() {
        return heightScale;
    }

    public static float getPaddingScale() {
        return paddingScale;
    }

    public static boolean isLoading() {
        return loading;
    }

    public static float getWidthScale() {
        return widthScale;
    }

    public static float getFontScale() {
        return fontScale;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Must run on a thread with a Looper, because the no-argument Handler constructor binds to the
     * calling thread's looper and throws otherwise; call it on the main thread for mainHandler to
     * post there. It does not set initialized or ready, which callers set separately.
     */
    public static void init(Application application, boolean enabled) {
        appContext = application;
        mainHandler = new Handler();
        UiConfig.enabled = enabled;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        UiConfig.initialized = initialized;
    }

    public static void setDensityScale(float densityScale) {
        UiConfig.densityScale = densityScale;
    }

    public static void setHeightScale(float heightScale) {
        UiConfig.heightScale = heightScale;
    }

    public static void setPaddingScale(float paddingScale) {
        UiConfig.paddingScale = paddingScale;
    }

    public static void setLoading(boolean loading) {
        UiConfig.loading = loading;
    }

    public static void setWidthScale(float widthScale) {
        UiConfig.widthScale = widthScale;
    }

    public static void setFontScale(float fontScale) {
        UiConfig.fontScale = fontScale;
    }

    public static void setReady(boolean ready) {
        UiConfig.ready = ready;
    }

    /** Highest font scale let through per vendor ROM (values at or below 1 mean no cap). */
    public static float huaweiFontScaleLimit = 1.3F;
    public static float xiaomiFontScaleLimit = 1.3F;
    public static float vivoFontScaleLimit = 1.3F;
    public static float oppoFontScaleLimit = 1.3F;
    public static float samsungFontScaleLimit = 1.3F;
    /** Whether activities cap font scale and density at all, the density cap on its own, and page tracking. */
    public static boolean displayScaleEnabled = true;
    public static boolean densityLimitEnabled = false;
    public static boolean pageTrackEnabled = true;

    /**
     * Only getters exist for the vendor caps; callers change them by assigning the public fields
     * directly.
     */
    public static float getHuaweiFontScaleLimit() {
        return huaweiFontScaleLimit;
    }

    public static float getXiaomiFontScaleLimit() {
        return xiaomiFontScaleLimit;
    }

    public static float getVivoFontScaleLimit() {
        return vivoFontScaleLimit;
    }

    public static float getOppoFontScaleLimit() {
        return oppoFontScaleLimit;
    }

    public static float getSamsungFontScaleLimit() {
        return samsungFontScaleLimit;
    }

    public static boolean isDisplayScaleEnabled() {
        return displayScaleEnabled;
    }

    public static boolean isDensityLimitEnabled() {
        return densityLimitEnabled;
    }

    public static boolean isPageTrackEnabled() {
        return pageTrackEnabled;
    }
}
