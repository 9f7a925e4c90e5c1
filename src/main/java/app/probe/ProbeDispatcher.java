package app.probe;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The bridge's command table. A handler passed with an opcode is registered under it; any other call runs
 * the handler registered under the opcode, or one of the app commands: 67108865 registers an app from
 * its payload (a JSON array whose first or third entry is its id), 67108866 gives a registered app's
 * handle, and get(67108867) the device id that a session was given.
 */
public final class ProbeDispatcher {
    private static final Map<Integer, ProbeTaskBase> handlers = new ConcurrentHashMap<>();
    private static final Map<String, Long> handles = new ConcurrentHashMap<>();
    private static final Map<Long, String> tokens = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);
    static volatile String deviceId;

    private ProbeDispatcher() {
    }

    public static Object call(int opcode, Object arg) {
        if (arg instanceof ProbeTaskBase) {
            handlers.put(opcode, (ProbeTaskBase) arg);
            return null;
        }
        if (opcode == 67108865) {
            return register((String) arg);
        }
        if (opcode == 67108866) {
            return handles.get((String) arg);
        }
        ProbeTaskBase handler = handlers.get(opcode);
        if (handler == null) {
            throw new IllegalArgumentException("no handler for opcode " + opcode);
        }
        try {
            return handler.dispatch(opcode, 0, 0L, null, arg);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }

    public static Object get(int opcode) {
        if (opcode == 67108867) {
            return deviceId;
        }
        throw new IllegalArgumentException("no value for opcode " + opcode);
    }

    static String token(long handle) {
        return tokens.get(handle);
    }

    private static Boolean register(String payload) {
        String appId;
        try {
            JSONArray fields = new JSONArray(payload);
            appId = fields.optString(0);
            if (appId.isEmpty()) appId = fields.optString(2);
        } catch (JSONException e) {
            return false;
        }
        if (appId.isEmpty() || handles.containsKey(appId)) {
            return false;
        }
        long handle = nextHandle.getAndIncrement();
        tokens.put(handle, UUID.randomUUID().toString());
        handles.put(appId, handle);
        return true;
    }

    /** A command handler: dispatch gets the full call and hands it to invoke unless it serves it itself. */
    public abstract static class ProbeTaskBase {
        public Object dispatch(int opcode, int param, long timeout, String symbol, Object fallback) throws Throwable {
            return invoke(opcode, timeout, symbol, fallback);
        }

        public Object invoke(int cmd, long flags, String key, Object extras) throws Throwable {
            throw new UnsupportedOperationException("opcode " + cmd + " has no Java side");
        }
    }
}
