package mwc.engine;

public final class ElapsedTimer {

    /**
     * Set when the class initializes and again on reset. It uses wall-clock time, so clock changes
     * skew elapsedMillis.
     */
    private static long startTime = System.currentTimeMillis();

    public static long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    public static void reset() {
        startTime = System.currentTimeMillis();
    }
}
