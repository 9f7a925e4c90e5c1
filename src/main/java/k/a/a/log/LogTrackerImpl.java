/*
 * Holds what LogTracker passes in, with every method guarded by this object's lock; the single
 * instance from getInstance() is shared by all callers. Records, traces, pages and log events go
 * through add(), and tags replace by key. start() and stop() only set the flag that isRunning()
 * reports, and none of the adders check it.
 */
package k.a.a.log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mk.web.kit.core.monitor.trace.TraceEvent;
import mk.web.kit.core.monitor.trace.TraceRecord;

/**
 * Keeps what LogTracker lets through for upload: trace records and events, pages shown, tags and
 * log events, each list capped at MAX entries (oldest dropped), and whether a session is running.
 */
public class LogTrackerImpl {
    public static final int MAX = 200;
    private static final LogTrackerImpl INSTANCE = new LogTrackerImpl();

    private final List<TraceRecord> records = new ArrayList<>();
    private final List<TraceEvent> traces = new ArrayList<>();
    private final List<String> pages = new ArrayList<>();
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final List<LogEvent> events = new ArrayList<>();
    private boolean running;

    public static LogTrackerImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Null items are dropped; at MAX the oldest is removed first, so a full list of 200 stays at
     * 200 with its first entry gone.
     */
    private static <T> void add(List<T> list, T item) {
        if (item == null) {
            return;
        }
        if (list.size() >= MAX) {
            list.remove(0);
        }
        list.add(item);
    }

    public synchronized void traceRecord(TraceRecord record) {
        add(records, record);
    }

    public synchronized void traceEvent(TraceEvent event) {
        add(traces, event);
    }

    public synchronized void page(String page) {
        add(pages, page);
    }

    public synchronized void tag(String tag, String value) {
        // A null tag is ignored but a null value is kept; tags have no cap, and resetting a tag
        // keeps its first position.
        if (tag != null) {
            tags.put(tag, value);
        }
    }

    public synchronized void event(LogEvent event) {
        add(events, event);
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized Map<String, String> getTags() {
        return new LinkedHashMap<>(tags);
    }

    public synchronized List<LogEvent> drainEvents() {
        // Copy and clear happen under one lock, so no event is lost or returned twice.
        List<LogEvent> out = new ArrayList<>(events);
        events.clear();
        return out;
    }
}
