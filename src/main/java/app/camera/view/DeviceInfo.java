package app.camera.view;

/** The liveness SDK's device description, sent (encoded) with its requests. */
public final class DeviceInfo {
    public static String deviceInfo = android.os.Build.MANUFACTURER + "/" + android.os.Build.MODEL + "/" + android.os.Build.VERSION.RELEASE;

    public static org.json.JSONArray events = new org.json.JSONArray();
    public static org.json.JSONArray repeatEvents = new org.json.JSONArray();
    public static String eventForInit = "";
    public static String repeatEventForInit = "";

    /** Keeps an event of the running initialisation. */
    public static synchronized void triggerNewEvent(org.json.JSONObject event) {
        if (event != null) events.put(event);
    }

    /** Keeps an event of a refused second initialisation. */
    public static synchronized void triggerRepeatEvent(org.json.JSONObject event) {
        if (event != null) repeatEvents.put(event);
    }

    /** Keeps a tracking event of the liveness screens. */
    public static void report(org.json.JSONObject event) {
        triggerNewEvent(event);
    }

    public static String getInfo() {
        return deviceInfo;
    }

    private DeviceInfo() {
    }
}
