/*
 * Wraps a JSON object whose "prefetch" child holds a request time and a wait time. The times are
 * read when the object is built or set, and written back into the same object by toJson. Both
 * times start at -1 and stay -1 when the child or a key is missing.
 */
package app.prefetch;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefetchInfo {

    private static final String keyPrefetch = "prefetch";
    private static final String keyRequestTime = "requestTime";
    private static final String keyWaitTime = "waitTime";

    private JSONObject json;
    private long requestTime = -1;
    private long waitTime = -1;

    public PrefetchInfo() {
    }

    public PrefetchInfo(String s) {
        parseJson(s);
    }

    public PrefetchInfo(JSONObject json) {
        setJson(json);
    }

    public JSONObject getJson() {
        return json;
    }

    public void parseJson(String s) {
        try {
            setJson(new JSONObject(s));
        } catch (JSONException e) {
            // A malformed string leaves json and both times exactly as they were before the call.
            e.printStackTrace();
        }
    }

    public void setJson(JSONObject json) {
        this.json = json;
        // Only the nested object is read; if it is absent, the two times keep their previous
        // values rather than being reset.
        JSONObject jsonObject = json.optJSONObject(keyPrefetch);
        if (jsonObject != null) {
            requestTime = jsonObject.optLong(keyRequestTime, -1);
            waitTime = jsonObject.optLong(keyWaitTime, -1);
        }
    }

    public void setRequestTime(long l) {
        requestTime = l;
    }

    public void setWaitTime(long l) {
        waitTime = l;
    }

    public JSONObject toJson() {
        try {
            // The wrapped object is changed in place, so toJson replaces any "prefetch" child of
            // the object given to setJson; with none, a fresh object holds only that child.
            JSONObject j = json != null ? json : new JSONObject();
            return j.putOpt(keyPrefetch, new JSONObject().putOpt(keyRequestTime, requestTime).putOpt(keyWaitTime, waitTime));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject j = toJson();
        return j != null ? j.toString() : null;
    }
}
