package momo.log;

/**
 * One business log entry. LogJsonBuilder copies these fields into a LogRecord for upload.
 */
public class LogItem {
    public String type;
    public String category;
    public long time = System.currentTimeMillis();
    public String content;
    public String extra;
    /** Realtime items are sent at once; others wait for the next flush. */
    public boolean realtime;

    public LogItem setRealtime(boolean realtime) {
        this.realtime = realtime;
        return this;
    }
}
