package k.a.a.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mk.hybrid.core.config.params.EventParams;

/**
 * Records the MK web container's events (launch, page opens, package logs) with their time and
 * the foreground session they fall in. start()/stop() mark the session; the records are kept,
 * newest last, up to MAX_EVENTS, until drained for upload.
 */
public class EventTracker {
    public static final int MAX_EVENTS = 500;

    /** One recorded event. */
    public static class Event {
        public final String name;
        public final Map<String, String> params;
        public final long time;
        public final int session;

        Event(String name, Map<String, String> params, long time, int session) {
            this.name = name;
            this.params = params;
            this.time = time;
            this.session = session;
        }
    }

    private static final EventTracker INSTANCE = new EventTracker();

    private final List<Event> events = new ArrayList<>();
    private int session;
    private boolean started;
    private long startTime;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** Parameters of a package log entry for the page {@code url} of package {@code bid}. */
    public static EventParams createLogParams(String url, String bid) {
        return new EventParams().put("url", url).put("bid", bid);
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        session++;
        startTime = System.currentTimeMillis();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        long duration = System.currentTimeMillis() - startTime;
        track("session_end", new EventParams().put("duration", String.valueOf(duration)));
    }

    public void track(String name) {
        track(name, new EventParams());
    }

    public synchronized void track(String name, EventParams params) {
        if (name == null || name.isEmpty()) {
            return;
        }
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(new Event(name, params == null ? new EventParams().toMap() : params.toMap(),
                System.currentTimeMillis(), session));
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** Hands over the recorded events and clears them. */
    public synchronized List<Event> drainEvents() {
        List<Event> out = new ArrayList<>(events);
        events.clear();
        return out;
    }
}
