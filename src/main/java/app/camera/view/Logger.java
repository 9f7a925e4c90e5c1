/*
 * Static info and debug logging entry points whose bodies are empty, so calls have no effect.
 */
package app.camera.view;

public class Logger {

    public static void logInfo(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }
}
