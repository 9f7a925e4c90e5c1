package momo.log;

import org.json.JSONException;
import org.json.JSONObject;

import momo.log.param.LogParam;

/** Builds one reported log line of a log type (id, name, named values) and hands it to {@link LogManager}. */
public class LogFactory {
    private final LogItem item;
    private final JSONObject params = new JSONObject();
    private String id = "";

    private LogFactory(String type) {
        item = LogItemFactory.create(type);
    }

    public static LogFactory create(@LogTypes.LogType String type) {
        return new LogFactory(type);
    }

    public LogFactory withId(String id) {
        this.id = id;
        return this;
    }

    public LogFactory withName(String name) {
        item.category = name;
        return this;
    }

    public LogFactory addParam(LogParam param) {
        try {
            params.put(param.key, param.value);
        } catch (JSONException ignored) {
            // a null key is not logged
        }
        return this;
    }

    public void submit() {
        item.extra = id;
        item.content = params.toString();
        LogManager.instance().log(item);
    }
}
