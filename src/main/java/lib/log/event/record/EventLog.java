package lib.log.event.record;

import k.a.a.config.EventTracker;
import mk.hybrid.core.config.params.EventParams;

/**
 * One log record of the web container, built as {@code create(type).action(a).extra(e).commit()};
 * commit hands it to the container's {@link EventTracker} under its type.
 */
public final class EventLog {
    private final String type;
    private String action;
    private String extra;

    private EventLog(String type) {
        this.type = type;
    }

    public static EventLog create(String type) {
        return new EventLog(type);
    }

    public EventLog action(String action) {
        this.action = action;
        return this;
    }

    public EventLog extra(String extra) {
        this.extra = extra;
        return this;
    }

    public void commit() {
        EventTracker.getInstance().track(type, new EventParams().put("action", action).put("extra", extra));
    }
}
