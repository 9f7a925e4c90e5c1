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
        // Any Map passes; entries are copied without converting keys or values, and same keys
        // replace existing params.
        if (!(value instanceof Map)) {
            return "MapHandler：参数不是Map类型";
        }
        if (!(annotation instanceof MapParam)) {
            return StringUtil.builder("MapHandler：annotation error:").append(annotation).toString();
        }
        //noinspection unchecked
        pointInfo.getParams().putAll((Map<? extends String, ? extends String>) value);
        return null;
    }
}
