package k.a.a.log;

/** One log line of the web container: its key (page or package), level, code and message. */
public class LogEvent {
    public final String key;
    public final String level;
    public final String code;
    public final String message;
    public final long time = System.currentTimeMillis();

    public LogEvent(String key, String level, String code, String message) {
        this.key = key;
        this.level = level;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return level + " " + code + " [" + key + "] " + message;
    }
}
