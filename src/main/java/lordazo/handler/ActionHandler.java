/*
 * Sets the point's action from a String argument tagged ActionParam; a wrong type or annotation
 * returns an error text rather than throwing.
 */
package lordazo.handler;

import analytics.point.PointInfo;
import lordazo.annotation.ActionParam;
import app.util.StringUtil;

public class ActionHandler extends ParamHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        // A null argument is not an error and leaves any existing action unchanged.
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            return "ActionHandler：参数不是String类型";
        }
        if (!(annotation instanceof ActionParam)) {
            return StringUtil.builder("ActionHandler：annotation error:").append(annotation).toString();
        }
        pointInfo.setAction(String.valueOf(value));
        return null;
    }
}
