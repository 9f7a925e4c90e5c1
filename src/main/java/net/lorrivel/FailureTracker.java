package net.lorrivel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Counts encode/decode failures per host; past the limit the host falls back to the p-token. */
public class FailureTracker {
    /** Header that names the key version a failed request was sent with. */
    public static final String HEADER_NAME = "X-KV";
    static final int MAX_FAILURES = 3;

    private static final Map<String, AtomicInteger> failures = new ConcurrentHashMap<>();

    public static void recordFailure(String host) {
        if (host == null) return;
        AtomicInteger count = failures.computeIfAbsent(host, k -> new AtomicInteger());
        count.incrementAndGet();
    }

    public static boolean isExceeded(String host) {
        AtomicInteger count = host == null ? null : failures.get(host);
        return count != null && count.get() >= MAX_FAILURES;
    }

    public static void reset(String host) {
        if (host != null) failures.remove(host);
    }
}
