/*
 * Contract for a session-bound bridge: set a session id, add or remove Callback listeners that
 * receive name/value results, report keyed events with optional JSON, and join path segments into
 * one string.
 */
package k.a.a.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface WebBridge {
    public void setSessionId(@NonNull String sessionId);

    public void addListener(@NonNull Callback cb);

    public void removeListener(@NonNull Callback cb);

    public void reportEvent(@NonNull String name, @NonNull String key, @Nullable JSONObject obj);

    @NonNull
    public String joinPath(@NonNull String... path);

    public static interface Callback {
        void onResult(@NonNull String name, @Nullable String value);
    }
}
