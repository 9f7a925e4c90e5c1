package momo.log.param;

/** One named value of a reported log line. */
public class LogParam {
    public final String key;
    public final Object value;

    public LogParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
