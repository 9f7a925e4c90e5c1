package momo.log;

import momo.log.model.LogRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects log items and sends them as one JSON batch through the LogTransport: realtime items at
 * once, the others when the app goes to the background. Foreground/background notices from
 * LogLifecycle are passed on to the registered listeners.
 */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private final List<LogLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private final List<LogRecord> pending = new ArrayList<>();
    private volatile LogTransport transport;

    public static LogManager instance() {
        return INSTANCE;
    }

    public void setTransport(LogTransport transport) {
        this.transport = transport;
    }

    public void addListener(LogLifecycleListener listener) {
        listeners.add(listener);
    }

    public void log(LogItem item) {
        for (LogLifecycleListener l : listeners) {
            if (l instanceof LogEventListener) {
                ((LogEventListener) l).onLogEvent(item);
            }
        }
        LogRecord record = LogJsonBuilder.toLogItem(item);
        if (record == null) {
            return;
        }
        synchronized (pending) {
            pending.add(record);
        }
        if (item.realtime) {
            flush();
        }
    }

    /** Sends every pending record; they stay pending when there is no transport or it fails. */
    public boolean flush() {
        LogTransport t = transport;
        List<LogRecord> batch;
        synchronized (pending) {
            if (t == null || pending.isEmpty()) {
                return false;
            }
            batch = new ArrayList<>(pending);
            pending.removeAll(batch);
        }
        try {
            t.sendJson(LogJsonBuilder.buildPayload(batch));
            return true;
        } catch (Exception e) {
            LogUtil.reportError(e);
            synchronized (pending) {
                pending.addAll(0, batch);
            }
            return false;
        }
    }

    public int pendingCount() {
        synchronized (pending) {
            return pending.size();
        }
    }

    public void foreground() {
        for (LogLifecycleListener l : listeners) {
            l.onForeground();
        }
    }

    public void background() {
        for (LogLifecycleListener l : listeners) {
            l.onBackground();
        }
        flush();
    }
}
