/*
 * Sets the point's log id from a String argument tagged LogIdParam; a wrong type or annotation
 * yields an error text.
 */
package lordazo.handler;

import analytics.point.PointInfo;
import lordazo.annotation.LogIdParam;
import app.util.StringUtil;

public class LogIdHandler extends ParamHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        // Null keeps the current log id, and the event handlers treat an empty log id as absent.
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            return "LogIdHandler：参数不是String类型";
        }
        if (!(annotation instanceof LogIdParam)) {
            return StringUtil.builder("LogIdHandler：annotation error:").append(annotation).toString();
        }
        pointInfo.setLogId(String.valueOf(value));
        return null;
    }
}
