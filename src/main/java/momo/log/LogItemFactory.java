/*
 * Creates a log item for the given type through LogItemBuilder, always marked realtime.
 */
package momo.log;

public class LogItemFactory {

    /**
     * 获取日志item
     *
     * @param type 日志类型
     */
    public static LogItem create(@LogTypes.LogType String type) {
        return LogItemBuilder.forType(type).setRealtime(true);
    }
}
