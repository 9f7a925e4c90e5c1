/*
 * Collects report records in one in-memory list shared by the whole process and appends them as
 * JSON lines to a file in the app's files directory, which query reads back as a single JSON
 * array. add stamps each record with the current time and queues it, flush writes and empties the
 * queue under the same lock, and query sees only what has already been flushed.
 */
package app.probe;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The bridge's report queue: reports wait in memory until flush() appends them to a file that query() reads. */
final class ReportQueue {
    /**
     * Static, so every ReportQueue instance shares this one list; all access locks on the list
     * itself.
     */
    private static final List<JSONObject> pending = new ArrayList<>();
    private final File file;

    private ReportQueue(File file) {
        this.file = file;
    }

    static ReportQueue create(Context context) {
        return new ReportQueue(new File(context.getFilesDir(), "probe_reports"));
    }

    void add(String appId, String event, String did, String iid, int collectMode) {
        JSONObject record = new JSONObject();
        try {
            record.put("app_id", appId).put("event", event).put("did", did).put("iid", iid).put("mode", collectMode)
                    .put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            // A failed put is rethrown unchecked, so callers of add handle no JSON exception.
            throw new IllegalArgumentException(e);
        }
        synchronized (pending) {
            pending.add(record);
        }
    }

    void flush() throws IOException {
        synchronized (pending) {
            // Opened in append mode, so lines from earlier flushes stay in the file.
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                for (JSONObject record : pending) {
                    out.write((record + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
            // Runs only after the stream closed without error, so a failed write leaves the
            // records queued.
            pending.clear();
        }
    }

    String query() throws IOException, JSONException {
        JSONArray records = new JSONArray();
        // Before any flush there is no file, and query returns an empty array.
        if (file.exists()) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    // Blank lines are skipped; a line that is not valid JSON makes query throw
                    // JSONException.
                    if (!line.isEmpty()) records.put(new JSONObject(line));
                }
            }
        }
        return records.toString();
    }
}
