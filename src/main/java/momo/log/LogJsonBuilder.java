/*
 * Turns log records into the upload payload. buildPayload starts from the base info provider's
 * JSON, or an empty object, adds the batch time, then adds the records under "list". toLogItem
 * copies a LogItem's fields into a new LogRecord.
 */
package momo.log;

import androidx.annotation.NonNull;

import momo.log.model.LogRecord;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 日志上报json构建
 */
public class LogJsonBuilder {

    private static JSONObject buildBaseJson() throws JSONException {
        // This is null when no provider is set, and then the payload carries only the batch time
        // and the list.
        LogCommonInfo.BaseInfoProvider afterInitProvider = LogUtil.getBaseInfoProvider();

        JSONObject payloadJson = afterInitProvider != null ? afterInitProvider.toJson() : new JSONObject();

        // 批次时间
        payloadJson.put("log_t", System.currentTimeMillis());

        return payloadJson;
    }

    /**
     * 构建数组
     */
    private static JSONArray buildArray(@NonNull List<LogRecord> list) {
        try {
            JSONArray array = new JSONArray();
            for (LogRecord item : list) {
                // Each record's toString must be valid JSON text; a single bad record sends
                // control to the catch below, which drops the whole batch and returns an empty
                // array.
                JSONObject json = new JSONObject(item.toString());
                array.put(json);
            }
            return array;
        } catch (Exception e) {
            LogUtil.reportError(e);
            return new JSONArray();
        }
    }

    public static JSONObject buildPayload(@NonNull List<LogRecord> list) throws JSONException {
        // A JSONException from here reaches the caller, while record errors are reported and
        // swallowed in buildArray.
        JSONObject payloadJson = buildBaseJson();

        // 业务数据
        JSONArray array = buildArray(list);
        payloadJson.put("list", array);

        return payloadJson;
    }

    public static LogRecord toLogItem(LogItem item) {
        try {
            LogRecord log = new LogRecord();
            log.setType(item.type);
            log.setCategory(item.category);
            log.setTime(item.time);
            log.setContent(item.content);
            log.setExtra(item.extra);
            return log;
        } catch (Exception e) {
            // On any failure callers get null and must check for it.
            LogUtil.reportError(e);
            return null;
        }
    }
}
