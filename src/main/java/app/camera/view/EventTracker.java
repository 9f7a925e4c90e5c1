/*
 * Builds tracking events as JSON objects, each with type "track", the static project, a random
 * UUID, the current wall-clock time, the event name and a properties object. buildEvent puts a
 * token, liveness value and a shared running index in the properties, and buildErrorEvent adds
 * try_times to that. When trackingDisabled is set every builder returns null.
 */
package app.camera.view;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/** Builds the liveness SDK's tracking events (type, project, id, time, event name, properties with a running index). */
public class EventTracker {
    public static String project = "liveness-sdk";
    /**
     * Shared by all events from buildEvent and incremented before use, so after setIndex(0) the
     * next event carries 1.
     */
    public static int index;
    public static boolean trackingDisabled;
    public static String lastEvent = "";

    public static int eventIndex;

    public static final class InstanceHolder {
        /**
         * The same object as Holder.INSTANCE.
         */
        public static final EventTracker instance = Holder.INSTANCE;
    }

    public static final class Holder {
        public static final EventTracker INSTANCE = new EventTracker();
    }

    public static void setIndex(int i) {
        index = i;
    }

    public JSONObject buildTrackEvent(Map<String, Object> properties) {
        return event("device_info", new JSONObject(properties));
    }

    public JSONObject buildEvent(String name, String bizToken, int liveness) {
        JSONObject p = new JSONObject();
        try {
            p.put("biz_token", bizToken);
            p.put("liveness", liveness);
            p.put("index", ++index);
        } catch (JSONException ignored) {
        }
        return event(name, p);
    }

    public JSONObject buildErrorEvent(String name, String bizToken, int liveness, int tryTimes) {
        JSONObject e = buildEvent(name, bizToken, liveness);
        // A null event means tracking is disabled, so there is nothing to add to.
        if (e != null) {
            try {
                e.getJSONObject("properties").put("try_times", tryTimes);
            } catch (JSONException ignored) {
            }
        }
        return e;
    }

    private JSONObject event(String name, JSONObject properties) {
        // buildEvent has already advanced index by the time this check returns null.
        if (trackingDisabled) return null;
        JSONObject o = new JSONObject();
        try {
            o.put("type", "track");
            o.put("project", project);
            o.put("event_id", UUID.randomUUID().toString());
            o.put("time", System.currentTimeMillis());
            o.put("event", name);
            o.put("properties", properties);
            // Set only after every field was put, so lastEvent names the last event fully built.
            lastEvent = name;
        } catch (JSONException ignored) {
        }
        return o;
    }
}
