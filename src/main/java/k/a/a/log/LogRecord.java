/*
 * Mutable log entry with public fields; each new instance gets a random UUID string and its
 * creation time in epoch milliseconds.
 */
package k.a.a.log;

import java.util.UUID;

public class LogRecord {

    public static final int STATE_PENDING = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_FAILED = -1;
    public static final int STATE_ABORTED = -2;

    public @interface StateFlag {
    }

    public String name;
    public String category;
    public String uuid;
    public String message;
    public long startTime;
    public long createTime;
    public boolean finished = false;
    public boolean failed = false;
    public boolean cancelled = false;
    /**
     * Starts as STATE_FAILED (-1), not STATE_PENDING, so a new record reads as failed until its
     * state is set.
     */
    public @StateFlag
    int state = STATE_FAILED;
    public boolean paused = false;
    public boolean reported = false;
    public String network = "none";
    public boolean uploaded;
    public String errorMsg;

    public LogRecord() {
        this.uuid = UUID.randomUUID().toString();
        this.createTime = System.currentTimeMillis();
    }
}
