package momo.log.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload form of a LogItem. toString() is the record's JSON object, which LogJsonBuilder parses
 * back into the batch array.
 */
public class LogRecord {
    private String type;
    private String category;
    private long time;
    private String content;
    private String extra;

    public void setType(String type) { this.type = type; }
    public void setCategory(String category) { this.category = category; }
    public void setTime(long time) { this.time = time; }
    public void setContent(String content) { this.content = content; }
    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("type", type).put("category", category).put("time", time)
                    .put("content", content).put("extra", extra).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
