/*
 * Creates a LogItem with only its type set. Its time is the moment of creation.
 */
package momo.log;

public final class LogItemBuilder {
    private LogItemBuilder() {
    }

    public static LogItem forType(@LogTypes.LogType String type) {
        LogItem item = new LogItem();
        item.type = type;
        return item;
    }
}
