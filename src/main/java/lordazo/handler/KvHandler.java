/*
 * Adds an Integer or String argument to the point's params under the key named by its KeyValue
 * annotation.
 */
package lordazo.handler;

import analytics.point.PointInfo;
import lordazo.annotation.KeyValue;
import app.util.StringUtil;

public class KvHandler extends ParamHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof String) && !(value instanceof Integer)) {
            return "KVHandler：参数不是Int or String类型";
        }
        if (!(annotation instanceof KeyValue)) {
            return StringUtil.builder("KVHandler：annotation error:").append(annotation).toString();
        }
        KeyValue keyValue = (KeyValue) annotation;
        String key = keyValue.value();
        // Both types are stored as text, so 42 becomes "42"; a repeated key overwrites the earlier
        // value.
        pointInfo.getParams().put(key, String.valueOf(value));
        return null;
    }
}
