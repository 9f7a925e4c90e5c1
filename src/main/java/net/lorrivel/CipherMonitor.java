package net.lorrivel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Watches the key exchange: how many exchanges failed (past the limit requests fall back to the
 * p-token), and reports crypto events to the log listener.
 */
public class CipherMonitor {
    static final int MAX_EXCHANGE_FAILURES = 3;
    private static final AtomicInteger exchangeFailures = new AtomicInteger();
    private static volatile boolean exchanging;

    public static boolean isExchangeFailed() {
        return exchangeFailures.get() >= MAX_EXCHANGE_FAILURES;
    }

    public static void reset() {
        exchangeFailures.set(0);
        exchanging = false;
    }

    /** A request needs a key that is not there yet: it is counted as a failed exchange until onSyncDone. */
    public static void beginExchange(String url) {
        exchanging = true;
        CipherManager.logDebug(url, "key exchange needed", null);
    }

    public static void onSyncDone() {
        exchanging = false;
        exchangeFailures.set(0);
    }

    public static void onVerifyFailed() {
        exchangeFailures.incrementAndGet();
    }

    /** Reports a crypto event (1 no key, 4 server could not decrypt, 5 key refused) for the key version kv. */
    public static void report(String kv, int event, String url) {
        if (exchanging && event == 1) {
            exchangeFailures.incrementAndGet();
        }
        CipherManager.logDebug(url, "event " + event + " kv " + kv, null);
    }

    public static void reportWithHeader(String kv, String header, int event, String url) {
        report(kv + "/" + header, event, url);
    }
}
