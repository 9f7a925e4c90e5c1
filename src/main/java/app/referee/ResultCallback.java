/*
 * A callback that receives a JSONObject of result values.
 */
package app.referee;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(JSONObject vars);
}
