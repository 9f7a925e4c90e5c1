/*
 * Holds one log entry and can render it three ways: as input to a content digest, as a JSON
 * object, or as a readable string. create() fills each field and stamps the entry with the current
 * time and a count of one.
 */
package app.webview.log;

import com.pelrotia.lovesnail.security.DigestEncoder;

import app.util.StringUtil;

import org.json.JSONObject;

public class LogRecord {
    public String url;
    public String momoid;
    /**
     * These defaults equal BridgeType.MK and LogLevel.INFO, but they apply only to direct
     * construction; create() overwrites type, level and project with its arguments, even null
     * ones.
     */
    public String type = "mk";
    public String level = "info";
    public String project = "";
    public String msg;
    public long time;
    public int count;

    public static LogRecord create(String url, String momoid, String type, String level, String project, String message){
        LogRecord record = new LogRecord();

        record.url = url;
        record.momoid = momoid;
        record.type = type;
        record.level = level;
        record.project = project;
        record.msg = message;

        record.time = System.currentTimeMillis();
        record.count = 1;

        return record;
    }

    public String hash(){
        // Time and count are left out, so records that differ only in those fields give the same
        // input; a null field contributes the text "null".
        return DigestEncoder.encode(url + momoid + type + level + project + msg );
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            json.put("url", this.url);
            json.put("type", this.type);
            json.put("level", this.level);
            json.put("project", this.project);
            json.put("msg", this.msg);
            json.put("momoid", this.momoid);
            json.put("time", this.time);
            json.put("count", this.count);

            return json;
        } catch (Exception ex) {

        }

        // Reached only when a put throws, so the caller gets null instead of an object.
        return null;
    }

    @Override
    public String toString() {
        return StringUtil.builder("url:").append(this.url).append(" momoid:").append(this.momoid).append(" type:").append(this.type).append(" level:").append(this.level).append(" project:").append(this.project).append(" msg:").append(this.msg).append(" time:").append(this.time).append(" count:").append(this.count).toString();
    }
}
