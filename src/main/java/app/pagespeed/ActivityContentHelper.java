package app.pagespeed;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys, clock and report JSON of the page-speed monitor. A page is keyed by its name when given as
 * a String, otherwise by the identity of its activity or fragment, so the key an activity wraps
 * its content with ({@link #getPageName}) is the one its timer was started under.
 */
public final class ActivityContentHelper {
    private ActivityContentHelper() {
    }

    public static int keyOf(Object page) {
        if (page == null) {
            return 0;
        }
        return page instanceof String ? page.hashCode() : System.identityHashCode(page);
    }

    /** The page id an activity's content is wrapped with. */
    public static int getPageName(Activity activity) {
        return keyOf(activity);
    }

    /** Wall-clock milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** {"type":"page","page":name,"cost":ms,"start":ms} for a finished timer. */
    public static JSONObject buildPageJson(PageTimer timer) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "page");
            json.put("page", timer.getPageName());
            json.put("cost", timer.getDuration());
            json.put("start", timer.getStartTime());
        } catch (JSONException ignored) {
        }
        return json;
    }

    /** {"type":"launch","cost":ms since launch,"start":ms}. */
    public static JSONObject buildLaunchJson(long startTime) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "launch");
            json.put("cost", currentTime() - startTime);
            json.put("start", startTime);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
