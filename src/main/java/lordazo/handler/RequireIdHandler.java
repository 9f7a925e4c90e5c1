/*
 * Sets the point's require id from a String argument tagged RequireIdParam, reporting a mismatch
 * as an error text.
 */
package lordazo.handler;

import analytics.point.PointInfo;
import lordazo.annotation.RequireIdParam;
import app.util.StringUtil;

public class RequireIdHandler extends ParamHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        // Null leaves the current require id unchanged; if it stays empty, the event handlers
        // throw.
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            return "RequireIDHandler：参数不是String类型";
        }
        if (!(annotation instanceof RequireIdParam)) {
            return StringUtil.builder("RequireIDHandler：annotation error:").append(annotation).toString();
        }
        pointInfo.setRequireId(String.valueOf(value));
        return null;
    }
}
