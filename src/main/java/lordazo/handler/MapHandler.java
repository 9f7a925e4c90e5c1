package lordazo.handler;

import analytics.point.PointInfo;
import lordazo.annotation.MapParam;
import app.util.StringUtil;

import java.util.Map;

public class MapHandler extends ParamHandler {

    @Override
    public String handle(PointInfo pointInfo) {
        if (value == null) {
            return null;
        }
        // Any Map passes; entries are copied with non-null keys and values converted to String, and same keys
        // replace existing params.
        if (!(value instanceof Map)) {
            return "MapHandler：参数不是Map类型";
        }
        if (!(annotation instanceof MapParam)) {
            return StringUtil.builder("MapHandler：annotation error:").append(annotation).toString();
        }
        //noinspection unchecked
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object k = entry.getKey();
            Object v = entry.getValue();
            pointInfo.getParams().put(k == null ? null : String.valueOf(k), v == null ? null : String.valueOf(v));
        }
        return null;
    }
}
