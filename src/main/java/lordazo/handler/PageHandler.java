/*
 * Sets the point's page from a String argument tagged PageParam, returning an error text for a
 * wrong type or annotation.
 */
package lordazo.handler;

import analytics.point.PointInfo;
import lordazo.annotation.PageParam;
import app.util.StringUtil;

public class PageHandler extends ParamHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        // Null is ignored, and an empty string passes here; both are caught later by the event
        // handlers' page check.
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            return "PageHandler：参数不是String类型";
        }
        if (!(annotation instanceof PageParam)) {
            return StringUtil.builder("PageHandler：annotation error:").append(annotation).toString();
        }
        pointInfo.setPage(String.valueOf(value));
        return null;
    }
}
