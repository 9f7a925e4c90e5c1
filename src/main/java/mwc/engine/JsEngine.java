/*
 * Defines the contract for a script engine: evaluate scripts, call named functions, set globals,
 * register per-event listeners, emit events with an optional callback, attach to a host, and
 * destroy.
 */
package mwc.engine;

import com.talvetra.mwc.sdk.EventType;
import com.quickjs.QuickJSException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mwc.engine.event.EventCallback;
import mwc.engine.event.EventListener;
import mwc.engine.bridge.AppContextHolder;

import org.json.JSONObject;

public interface JsEngine {

    Object evaluate(String script) throws QuickJSException;

    Object callFunction(String name, String functionString) throws QuickJSException;

    void addListener(EventType eventType, EventListener listener);

    void setGlobal(String name, String value);

    /**
     * Returns a JsEngine, so attaching can be chained with further calls.
     */
    JsEngine attach(@NonNull Host host, AppContextHolder contextHolder);

    void emitEvent(EventType eventType, String type, JSONObject data, @Nullable EventCallback callback);

    void destroy();
}
